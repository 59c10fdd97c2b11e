/*
 * LoggerBehaviour that writes each message to Logcat at debug priority.
 */
package net.belbetec.logger;

import android.util.Log;

public class LogCatLogger implements LoggerBehaviour {

    @Override
    public void log(final String tag, final String text) {
        Log.d(tag, text);
    }
}
