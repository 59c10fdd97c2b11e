/*
 * Fills a GatewayCacheFs built with size 10 with three four-byte files under its ads folder, gives
 * each a distinct modification time, and checks what cleanUp keeps and what findFile can still
 * find.
 */
package net.belbetec.lib.gateway.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayCacheFsTest {

    /**
     * cleanUp deletes the least recently modified files until the cache fits its size.
     */
    @Test
    public void cleanUpDropsTheOldestFilesUntilTheCacheFits() throws Exception {
        File base = Files.createTempDirectory("cache").toFile();
        GatewayCacheFs cache = new GatewayCacheFs(base, 10);
        long now = System.currentTimeMillis();
        for (String name : Arrays.asList("a.mp4", "b.mp4", "c.mp4")) {
            Uri uri = cache.writeStream(name, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
            // writeStream returns a Uri whose text is the file path; 'a', 'b' and 'c' add 97, 98
            // and 99 seconds, so a is the oldest, one second apart.
            assertTrue(new File(uri.toString()).setLastModified(now - 10_000 + name.charAt(0) * 1000L));
        }

        // Twelve bytes exceed 10; removing the oldest file leaves eight, which fits, so b and c
        // stay.
        cache.cleanUp();

        String[] left = new File(base, "ads").list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"b.mp4", "c.mp4"}, left);
        assertEquals(new File(base, "ads/c.mp4").getAbsolutePath(), cache.findFile("c.mp4").toString());
        // findFile reports a missing file by throwing FileNotFoundException.
        try {
            cache.findFile("a.mp4");
            throw new AssertionError("a.mp4 should be gone");
        } catch (FileNotFoundException expected) {
        }
    }
}
