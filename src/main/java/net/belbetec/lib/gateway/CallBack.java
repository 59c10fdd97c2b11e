/*
 * Result listener with one success path carrying a value and one error path.
 */
package net.belbetec.lib.gateway;

public interface CallBack <V> {

    void onSuccess(V response);

    void onError(Throwable t);
}
