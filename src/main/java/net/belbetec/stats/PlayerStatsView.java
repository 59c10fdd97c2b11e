/*
 * Shows a live playback statistics panel by polling a PlayerStatsReader every 500 ms on a Handler
 * loop. setPlayerStatsReader starts the loop and removePlayerStatsReader stops it. Each tick,
 * depictChartStats first refreshes the text fields, the host list and the bitrate radar chart from
 * the reader's latest PlayerStats. It then appends the buffered duration to a scrolling line chart
 * and posts the next tick. The bitrates list is shared between the radar chart's axis formatter
 * and updateBitratesCounter, which rebuilds it on every tick.
 */
package net.belbetec.stats;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.belbetec.analytics.R;

public class PlayerStatsView extends FrameLayout {

    /**
     * The only message code the handler acts on; it marks a pending refresh tick.
     */
    private static final int MSG_UPDATE_STATS = 10005;
    private static final String NOT_AVAILABLE = "N/A";

    private final TextView host;
    private final TextView connectionTime;
    private final TextView clickToPlay;
    private final TextView bitrate;
    private final TextView video;
    private final TextView audio;
    private final TextView sessionId;
    private final TextView userId;
    private final TextView totalBytes;
    private final TextView bytesOne;
    private final TextView bytesTwo;
    private final LinearLayout hosts;
    private RadarChart bitrateCounter;
    private LineChart buffer;

    private PlayerStatsReader reader;

    /**
     * Keys of the most recent bitrate map, in iteration order; the radar x-axis formatter looks
     * labels up here by index, so the list must match the entries set on the chart.
     */
    private ArrayList<Integer> bitrates = new ArrayList<>();
    /**
     * Handler(Callback) binds to the looper of the thread that builds this view, so each tick runs
     * on that thread; returning true marks the message as handled.
     */
    private Handler uiUpdateHandler = new Handler(message -> {
        if (message.what == MSG_UPDATE_STATS) {
            depictChartStats();
        }
        return true;
    });
    /**
     * Keeps the last value read, so a tick that finds no reader or no stats plots the previous
     * value again.
     */
    private long bufferedDurationMs;
    /**
     * Replaced on each successful read; before the first read it is an empty instance.
     */
    private PlayerStats playerStats = new PlayerStats();

    public PlayerStatsView(Context context) {
        this(context, null);
    }

    public PlayerStatsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerStatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout before
        // the findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.player_status_view, this, true);
        host = findViewById(R.id.host);
        connectionTime = findViewById(R.id.connection_time);
        clickToPlay = findViewById(R.id.click_to_play);
        bitrate = findViewById(R.id.bitrate);
        video = findViewById(R.id.video);
        audio = findViewById(R.id.audio);
        hosts = findViewById(R.id.hosts);
        sessionId = findViewById(R.id.session_id);
        userId = findViewById(R.id.user_id);
        totalBytes = findViewById(R.id.total_bytes);
        bytesOne = findViewById(R.id.counter_one);
        bytesTwo = findViewById(R.id.counter_two);
        buffer = findViewById(R.id.buffer);
        bitrateCounter = findViewById(R.id.bitrate_change_counter);

        // Runs once here; the line chart gets an empty LineData, which updateStatChart needs,
        // because it does nothing while the chart has no data.
        initStatChart(buffer);
        initBitrateCounterChart(bitrateCounter);
    }

    /**
     * Refreshes at once and starts the 500 ms loop; a second call replaces the reader without
     * stacking a second loop.
     */
    public void setPlayerStatsReader(PlayerStatsReader statsReader) {
        this.reader = statsReader;
        startPlayerStats();
    }

    public void removePlayerStatsReader() {
        // Clearing every pending message ends the loop, because each tick schedules the next only
        // while it runs.
        uiUpdateHandler.removeCallbacksAndMessages(null);
        this.reader = null;
    }

    private void startPlayerStats() {
        // Drops any queued tick first, so only the message posted by depictChartStats below stays
        // pending; without it, repeated calls would run several loops in parallel.
        uiUpdateHandler.removeMessages(MSG_UPDATE_STATS);
        depictChartStats();
    }

    private void initStatChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setTextColor(Color.WHITE);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.TRANSPARENT);

        XAxis xAxisTop = chart.getXAxis();
        xAxisTop.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        // An empty container; updateStatChart creates the single data set on the first tick.
        chart.setData(new LineData());
    }

    private void initBitrateCounterChart(RadarChart chart) {
        chart.setBackgroundColor(Color.TRANSPARENT);

        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(2f);
        xAxis.setXOffset(2f);
        // Turns the axis position into a bitrate label; the modulo keeps the index in range, so
        // with bitrates [800, 1500, 3000] position 4 gives 4 % 3 = 1 and the label "1500", and an
        // empty list gives "".
        xAxis.setValueFormatter((value, axis) -> bitrates.size() > 0 ? String.valueOf(bitrates.get((int) value % bitrates.size())) : "");
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawLabels(true);

        YAxis yAxis = chart.getYAxis();
        yAxis.setTextSize(5f);
        yAxis.setYOffset(2f);
        yAxis.setXOffset(2f);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setDrawLabels(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
    }

    /**
     * Returns early without touching any view when the reader is null or returns null, so the
     * panel keeps showing the previous tick's values.
     */
    private void updatePlayerStats() {
        if (reader == null) {
            return;
        }

        PlayerStats stats = reader.getPlayerStats();
        if (stats == null) {
            return;
        }
        playerStats = stats;

        bufferedDurationMs = stats.getBufferedDuration();
        // The radar chart is rebuilt from the whole map on every tick, not updated step by step.
        updateBitratesCounter(stats.getBitrateChanging());

        String hostText = getContext().getString(R.string.stats_host_text);
        String valueHost = String.format(hostText, stats.getCurrentHost());
        host.setText(valueHost);

        String connectionTimeText = getContext().getString(R.string.stats_connection_time_text);
        connectionTime.setText(String.format(connectionTimeText, playerStats.getConnectionTime()));

        String clickTpPlayText = getContext().getString(R.string.stats_click_to_play_text);
        String clickToPlayTime = String.format(clickTpPlayText, stats.getClickToPlayTime());
        clickToPlay.setText(clickToPlayTime);

        String bitrateText = getContext().getString(R.string.stats_video_bitrate_text);
        String bitrateValue = String.format(bitrateText, stats.getBitrate());
        bitrate.setText(bitrateValue);

        String totalBytesText = getContext().getString(R.string.stats_total_bytes_text);
        String totalBytesValue = String.format(totalBytesText, stats.getTotalBytes());
        totalBytes.setText(totalBytesValue);

        String counterOneText = getContext().getString(R.string.stats_bytes_one_text);
        String counterOneValue = String.format(counterOneText, stats.getBytesOne());
        bytesOne.setText(counterOneValue);

        String counterTwoText = getContext().getString(R.string.stats_bytes_two_text);
        String counterTwoValue = String.format(counterTwoText, stats.getBytesTwo());
        bytesTwo.setText(counterTwoValue);

        String videoCodecText = getContext().getString(R.string.stats_video_codec_text);
        String videoCodec = String.format(videoCodecText, stats.getVideoCodec());
        video.setText(videoCodec);

        String audioCodecText = getContext().getString(R.string.stats_audio_codec_text);
        String audioCodec = String.format(audioCodecText, stats.getAudioCodec());
        audio.setText(audioCodec);

        String hostsText = getContext().getString(R.string.stats_hosts_text);
        // Every tick rebuilds the host rows from scratch, so the count follows the current list.
        hosts.removeAllViews();
        // With no hosts, three placeholder rows numbered 0, 1 and 2 show N/A; real hosts are
        // numbered from 1.
        if (playerStats.getAvailableHosts().isEmpty()) {
            for (int i = 0; i < 3; i++) {
                TextView hostName = new TextView(getContext());
                hostName.setText(String.format(hostsText, i, NOT_AVAILABLE));
                hostName.setTextAppearance(getContext(), R.style.PlayerStatsTextStyle);
                hosts.addView(hostName);
            }
        } else {
            int hostNum = 1;
            for (String host : stats.getAvailableHosts()) {
                TextView hostName = new TextView(getContext());
                hostName.setText(String.format(hostsText, hostNum, host));
                hostName.setTextAppearance(getContext(), R.style.PlayerStatsTextStyle);
                hosts.addView(hostName);
                hostNum++;
            }
        }

        String sessionText = getContext().getString(R.string.stats_session_id_text);
        String session = String.format(sessionText, stats.getSessionId());
        sessionId.setText(session);

        String userText = getContext().getString(R.string.stats_user_id_text);
        String user = String.format(userText, stats.getUserId());
        userId.setText(user);
    }

    /**
     * Appends value as one point whose x is the data set's current entry count, so x counts ticks.
     * Only data set 0 is used: color matters only when that set is first created, while label is
     * replaced every call. The window shows at most 180 points, about 90 seconds at one tick per
     * 500 ms, and scrolls to the newest point.
     */
    private void updateStatChart(LineChart chart, float value, int color, String label) {

        LineData data = chart.getData();

        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = createDataSetForChart(color);
                data.addDataSet(set);
            }
            set.setLabel(label);
            data.addEntry(new Entry(set.getEntryCount(), value), 0);
            // Both the data and the chart must be told of the new entry before the range and
            // scroll calls, or the chart keeps its old bounds.
            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.setVisibleXRangeMaximum(180);
            chart.moveViewToX(data.getEntryCount());
        }
    }

    private LineDataSet createDataSetForChart(int color) {
        LineDataSet set;
        set = new LineDataSet(null, "Dynamic Data");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(color);
        set.setDrawFilled(true);
        set.setDrawCircles(false);
        set.setLineWidth(0f);
        set.setFillAlpha(65);
        set.setFillColor(color);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Builds one radar entry per map entry, in the map's iteration order, and remembers the
     * largest count. With {800: 2, 1500: 5} it makes entries 2 and 5, bitrates [800, 1500] and a
     * maximum of 5.
     */
    private void updateBitratesCounter(LinkedHashMap<Integer, Integer> bitrateChanging) {
        int maxCounter = 0;
        ArrayList<RadarEntry> array = new ArrayList<>();
        // axis labels must match the entries of the current map only
        bitrates.clear();
        for (Map.Entry<Integer, Integer> entry : bitrateChanging.entrySet()) {
            bitrates.add(entry.getKey());
            Integer value = entry.getValue();
            array.add(new RadarEntry(value));
            if (maxCounter < value) {
                maxCounter = value;
            }
        }
        // A forced count of max + 1 places one web ring per whole count from 0 to the maximum,
        // e.g. six rings for 0 to 5.
        bitrateCounter.getYAxis().setLabelCount(maxCounter + 1, true);
        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        RadarDataSet set = createDataSetForBitrateChart(array);
        dataSets.add(set);

        RadarData data = new RadarData(dataSets);
        data.setValueTextSize(6f);
        data.setDrawValues(true);
        data.setValueTextColor(Color.WHITE);
        // A new RadarData replaces the old one on every tick; invalidate asks the chart to redraw
        // it.
        bitrateCounter.setData(data);
        bitrateCounter.invalidate();
    }

    private RadarDataSet createDataSetForBitrateChart(ArrayList<RadarEntry> array) {
        RadarDataSet set = new RadarDataSet(array, "Bitrate Switching");
        set.setColor(Color.rgb(204, 255, 255));
        set.setFillColor(Color.rgb(230, 255, 245));
        set.setDrawFilled(true);
        set.setFillAlpha(180);
        set.setLineWidth(1f);
        set.setDrawHighlightCircleEnabled(true);
        set.setDrawHighlightIndicators(true);
        return set;
    }

    /**
     * The order matters: stats are read first so bufferedDurationMs is current, then the point is
     * plotted, then the next tick is posted.
     */
    private void depictChartStats() {
        updatePlayerStats();
        // Scales the raw duration down by one million; 2_500_000 gives 2.5, and the legend shows
        // "2.5" through the %.1f format.
        Float value = new Float(bufferedDurationMs) / 1_000_000f;
        updateStatChart(buffer, value, ColorTemplate.getHoloBlue(),
            getContext().getString(R.string.stats_buffer_healh_text, String.format("%.1f", value)));
        // Posts the next tick on every run, whether or not a reader is set; only
        // removePlayerStatsReader or startPlayerStats clears it.
        uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_STATS, 500);
    }
}
