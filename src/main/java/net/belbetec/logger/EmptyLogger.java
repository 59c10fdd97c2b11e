/*
 * LoggerBehaviour that discards every message; Logger uses it until another behaviour is set.
 */
package net.belbetec.logger;

public class EmptyLogger implements LoggerBehaviour {

    @Override
    public void log(final String tag, final String text) {

    }
}
