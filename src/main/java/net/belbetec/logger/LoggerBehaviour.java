/*
 * Output strategy for Logger: it receives a tag and the assembled text for each message.
 */
package net.belbetec.logger;

public interface LoggerBehaviour {

    void log(final String tag, final String text);
}
