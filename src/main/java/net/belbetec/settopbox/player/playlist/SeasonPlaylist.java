/*
 * Holds string items as a stack: add skips an item equal to the current top, getPrevious pops the
 * newest, and getFirst peeks at the oldest.
 */
package net.belbetec.settopbox.player.playlist;

import java.util.ArrayList;
import java.util.List;

public class SeasonPlaylist implements Playlist {

    private final List<String> queue = new ArrayList<>();

    @Override
    public void add(String item) {
        // Only consecutive duplicates are skipped: adding a, a, b, a keeps a, b, a.
        if (queue.isEmpty() || !queue.get(queue.size() - 1).equals(item)) {
            queue.add(item);
        }
    }

    @Override
    public String getPrevious() {
        // An empty list throws IndexOutOfBoundsException here, so check hasPrevious first.
        String last = queue.get(queue.size() - 1);
        queue.remove(queue.size() - 1);
        return last;
    }

    public String getFirst() {
        if (queue.size() >= 1) {
            return queue.get(0);
        } else {
            return null;
        }
    }

    @Override
    public boolean hasPrevious() {
        return queue.size() > 0;
    }

    @Override
    public void clear() {
        queue.clear();
    }
}
