package net.belbetec.settopbox.player.analyzer;

/**
 * One buffering period: wall-clock start and end in milliseconds.
 */
public class BufferingTimestamp {

    private final long start;
    private final long end;

    public BufferingTimestamp(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
