/*
 * Runs ZipLoader against a local HTTP server that serves two zip archives built in memory: one
 * holding a playlist and its segment, and one whose second entry name climbs out of the target
 * folder with "../". Each test calls download, which starts the loader with a callback that stores
 * either the playlist file or the error, then pumps the main looper until one of them arrives. The
 * playlist and error fields carry that outcome from the callback to the assertions, so each test
 * runs one download.
 */
package net.belbetec.hlsloader.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.belbetec.hlsloader.HlsLoaderError;
import net.belbetec.hlsloader.LoaderUtils;
import net.belbetec.hlsloader.core.LoaderCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipLoaderTest {

    /**
     * A minimal HLS playlist naming one segment, seg0.ts; the first archive stores it verbatim, so
     * the unpacked text can be compared byte for byte.
     */
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nseg0.ts\n#EXT-X-ENDLIST\n";
    private HttpServer server;
    private String base;
    private File playlist;
    private Throwable error;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port; base is built from the port actually bound,
        // so requests reach these contexts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/video.zip", exchange -> {
            byte[] zip = zip("playlist.m3u8", PLAYLIST, "seg0.ts", "segment bytes");
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.createContext("/escape.zip", exchange -> {
            byte[] zip = zip("playlist.m3u8", PLAYLIST, "../outside.ts", "x");
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Expects an even count of arguments as alternating entry name and text, e.g. ("a.m3u8", "x",
     * "b.ts", "y") gives two entries.
     */
    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // The bytes are taken only after the try block has closed the ZipOutputStream, since
        // closing writes the archive's central directory.
        return bytes.toByteArray();
    }

    private void download(String path, String dest) throws InterruptedException {
        new ZipLoader(RuntimeEnvironment.getApplication()).downloadVideo(base + path, dest, new LoaderCallback() {
            @Override
            public void onVideoDownloaded(File file, String destDirectoryName) {
                playlist = file;
            }

            @Override
            public void onVideoDownloadError(HlsLoaderError e, String url, String destDirectoryName) {
                error = e;
            }
        });
        // Waits at most ten seconds, idling the Robolectric main looper each pass so callbacks
        // posted there run; on timeout both fields stay null and the assertions fail.
        long end = System.currentTimeMillis() + 10_000;
        while (playlist == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void unpacksTheZippedPlaylistIntoTheVideoCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        download("/video.zip", "movie-1");

        assertNull(String.valueOf(error), error);
        File dir = new File(LoaderUtils.getVideoCachePath(context), "movie-1");
        // Canonical paths make the comparison hold even if one path carries relative segments or
        // links.
        assertEquals(new File(dir, "playlist.m3u8").getCanonicalPath(), playlist.getCanonicalPath());
        assertEquals(PLAYLIST, new String(Files.readAllBytes(playlist.toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dir, "seg0.ts").isFile());
        // A later lookup by the same folder name must return the same playlist file the callback
        // reported.
        assertEquals(playlist, LoaderUtils.findCachedVideo(context, "movie-1"));
    }

    /**
     * An entry that would land outside the video's folder fails the download and the folder is
     * removed.
     */
    @Test
    public void anEntryEscapingTheFolderFailsAndLeavesNothingCached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        download("/escape.zip", "movie-2");

        assertNull(playlist);
        // The loader's error must wrap an IOException; both the movie-2 folder and outside.ts one
        // level above it must be absent, so neither a partial unpack nor the escaped entry
        // remains.
        assertTrue(String.valueOf(error), error.getCause() instanceof IOException);
        assertFalse(new File(LoaderUtils.getVideoCachePath(context), "movie-2").exists());
        assertFalse(new File(LoaderUtils.getVideoCachePath(context), "outside.ts").exists());
    }
}
