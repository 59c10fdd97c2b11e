package net.belbetec.player.exo;

/**
 * Receives the buffered duration that LoadControlManager samples on each loading decision.
 */
public interface EventListener {

    void onBufferedDurationSample(long bufferedDurationUs);
}
