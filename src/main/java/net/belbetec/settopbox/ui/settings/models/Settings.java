/*
 * Read-only description of one settings entry: a display name, a resource id, a type code from
 * Type and an optional line count.
 */
package net.belbetec.settopbox.ui.settings.models;

public class Settings {

    private String name;

    /**
     * Returned as given; nothing here checks that it names a resource.
     */
    private int resId;

    private int type;

    private int lines;

    /**
     * lines stays 0 when this constructor is used.
     */
    public Settings(String name, int resId, int type) {
        this.name = name;
        this.resId = resId;
        this.type = type;
    }

    public Settings(String name, int resId, int type, int lines) {
        this(name, resId, type);
        this.lines = lines;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public int getLines() {
        return lines;
    }

    /**
     * Integer codes for getType(): 0 through 13 are consecutive and APP_INSTALLER sits apart at
     * 1100, so any new code must not reuse one of these values.
     */
    public static class Type {
        public static final int ACCOUNT = 0;
        public static final int RECENT = 1;
        public static final int FAVORITE = 2;
        public static final int PREFERENCES = 3;
        public static final int NETWORK = 4;
        public static final int INFO = 5;
        public static final int UPDATE = 6;
        public static final int COMMON = 7;
        public static final int ADVANCED = 8;
        public static final int USER_APPS = 9;
        public static final int DEV_CONFIG = 10;
        public static final int LOGOUT = 11;
        public static final int TERMS = 12;
        public static final int PRIVACY = 13;

        public static final int APP_INSTALLER = 1100;
    }
}
