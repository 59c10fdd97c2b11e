package net.belbetec.stats;

/**
 * Source of the figures PlayerStatsView shows; the player implements it.
 */
public interface PlayerStatsReader {

    /**
     * A snapshot of the current figures, or null while nothing is playing.
     */
    PlayerStats getPlayerStats();
}
