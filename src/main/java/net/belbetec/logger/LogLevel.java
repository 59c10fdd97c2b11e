package net.belbetec.logger;

/**
 * Logging categories. Logger lets a message through when its level number is at or below the
 * configured one, so navigation (the default) is the narrowest setting.
 */
public enum LogLevel {
    navigation(1),
    debug(2),
    verbose(3);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
