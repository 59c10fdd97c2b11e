package com.elveto.cmsdkCore.managers.comm;

/**
 * MediaTag.py ReadTags: the names of the tags registered for the app.
 */
public class MediaTagReadRegisteredTagsCommManager extends SessionCommManager {

    public MediaTagReadRegisteredTagsCommManager() {
        super();
    }
}
