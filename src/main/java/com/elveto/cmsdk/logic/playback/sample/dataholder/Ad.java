/*
 * A Playable whose methods ignore their input and state. generateFromServerResponse returns a new
 * Ad with an empty name and filename. The lifecycle callbacks and writeToParcel do nothing, and
 * describeContents returns 0. The three getters return null whatever the constructor received.
 */
package com.elveto.cmsdk.logic.playback.sample.dataholder;

import android.os.Parcel;

import java.util.Map;

public class Ad extends Playable {

    public Ad(String name, String filename) {
        super(name, filename);
    }

    @Override
    public Playable generateFromServerResponse(Map<?, ?> rawData, Object manager) {
        return new Ad("", "");
    }

    @Override
    public void onStartedPlaying() {

    }

    @Override
    public void onCompletedPlaying() {

    }

    @Override
    public void onStartedDownloading() {

    }

    @Override
    public void onCompletedDownloading() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getURL() {
        return null;
    }
}
