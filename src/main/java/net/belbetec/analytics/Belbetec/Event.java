package net.belbetec.analytics.Belbetec;

import java.util.HashMap;
import java.util.Map;

/**
 * An event is a flat string map. Its "ts" value also serves as its identity in DBHelper, which
 * groups, deletes and matches by it.
 */
public class Event {
    HashMap<String, String> configs;

    public Event() {
        configs = new HashMap<>();
    }

    /**
     * Create  new event with parameters
     *
     * @param name   - event name
     * @param config - additional parameters
     * @param key    - type of the event
     */
    public Event(String name, Map<String, String> config, Type key) {
        configs = new HashMap<>();
        // Copied first, so "ts", "evn" and "etype" override same-named keys in config. A null
        // config throws NullPointerException.
        configs.putAll(config);
        // Seconds since epoch minus EventSender.timeDelta, then "." and the millisecond remainder
        // in three digits. With 1700000000042 ms and delta 0 this gives "1700000000.042". The clock
        // is read once.
        long now = System.currentTimeMillis();
        configs.put("ts", (now / 1000) - EventSender.timeDelta + "."
                + String.format(java.util.Locale.US, "%03d", now % 1000));
        configs.put("evn", name);


        // A null type throws NullPointerException, since Java switches on enums can't take null.
        switch (key) {
            case app:
                configs.put("etype", "app");
                break;
            case media:
                configs.put("etype", "media");
                break;
            case ams:
                configs.put("etype", "ams");
                break;
            case cdn:
                configs.put("etype", "cdn");
                break;
            case advertising:
                configs.put("etype", "advertising");
                break;
        }

    }

    /**
     * Change the name of existing event
     *
     * @param key - name for event
     */
    public void setName(String key) {
        configs.put("evn", key);
    }

    /**
     * Change type of event
     *
     * @param key - type param
     */
    public void setType(Type key) {
        // A null type throws NullPointerException here as well.
        switch (key) {
            case app:
                configs.put("etype", "app");
                break;
            case media:
                configs.put("etype", "media");
                break;
            case ams:
                configs.put("etype", "ams");
                break;
            case cdn:
                configs.put("etype", "cdn");
                break;
            case advertising:
                configs.put("etype", "advertising");
                break;
        }
    }

    /**
     * Add pair of key-value to config of event
     *
     * @param key   - key of the parameter
     * @param value - value of the parameter
     */
    public void addConfigParam(String key, String value) {
        configs.put(key, value);
    }

    /**
     * Update pair of key-value to config of event
     *
     * @param key   - key of the parameter
     * @param value - value of the parameter
     */
    public void updateConfigParam(String key, String value) {
        addConfigParam(key, value);
    }

    /**
     * Delete pair of key-value in config of event
     *
     * @param key - key of the parameter
     */
    public void deleteConfigParam(String key) {
        configs.remove(key);
    }

    /**
     * Add pair of key-value to config of event
     *
     * @param key   - key of the parameter
     * @param value - value of the parameter
     */
    public void addConfigParam(String key, int value) {
        addConfigParam(key, String.valueOf(value));
    }

    /**
     * Update pair of key-value in config of event
     *
     * @param key   - key of the parameter
     * @param value - value of the parameter
     */
    public void updateConfigParam(String key, int value) {
        updateConfigParam(key, String.valueOf(value));
    }

    /**
     * Delete pair of key-value in config of event
     *
     * @param key - key of the parameter
     */
    public void deleteConfigParam(int key) {
        // The key is turned into its decimal string, so 5 removes the "5" entry.
        deleteConfigParam(String.valueOf(key));
    }

    /**
     * Add pair of key-value to config of event
     *
     * @param key   - key of the parameter
     * @param value - value of the parameter
     */
    public void addConfigParam(String key, float value) {
        addConfigParam(key, String.valueOf(value));
    }

    /**
     * Update pair of key-value to config of event
     *
     * @param key   - key of the parameter
     * @param value - value of the parameter
     */
    public void updateConfigParam(String key, float value) {
        updateConfigParam(key, String.valueOf(value));
    }

    /**
     * Delete pair of key-value to config of event
     *
     * @param key - key of the parameter
     */
    public void deleteConfigParam(float key) {
        deleteConfigParam(String.valueOf(key));
    }

    /**
     * Add HashMap to config of event
     *
     * @param config - HashMap of the parameter
     */
    public void addConfigParams(Map<String, String> config) {
        configs.putAll(config);
    }

    /**
     * Returns the live map, so changes affect this event.
     */
    HashMap<String, String> getConfigs() {
        return configs;
    }

    public enum Type {
        app,
        media,
        ams,
        cdn,
        advertising
    }

    /**
     * Null when no "ts" was set, as after the no-argument constructor.
     */
    String getTimeStamp() {

        return configs.get("ts");
    }
}
