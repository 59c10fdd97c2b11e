/*
 * Drives ResponseErrorHandler with status codes over a BaseServerProvider copy that holds two
 * servers, checking whether another request is wanted, how long to wait and which server is
 * current.
 */
package net.belbetec.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import net.belbetec.api.provider.BaseServerProvider;

import org.junit.Test;

public class ResponseErrorHandlerTest {

    @Test
    public void busyServerIsRetriedWithGrowingWaitsThenTheNextServerUntilAllFailed() {
        BaseServerProvider.getInstance().setCurrentServer(null);
        BaseServerProvider.getInstance().setBaseServerUrlList(new ArrayList<>(Arrays.asList("http://a", "http://b")));
        BaseServerProvider local = BaseServerProvider.getInstance().getNewInstance();
        String first = local.getBaseServerUrl();
        ResponseErrorHandler handler = new ResponseErrorHandler(local);

        // Each wait is three times the one before: 4000, 12000, 36000 and 108000 for four 429
        // replies on the same server.
        long[] waits = {4000, 12000, 36000, 108000};
        for (long wait : waits) {
            handler.handleError(429);
            assertTrue(handler.isPerformRequest());
            assertEquals(wait, handler.getWhenPerformInMillis());
            assertEquals(first, local.getBaseServerUrl());
        }
        // A fifth 429 moves to the next server with no wait.
        handler.handleError(429);
        assertTrue(handler.isPerformRequest());
        assertEquals(0, handler.getWhenPerformInMillis());
        assertNotEquals(first, local.getBaseServerUrl());

        // A 500 on the second of the two servers leaves none to try, so no further request is
        // made.
        handler.handleError(500);
        assertFalse(handler.isPerformRequest());
    }
}
