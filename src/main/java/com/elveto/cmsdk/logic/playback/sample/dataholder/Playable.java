package com.elveto.cmsdk.logic.playback.sample.dataholder;

import android.os.Parcelable;

import java.util.Map;

/**
 * Something the sample player can play: a name, a file name, a URL, and hooks for when it starts
 * and ends playing or downloading.
 */
public abstract class Playable implements Parcelable {

    protected String name;
    protected String filename;

    public Playable(String name, String filename) {
        this.name = name;
        this.filename = filename;
    }

    /**
     * Builds a playable of this kind from a server item.
     */
    public abstract Playable generateFromServerResponse(Map<?, ?> rawData, Object manager);

    public abstract void onStartedPlaying();

    public abstract void onCompletedPlaying();

    public abstract void onStartedDownloading();

    public abstract void onCompletedDownloading();

    public abstract String getFileName();

    public abstract String getName();

    public abstract String getURL();
}
