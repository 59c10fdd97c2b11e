/*
 * Declares adding string items, taking back a previous one, checking for one, and clearing.
 */
package net.belbetec.settopbox.player.playlist;

public interface Playlist {

    void add(String item);

    String getPrevious();

    boolean hasPrevious();

    void clear();
}
