package com.elveto.cmsdkCore.tags;

import java.util.ArrayList;

/**
 * The names of the tags registered for the app.
 */
public class MediaTagReadRegisteredTagsHolder extends BaseReadHolder {

    private final ArrayList<String> tagNames;

    public MediaTagReadRegisteredTagsHolder(ArrayList<String> tagNames) {
        this.tagNames = tagNames;
    }
}
