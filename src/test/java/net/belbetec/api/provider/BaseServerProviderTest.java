/*
 * Checks BaseServerProvider's rotation on its process-wide singleton. Each test first clears the
 * current server and sets a fresh list of three servers, so state left behind by other tests does
 * not carry over. One test walks updateBaseServerUrl around the list; the other checks that a copy
 * from getNewInstance starts where the original is.
 */
package net.belbetec.api.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class BaseServerProviderTest {

    private static List<String> servers() {
        // A new list on each call, so the expected values never share an instance with the list
        // handed to the provider.
        return new ArrayList<>(Arrays.asList("http://a", "http://b", "http://c"));
    }

    @Test
    public void updateRotatesThroughEveryServerAndWrapsAround() {
        BaseServerProvider provider = BaseServerProvider.getInstance();
        provider.setCurrentServer(null);
        provider.setBaseServerUrlList(servers());
        provider.updateBaseServerUrl(); // clears any head cached by an earlier use of the singleton
        Set<String> seen = new HashSet<>();
        String first = provider.getBaseServerUrl();
        // Three updates over three servers must visit each one once and come back, for example a,
        // b, c, then a again.
        for (int i = 0; i < 3; i++) {
            seen.add(provider.getBaseServerUrl());
            provider.updateBaseServerUrl();
        }
        assertEquals(new HashSet<>(servers()), seen);
        assertEquals(first, provider.getBaseServerUrl());
        assertEquals(3, provider.getBaseUrlsCount());
    }

    @Test
    public void newInstanceIsPinnedUntilUpdateThenSkipsThePinnedServer() {
        BaseServerProvider provider = BaseServerProvider.getInstance();
        provider.setCurrentServer(null);
        provider.setBaseServerUrlList(servers());
        provider.updateBaseServerUrl();
        String pinned = provider.getBaseServerUrl();

        // The copy starts on the server the original is currently on.
        BaseServerProvider copy = provider.getNewInstance();
        assertEquals(pinned, copy.getBaseServerUrl());
        for (int i = 0; i < 5; i++) {
            copy.updateBaseServerUrl();
            String next = copy.getBaseServerUrl();
            assertTrue(servers().contains(next));
            // Only the first update must move away from the pinned server; later ones only have to
            // stay within the list.
            if (i == 0) {
                assertNotEquals(pinned, next);
            }
        }
    }
}
