/*
 * Builds the session request for the media the user tagged with one tag, either paged by offset
 * and limit or bounded by start and end dates, always with a sort order. Fields left at their
 * defaults are not sent, so each constructor produces only its own kind of bounds.
 */
package com.elveto.cmsdkCore.managers.comm;

import android.text.TextUtils;

import com.elveto.cmsdkCore.configuration.Configuration;
import com.elveto.cmsdkCore.configuration.PersistentConfiguration;

import java.util.Date;
import java.util.Map;

/**
 * MediaTag.py Read: the media the user has tagged with one tag, paged by offset and limit (a
 * negative value is left out) or bounded by dates.
 */
public class MediaTagReadCommManager extends SessionCommManager {

    private final String tag;
    /**
     * -1 by default, so the date constructor sends no paging.
     */
    private int offset = -1;
    private int limit = -1;
    /**
     * Null in the paging constructor, so no date bounds are sent there.
     */
    private Date dateStart;
    private Date dateEnd;
    private final boolean descending;

    public MediaTagReadCommManager(String tag, int offset, int limit, boolean descending) {
        super();
        this.tag = tag;
        this.offset = offset;
        this.limit = limit;
        this.descending = descending;
    }

    public MediaTagReadCommManager(String tag, Date dateStart, Date dateEnd, boolean descending) {
        super();
        this.tag = tag;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.descending = descending;
    }

    @Override
    public Map<Object, Object> createDescriptor(String pMethodName) {
        Map<Object, Object> lDescriptor = super.createDescriptor(pMethodName);
        lDescriptor.put("tag", tag);
        // Only negative values are dropped: an offset of 0 is still sent, while -1 leaves the key
        // out.
        if (offset >= 0) {
            lDescriptor.put("offset", offset);
        }
        if (limit >= 0) {
            lDescriptor.put("limit", limit);
        }
        if (dateStart != null) {
            // The date is turned into the server's timestamp format by PersistentConfiguration.
            lDescriptor.put("date_start", PersistentConfiguration.getInstance().buildTimeStampNoDeltaEx(dateStart));
        }
        if (dateEnd != null) {
            lDescriptor.put("date_end", PersistentConfiguration.getInstance().buildTimeStampNoDeltaEx(dateEnd));
        }
        // Always sent: "desc" when descending is true, else "asc".
        lDescriptor.put("order", descending ? "desc" : "asc");
        // Added only when the configured namespace is non-empty.
        if (!TextUtils.isEmpty(Configuration.getIdNamespace())) {
            lDescriptor.put("media_id_ns", Configuration.getIdNamespace());
        }
        return lDescriptor;
    }
}
