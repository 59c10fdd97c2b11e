/*
 * Base of every analytics event. The constructor fixes the event's id and server-corrected
 * timestamp, and subclasses add their own fields through fillData. Events are Serializable, so
 * queues of them can be stored between runs. flushEvents turns a batch into a JSON array and sends
 * it to the web service named by getKey() using method Create. toFlushResult turns the reply code
 * into an EventFlushResult.
 */
package com.elveto.cmsdkCore.events;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;
import com.elveto.cmsdkCore.managers.comm.SessionCommManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An analytics event. Events are queued by key, stored between runs and sent in batches: the
 * key is also the web service that receives the batch (method "Create").
 */
public abstract class Event implements Serializable {

    /**
     * Fixed so that queues written by PersistentConfiguration can still be read after a rebuild,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public enum EventFlushResult {
        Success,
        ResultError,
        ServerError,
        NoConnection
    }

    /**
     * The id and timestamp are set once, when the event is created, not when it is sent; a queued
     * event keeps its original time.
     */
    private final String eventId;
    private final String timeStamp;
    private final String name;
    private final HashMap<String, String> tags = new HashMap<>();
    private final HashMap<String, String> extraData = new HashMap<>();
    private boolean specialFlush = false;
    /**
     * Counted across flush tries. The field is serialized, so the count survives a restart
     * together with the queue.
     */
    private int deliveryAttempts = 0;

    protected Event(String name, Map<String, String> tags) {
        this.eventId = Configuration.generateRandomEventId();
        this.timeStamp = PersistentConfiguration.getInstance().getTimeStamp();
        this.name = name;
        if (tags != null) {
            this.tags.putAll(tags);
        }
    }

    /**
     * @return the queue of the event, which is also the web service it is sent to
     */
    public abstract String getKey();

    public String getName() {
        return name;
    }

    /**
     * Special-flush events are not sent with the batches but by the scheduled special flush.
     */
    public boolean requiresSpecialFlush() {
        return specialFlush;
    }

    void setSpecialFlush(boolean specialFlush) {
        this.specialFlush = specialFlush;
    }

    public int incDeliveryAttempts() {
        // Pre-increment returns the new count: the first call returns 1.
        return ++deliveryAttempts;
    }

    void addExtraData(String key, String value) {
        extraData.put(key, value);
    }

    protected void addTags(Map<String, String> moreTags) {
        if (moreTags != null) {
            tags.putAll(moreTags);
        }
    }

    /**
     * The fields this kind of event sends besides the common ones.
     */
    protected abstract void fillData(Map<Object, Object> data);

    Map<Object, Object> toMap() {
        // Common fields go in first, so a subclass's fillData can override any of them.
        Map<Object, Object> data = new HashMap<>();
        data.put("event_id", eventId);
        data.put("timestamp", timeStamp);
        data.put("name", name);
        // The tags are copied into a JSONObject, so that they are sent as a nested object. extra
        // is added only when it is non-empty.
        data.put("tags", new JSONObject(new HashMap<Object, Object>(tags)));
        if (!extraData.isEmpty()) {
            data.put("extra", new JSONObject(new HashMap<Object, Object>(extraData)));
        }
        fillData(data);
        return data;
    }

    /**
     * Sends a batch of events of this event's key.
     */
    public EventFlushResult flushEvents(List<Event> batch) {
        // Every event in the batch is serialized, but the service is chosen from this event's key,
        // so a batch should hold only events of that key.
        final JSONArray events = new JSONArray();
        for (Event event : batch) {
            events.put(new JSONObject(event.toMap()));
        }
        // An anonymous subclass adds the "events" array to the request descriptor the manager
        // builds for the call.
        Map<Object, Object> result = new SessionCommManager() {
            @Override
            public Map<Object, Object> createDescriptor(String pMethodName) {
                Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
                lDescriptor.put("events", events);
                return lDescriptor;
            }
        }.webServiceCallExecution(getKey(), METHOD_CREATE, JSONRPC);
        return toFlushResult(result);
    }

    static EventFlushResult toFlushResult(Map<Object, Object> result) {
        // No reply, or a reply without a code, is treated as a connection failure.
        if (result == null || result.get(SessionCommManager.CODE) == null) {
            return EventFlushResult.NoConnection;
        }
        String code = result.get(SessionCommManager.CODE).toString();
        if (SessionCommManager.SUCCESS_CODE.equals(code)) {
            return EventFlushResult.Success;
        }
        // Example: "503" gives ServerError; "401" gives ResultError.
        return code.startsWith("5") ? EventFlushResult.ServerError : EventFlushResult.ResultError;
    }

    private static final String METHOD_CREATE = SessionCommManager.METHOD_CREATE;
    private static final String JSONRPC = SessionCommManager.JSONRPC;

    @Override
    public String toString() {
        return getKey() + "{" + name + ", " + eventId + ", " + timeStamp + "}";
    }
}
