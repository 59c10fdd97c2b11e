/*
 * Callback reporting whether a next and a previous episode exist.
 */
package net.belbetec.settopbox.player;

public interface NextEpisodeListener {

    void onHasNext(boolean aBoolean);

    void onHasPrevious(boolean aBoolean);

}
