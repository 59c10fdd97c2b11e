package net.belbetec.settopbox.player.analyzer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class BufferingTimestampAnalyzerTest {

    /** The network is unstable once buffering takes a fifth of the last five minutes. */
    @Test
    public void theNetworkIsUnstableFromAFifthOfTheWindowSpentBuffering() {
        long now = System.currentTimeMillis();
        BufferingTimestampAnalyzer analyzer = new BufferingTimestampAnalyzer();

        assertTrue(analyzer.isStableNetwork(List.of(new BufferingTimestamp(now - 60_000, now - 40_000))));
        assertFalse(analyzer.isStableNetwork(List.of(new BufferingTimestamp(now - 120_000, now - 50_000))));
    }
}
