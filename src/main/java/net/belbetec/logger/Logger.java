/*
 * Static logging front end. navigation, debug and verbose put the sub-tag before the text and pass
 * the result, tagged with the level name, to the current LoggerBehaviour when the level filter
 * allows it. The behaviour and the level are static, so they are shared across the process. They
 * start as EmptyLogger and navigation, so nothing is printed until a behaviour is set.
 */
package net.belbetec.logger;

public class Logger {

    private static LoggerBehaviour loggerBehaviour;
    private static LogLevel logLevel;

    static {
        setLoggerBehaviour(new EmptyLogger());
        setLogLevel(LogLevel.navigation);
    }

    public static void setLoggerBehaviour(final LoggerBehaviour loggerBehaviour) {
        // Null is ignored and the previous behaviour is kept, so loggerBehaviour is never null.
        if (loggerBehaviour == null) {
            return;
        }

        Logger.loggerBehaviour = loggerBehaviour;
    }

    public static void setLogLevel(final LogLevel logLevel) {
        if (logLevel == null) {
            return;
        }

        Logger.logLevel = logLevel;
    }

    public static void navigation(final String subTag, final String text) {
        Logger.log(LogLevel.navigation, "Navigation", subTag + " " + text);
    }

    public static void debug(final String subTag, final String text) {
        Logger.log(LogLevel.debug, "Debug", subTag + " " + text);
    }

    public static void verbose(final String subTag, final String text) {
        Logger.log(LogLevel.verbose, "Verbose", subTag + " " + text);
    }

    private static void log(final LogLevel logLevel, final String tag, final String text) {
        // A message passes when its level number is not above the configured level's number.
        if (logLevel.getLevel() <= Logger.logLevel.getLevel()) {
            Logger.loggerBehaviour.log(tag, text);
        }
    }
}
