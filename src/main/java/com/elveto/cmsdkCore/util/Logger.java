package com.elveto.cmsdkCore.util;

import android.util.Log;

import com.elveto.cmsdkCore.configuration.Configuration;

/**
 * Static logger of the SDK. Messages are written when the SDK runs in debug mode, when the app is
 * debuggable, or while a server command has switched logging on.
 */
public class Logger {

    private static volatile boolean debugLogging = false;
    private static volatile boolean scLogging = false;

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public static void activateSClogging() {
        scLogging = true;
    }

    public static void deactivateSClogging() {
        scLogging = false;
    }

    private static boolean isLogging() {
        return debugLogging || scLogging || Configuration.isAppDebuggable();
    }

    public static void log(String tag, String msg) {
        if (isLogging()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg, Throwable t) {
        if (isLogging()) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }
}
