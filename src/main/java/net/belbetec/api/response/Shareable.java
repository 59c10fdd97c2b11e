/*
 * A contract for objects that expose a title, an id and a type as strings.
 */
package net.belbetec.api.response;

public interface Shareable {
    String getTitle();
    String getId();
    String getType();
}
