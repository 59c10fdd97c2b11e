/*
 * Holds lowercase string constants for UI control kinds, plus an empty annotation; nothing in the
 * class links the annotation to the constants.
 */
package net.belbetec.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ControlId {
    public static final String LIST = "list";
    public static final String PAGE = "page";
    public static final String HEADERS = "headers";
    public static final String CONTROLS = "controls";
    public static final String BUTTON = "button";
    public static final String GRID = "grid";
    public static final String INBOX = "inbox";
    public static final String CHANNELS = "channels";
    public static final String BANNERS = "banners";
    public static final String MENU = "menu";
    public static final String EPG = "epg";
    public static final String GENRES = "genres";
    public static final String RELATED = "related";

    /**
     * SOURCE retention means the compiler drops this annotation, so it never reaches class files
     * or reflection; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Controls {

    }

}
