package com.elveto.cmsdkCore.events;

import java.util.Map;

/**
 * An event of the app itself, named by the app.
 */
public class AppEvent extends Event {

    private static final long serialVersionUID = 1L;

    public enum EventTypes {
        playlist_create
    }

    public AppEvent(String name, Map<String, String> params) {
        super(name, params);
    }

    @Override
    public String getKey() {
        return "AppEvent";
    }

    @Override
    protected void fillData(Map<Object, Object> data) {
    }
}
