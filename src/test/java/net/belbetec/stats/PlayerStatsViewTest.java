/*
 * Drives PlayerStatsView from a fixed PlayerStats snapshot and checks the host text, the host list
 * and both charts it fills. It then checks how the buffer chart ticks on the main looper. The
 * reader lambda always returns the same stats object, so every tick plots the same buffered value.
 * Time is advanced through Robolectric's main-looper shadow, which makes the number of ticks
 * exact.
 */
package net.belbetec.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

import java.time.Duration;
import java.util.Arrays;

import net.belbetec.analytics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerStatsViewTest {

    /**
     * The overlay shows the reader's snapshot, adds a buffer point every 500 ms and charts the
     * bitrate switches; removing the reader stops the ticks.
     */
    @Test
    public void showsTheReadersFiguresAndChartsThemUntilTheReaderIsRemoved() {
        PlayerStats stats = new PlayerStats();
        // The host label is expected to drop everything from '?' on, so only "edge1/live" is
        // shown.
        stats.setCurrentHost("edge1/live?token=x");
        stats.setAvailableHosts(Arrays.asList("cdn-a", "cdn-b"));
        // 2_500_000 is plotted as y = 2.5 below, a factor of 1 000 000 between the stored value
        // and the charted one.
        stats.setBufferedDuration(2_500_000);
        // Two bitrates with switch counts 2 and 3 give two radar entries, and the x label at index
        // 1 is the second bitrate, 1600000.
        stats.getBitrateChanging().put(800_000, 2);
        stats.getBitrateChanging().put(1_600_000, 3);
        PlayerStatsView view = new PlayerStatsView(RuntimeEnvironment.getApplication());

        // Setting the reader fills the views at once, before any looper time passes, which is why
        // the buffer chart already holds one entry.
        view.setPlayerStatsReader(() -> stats);

        assertEquals("Host: edge1/live", ((TextView) view.findViewById(R.id.host)).getText().toString());
        LinearLayout hosts = view.findViewById(R.id.hosts);
        assertEquals(2, hosts.getChildCount());
        assertEquals("Host 2: cdn-b", ((TextView) hosts.getChildAt(1)).getText().toString());
        LineChart buffer = view.findViewById(R.id.buffer);
        assertEquals(1, buffer.getData().getEntryCount());
        assertEquals(2.5f, buffer.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        RadarChart switches = view.findViewById(R.id.bitrate_change_counter);
        assertEquals(2, switches.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("1600000", switches.getXAxis().getFormattedLabel(1));

        // One second at a 500 ms period adds two buffer points, so 1 + 2 = 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3, buffer.getData().getEntryCount());

        // After removal a further second must add nothing, so the count stays at 3.
        view.removePlayerStatsReader();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3, buffer.getData().getEntryCount());

        // Measuring, laying out and drawing into an 800x400 bitmap is not followed by any
        // assertion; it only has to complete without throwing.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 400);
        view.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
    }
}
