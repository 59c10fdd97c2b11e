/*
 * An in-memory HTTP server on a free local port that answers the SDK's JSON-RPC requests. Each
 * request's last path segment and its method form a "ws.method" key; that key is recorded in calls
 * and chooses the reply. Sessions, tags, consumption locations, events and inbox messages live in
 * thread-safe collections that tests read and change directly. Calls other than Session and
 * Consumer need a session id the server issued, and failOnce lets a test force one error code for
 * a given call.
 */
package com.elveto.cmsdk.managers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's JSON-RPC server, on 127.0.0.1, for the tests: keeps consumers, sessions, tags and
 * consumption states in memory and records every request as "ws.method".
 */
class SdkTestServer {

    final HttpServer server;
    final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Events from every AppEvent, MediaEvent and ConsumptionEvent Create call, in arrival order.
     * Readers must hold the list's lock while iterating it.
     */
    final List<Map> events = Collections.synchronizedList(new ArrayList<Map>());
    /** "ws.method" → code answered once instead of the normal reply. */
    final Map<String, Integer> failOnce = new ConcurrentHashMap<>();
    /**
     * Keyed "tag/media_id", for example "favorite/42", with the tag's value.
     */
    final Map<String, Long> mediaTags = new ConcurrentHashMap<>();
    final Map<String, String> consumerTags = new ConcurrentHashMap<>();
    /**
     * media_id to the last location sent by ConsumptionState.Update.
     */
    final Map<String, Long> locations = new ConcurrentHashMap<>();
    final List<Map<String, Object>> inbox = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    /**
     * Session ids issued and not yet forgotten; tests clear the set to make every held session
     * invalid.
     */
    final Set<String> validSessions = ConcurrentHashMap.newKeySet();
    /**
     * Counter behind the ids "s1", "s2" and so on. It only grows, so a renewed session never
     * repeats an old id.
     */
    volatile int sessions = 0;
    volatile String lastSessionPasskey;

    SdkTestServer() throws IOException {
        // Port 0 lets the system pick a free port, which host() reads back. A backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/web_services/apps/v1/jsonrpc/", this::handle);
        server.start();
    }

    String host() {
        // Host and port only, with no scheme or path, as the tests place it in the web_service_url
        // resource.
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    int count(String call) {
        synchronized (calls) {
            return Collections.frequency(calls, call);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // A path ending in "/ConsumerTag.py" gives ws "ConsumerTag.py". With method "Create" the
        // call becomes "ConsumerTag.py.Create".
        String ws = path.substring(path.lastIndexOf('/') + 1);
        Map request;
        try (InputStream in = exchange.getRequestBody()) {
            request = (Map) JSONValue.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String call = ws + "." + request.get("method");
        calls.add(call);
        List params = (List) request.get("params");
        // The first parameter carries credentials such as session_id, and the second carries the
        // call's own arguments.
        Map credentials = (Map) params.get(0);
        Map descriptor = (Map) params.get(1);

        Map<String, Object> result = new HashMap<>();
        Object data = null;
        // remove makes a forced code one-shot, so a repeat of the call gets the normal reply. A
        // forced code also takes the place of the session check.
        Integer code = failOnce.remove(call);
        boolean needsSession = !ws.equals("Session") && !ws.equals("Consumer");
        // Session and Consumer calls are exempt because they are how a session is obtained. Any
        // other call with an unknown id gets 503.
        if (code == null && needsSession && !validSessions.contains(credentials.get("session_id"))) {
            code = 503;
        }
        if (code == null) {
            code = 200;
            data = answer(call, descriptor);
        }
        result.put("code", code);
        result.put("data", data);
        byte[] body = JSONValue.toJSONString(Collections.singletonMap("result", result)).getBytes(StandardCharsets.UTF_8);
        // The HTTP status is always 200. The outcome travels as result.code in the body, with data
        // null whenever the code is not 200.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String call, Map d) {
        switch (call) {
            case "Consumer.RegisterSDK":
            case "Consumer.LoginSDK":
                // Both register and login answer consumer 7, with a passkey that is the username
                // prefixed by "pk-".
                return map("consumer_id", 7, "passkey", "pk-" + d.get("username"));
            case "Session.Create":
                // Recorded so tests can tell whose passkey the latest session was opened for.
                lastSessionPasskey = (String) d.get("passkey");
                String session = "s" + (++sessions);
                validSessions.add(session);
                return map("session_id", session);
            case "PartnerAppConfig.Read":
                return map("config_obj", map("batch_size", 1));
            case "AppEvent.Create":
            case "MediaEvent.Create":
            case "ConsumptionEvent.Create":
                events.addAll((List) d.get("events"));
                return null;
            case "MediaTag.py.Create":
                mediaTags.put(d.get("tag") + "/" + d.get("media_id"), (Long) d.get("value"));
                return null;
            case "MediaTag.py.Delete":
                mediaTags.remove(d.get("tag") + "/" + d.get("media_id"));
                return null;
            case "MediaTag.py.Read": {
                JSONArray items = new JSONArray();
                for (Map.Entry<String, Long> tag : mediaTags.entrySet()) {
                    // media_id goes back as the string after the slash, for example "42" from
                    // "favorite/42".
                    String[] key = tag.getKey().split("/");
                    if (key[0].equals(d.get("tag"))) {
                        items.add(map("media_id", key[1], "media_kind", "film", "value", tag.getValue()));
                    }
                }
                return map("result_items", items);
            }
            case "ConsumerTag.py.Create":
                consumerTags.put((String) d.get("tag"), (String) d.get("value"));
                return null;
            case "ConsumerTag.py.ReadAll": {
                JSONArray items = new JSONArray();
                items.add(map("tags", new JSONObject(consumerTags)));
                return map("result_items", items);
            }
            case "ConsumptionState.Update":
                locations.put((String) d.get("media_id"), (Long) d.get("location"));
                return null;
            case "ConsumptionState.Read": {
                JSONArray items = new JSONArray();
                Long location = locations.get(d.get("media_id"));
                if (location != null) {
                    items.add(map("media_id", d.get("media_id"), "media_kind", d.get("media_kind"), "location", location));
                }
                return map("result_items", items);
            }
            case "Inbox.py.Read": {
                JSONArray items = new JSONArray();
                items.addAll(inbox);
                // The flags are sent as the strings "true", and every stored message is returned
                // as one last page.
                return map("is_last_page", "true", "new_flag", "true", "result_items", items);
            }
            // Unknown calls still get code 200, with null data.
            default:
                return null;
        }
    }

    /**
     * Keys and values alternate. An odd number of arguments throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    static JSONObject map(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }
}
