package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the servers the app talks to, run on this machine. One HTTP server on 127.0.0.1
 * (port: system property "standin.port", else env STANDIN_PORT, else 8089; 0 picks a free port)
 * answers, from the data files in standin/ (catalog.json, accounts.json, conf.json) and the request:
 * the content API (screens, grids, sections, items, search, channels, EPG laid around today,
 * play, metadata XML, HLS playlists, login and sessions, sync and conf, user data, inbox, consent
 * documents, products), the login server (/users/profile, stbLoginByB2C), the purchase server
 * (always unpaid), the VAST ad server, the in-app SDK's JSON-RPC server, the analytics collector
 * and its /info clock, the concurrency server and the comm directive server. Addresses in replies
 * point back at this server. Each request is logged on standard output. The SDK's time server
 * (SNTP, UDP 127.0.0.1:123) answers too, unless another stand-in already holds that port.
 */
public class StandInServer {

    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject catalog;
    private final JsonObject accounts;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();   // token -> user
    private final Map<String, UserState> users = new ConcurrentHashMap<>();
    private final Map<String, String[]> otps = new ConcurrentHashMap<>();        // trs -> msisdn, otp
    private final Map<String, Map<String, Long>> plays = new ConcurrentHashMap<>(); // user -> play -> last seen
    private final List<JsonElement> events = new CopyOnWriteArrayList<>();
    private final List<String> sdkCalls = new CopyOnWriteArrayList<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final Set<String> sdkSessions = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> sdkConsumers = new ConcurrentHashMap<>();   // SDK username -> consumer id
    private final Map<String, String> sdkPasskeys = new ConcurrentHashMap<>();     // device id/username -> passkey
    private final Map<String, Set<String>> devices = new ConcurrentHashMap<>();    // user -> device ids
    private final long startedAt = System.currentTimeMillis();
    private final Random random = new Random();
    private HttpServer server;

    static final class Session {
        final String sid, user, udid;
        final boolean guest;
        Session(String sid, String user, String udid, boolean guest) {
            this.sid = sid; this.user = user; this.udid = udid; this.guest = guest;
        }
    }

    static final class UserState {
        final Map<String, String> favorites = new LinkedHashMap<>();   // pk -> itype
        final List<String> recent = new ArrayList<>();
        final Map<String, String> seriesInfo = new LinkedHashMap<>();
        final Set<String> inboxRead = new LinkedHashSet<>();
        final Set<String> inboxDeleted = new LinkedHashSet<>();
        final Set<String> consents = new LinkedHashSet<>();
        final Map<String, Long> previewSpent = new LinkedHashMap<>();
        volatile long changedAt;                                       // last change of favourites, recent, inbox
    }

    /** A reply: status, content type, body. */
    record Reply(int status, String type, byte[] body) {}

    public StandInServer() {
        catalog = load("catalog.json");
        accounts = load("accounts.json");
        for (JsonElement e : catalog.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("iid")) item.addProperty("iid", items.size() + 1);   // the numeric id the app compares
            if (!item.has("poster")) item.addProperty("poster", "{base}/img/" + item.get("id").getAsString() + ".png");
            if (!item.has("backdrop")) item.addProperty("backdrop", "{base}/img/" + item.get("id").getAsString() + "_bg.png");
            if (item.has("promoted") && item.get("promoted").getAsBoolean() && !item.has("banner")) {
                item.addProperty("banner", "{base}/img/" + item.get("id").getAsString() + "_banner.png");
                item.addProperty("banner_stb", "{base}/img/" + item.get("id").getAsString() + "_banner.png");
            }
            if (str(item, "itype").equals("item_live") && !item.has("channel_logo"))
                item.addProperty("channel_logo", "{base}/img/" + item.get("id").getAsString() + "_logo.png");
            if (!item.has("link")) item.addProperty("link", "/get_item/" + item.get("id").getAsString() + "/");   // a see-more card keeps its section's
            items.put(item.get("id").getAsString(), item);
        }
        // A multiview's corners are streams of their channels: item_stream items whose parent is the multiview.
        for (JsonObject mv : new ArrayList<>(items.values())) {
            if (!mv.has("streams")) continue;
            JsonObject corners = new JsonObject();
            for (Map.Entry<String, JsonElement> c : mv.getAsJsonObject("streams").entrySet()) {
                String id = str(mv, "id") + "_" + c.getKey().toLowerCase(Locale.ROOT);
                JsonObject stream = items.get(c.getValue().getAsString()).deepCopy();
                stream.remove("views");                // the channel is listed, ranked and related, not its stream
                stream.remove("genres");
                stream.addProperty("id", id);
                stream.addProperty("itype", "item_stream");
                stream.addProperty("parent", str(mv, "id"));
                stream.addProperty("iid", items.size() + 1);
                stream.addProperty("link", "/get_item/" + id + "/");
                items.put(id, stream);
                corners.addProperty(c.getKey(), id);
            }
            mv.add("streams", corners);
        }
    }

    private static JsonObject load(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read standin/" + name, e);
        }
    }

    public static int configuredPort() {
        String p = System.getProperty("standin.port", System.getenv("STANDIN_PORT"));
        return p == null || p.isEmpty() ? 8089 : Integer.parseInt(p);
    }

    /** Starts listening on 127.0.0.1 at the given port (0: any free port). */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        startTimeServer();
        return this;
    }

    private DatagramSocket timeServer;

    /** SNTP: the reply carries the request's transmit time as originate time and this machine's clock. */
    private void startTimeServer() {
        try {
            timeServer = new DatagramSocket(new InetSocketAddress("127.0.0.1", 123));
        } catch (IOException e) {
            return;
        }
        DatagramSocket socket = timeServer;
        Thread t = new Thread(() -> {
            byte[] b = new byte[48];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(b, b.length);
                    socket.receive(request);
                    long now = System.currentTimeMillis();
                    System.arraycopy(b, 40, b, 24, 8);
                    // The reply is the request buffer with only byte 0, the stratum and the
                    // originate, receive and transmit times rewritten. Poll, precision, root
                    // delay, root dispersion, reference identifier and reference timestamp keep
                    // the request's bytes, and the version is always 3. An SNTP server fills those
                    // fields and answers in the request's version.
                    b[0] = 0x1C; // no leap warning, version 3, mode 4 (server)
                    b[1] = 1;    // stratum 1
                    // Receive and transmit time are both written from the one clock reading taken
                    // after the request arrived. An SNTP server stamps them separately, at arrival
                    // and at sending.
                    for (int at : new int[] {32, 40}) {
                        long seconds = now / 1000 + 2208988800L, fraction = (now % 1000) * 0x100000000L / 1000;
                        for (int i = 0; i < 4; i++) {
                            b[at + i] = (byte) (seconds >> (24 - 8 * i));
                            b[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
                        }
                    }
                    socket.send(new DatagramPacket(b, b.length, request.getSocketAddress()));
                    log("%-6s time -> %s", "SNTP", new Date(now));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-sntp");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        if (timeServer != null) timeServer.close();
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StandInServer s = new StandInServer().start(configuredPort());
        System.out.println("Stand-in servers listening at " + s.baseUrl() + "/ (API base, login, purchase, VAST, SDK, collector)");
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        long t0 = System.currentTimeMillis();
        String method = ex.getRequestMethod();
        String target = ex.getRequestURI().toString();                          // as sent: "//x/" is no authority here
        int qm = target.indexOf('?');
        String path = (qm < 0 ? target : target.substring(0, qm)).replaceAll("/{2,}", "/"); // base URLs ending in "/" too
        String rawQuery = qm < 0 ? null : target.substring(qm + 1);
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> q = query(rawQuery);
            reply = route(ex, method, path, q, body);
        } catch (RuntimeException e) {
            reply = json(500, error("stand-in failure: " + e));
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
        byte[] out = reply.body;
        if (reply.type.startsWith("application/json") || reply.type.startsWith("text/") || reply.type.contains("xml")
                || reply.type.contains("mpegurl")) {
            out = new String(out, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        log("%-6s %s%s -> %d (%d B, %d ms)", method, path,
                rawQuery == null ? "" : "?" + rawQuery, reply.status, out.length, System.currentTimeMillis() - t0);
    }

    /** Adds a line, stamped with the time of day, to the request log and prints it. */
    private void log(String format, Object... args) {
        String line = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + String.format(format, args);
        requestLog.add(line);
        System.out.println(line);
    }

    private Reply route(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) {
        Headers h = ex.getRequestHeaders();
        String[] seg = path.replaceAll("^/+|/+$", "").split("/+");
        String first = seg[0];

        // Servers other than the content API.
        if (path.equals("/info")) return json(200, obj("head", obj("time", java.math.BigDecimal.valueOf(System.currentTimeMillis(), 3))));
        if (first.equals("collector")) return collect(path, body);
        if (path.endsWith("/users/profile")) return profile();
        if (path.endsWith("/stbLoginByB2C")) return stbLogin(body);
        if (path.endsWith("/getOfferPackages") || path.endsWith("/sendOnetimePassword")
                || path.endsWith("/verifyReceiptAndSubscribePackage")) return purchase(h, path, body);
        if (first.equals("vast")) return vast(seg, q);
        if (first.equals("web_services")) return sdk(seg, body);
        if (first.equals("concurrency")) return concurrency(seg, q, h);
        if (first.equals("comm")) return directives(h);
        if (first.equals("img")) return image(seg[seg.length - 1]);
        if (first.equals("hls")) return hls(seg);
        if (first.equals("metadata")) return metadata(seg);
        if (first.equals("web")) return webPage(seg[seg.length - 1]);
        if (path.equals("/configs.json")) return configs();
        if (first.equals("store")) return store(h, seg, q, body);
        if (first.equals("account")) return accountPage(seg.length > 1 ? seg[1] : "");

        // Content API: each reply carries "op" (server time; a cache time for catalogue reads).
        Reply r = api(h, method, path, q, body, seg);
        if (!r.type.startsWith("application/json")) return r;
        JsonObject o = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!o.has("op")) {
            boolean catalogue = List.of("screen", "get_section", "section", "category", "get_item", "related", "get_channels",
                    "playtemplate", "locate").contains(seg[0]) && r.status == 200;
            o.add("op", obj("timeout", 5000, "cache_time", catalogue ? 60_000 : 0,
                    "srv_time", new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date())));
        }
        return json(r.status, o);
    }

    private Reply api(Headers h, String method, String path, Map<String, String> q, byte[] body, String[] seg) {
        String first = seg[0];
        // Login and the replies that need no session.
        if (path.startsWith("/accounts/login_b2c")) return loginB2c(body);
        if (path.startsWith("/accounts/login")) return login(h, q, form(h, body));
        if (path.startsWith("/accounts/otp")) return otp(h, method, q);
        if (first.equals("conf")) return conf();
        if (first.equals("get_doc")) return doc(seg[1]);
        // The screens are the same for everyone; the app loads them at its start, before any login.
        if (first.equals("screen")) return seg.length == 1 ? mainScreen() : screenGrid(seg[1]);

        Session s = session(h);
        if (s == null) return json(403, error("session is not valid: log in again"));
        UserState u = users.computeIfAbsent(s.user, k -> new UserState());
        switch (first) {
            case "accounts":
                if (seg.length > 1 && seg[1].equals("sync")) return sync(s, q);
                if (seg.length > 1 && seg[1].equals("logout")) { sessions.remove(s.sid); return json(200, obj("status", "ok")); }
                if (seg.length > 1 && seg[1].equals("doc")) return agree(u, q);
                if (seg.length > 2 && seg[1].equals("app")) return appInfo(s, seg[2]);
                if (seg.length > 1 && seg[1].equals("purchase"))
                    return json(200, obj("info", obj("status", false, "product_id", q.get("pid"))));
                break;
            case "get_section": case "section": return section(seg[1]);
            case "category": return seriesGrid(seg[1]);
            case "get_item": return itemReply(seg[1]);
            case "related": return related(seg[1]);
            case "recommend": return json(200, obj("items", filtered(i -> hasGenre(i, seg[1]), "-views")));
            case "locate": return locate(seg[seg.length - 1]);
            case "search": return search(q.getOrDefault("q", ""));
            case "filter": return filter(seg.length > 1 ? seg[1] : "", q);
            case "get_channels": return channels();
            case "epg": return epg(q);
            case "playtemplate": return playTemplate();
            case "play": return play(s, seg[1], false);
            case "playnext": return play(s, seg[1], true);
            case "get_products": return products(seg[1]);
            case "foryou": return rank(s);
            case "stk": return stock(s, u, method, seg, q, form(h, body));
            default:
        }
        return json(404, error("no such endpoint: " + path));
    }

    // ------------------------------------------------------------------ sessions and login

    /** The session named by the sid header, when api_key matches the headers and time is near. */
    private Session session(Headers h) {
        String sid = h.getFirst("sid");
        Session s = sid == null ? null : sessions.get(sid);
        if (s == null) return null;
        String token = h.getFirst("AccessToken");
        if (!s.guest && token != null && !token.isEmpty() && accessTokens.containsKey(token)
                && !s.user.equals(accessTokens.get(token))) return null;
        String time = h.getFirst("time");
        String apiKey = h.getFirst("api_key");
        if (time == null || apiKey == null) return null;
        long t;
        try { t = Long.parseLong(time); } catch (NumberFormatException e) { return null; }
        if (Math.abs(System.currentTimeMillis() / 1000 - t) > 600) return null;
        String expected = apiKey(h.getFirst("Udid"), sid, h.getFirst("PrivateID"), t);
        return expected.equals(apiKey) ? s : null;
    }

    /** The api_key the app computes: HMAC-SHA256 under the public key (or SHA-256) of udid:sid:privateId:time. */
    private String apiKey(String udid, String sid, String privateId, long time) {
        String key = accounts.get("public_key").getAsString();
        byte[] data = (nz(udid) + ":" + nz(sid) + ":" + nz(privateId) + ":" + time).getBytes(StandardCharsets.UTF_8);
        try {
            byte[] d;
            if (key.isEmpty()) {
                d = MessageDigest.getInstance("SHA-256").digest(data);
            } else {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                d = mac.doFinal(data);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userRecord(String user) {
        for (JsonElement e : accounts.getAsJsonArray("users"))
            if (e.getAsJsonObject().get("user").getAsString().equals(user)) return e.getAsJsonObject();
        return null;
    }

    private Reply login(Headers h, Map<String, String> q, Map<String, String> f) {
        String user = f.getOrDefault("user", q.get("user"));
        String pass = f.getOrDefault("pass", q.get("pass"));
        boolean guest = "1".equals(q.get("gst"));
        String token = h.getFirst("AccessToken");
        JsonObject rec;
        if (user != null && pass != null && !guest) {
            rec = userRecord(user);
            if (rec == null || !rec.get("pass").getAsString().equals(pass))
                return json(403, obj("error", "Wrong user name or password", "info", obj("msg", "Wrong user name or password")));
        } else if (user != null && !guest) {
            rec = userRecord(user);                                      // by msisdn: the login server's token must be its own
            if (rec == null || token == null || !user.equals(accessTokens.get(token)))
                return json(403, obj("error", "Unknown number", "info", obj("msg", "Unknown number")));
        } else if (!guest && token != null && accessTokens.containsKey(token)) {
            rec = userRecord(accessTokens.get(token));
        } else if (guest) {
            rec = null;
        } else {
            return json(403, obj("error", "No credentials", "info", obj("msg", "No credentials")));
        }
        if (rec != null && !deviceAllowed(rec.get("user").getAsString(), h.getFirst("Udid")))
            return json(403, obj("error", "Device limit reached", "info", obj("msg", "Device limit reached")));
        return json(200, obj("info", loginInfo(newSession(rec, h.getFirst("Udid"), guest ? nz(user) : null))));
    }

    /** A user's devices (by Udid) are counted at login, up to max_devices. */
    private boolean deviceAllowed(String user, String udid) {
        Set<String> mine = devices.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
        synchronized (mine) {
            if (mine.contains(nz(udid)) || mine.size() < accounts.get("max_devices").getAsInt()) { mine.add(nz(udid)); return true; }
            return false;
        }
    }

    private Session newSession(JsonObject rec, String udid, String guestId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        String user = rec != null ? rec.get("user").getAsString() : "guest:" + (guestId == null || guestId.isEmpty() ? nz(udid) : guestId);
        Session s = new Session(sid, user, udid, rec == null);
        sessions.put(sid, s);
        return s;
    }

    private JsonObject loginInfo(Session s) {
        JsonObject rec = s.guest ? null : userRecord(s.user);
        JsonObject info = accountInfo(s);
        info.addProperty("sid", s.sid);
        info.addProperty("status", 1);
        if (rec != null) {
            String token = UUID.randomUUID().toString();
            accessTokens.put(token, s.user);
            info.addProperty("privateId", s.user);
            info.addProperty("mobileNo", s.user);
            info.addProperty("accessToken", token);
            info.addProperty("expireIn", 86400);
            info.addProperty("idType", rec.get("id_type").getAsString());
            info.addProperty("idValue", s.user);
        }
        return info;
    }

    /** Account fields shared by the login and sync replies. */
    private JsonObject accountInfo(Session s) {
        JsonObject rec = s.guest ? null : userRecord(s.user);
        JsonObject prods = new JsonObject();
        JsonObject offs = new JsonObject();
        String expiry = LocalDate.now().plusDays(30) + " 00:00:00";
        if (rec != null) {
            for (JsonElement p : rec.getAsJsonArray("products")) {
                JsonObject prod = accounts.getAsJsonObject("products").getAsJsonObject(p.getAsString()).deepCopy();
                prod.remove("days");
                prod.addProperty("expired_at", expiry);
                prods.add(p.getAsString(), prod);
            }
            for (JsonElement o : rec.getAsJsonArray("offers"))
                offs.add(o.getAsString(), obj("id", o.getAsString(), "expired_at", expiry));
        }
        JsonObject userInfo = obj("customer_id", rec == null ? "" : rec.get("customer_id").getAsString(),
                "id", s.user, "itype", s.guest ? "guest" : "user",
                "username", rec == null ? "Guest" : rec.get("username").getAsString(),
                "main", true, "is_active", true, "personal_order", "off", "adlevel", s.guest ? "l1" : "l2",
                "adsetup", obj("ads_in_hour", 4));
        userInfo.add("tags", rec == null ? new JsonArray() : rec.getAsJsonArray("tags"));
        JsonObject info = obj("operator_id", accounts.get("operator_id").getAsString(),
                "fingerprint", obj("on", !s.guest, "width", 200, "hight", 40, "left", 20, "top", 20,
                        "frequency", 600, "duration", 10, "start", "00:00:00"),
                "preview_info", obj("daily_minutes", 5, "daily_over_message", "Today's free preview is over."),
                "user_info", userInfo,
                "buh", obj("ep", "{base}/collector/", "egap", 20, "sysegap", 600, "chugap", 30,
                        "olsy", true, "stkwrite", true, "nstk", true, "buhsy", true, "package", false));
        info.add("prodcuts_list", prods);
        info.add("offers_list", offs);
        info.add("classes", rec == null ? arr("guest") : rec.getAsJsonArray("classes"));
        return info;
    }

    /** A user by mobile number, as stored or as the app sends it (66 in place of the leading 0). */
    private JsonObject userByNumber(String msisdn) {
        JsonObject rec = userRecord(nz(msisdn));
        return rec == null && nz(msisdn).startsWith("66") ? userRecord("0" + msisdn.substring(2)) : rec;
    }

    /** The code "sent by SMS": random, unless the system property standin.otp fixes it for the run. */
    private String newOtp() {
        return System.getProperty("standin.otp", String.format("%04d", random.nextInt(10000)));
    }

    private Reply otp(Headers h, String method, Map<String, String> q) {
        String msisdn = q.get("msisdn");
        if (msisdn == null || userByNumber(msisdn) == null)
            return json(403, obj("error", "Unknown number", "info", obj("msg", "Unknown number")));
        if (method.equals("POST")) {
            String trs = UUID.randomUUID().toString();
            String code = newOtp();
            otps.put(trs, new String[]{msisdn, code});
            System.out.println("OTP for " + msisdn + ": " + code);
            return json(200, obj("info", obj("transactionID", trs, "mobileNo", msisdn, "msg", "OTP sent")));
        }
        String[] sent = otps.get(nz(q.get("trs")));
        if (sent == null || !sent[0].equals(msisdn) || !sent[1].equals(q.get("otp")))
            return json(403, obj("error", "Wrong OTP", "info", obj("msg", "Wrong OTP")));
        otps.remove(q.get("trs"));
        JsonObject rec = userByNumber(msisdn);
        if (!deviceAllowed(rec.get("user").getAsString(), h.getFirst("Udid")))
            return json(403, obj("error", "Device limit reached", "info", obj("msg", "Device limit reached")));
        return json(200, obj("info", loginInfo(newSession(rec, h.getFirst("Udid"), null))));
    }

    private Reply loginB2c(byte[] body) {
        JsonObject req = parse(body);
        String publicId = req.has("publicId") ? req.get("publicId").getAsString() : "";
        JsonObject rec = userRecord(publicId);
        if (rec == null) return json(403, error("unknown public id"));
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, publicId);
        return json(200, obj("head", obj("access_token", token, "id_type", rec.get("id_type").getAsString(),
                "id_value", publicId, "private_id", publicId)));
    }

    private Reply sync(Session s, Map<String, String> q) {
        JsonObject info = accountInfo(s);
        UserState u = users.computeIfAbsent(s.user, k -> new UserState());
        JsonArray pending = new JsonArray();
        for (String d : catalog.getAsJsonObject("docs").keySet()) if (!u.consents.contains(d)) pending.add(d);
        info.addProperty("consent", pending.size() == 0 || s.guest);
        info.add("consent_dtypes", s.guest ? new JsonArray() : pending);
        info.addProperty("sid", s.sid);
        info.addProperty("status", 1);
        info.add("concur", obj("ep", "{base}/concurrency", "cgap", accounts.get("concurrency_gap").getAsInt(),
                "content", accounts.getAsJsonArray("concurrency_content"), "cgrp", "stb"));
        info.add("comm", obj("ep", "{base}", "cgap", 300, "ak", "standin-ak"));
        String now = new SimpleDateFormat("yyyy:MM:dd-HH:mm:ss", Locale.US) {{ setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }}.format(new Date());
        info.add("params", obj("next", String.valueOf(600), "synced_at", now, "optoken", s.sid.substring(0, 8)));
        return json(200, obj("info", info, "head", obj("itype", "sync", "title", "sync", "mode", q.containsKey("confirm") ? "confirm" : "full")));
    }

    private Reply agree(UserState u, Map<String, String> q) {
        JsonArray docs = new JsonArray();
        for (String d : nz(q.get("dtype")).split(",")) {
            if (!catalog.getAsJsonObject("docs").has(d)) continue;
            if ("agree".equals(q.get("act"))) u.consents.add(d);
            docs.add(obj("dtype", d, "lang", "eng", "full_version", "{base}/get_doc/" + d + "/"));
        }
        return json(200, obj("head", obj("docs", docs)));
    }

    private Reply doc(String type) {
        JsonObject d = catalog.getAsJsonObject("docs").getAsJsonObject(type);
        if (d == null) return json(404, error("no document " + type));
        return json(200, obj("head", obj("content", d.get("content").getAsString(),
                "alt_lang", obj("tha", obj("content", d.get("tha").getAsString())))));
    }

    private Reply appInfo(Session s, String app) {
        JsonObject a = accounts.getAsJsonObject("apps").getAsJsonObject(app);
        if (a == null || s.guest) return json(403, error("no access to " + app));
        JsonObject info = a.deepCopy();
        info.addProperty("deviceId", nz(s.udid));
        info.addProperty("accessToken", s.sid);
        info.addProperty("activationCode", s.sid.substring(0, 6).toUpperCase(Locale.US));
        info.addProperty("QRCode", "{base}/web/" + app + ".html");
        info.addProperty("updated_at", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        info.addProperty("expiredAt", LocalDate.now().plusDays(30) + " 00:00:00");
        return json(200, obj("head", obj("itype", "app", "title", items.get(app).get("title").getAsString()), "info", info));
    }

    private JsonObject confData;
    private long confModified = -1, confChangedAt;

    /** The data file conf.json, read again when it changes; confChangedAt is the time it last did. */
    private synchronized JsonObject confData() {
        long modified = 0;
        try {
            modified = StandInServer.class.getResource("/standin/conf.json").openConnection().getLastModified();
        } catch (IOException e) {
            // unknown: kept as read
        }
        if (confData == null || modified != confModified) {
            confData = load("conf.json");
            confModified = modified;
            confChangedAt = modified == 0 ? System.currentTimeMillis() : modified;
        }
        return confData;
    }

    private Reply conf() {
        JsonObject zones = new JsonObject();
        for (String z : new String[]{"home", "live", "vod", "vodinfo"}) {
            JsonObject level = obj("pre", 1, "mid", z.equals("home") ? 0 : 1, "post", 1, "pre_first", 1, "pre_frequency", 1,
                    "mid_first_at", 300, "mid_gap_time", 600, "skip_at", 5, "disable", false, "timeout", 5.0,
                    "media_timeout", 5.0, "metadata_timeout", 5.0, "ads_in_hour", 4);
            JsonObject auId = obj("auId_pre", z + "-pre", "auId_mid", z + "-mid", "auId_post", z + "-post");
            JsonObject zone = obj("l1", level, "l2", level, "l3", level, "l1_gsantv", level, "l2_gsantv", level, "l3_gsantv", level,
                    "ais", obj("url", "{base}/vast/" + z + "/", "authorization", "standin", "gsantv", auId, "antv", auId, "stb", auId),
                    "timeout_poster", "{base}/img/ad_" + z + ".png");
            zones.add(z, zone);
        }
        String time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        JsonObject head = obj("itype", "conf", "name", "stand-in", "time", time, "logo", "{base}/img/logo.png",
                "app_version", confData().get("app_version"));
        JsonObject conf = obj("ads", obj("zones", zones), "languages", obj("eng", "English", "tha", "Thai"),
                "app_conf", obj("GSANTV", obj("guest_mode", true, "fingerprint", true)),
                "buh", obj("ep", "{base}/collector/", "egap", 20, "sysegap", 600, "chugap", 30, "buhsy", true, "olsy", true));
        return json(200, obj("head", head, "conf", conf, "op", obj("timeout", 5000, "cache_time", 0, "srv_time", time, "cmd_time", startedAt / 1000)));
    }

    /** The remote list of app configurations (the app's config screen): one, pointing at this server. */
    private Reply configs() {
        JsonObject c = obj("name", "STANDIN", "api_server", "{base}", "api_servers", arr("{base}"),
                "public_key", accounts.get("public_key").getAsString(), "fungus", true, "fingerprint", true,
                "advertising_home", true, "advertising_vod_preroll", true, "advertising_vod_midroll", true,
                "advertising_vod_postroll", true, "advertising_live_preroll", true, "advertising_live_midroll", true);
        JsonArray list = new JsonArray();
        list.add(c);
        return json(200, obj("remote", list));
    }

    // ------------------------------------------------------------------ catalogue

    private JsonObject item(String id) {
        JsonObject i = items.get(id);
        if (i == null) return pastProgramme(id);
        JsonObject copy = i.deepCopy();
        copy.remove("schedule");
        if (!(i.has("free") && i.get("free").getAsBoolean()) && i.has("products") && i.has("mid")) {   // paid: its preview window
            JsonObject w = catalog.getAsJsonObject("preview");
            copy.add("preview_info", obj("start", w.get("start").getAsLong(), "end", w.get("end").getAsLong(), "link", metadataLink(i)));
        }
        if (copy.has("streams")) {                 // multiview: each corner carries its stream
            JsonObject streams = new JsonObject();
            for (Map.Entry<String, JsonElement> e : copy.getAsJsonObject("streams").entrySet())
                streams.add(e.getKey(), obj("id", e.getValue().getAsString(), "body", item(e.getValue().getAsString())));
            copy.add("streams", streams);
        }
        return copy;
    }

    private JsonArray filtered(java.util.function.Predicate<JsonObject> p, String sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : items.values()) if (p.test(i)) list.add(item(i.get("id").getAsString()));
        if (sort != null && !sort.isEmpty()) {
            boolean desc = sort.startsWith("-");
            String key = desc ? sort.substring(1) : sort;
            Comparator<JsonObject> c = Comparator.comparing(o -> o.has(key) ? o.get(key).getAsString() : "");
            if (key.equals("views") || key.equals("year") || key.equals("channel_id"))
                c = Comparator.comparingDouble(o -> o.has(key) ? o.get(key).getAsDouble() : 0);
            list.sort(desc ? c.reversed() : c);
        }
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private boolean matches(JsonObject i, JsonObject f) {
        if (f.has("itype")) {
            boolean any = false;
            for (JsonElement t : f.getAsJsonArray("itype")) any |= t.getAsString().equals(str(i, "itype"));
            if (!any) return false;
        }
        if (f.has("promoted") && f.get("promoted").getAsBoolean() != (i.has("promoted") && i.get("promoted").getAsBoolean())) return false;
        if (f.has("series_id") && !f.get("series_id").getAsString().equals(str(i, "series_id"))) return false;
        if (f.has("genre") && !hasGenre(i, f.get("genre").getAsString())) return false;
        return !f.has("season_id") || f.get("season_id").getAsString().equals(str(i, "season_id"));
    }

    private static boolean hasGenre(JsonObject i, String genre) {
        if (!i.has("genres")) return false;
        for (JsonElement g : i.getAsJsonArray("genres")) if (g.getAsString().equalsIgnoreCase(genre)) return true;
        return false;
    }

    private JsonObject screenDef(String slug) {
        for (JsonElement e : catalog.getAsJsonArray("screens"))
            if (e.getAsJsonObject().get("slug").getAsString().equals(slug)) return e.getAsJsonObject();
        return null;
    }

    private Reply mainScreen() {
        JsonArray screens = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("screens")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.remove("rows");
            s.addProperty("icon", "{base}/img/screen_" + s.get("slug").getAsString() + ".png");
            screens.add(s);
        }
        return json(200, obj("head", catalog.getAsJsonObject("main"), "items", screens));
    }

    private Reply screenGrid(String slug) {
        JsonObject def = screenDef(slug);
        if (def == null) return json(404, error("no screen " + slug));
        JsonArray rows = new JsonArray();
        for (JsonElement r : def.getAsJsonArray("rows")) rows.add(row(r.getAsString()));
        JsonObject head = obj("itype", def.get("itype").getAsString(), "id", slug, "title", def.get("title").getAsString(),
                "ads_info", obj("zonename", def.has("ads") ? def.getAsJsonObject("ads").get("zonename").getAsString() : "home",
                        "assetSubprogram1", def.get("title").getAsString()));
        return json(200, obj("head", head, "items", rows));
    }

    /** A grid row of a screen: banner rows carry their items, the others load them from their link. */
    private JsonObject row(String id) {
        JsonObject sec = catalog.getAsJsonObject("sections").getAsJsonObject(id);
        JsonObject row = obj("id", id, "itype", sec.get("itype").getAsString(), "title", sec.get("title").getAsString(),
                "link", "/get_section/" + id + "/", "sort_by", sec.get("sort").getAsString(),
                "cgap", sec.has("cgap") ? sec.get("cgap").getAsLong() : 0);
        if (sec.has("inline")) {
            JsonArray list = sectionItems(sec);
            if (sec.get("itype").getAsString().equals("area_grid_banners"))       // banner cards are told by b_id
                list.forEach(i -> i.getAsJsonObject().addProperty("b_id", "banner_" + str(i.getAsJsonObject(), "id")));
            row.add("items", list);
        }
        return row;
    }

    private JsonArray sectionItems(JsonObject sec) {
        JsonObject f = sec.getAsJsonObject("filter");
        return filtered(i -> matches(i, f), sec.get("sort").getAsString());
    }

    /** A section by id; a series gives its seasons, a season its episodes. */
    private Reply section(String id) {
        JsonObject sec = catalog.getAsJsonObject("sections").getAsJsonObject(id);
        JsonArray list;
        JsonObject head;
        if (sec != null) {
            list = sectionItems(sec);
            head = obj("id", id, "itype", sec.get("itype").getAsString(), "title", sec.get("title").getAsString());
        } else if (items.containsKey(id) && "category_series".equals(str(items.get(id), "itype"))) {
            list = filtered(i -> "item_mov_season".equals(str(i, "itype")) && id.equals(str(i, "series_id")), "year");
            head = obj("id", id, "itype", "section_tvshow", "title", str(items.get(id), "title"));
        } else if (items.containsKey(id) && "item_mov_season".equals(str(items.get(id), "itype"))) {
            list = filtered(i -> "item_mov_episode".equals(str(i, "itype")) && id.equals(str(i, "season_id")), "id");
            head = obj("id", id, "itype", "section_season", "title", str(items.get(id), "title"));
        } else {
            return json(404, error("no section " + id));
        }
        return json(200, obj("head", head, "items", list));
    }

    /** The grid of a series: the series in the head, one row per season with its episodes. */
    private Reply seriesGrid(String id) {
        JsonObject series = items.get(id);
        if (series == null) return json(404, error("no series " + id));
        JsonArray rows = new JsonArray();
        for (JsonElement s : filtered(i -> "item_mov_season".equals(str(i, "itype")) && id.equals(str(i, "series_id")), "year")) {
            String sid = s.getAsJsonObject().get("id").getAsString();
            JsonObject row = obj("id", sid, "itype", "section_season", "title", str(s.getAsJsonObject(), "title"),
                    "link", "/get_section/" + sid + "/", "sort_by", "id");
            row.add("items", filtered(i -> sid.equals(str(i, "season_id")), "id"));
            rows.add(row);
        }
        return json(200, obj("head", obj("itype", "category_series", "id", id, "title", str(series, "title"),
                "ads_info", obj("zonename", "vod", "assetSubprogram1", str(series, "title"))), "items", rows));
    }

    private Reply itemReply(String id) {
        JsonObject i = item(id);
        return i == null ? json(404, error("no item " + id)) : json(200, obj("head", i));
    }

    private Reply related(String id) {
        JsonObject i = items.get(id);
        if (i == null) return json(404, error("no item " + id));
        Set<String> genres = new LinkedHashSet<>();
        if (i.has("genres")) i.getAsJsonArray("genres").forEach(g -> genres.add(g.getAsString()));
        JsonArray list = filtered(o -> !o.get("id").getAsString().equals(id) && !str(o, "itype").equals("item_mov_season")
                && genres.stream().anyMatch(g -> hasGenre(o, g)), "-views");
        return json(200, obj("head", obj("method", "genre"), "items", list));
    }

    private Reply locate(String id) {
        JsonArray found = new JsonArray();
        JsonObject first = null;                    // the screen an item belongs to: a channel's is the TV screen
        boolean live = str(items.get(id), "itype").startsWith("item_live");
        for (JsonElement e : catalog.getAsJsonArray("screens")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement r : s.getAsJsonArray("rows")) {
                if (sectionItems(catalog.getAsJsonObject("sections").getAsJsonObject(r.getAsString())).toString().contains("\"id\":\"" + id + "\"")) {
                    JsonObject copy = s.deepCopy();
                    copy.remove("rows");
                    found.add(copy);
                    if (first == null || live && str(s, "itype").equals("screen_tv") && !str(first, "itype").equals("screen_tv")) first = copy;
                    break;
                }
            }
        }
        return json(200, obj("locations", obj("screen", first, "screens", found)));
    }

    /** Titles (and Thai titles) containing the query, case-insensitively, one row per kind. */
    private Reply search(String query) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        String[][] groups = {{"Movies", "item_mov_vod"}, {"Series", "category_series"}, {"Episodes", "item_mov_episode"},
                {"Live", "item_live"}, {"Apps", "item_app", "item_webview", "item_multiview"}};
        JsonArray rows = new JsonArray();
        for (String[] g : groups) {
            List<String> types = List.of(g).subList(1, g.length);
            JsonArray found = filtered(i -> types.contains(str(i, "itype")) && !needle.isEmpty()
                    && (str(i, "title").toLowerCase(Locale.ROOT).contains(needle)
                    || (i.has("alt_lang") && str(i.getAsJsonObject("alt_lang").getAsJsonObject("tha"), "title")
                    .toLowerCase(Locale.ROOT).contains(needle))), "-views");
            if (found.size() > 0) rows.add(obj("title", g[0], "items", found));
        }
        return json(200, obj("items", rows));
    }

    /** /filter/{type}/?filters=genre:x|title__icontains:x&sort=&limit=&cat=promoted|popular */
    private Reply filter(String type, Map<String, String> q) {
        String filters = nz(q.get("filters"));
        String genre = filters.startsWith("genre:") ? filters.substring(6) : null;
        String title = filters.startsWith("title__icontains:") ? filters.substring(17).toLowerCase(Locale.ROOT) : null;
        boolean promoted = "promoted".equals(q.get("cat"));
        JsonArray list = filtered(i -> (type.isEmpty() || str(i, "itype").startsWith(type) || type.equals("all"))
                && (genre == null || hasGenre(i, genre)) && (title == null || str(i, "title").toLowerCase(Locale.ROOT).contains(title))
                && (!promoted || (i.has("promoted") && i.get("promoted").getAsBoolean())), q.getOrDefault("sort", "-views"));
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : list.size();
        JsonArray cut = new JsonArray();
        for (int k = 0; k < Math.min(limit, list.size()); k++) cut.add(list.get(k));
        return json(200, obj("head", obj("itype", "section_filter", "id", type, "title", type), "items", cut));
    }

    private Reply channels() {
        JsonArray list = filtered(i -> "item_live".equals(str(i, "itype")), "channel_id");
        return json(200, obj("head", obj("default_channel", catalog.getAsJsonObject("main").getAsJsonArray("media")), "items", list));
    }

    /**
     * Programmes of the asked channels, laid from the channels' day schedules over the asked dates,
     * each with its channel's free flag and products (what the app checks before it plays one).
     */
    private Reply epg(Map<String, String> q) {
        LocalDate from = LocalDate.parse(q.getOrDefault("start_date", LocalDate.now().toString()).substring(0, 10));
        LocalDate to = LocalDate.parse(q.getOrDefault("end_date", from.toString()).substring(0, 10));
        SimpleDateFormat fmt = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        JsonArray out = new JsonArray();
        for (String id : nz(q.get("items")).split(",")) {
            JsonObject ch = items.get(id);
            if (ch == null || !ch.has("schedule")) continue;
            JsonArray sched = ch.getAsJsonArray("schedule");
            long t = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long end = to.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (int k = 0; t < end; k++) {
                JsonArray p = sched.get(k % sched.size()).getAsJsonArray();
                long next = t + p.get(1).getAsLong() * 60_000L;
                out.add(obj("id", id + "_" + t / 1000, "itype", "item_epg", "parent", id, "title", p.get(0).getAsString(),
                        "channel_id", ch.get("channel_id").getAsInt(), "start", fmt.format(new Date(t)), "end", fmt.format(new Date(next)),
                        "poster", "{base}/img/" + id + ".png", "free", ch.get("free"), "products", ch.get("products")));
                t = next;
            }
        }
        return json(200, obj("items", out));
    }

    /**
     * A channel's programme that has ended, by its EPG id (channel_startSeconds, laid as epg() lays
     * its day): its recording (media id: the programme id) is as long as the programme.
     */
    private JsonObject pastProgramme(String id) {
        int u = id.lastIndexOf('_');
        if (u < 0 || !id.substring(u + 1).matches("\\d{1,12}")) return null;
        LocalDate day = java.time.Instant.ofEpochSecond(Long.parseLong(id.substring(u + 1))).atZone(ZoneId.systemDefault()).toLocalDate();
        Reply laid = epg(Map.of("items", id.substring(0, u), "start_date", day.toString()));
        for (JsonElement e : JsonParser.parseString(new String(laid.body(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("items")) {
            JsonObject p = e.getAsJsonObject();
            LocalDateTime start = LocalDateTime.parse(str(p, "start").replace(' ', 'T')), end = LocalDateTime.parse(str(p, "end").replace(' ', 'T'));
            if (!str(p, "id").equals(id) || !end.isBefore(LocalDateTime.now())) continue;
            p.addProperty("mid", id);
            p.addProperty("duration", java.time.Duration.between(start, end).getSeconds());
            return p;
        }
        return null;
    }

    private Reply playTemplate() {
        return json(200, obj("head", obj("id", "playtemplate", "title", "Play template", "itype", "playtemplate", "link", "/playtemplate/"),
                "info", obj("live", "{base}/metadata/live/{MID}/metadata.xml?l=tha",
                        "vod", "{base}/metadata/vod/{MID}/metadata.xml?l=tha",
                        "tpbk", "{base}/metadata/tpbk/{MID}/metadata.xml?l=tha",
                        "tt", "{base}/metadata/tt/{MID}/metadata.xml?l=tha")));
    }

    private boolean entitled(Session s, JsonObject i) {
        if (i.has("free") && i.get("free").getAsBoolean()) return true;
        JsonObject rec = s.guest ? null : userRecord(s.user);
        if (rec == null || !i.has("products")) return false;
        for (JsonElement p : i.getAsJsonArray("products"))
            if (rec.getAsJsonArray("products").contains(p)) return true;
        return false;
    }

    /** /play/{id}/ or, for next, the episode after {id} in its series. */
    private Reply play(Session s, String id, boolean next) {
        JsonObject i = item(id);
        if (i == null) return json(404, error("no item " + id));
        if (next) {
            String series = str(i, "series_id");
            JsonArray eps = filtered(o -> "item_mov_episode".equals(str(o, "itype")) && series.equals(str(o, "series_id")), "id");
            i = null;
            for (int k = 0; k + 1 < eps.size(); k++)
                if (eps.get(k).getAsJsonObject().get("id").getAsString().equals(id)) i = items.get(eps.get(k + 1).getAsJsonObject().get("id").getAsString());
            if (i == null) return json(200, error("no next episode"));
        }
        if (!i.has("mid")) return json(200, error("item " + str(i, "id") + " is not playable"));
        JsonObject media;
        if (entitled(s, i)) {
            media = obj("itype", "video", "link", metadataLink(i));
        } else {                                   // no product: the preview window, cut to what is left of today's minutes
            JsonObject preview = item(str(i, "id")).getAsJsonObject("preview_info");
            if (preview == null) return json(403, obj("error", "Not entitled", "st", obj("code", 403, "msg", "subscription required")));
            long left = accountInfo(s).getAsJsonObject("preview_info").get("daily_minutes").getAsLong() * 60
                    - users.computeIfAbsent(s.user, k -> new UserState()).previewSpent.values().stream().mapToLong(Long::longValue).sum();
            long start = preview.get("start").getAsLong();
            preview.addProperty("end", start + Math.max(0, Math.min(preview.get("end").getAsLong() - start, left)));
            media = obj("itype", "video", "preview_info", preview);
        }
        // A DRM item, or a partner's (player hooq), names its content and licence server.
        if (i.has("drm") && i.get("drm").getAsBoolean() || "hooq".equals(str(i, "player")))
            media.add("drm", obj("content", str(i, "mid"), "license", "{base}/drm/license/"));
        JsonArray m = new JsonArray();
        m.add(media);
        return json(200, obj("head", item(str(i, "id")), "media", m));
    }

    /** The metadata XML link of a playable item. */
    private static String metadataLink(JsonObject i) {
        String kind = str(i, "itype").startsWith("item_live") || List.of("item_multiview", "item_stream").contains(str(i, "itype")) ? "live" : "vod";
        return "{base}/metadata/" + kind + "/" + str(i, "mid") + "/metadata.xml?l=tha";
    }

    private Reply metadata(String[] seg) {
        String mid = seg.length > 2 ? seg[2] : "";
        boolean known = items.values().stream().anyMatch(i -> mid.equals(str(i, "mid"))) || pastProgramme(mid) != null;
        String xml = known
                ? "<Metadata><CDNInfo><Server>127.0.0.1</Server></CDNInfo><PlaybackLinks><DeliveryType>HLS</DeliveryType>"
                + "<SmilURL>{base}/hls/" + seg[1] + "/" + mid + "/index.m3u8</SmilURL><ResolutionLink>{base}/hls/" + seg[1] + "/" + mid
                + "/index.m3u8</ResolutionLink></PlaybackLinks></Metadata>"
                : "<Metadata><Error>unknown media " + mid + "</Error></Metadata>";
        return new Reply(200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The video variants of every stream: width, height, peak bit rate (bits/s). */
    private static final int[][] VARIANTS = {{320, 180, 400_000}, {640, 360, 1_000_000}};
    /**
     * Frames per second of the video; sampling rate of the AAC audio (Hz, index 11 of ISO 14496-3):
     * low, so that each AAC frame (1024 samples) lasts 128 ms, as the start host's decoder
     * (Robolectric's media codec) takes one frame at a time and must keep ahead of the clock.
     */
    private static final int FPS = 2, RATE = 8_000;

    /**
     * HLS as a streaming server serves it: index.m3u8 is the multivariant playlist (the video
     * variants, and as renditions the audio languages of the item's multi_audio and its subtitles);
     * each rendition has a media playlist, a VOD list as long as the item or a sliding live window,
     * of 6-second MPEG-TS or WebVTT segments.
     */
    private Reply hls(String[] seg) {
        if (seg.length < 4) return json(404, error("bad hls path"));
        String kind = seg[1], mid = seg[2], file = seg[seg.length - 1];
        JsonObject i = items.values().stream().filter(o -> mid.equals(str(o, "mid"))).findFirst().orElseGet(() -> pastProgramme(mid));
        if (i == null) return json(404, error("unknown media " + mid));
        List<String> audios = new ArrayList<>();
        if (i.has("multi_audio")) for (JsonElement l : i.getAsJsonArray("multi_audio")) audios.add(l.getAsString());
        boolean subtitles = i.has("subtitles") && i.get("subtitles").getAsBoolean();
        StringBuilder p = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-INDEPENDENT-SEGMENTS\n");   // each starts with an IDR picture
        if (seg.length == 4) {                     // the multivariant playlist
            for (String l : audios)
                p.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"").append(l).append("\",NAME=\"").append(languageName(l))
                        .append("\",DEFAULT=").append(l.equals(audios.get(0)) ? "YES" : "NO").append(",AUTOSELECT=YES,CHANNELS=\"1\",URI=\"audio_")
                        .append(l).append("/index.m3u8\"\n");
            if (subtitles)
                p.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",LANGUAGE=\"").append(SUBTITLES).append("\",NAME=\"")
                        .append(languageName(SUBTITLES)).append("\",DEFAULT=NO,AUTOSELECT=YES,URI=\"subs_").append(SUBTITLES).append("/index.m3u8\"\n");
            for (int[] v : VARIANTS)
                p.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[0]).append('x').append(v[1])
                        .append(",FRAME-RATE=").append(FPS).append(".000,CODECS=\"avc1.42c01e,mp4a.40.2\"")
                        .append(audios.isEmpty() ? "" : ",AUDIO=\"audio\"").append(subtitles ? ",SUBTITLES=\"subs\"" : "")
                        .append(",CLOSED-CAPTIONS=NONE\n").append(v[1]).append("p/index.m3u8\n");
            return new Reply(200, "application/vnd.apple.mpegurl", p.toString().getBytes(StandardCharsets.UTF_8));
        }
        String rendition = seg[3];
        int[] variant = null;
        for (int[] v : VARIANTS) if (rendition.equals(v[1] + "p")) variant = v;
        boolean known = variant != null || rendition.startsWith("audio_") && audios.contains(rendition.substring(6))
                || subtitles && rendition.equals("subs_" + SUBTITLES);
        if (!known || seg.length != 5) return json(404, error("no rendition " + rendition + " of " + mid));
        String ext = rendition.startsWith("subs_") ? ".vtt" : ".ts";
        if (file.endsWith(ext)) {
            long n = Long.parseLong(file.substring(0, file.length() - ext.length()));
            if (ext.equals(".vtt")) return new Reply(200, "text/vtt", webVtt(i, n).getBytes(StandardCharsets.UTF_8));
            return new Reply(200, "video/mp2t", transportStream(mid, n, variant, variant == null || audios.isEmpty()));
        }
        p.append("#EXT-X-TARGETDURATION:6\n");
        if (kind.equals("live")) {
            long seq = System.currentTimeMillis() / 6000;
            p.append("#EXT-X-MEDIA-SEQUENCE:").append(seq - 4).append('\n');
            for (long k = seq - 4; k <= seq; k++) p.append("#EXTINF:6.0,\n").append(k).append(ext).append('\n');
        } else {
            long count = Math.max(1, (i.has("duration") ? i.get("duration").getAsLong() : 60) / 6);
            p.append("#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (long k = 0; k < count; k++) p.append("#EXTINF:6.0,\n").append(k).append(ext).append('\n');
            p.append("#EXT-X-ENDLIST\n");
        }
        return new Reply(200, "application/vnd.apple.mpegurl", p.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The language of the subtitles: the catalogue's own texts (title, description) are English (alt_lang holds others). */
    private static final String SUBTITLES = "eng";

    private static String languageName(String code) {
        return new Locale(code).getDisplayLanguage(Locale.ENGLISH);
    }

    /**
     * Subtitle segment n: WebVTT whose X-TIMESTAMP-MAP ties its start to the MPEG-TS time of segment
     * n; one cue over the segment with the item's title and description.
     */
    private static String webVtt(JsonObject i, long n) {
        return "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:" + (n * 6 * 90_000L & 0x1FFFFFFFFL) + ",LOCAL:00:00:00.000\n\n"
                + "00:00:00.000 --> 00:00:06.000\n" + str(i, "title") + "\n" + str(i, "description") + "\n";
    }

    /**
     * Segment n of a stream in MPEG-TS, from 6 n s on: a PAT, a PMT and PES of each stream. A video
     * variant ({width, height, …}) carries its H.264 video (every frame an IDR picture) and a
     * timed-metadata stream (stream type 0x15, ID3 tags in PES, as HLS carries them: one at the
     * segment's start whose TXXX "segment" names the media and the segment); with {@code audio} also
     * the AAC audio, which is all an audio rendition (no variant) carries.
     */
    private static byte[] transportStream(String mid, long n, int[] variant, boolean audio) {
        int pmtPid = 0x1000, videoPid = 0x100, audioPid = 0x101, id3Pid = 0x102;
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        ByteArrayOutputStream streams = new ByteArrayOutputStream();
        if (variant != null) streams.write(new byte[]{0x1B, (byte) (0xE0 | videoPid >> 8), (byte) videoPid, (byte) 0xF0, 0}, 0, 5);
        if (audio) streams.write(new byte[]{0x0F, (byte) (0xE0 | audioPid >> 8), (byte) audioPid, (byte) 0xF0, 0}, 0, 5);
        if (variant != null) streams.write(new byte[]{0x15, (byte) (0xE0 | id3Pid >> 8), (byte) id3Pid, (byte) 0xF0, 0}, 0, 5);
        byte[] pmt = new byte[4 + streams.size()];
        pmt[0] = (byte) 0xFF; pmt[1] = (byte) 0xFF; pmt[2] = (byte) 0xF0;                  // no PCR, no programme info
        System.arraycopy(streams.toByteArray(), 0, pmt, 4, streams.size());
        tsPacket(ts, 0, section(0x00, 1, new byte[]{0x00, 0x01, (byte) (0xE0 | pmtPid >> 8), (byte) pmtPid}));
        tsPacket(ts, pmtPid, section(0x02, 1, pmt));
        long start = n * 6 * 90_000L;
        if (audio) {                               // ADTS frames of 1024 samples, from the first that starts in this segment
            long first = (n * 6 * RATE + 1023) / 1024, end = ((n + 1) * 6 * RATE + 1023) / 1024;
            byte[] frame = adtsSilence();
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            for (long k = first; k < end; k++) frames.write(frame, 0, frame.length);
            packets(ts, audioPid, pes(0xC0, first * 1024 * 90_000L / RATE, frames.toByteArray()));
        }
        if (variant == null) return ts.toByteArray();
        byte[] value = ("segment\0" + mid + "/" + n).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream id3 = new ByteArrayOutputStream();
        id3.write(new byte[]{'I', 'D', '3', 4, 0, 0}, 0, 6);
        id3.write(syncSafe(10 + 1 + value.length), 0, 4);
        id3.write(new byte[]{'T', 'X', 'X', 'X'}, 0, 4);
        id3.write(syncSafe(1 + value.length), 0, 4);
        id3.write(new byte[]{0, 0, 3}, 0, 3);                   // no frame flags, UTF-8
        id3.write(value, 0, value.length);
        packets(ts, id3Pid, pes(0xBD, start, id3.toByteArray()));
        // Every video frame is the same grey picture and every audio frame is silence. Segments of
        // any item therefore differ only in their timestamps and in the ID3 tag that names the
        // media and the segment.
        for (int f = 0; f < 6 * FPS; f++) packets(ts, videoPid, pes(0xE0, start + f * 90_000L / FPS, picture(variant[0], variant[1], f)));
        return ts.toByteArray();
    }

    /** A PES packet (data aligned, with its PTS in 90 kHz units) of one stream. */
    private static byte[] pes(int streamId, long pts, byte[] data) {
        pts &= 0x1FFFFFFFFL;
        int length = 3 + 5 + data.length;
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(new byte[]{0, 0, 1, (byte) streamId, (byte) (length >> 8), (byte) length, (byte) 0x84, (byte) 0x80, 5,
                (byte) (0x21 | pts >> 29 & 0x0E), (byte) (pts >> 22), (byte) (0x01 | pts >> 14 & 0xFE), (byte) (pts >> 7),
                (byte) (0x01 | pts << 1 & 0xFE)}, 0, 14);
        p.write(data, 0, data.length);
        return p.toByteArray();
    }

    /** Cuts a PES into 188-byte packets of one PID; adaptation-field stuffing fills the last one. */
    private static void packets(ByteArrayOutputStream ts, int pid, byte[] pes) {
        for (int at = 0, counter = 0; at < pes.length; counter++) {
            int length = Math.min(184, pes.length - at), stuffing = 184 - length;
            ts.write(0x47);
            ts.write((at == 0 ? 0x40 : 0) | pid >> 8);
            ts.write(pid);
            ts.write((stuffing > 0 ? 0x30 : 0x10) | counter & 0x0F);
            if (stuffing > 0) ts.write(stuffing - 1);             // adaptation_field_length
            if (stuffing > 1) ts.write(0);                        // no flags
            for (int k = 2; k < stuffing; k++) ts.write(0xFF);
            ts.write(pes, at, length);
            at += length;
        }
    }

    /** A packet starting a PSI section (pointer field 0), the rest stuffed with 0xFF. */
    private static void tsPacket(ByteArrayOutputStream ts, int pid, byte[] section) {
        ts.write(new byte[]{0x47, (byte) (0x40 | pid >> 8), (byte) pid, 0x10, 0}, 0, 5);
        ts.write(section, 0, section.length);
        for (int k = 5 + section.length; k < 188; k++) ts.write(0xFF);
    }

    /**
     * One access unit of H.264 (ITU-T H.264, Baseline profile, level 3.0) showing a plain grey
     * picture of the given size: an access unit delimiter, the sequence and picture parameter sets,
     * and an IDR slice whose macroblocks are all I_16x16 with DC prediction and no residual.
     */
    private static byte[] picture(int width, int height, int frame) {
        int mbWidth = (width + 15) / 16, mbHeight = (height + 15) / 16;
        Bits sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 30).ue(0)        // profile, constraint_set0/1, level, sps id
                .ue(0).ue(2).ue(1).u(1, 0)                                  // log2_max_frame_num-4, POC type 2, 1 ref frame, no gaps
                .ue(mbWidth - 1).ue(mbHeight - 1).u(1, 1).u(1, 1);          // size in macroblocks, frame_mbs_only, direct_8x8_inference
        int cropRight = (mbWidth * 16 - width) / 2, cropBottom = (mbHeight * 16 - height) / 2;
        if (cropRight + cropBottom > 0) sps.u(1, 1).ue(0).ue(cropRight).ue(0).ue(cropBottom);
        else sps.u(1, 0);
        sps.u(1, 0);                                                        // no VUI
        Bits pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0) // ids, CAVLC, one slice group, one reference
                .u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0);
        Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(frame & 1)     // first_mb, I slice, pps id, frame_num 0, idr_pic_id
                .u(1, 0).u(1, 0).se(0);                                     // dec_ref_pic_marking, slice_qp_delta
        for (int mb = 0; mb < mbWidth * mbHeight; mb++)
            slice.ue(3).ue(0).se(0).u(1, 1);   // I_16x16_2_0_0 (DC), chroma DC, mb_qp_delta 0, Intra16x16DCLevel: coeff_token 0 coefficients
        ByteArrayOutputStream au = new ByteArrayOutputStream();
        nal(au, 0x09, new Bits().u(3, 0).trailing());                      // access unit delimiter: I slices
        nal(au, 0x67, sps.trailing());
        nal(au, 0x68, pps.trailing());
        nal(au, 0x65, slice.trailing());
        return au.toByteArray();
    }

    /** A NAL unit with its start code, the payload with emulation prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(new byte[]{0, 0, 0, 1, (byte) header}, 0, 5);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros == 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /**
     * An ADTS frame (ISO 14496-3, AAC LC, 8 kHz, mono) of silence: one single channel element with
     * no scale factor bands (max_sfb 0), so no spectral data, then the end element.
     */
    private static byte[] adtsSilence() {
        byte[] raw = new Bits().u(3, 0).u(4, 0).u(8, 100)                 // SCE, tag 0, global_gain
                .u(1, 0).u(2, 0).u(1, 0).u(6, 0).u(1, 0)                    // ics_info: long window, max_sfb 0, no prediction
                .u(1, 0).u(1, 0).u(1, 0)                                    // no pulse, TNS or gain control data
                .u(3, 7).aligned();                                         // END
        byte[] header = new Bits().u(12, 0xFFF).u(1, 0).u(2, 0).u(1, 1)    // sync, MPEG-4, layer, no CRC
                .u(2, 1).u(4, 11).u(1, 0).u(3, 1).u(4, 0)                   // AAC LC, 8 kHz, mono
                .u(13, 7 + raw.length).u(11, 0x7FF).u(2, 0).aligned();      // frame length, VBR, one raw data block
        byte[] frame = new byte[header.length + raw.length];
        System.arraycopy(header, 0, frame, 0, header.length);
        System.arraycopy(raw, 0, frame, header.length, raw.length);
        return frame;
    }

    /** Bits written most significant first, with the Exp-Golomb codes of H.264 (9.1). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int bits, long value) {
            for (int k = bits - 1; k >= 0; k--) {
                current = current << 1 | (int) (value >> k & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(length - 1, 0).u(length, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        /** Zero bits up to the next byte. */
        byte[] aligned() {
            while (count != 0) u(1, 0);
            return out.toByteArray();
        }

        /** rbsp_trailing_bits: a stop bit, then zero bits up to the next byte. */
        byte[] trailing() {
            return u(1, 1).aligned();
        }
    }

    /** A long-form PSI section (version 0, current) with its MPEG-2 CRC. */
    private static byte[] section(int tableId, int idExtension, byte[] body) {
        int length = 5 + body.length + 4;
        byte[] s = new byte[3 + length];
        s[0] = (byte) tableId; s[1] = (byte) (0xB0 | length >> 8); s[2] = (byte) length;
        s[3] = (byte) (idExtension >> 8); s[4] = (byte) idExtension; s[5] = (byte) 0xC1; s[6] = 0; s[7] = 0;
        System.arraycopy(body, 0, s, 8, body.length);
        int crc = 0xFFFFFFFF;
        for (int k = 0; k < s.length - 4; k++) {
            crc ^= (s[k] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int b = 0; b < 4; b++) s[s.length - 4 + b] = (byte) (crc >> (24 - 8 * b));
        return s;
    }

    private static byte[] syncSafe(int v) {
        return new byte[]{(byte) (v >> 21 & 0x7F), (byte) (v >> 14 & 0x7F), (byte) (v >> 7 & 0x7F), (byte) (v & 0x7F)};
    }

    private Reply products(String id) {
        JsonObject i = items.get(id);
        if (i == null) return json(404, error("no item " + id));
        JsonArray list = new JsonArray();
        if (i.has("products"))
            for (JsonElement p : i.getAsJsonArray("products")) {
                JsonObject prod = accounts.getAsJsonObject("products").getAsJsonObject(p.getAsString()).deepCopy();
                prod.remove("days");
                JsonObject m = new JsonObject();
                m.add(p.getAsString(), prod);
                list.add(m);
            }
        return json(200, obj("products", list));
    }

    private Reply rank(Session s) {
        JsonObject ranks = new JsonObject();
        double max = items.values().stream().mapToDouble(i -> i.has("views") ? i.get("views").getAsDouble() : 0).max().orElse(1);
        for (JsonObject i : items.values())
            if (i.has("views")) ranks.add(str(i, "id"), obj("itype", str(i, "itype"), "rank", i.get("views").getAsDouble() / max));
        return json(200, obj("head", obj("itype", "rank", "count", ranks.size(), "is_active", true, "id", s.user, "username", s.user),
                "items", ranks));
    }

    // ------------------------------------------------------------------ per-user data (/stk/)

    private Reply stock(Session s, UserState u, String method, String[] seg, Map<String, String> q, Map<String, String> f) {
        String what = seg.length > 1 ? seg[1] : "";
        synchronized (u) {
            switch (what) {
                case "favorites": {
                    String pk = q.get("pk");
                    if (pk == null || !items.containsKey(pk)) return json(404, error("no item " + pk));
                    String op = q.getOrDefault("op", "start");                  // the app sends start / stop
                    if (op.equals("stop") || op.equals("remove") || op.equals("delete")) u.favorites.remove(pk);
                    else u.favorites.put(pk, q.getOrDefault("itype", str(items.get(pk), "itype")));
                    u.changedAt = System.currentTimeMillis();
                    return json(200, obj("head", obj("title", "favorites", "op", op, "itype", q.get("itype")),
                            "info", arr(u.favorites.keySet().toArray())));
                }
                case "recent": {
                    String pk = q.get("pk");
                    if (pk == null || !items.containsKey(pk)) return json(404, error("no item " + pk));
                    u.recent.remove(pk);
                    u.recent.add(0, pk);
                    while (u.recent.size() > 50) u.recent.remove(u.recent.size() - 1);
                    u.changedAt = System.currentTimeMillis();
                    return json(200, obj("head", obj("title", "recent", "op", "add", "itype", str(items.get(pk), "itype")),
                            "info", arr(u.recent.toArray())));
                }
                case "get": {
                    List<String> ids = seg.length > 2 && seg[2].equals("favorites") ? new ArrayList<>(u.favorites.keySet()) : u.recent;
                    JsonArray list = new JsonArray();
                    for (String id : ids) if (items.containsKey(id)) list.add(item(id));
                    return json(200, obj("items", list));
                }
                case "series_info": {
                    if (method.equals("POST")) {
                        String series = q.get("series");
                        if (series == null) return json(400, error("series missing"));
                        if (q.containsKey("episode")) u.seriesInfo.put(series, q.getOrDefault("season", "") + ":" + q.get("episode"));
                        else u.seriesInfo.remove(series);
                    }
                    JsonObject info = new JsonObject();
                    u.seriesInfo.forEach(info::addProperty);
                    return json(200, obj("head", obj("title", "series_info", "itype", "series_info", "op", method.equals("POST") ? "set" : "get"), "info", info));
                }
                case "daily_preview": {
                    String today = LocalDate.now() + " 00:00:00";   // the form the app parses
                    if (method.equals("POST"))
                        for (Map.Entry<String, String> e : f.entrySet())
                            if (items.containsKey(e.getKey())) u.previewSpent.put(e.getKey(), Long.parseLong(e.getValue().trim())); // the item's total
                    JsonObject info = new JsonObject();
                    long total = 0;
                    for (Map.Entry<String, Long> e : u.previewSpent.entrySet()) {
                        info.add(e.getKey(), obj("spent_time", e.getValue(), "last_using_date", today));
                        total += e.getValue();
                    }
                    info.addProperty("consumed_daily_preview", total);
                    return json(200, obj("info", info));
                }
                case "check-inbox": case "inbox":
                    return inbox(u, method, q, what.equals("check-inbox"));
                default:
                    return json(404, error("no such user data: " + what));
            }
        }
    }

    private Reply inbox(UserState u, String method, Map<String, String> q, boolean check) {
        String rid = q.get("rid");
        if (rid != null && method.equals("DELETE") && u.inboxDeleted.add(rid)) u.changedAt = System.currentTimeMillis();
        if (rid != null && method.equals("POST") && "read".equals(q.getOrDefault("op", "read")) && u.inboxRead.add(rid))
            u.changedAt = System.currentTimeMillis();
        boolean onlyNew = "yes".equals(q.get("new"));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);   // the form the inbox screen reads
        JsonArray list = new JsonArray();
        boolean hasNew = false;
        for (JsonElement e : catalog.getAsJsonArray("inbox")) {
            JsonObject m = e.getAsJsonObject();
            String id = m.get("id").getAsString();
            if (u.inboxDeleted.contains(id)) continue;
            boolean isNew = !u.inboxRead.contains(id);
            hasNew |= isNew;
            if ((onlyNew && !isNew) || (rid != null && method.equals("GET") && !rid.equals(id)) || check) continue;
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -m.get("days_ago").getAsInt());
            JsonObject msg = obj("title", str(m, "title"), "text", str(m, "text"), "delivery_time", fmt.format(c.getTime()),
                    "action", str(m, "action"), "action_id", str(m, "action_id"), "backdrop", "{base}/img/inbox_" + id + ".png",
                    "status", isNew ? "new" : "read", "buh", obj("mkt_message_id", id, "mkt_campaign_id", "standin"));
            JsonObject entry = new JsonObject();
            entry.add(id, msg);
            list.add(entry);
        }
        return json(200, obj("head", obj("has_new", hasNew), "items", obj("inbox", list), "status", "ok"));
    }

    // ------------------------------------------------------------------ other servers

    private Reply profile() {
        return json(200, obj("resultCode", "20000", "developerMessage", "Success",
                "publicId", accounts.get("device_public_id").getAsString()));
    }

    /** Login server and purchase login server: an access token for the device's (or the given) user. */
    private Reply stbLogin(byte[] body) {
        JsonObject req = parse(body);
        String user = req.has("privateId") && userRecord(req.get("privateId").getAsString()) != null
                ? req.get("privateId").getAsString() : accounts.get("device_public_id").getAsString();
        if (!req.has("clientId") || !req.has("commandId"))
            return json(400, obj("resultCode", 40000, "resultDescription", "clientId and commandId are required"));
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, user);
        return json(200, obj("resultCode", "20000", "accessToken", token, "idType", userRecord(user).get("id_type").getAsString(),
                "idValue", user, "privateId", user, "expireIn", 86400));
    }

    /** Purchase server: offers packages and OTPs, but never takes a payment (always unpaid). */
    private Reply purchase(Headers h, String path, byte[] body) {
        String token = h.getFirst("x-access-token");
        if (token == null || !accessTokens.containsKey(token))
            return json(401, obj("resultCode", 40102, "resultDescription", "access token is not valid"));
        JsonObject req = parse(body);
        if (path.endsWith("/getOfferPackages")) {
            Set<String> asked = new LinkedHashSet<>();
            if (req.has("products")) req.getAsJsonArray("products").forEach(p -> asked.add(p.isJsonPrimitive() ? p.getAsString() : p.toString()));
            JsonArray pk = new JsonArray();
            for (JsonElement e : accounts.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                String remoteId = str(accounts.getAsJsonObject("products").getAsJsonObject(str(p, "product")), "remote_id");
                if (!asked.isEmpty() && !asked.contains(remoteId)) continue;     // the app asks by the products' remote ids
                p.addProperty("aisPayload", p.remove("product").getAsString() + ":" + accessTokens.get(token));
                p.addProperty("imageURL", "{base}/img/" + p.get("appleProductId").getAsString() + ".png");
                p.addProperty("actionURL", "{base}/web/store.html");
                pk.add(p);
            }
            return json(200, obj("data", obj("packages", pk, "paymentChannel", "QRCODE")));
        }
        if (path.endsWith("/sendOnetimePassword")) {
            String trs = UUID.randomUUID().toString();
            String code = newOtp();
            String msisdn = accessTokens.get(token);
            otps.put(trs, new String[]{msisdn, code});
            System.out.println("purchase OTP for " + msisdn + ": " + code);
            return json(200, obj("sendOneTimePWResponse", obj("code", "20000", "description", "OTP sent", "isSuccess", true,
                    "orderRef", trs.substring(0, 8), "transactionID", trs, "referenceNumber", trs.substring(0, 4).toUpperCase(Locale.US),
                    "operName", "standin", "lifeTimeoutMins", "5", "expirePassword", "5", "mobileNo", msisdn)));
        }
        String[] sent = otps.get(str(req, "transactionId"));              // verify: the code first, then still unpaid
        if (sent == null || !sent[0].equals(accessTokens.get(token)) || !sent[1].equals(str(req, "otp")))
            return json(200, obj("error", obj("code", "40301", "message", "wrong otp",
                    "displayMessage", "The code is not correct. Please try again.")));
        return json(200, obj("error", obj("code", "40200", "message", "payment not made",
                "displayMessage", "The payment was not completed. No package was added.")));
    }

    private Reply vast(String[] seg, Map<String, String> q) {
        // Whatever ad, size or type the VAST document names, the media file is mp4(): a movie
        // header with no track, which declares 10 s and holds no picture or sound.
        if (seg.length > 2 && seg[1].equals("media")) return new Reply(200, "video/mp4", mp4());
        // Tracking beacons get an empty 204 reply and are not kept anywhere but their line in the
        // request log.
        if (seg.length > 1 && seg[1].equals("track")) return new Reply(204, "text/plain", new byte[0]);
        String zone = seg.length > 1 ? seg[1] : "home";
        String ad = zone + "-" + (System.currentTimeMillis() / 1000 % 1000);
        String track = "{base}/vast/track/?ad=" + ad + "&amp;e=";
        StringBuilder events = new StringBuilder();
        for (String e : List.of("start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip", "mute", "unmute"))
            events.append("<Tracking event=\"").append(e).append("\">").append(track).append(e).append("</Tracking>");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"2.0\"><Ad id=\"" + ad + "\"><InLine>"
                + "<AdSystem>stand-in</AdSystem><AdTitle>Stand-in ad for " + zone + "</AdTitle><Error>" + track + "error</Error>"
                + "<Impression>" + track + "impression</Impression><Creatives><Creative><Linear skipoffset=\"00:00:05\">"
                + "<Duration>00:00:10</Duration><TrackingEvents>" + events
                + "</TrackingEvents><VideoClicks><ClickThrough>{base}/web/ad.html</ClickThrough></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\">{base}/vast/media/" + ad
                + ".mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        return new Reply(200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** A minimal MP4 (ftyp + moov/mvhd, 10 s). */
    private static byte[] mp4() {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        for (int x : ftyp) b.write(x);
        byte[] mvhd = new byte[108];
        int[] head = {0, 0, 0, 108, 'm', 'v', 'h', 'd'};
        for (int k = 0; k < 8; k++) mvhd[k] = (byte) head[k];
        mvhd[23] = (byte) 0xE8; mvhd[22] = 0x03;                 // timescale 1000
        mvhd[26] = 0x27; mvhd[27] = 0x10;                        // duration 10000
        mvhd[29] = 0x01; mvhd[32] = 0x01;                        // rate 1.0, volume 1.0
        mvhd[44] = 0x01; mvhd[60] = 0x01; mvhd[76] = 0x40;       // unity matrix
        mvhd[107] = 0x02;                                        // next track id
        b.write(new byte[]{0, 0, 0, 116, 'm', 'o', 'o', 'v'}, 0, 8);
        b.write(mvhd, 0, mvhd.length);
        return b.toByteArray();
    }

    /** The in-app SDK's JSON-RPC server: /web_services/apps/{ver}/jsonrpc/{ws}. */
    private Reply sdk(String[] seg, byte[] body) {
        String ws = seg[seg.length - 1];
        JsonObject req = parse(body);
        String method = req.has("method") ? req.get("method").getAsString() : "";
        sdkCalls.add(ws + "." + method);
        JsonElement data = new JsonObject();
        JsonArray params = req.has("params") && req.get("params").isJsonArray() ? req.getAsJsonArray("params") : new JsonArray();
        String session = params.size() > 0 && params.get(0).isJsonObject() ? str(params.get(0).getAsJsonObject(), "session_id") : "";
        JsonObject d = params.size() > 1 && params.get(1).isJsonObject() ? params.get(1).getAsJsonObject() : new JsonObject();
        if ((ws.startsWith("Inbox") || ws.equals("InventorySelect") || ws.equals("Playlist")) && !sdkSessions.contains(session)) {
            return json(200, obj("id", "jsonrpc", "result", obj("code", 503, "message", "no session")));
        }
        if (ws.equals("Consumer") && (method.equals("RegisterSDK") || method.equals("LoginSDK"))) {
            // A consumer per SDK username (registered once, then signed in), a passkey per device and consumer.
            String user = str(d, "username");
            if (user.isEmpty() || (method.equals("LoginSDK") && !sdkConsumers.containsKey(user)))
                return json(200, obj("id", "jsonrpc", "result", obj("code", 404, "message", "no consumer " + user)));
            int consumer = sdkConsumers.computeIfAbsent(user, k -> sdkConsumers.size() + 1);
            data = obj("consumer_id", consumer, "passkey",
                    sdkPasskeys.computeIfAbsent(str(d, "device_id") + "/" + user, k -> UUID.randomUUID().toString()));
        } else if (ws.equals("Session") && method.equals("Create")) {
            if (sdkPasskeys.entrySet().stream().noneMatch(p -> p.getValue().equals(str(d, "passkey"))
                    && p.getKey().startsWith(str(d, "device_id") + "/")))
                return json(200, obj("id", "jsonrpc", "result", obj("code", 654, "message", "passkey is not valid")));
            String id = UUID.randomUUID().toString();
            sdkSessions.add(id);
            data = obj("session_id", id);
        } else if (ws.equals("PartnerAppConfig")) {
            data = obj("config_obj", obj("batch_size", 20, "batch_time_sec", 60, "min_consumption_state_sec", 10,
                    "refresh_startup_sequence_min", 60, "min_notification_rcpt", 0, "max_notification_rcpt", 10));
        } else if (ws.startsWith("Inbox")) {                     // read / delete state per SDK user (lc_id)
            UserState u = users.computeIfAbsent("sdk:" + str(params.get(0).getAsJsonObject(), "lc_id"), k -> new UserState());
            if (d.has("notification_ids"))
                for (JsonElement n : d.getAsJsonArray("notification_ids"))
                    (method.equals("Delete") ? u.inboxDeleted : u.inboxRead).add(n.getAsString());
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            fmt.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            JsonArray list = new JsonArray();
            boolean anyNew = false;
            for (JsonElement e : catalog.getAsJsonArray("inbox")) {
                JsonObject m = e.getAsJsonObject();
                String id = m.get("id").getAsString();
                if (u.inboxDeleted.contains(id)) continue;
                anyNew |= !u.inboxRead.contains(id);
                list.add(obj("id", m.get("id").getAsLong(), "title", str(m, "title"), "subtitle", "", "body", str(m, "text"),
                        "action_button_text", "Open", "link_type", str(m, "action"), "link_uri", str(m, "action_id"),
                        "action", str(m, "action"), "action_id", str(m, "action_id"), "is_new", String.valueOf(!u.inboxRead.contains(id)),
                        "delivery_time", fmt.format(new Date(System.currentTimeMillis() - m.get("days_ago").getAsLong() * 86_400_000L))));
            }
            if (method.equals("Read")) data = obj("is_last_page", "true", "new_flag", String.valueOf(anyNew), "result_items", list);
        } else if (ws.startsWith("MediaTag") || ws.startsWith("ConsumerTag")) {
            data = obj("result_items", new JsonArray());
        } else if (ws.equals("InventorySelect")) {
            data = new JsonArray();
        } else if (ws.equals("Playlist") && method.equals("Create")) {
            data = obj("playlist_id", sdkCalls.size());
        }
        // Every reply, including the early failure returns, has the fixed id "jsonrpc" and HTTP
        // status 200, and it reports failures as a code inside result. A JSON-RPC server echoes
        // the request's id and puts failures in an error member.
        return json(200, obj("id", "jsonrpc", "result", obj("code", 200, "message", "ok", "data", data)));
    }

    /** Analytics collector: keeps every event it is sent (one object, or an array at event/list/). */
    private Reply collect(String path, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement e;
        try {
            e = JsonParser.parseString(text.isEmpty() ? "null" : text);
        } catch (RuntimeException notJson) {                  // the app writes events without escaping: keep the text
            e = new com.google.gson.JsonPrimitive(text);
        }
        if (e.isJsonArray()) e.getAsJsonArray().forEach(events::add);
        else if (!e.isJsonNull()) events.add(e);
        return new Reply(200, "application/json", ("{\"status\":\"ok\",\"kept\":" + events.size() + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** The log line of every request answered so far. */
    public List<String> requestLog() {
        return requestLog;
    }

    public List<JsonElement> events() {
        return events;
    }

    /** Concurrency server: /concurrency/op/{play|keepalive|stop}/ with a limit of plays per user. */
    private Reply concurrency(String[] seg, Map<String, String> q, Headers h) {
        String op = seg[seg.length - 1];
        String user = q.getOrDefault("user", nz(h.getFirst("user")));
        String play = q.getOrDefault("udid", nz(h.getFirst("udid"))) + "/" + q.getOrDefault("sid", nz(h.getFirst("sid")));
        long now = System.currentTimeMillis();
        long ttl = accounts.get("concurrency_gap").getAsLong() * 3000L;
        Map<String, Long> mine = plays.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
        synchronized (mine) {
            mine.values().removeIf(t -> now - t > ttl);
            if (op.equals("stop")) {
                mine.remove(play);
                return json(200, obj("cmd", "stopped"));
            }
            if (!mine.containsKey(play) && mine.size() >= accounts.get("concurrency_limit").getAsInt())
                return json(200, obj("cmd", "stop"));
            mine.put(play, now);
            return json(200, obj("cmd", op.equals("play") ? "play" : "continue"));
        }
    }

    /**
     * Comm directive server: sync is stamped with the time the user's (usid) data last changed here,
     * conf with the time the conf data changed; the app runs each when its stamp is newer than the last.
     */
    private Reply directives(Headers h) {
        if (!"standin-ak".equals(h.getFirst("ak"))) return json(403, obj("error", "bad api key"));
        UserState u = users.get(nz(h.getFirst("usid")));
        confData();
        SimpleDateFormat fmt = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        JsonArray dr = new JsonArray();                 // stamps in whole seconds, rounded up so none falls before its change
        dr.add(obj("dn", "sync", "ct", fmt.format(new Date((Math.max(startedAt, u == null ? 0 : u.changedAt) + 999) / 1000 * 1000))));
        dr.add(obj("dn", "conf", "ct", fmt.format(new Date((confChangedAt + 999) / 1000 * 1000))));
        return json(200, obj("dr", dr, "n_dr", dr.size(), "cgap", 300));
    }

    private Reply image(String name) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.6f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(java.awt.Color.WHITE);
        String id = name.replaceAll("\\.png$", "").replaceAll("_(bg|banner|logo)$", "");
        g.drawString(items.containsKey(id) ? str(items.get(id), "title") : id, 12, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** The web store: the packages of the asked products; paying always fails (unpaid). */
    private Reply store(Headers h, String[] seg, Map<String, String> q, byte[] body) {
        String callback = h.getFirst("x-callback-url") != null ? h.getFirst("x-callback-url") : q.getOrDefault("cb", "vimmiapp://callback");
        if (seg.length > 1 && seg[1].equals("pay"))
            return html("Payment not completed", "<p>The payment was not taken. No package was added.</p><p><a href=\""
                    + q.getOrDefault("cb", callback) + "?status=FAILED&productid=" + q.getOrDefault("product", "") + "&purid=\">Back</a></p>");
        String token = h.getFirst("x-access-token") != null ? h.getFirst("x-access-token") : q.get("accessToken");
        if (token == null || !accessTokens.containsKey(token)) return html("Store", "<p>Please log in first.</p>");
        JsonObject req = parse(body);
        Set<String> asked = new LinkedHashSet<>();
        if (req.has("products")) req.getAsJsonArray("products").forEach(p -> asked.add(str(p.getAsJsonObject(), "productId")));
        StringBuilder list = new StringBuilder("<ul>");
        for (JsonElement e : accounts.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (!asked.isEmpty() && !asked.contains(str(p, "product")) && !asked.contains(str(p, "appleProductId"))) continue;
            list.append("<li>").append(str(p, "commercialName")).append(" - ").append(str(p, "pricePerUnit"))
                    .append(" <a href=\"{base}/store/pay/?product=").append(str(p, "product")).append("&cb=").append(callback)
                    .append("\">Pay</a></li>");
        }
        return html("Store", list + "</ul><p><a href=\"" + callback + "?status=FAILED&productid=&purid=\">Cancel</a></p>");
    }

    /** The account page: the user's products and when they end. */
    private Reply accountPage(String user) {
        JsonObject rec = userRecord(user);
        if (rec == null) return html("Account", "<p>Unknown account.</p>");
        StringBuilder list = new StringBuilder("<ul>");
        for (JsonElement p : rec.getAsJsonArray("products"))
            list.append("<li>").append(str(accounts.getAsJsonObject("products").getAsJsonObject(p.getAsString()), "name"))
                    .append(" until ").append(LocalDate.now().plusDays(30)).append("</li>");
        return html("Account of " + str(rec, "username"), list + "</ul>");
    }

    private static Reply html(String title, String content) {
        return new Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + content + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Reply webPage(String name) {
        String id = name.replaceAll("\\.html$", "");
        JsonObject i = items.get(id);
        String title = i == null ? id : str(i, "title");
        String text = i == null ? "" : str(i, "description");
        return new Reply(200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String text) {
        return obj("error", text);
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A JSON object from name, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String n = (String) kv[k];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(n, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(n, (Number) v);
            else if (v instanceof Boolean) o.addProperty(n, (Boolean) v);
            else o.addProperty(n, v.toString());
        }
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(v.toString());
        return a;
    }

    private static JsonObject parse(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Query parameters; a trailing "/" after a value (as in "?rid=5/") is dropped. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v.endsWith("/") ? v.substring(0, v.length() - 1) : v);
        }
        return q;
    }

    /** Form fields of a multipart or url-encoded body. */
    private static Map<String, String> form(Headers h, byte[] body) {
        String type = nz(h.getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) return query(new String(body, StandardCharsets.UTF_8));
        Map<String, String> f = new LinkedHashMap<>();
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) return f;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(boundary))) {
            int nameAt = part.indexOf("name=\"");
            int split = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || split < 0) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4);
            f.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return f;
    }
}
