/*
 * Process-wide singleton that keeps per-item and daily preview consumption and turns it into
 * preview windows for PreviewHandler. configure stores the daily limit once and starts a download
 * of the server's consumption data, which fills the per-item map, sets the daily total and zeroes
 * entries not dated today. getPreviewSecondsForItem clips each window by the daily seconds left
 * and, for live items, by that item's own consumption after a fresh download. Consumed seconds
 * come back through addConsumedPreviewTimeSeconds or mergePreviewData, which upload them.
 */
package net.belbetec.settopbox.player;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import net.belbetec.api.response.General.PreviewAppInfo;
import net.belbetec.api.response.PreviewInfo;
import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.api.LoadPreviewAppInfoUseCase;
import net.belbetec.settopbox.api.SendPreviewItemSpentTimeUseCase;
import net.belbetec.settopbox.utils.TimeUtils;

public class PreviewManager {

    private static String TAG = PreviewManager.class.getSimpleName();

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static PreviewManager instance = new PreviewManager();

    private String dailyOverMessage;

    /**
     * Makes configure take effect only once; later calls return early.
     */
    private boolean isConfigured = false;
    /**
     * Daily preview allowance in minutes, multiplied by 60 wherever it is compared with seconds.
     */
    private long dailyPreviewMinutes = 0;
    /**
     * Seconds used today across all items; replaced by each download and increased by
     * addConsumedPreviewTimeSeconds.
     */
    private long consumedDailyPreviewTimeSeconds = 0;
    /**
     * Maps an item id to its consumed seconds and date of last use; keys from downloads overwrite
     * existing entries.
     */
    private Map<String, PreviewConsumedTimeInfo> previewConsumedTimeInfoMap = new HashMap<>();

    private LoadPreviewAppInfoUseCase loadPreviewAppInfoUseCase = LoadPreviewAppInfoUseCase.Companion.newLoadPreviewAppInfoUseCase();
    private SendPreviewItemSpentTimeUseCase sendPreviewItemSpentTimeUseCase = SendPreviewItemSpentTimeUseCase.Companion.newSendPreviewItemSpentTimeUseCase();

    /**
     * Holds the latest upload subscription; uploadItemPreviewData and uploadPreviewData dispose
     * the previous one before starting.
     */
    private Disposable previewUpdateDataDisposable;
    /**
     * Holds the latest download subscription; a new download disposes the previous one, so only
     * the newest response is applied.
     */
    private Disposable previewDataDisposable;

    private PreviewManager() {
    }

    public static PreviewManager getInstance() {
        return instance;
    }

    public Map<String, PreviewConsumedTimeInfo> cloneConsumedInfo() {
        // Shallow copy: the map is new, but its entry objects are shared with this manager, so
        // changing them changes its state.
        return new HashMap<>(previewConsumedTimeInfoMap);
    }

    public void configure(PreviewInfo previewInfo) {
        Log.d(TAG, "configure() called with: previewInfo = [" + previewInfo + "]");
        if (isConfigured) {
            return;
        }
        // Null info is ignored without marking the manager configured, so a later call with real
        // info still applies.
        if (previewInfo == null) {
            return;
        }
        dailyPreviewMinutes = previewInfo.getDailyMinutes();
        dailyOverMessage = previewInfo.getDailyOverMessage();
        // Starts an asynchronous download; isConfigured is set before that download completes.
        downloadPreviewData();
        isConfigured = true;
    }

    private void parsePreviewData() {

    }

    private void downloadPreviewData() {
        if (previewDataDisposable != null) {
            previewDataDisposable.dispose();
        }
        // Applies the same parsing, daily total and day reset as the callback variant below,
        // without notifying anyone.
        previewDataDisposable = loadPreviewAppInfoUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(previewAppInfoResponse -> {
                    if (previewAppInfoResponse.getInfo() != null) {
                        parsePreviewData(previewAppInfoResponse.getInfo());
                    } else {
                        // A missing info map is parsed as empty, leaving existing entries
                        // untouched.
                        parsePreviewData(Collections.emptyMap());
                    }

                    consumedDailyPreviewTimeSeconds = previewAppInfoResponse.mConsumedDailyPreview;
                    // Runs after parsing, so freshly downloaded entries dated on another day are
                    // zeroed too.
                    resetPreviewTimeIfNeeded();

                });
    }

    public void downloadPreviewData(DownloadInfoReadyCallback callback) {
        Log.d(TAG, "downloadPreviewData() called with: callback = [" + callback + "]");
        if (previewDataDisposable != null) {
            previewDataDisposable.dispose();
        }
        previewDataDisposable = loadPreviewAppInfoUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(previewAppInfoResponse -> {
                    if (previewAppInfoResponse.getInfo() != null) {
                        parsePreviewData(previewAppInfoResponse.getInfo());
                    } else {
                        parsePreviewData(Collections.emptyMap());
                    }

                    consumedDailyPreviewTimeSeconds = previewAppInfoResponse.mConsumedDailyPreview;
                    resetPreviewTimeIfNeeded();

                    // The callback runs only after a successful download; on error it is not
                    // called and the error is only logged.
                    if (callback != null) {
                        callback.onDownloadReady();
                    }
                }, throwable -> {
                    Log.d(TAG, Log.getStackTraceString(throwable));
                });
    }

    public void mergePreviewData(Map<String, PreviewConsumedTimeInfo> storedMap) {
        // Null values are skipped. For a key already present, the stored seconds are added: 30
        // here plus 20 stored gives 50. New keys take the stored object itself.
        storedMap.forEach((s, previewConsumedTimeInfo) -> {
            if (previewConsumedTimeInfo != null) {
                if (previewConsumedTimeInfoMap.containsKey(s)) {
                    PreviewConsumedTimeInfo previewConsumedTimeInfo1 = previewConsumedTimeInfoMap.get(s);
                    if (previewConsumedTimeInfo1 != null) {
                        previewConsumedTimeInfo1.consumedPreviewTimeSeconds = previewConsumedTimeInfo1.consumedPreviewTimeSeconds + previewConsumedTimeInfo.consumedPreviewTimeSeconds;
                        previewConsumedTimeInfoMap.put(s, previewConsumedTimeInfo1);
                    } else {
                        previewConsumedTimeInfoMap.put(s, previewConsumedTimeInfo);
                    }
                } else {
                    previewConsumedTimeInfoMap.put(s, previewConsumedTimeInfo);
                }
            }
        });
        // Uploads every entry after merging.
        uploadPreviewData();
    }

    private void parsePreviewData(Map<String, PreviewAppInfo> previewAppInfoMap) {
        Log.d(TAG, "parsePreviewData() called with: previewAppInfoMap = [" + previewAppInfoMap + "]");

        // Each non-null entry replaces any existing one with the server's spent time and parsed
        // last-use date; items absent from the response keep their entries.
        previewAppInfoMap.forEach((s, previewAppInfo) -> {
            if (previewAppInfo != null) {
                PreviewConsumedTimeInfo previewConsumedTimeInfo = new PreviewConsumedTimeInfo(previewAppInfo.getSpentTime(), TimeUtils.parsePreviewDate(previewAppInfo.getLastUsingDate()));
                previewConsumedTimeInfoMap.put(s, previewConsumedTimeInfo);
            }
        });
    }

    private void resetPreviewTimeIfNeeded() {
        // The current instant is shifted by getServerAndDeviceTimeDelta and
        // TIME_ZONE_DELTA_SECONDS, each converted from seconds to millis.
        Date now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTime();
        now.setTime(now.getTime() +
                TvApplication.getInstance().getServerAndDeviceTimeDelta() * 1000L +
                TvApplication.TIME_ZONE_DELTA_SECONDS * 1000L);

        Log.d(TAG, "resetPreviewTimeIfNeeded() called, now=[" + now + "]");

        for (Map.Entry<String, PreviewConsumedTimeInfo> entry : previewConsumedTimeInfoMap.entrySet()) {
            PreviewConsumedTimeInfo consumedTimeInfo = entry.getValue();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date date = consumedTimeInfo.date;
            // The entry's stored Date object is shifted in place by the zone delta before the
            // comparison.
            date.setTime(date.getTime() + TvApplication.TIME_ZONE_DELTA_SECONDS * 1000L);

            // Days are compared as yyyyMMdd strings in the default time zone; any mismatch zeroes
            // that item's consumption and leaves its date unchanged.
            if (!simpleDateFormat.format(now).equals(simpleDateFormat.format(date))) {
                Log.d(TAG, "resetPreviewTimeIfNeeded: resetting time for " + entry.getKey());
                consumedTimeInfo.consumedPreviewTimeSeconds = 0;
            }
        }
    }

    private void uploadItemPreviewData(String itemId, long spentTime) {
        Log.d(TAG, "uploadItemPreviewData() called with: itemId = [" + itemId + "], spentTime = [" + spentTime + "]");

        if (previewUpdateDataDisposable != null) {
            previewUpdateDataDisposable.dispose();
        }

        // The body carries the item's total twice: under preview_time and under its own id.
        previewUpdateDataDisposable = sendPreviewItemSpentTimeUseCase.execute(new HashMap<String, Long>() {{
            put("preview_time", spentTime);
            put(itemId, spentTime);
        }})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> Log.d(TAG, "uploadItemPreviewData() done"),
                        throwable -> {
                            Log.d(TAG, "uploadItemPreviewData() throwable = [" + throwable + "]");
                        });
    }

    private void uploadPreviewData() {
        if (previewUpdateDataDisposable != null)
            previewUpdateDataDisposable.dispose();

        // One map is built up across the loop and passed to every send, so each later send also
        // carries keys added earlier, while preview_time holds the latest entry's value.
        Map<String, Long> currentConsumedPreviewTimeMap = new HashMap<>();

        previewConsumedTimeInfoMap.forEach((key, previewConsumedTimeInfo) -> {
            if (previewConsumedTimeInfo != null) {
                currentConsumedPreviewTimeMap.put("preview_time", previewConsumedTimeInfo.consumedPreviewTimeSeconds);
                currentConsumedPreviewTimeMap.put(key, previewConsumedTimeInfo.consumedPreviewTimeSeconds);
                // Only the subscription from the last iteration stays in the field; the dispose at
                // the top runs once, before the loop.
                previewUpdateDataDisposable = sendPreviewItemSpentTimeUseCase.execute(currentConsumedPreviewTimeMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> Log.d(TAG, "uploadItemPreviewData() done"),
                                throwable -> Log.d(TAG, "uploadItemPreviewData() throwable = [" + throwable + "]"));
            }
        });
    }

    public void addConsumedPreviewTimeSeconds(Item item, long consumedPreviewTimeSeconds) {
        Log.d(TAG, "addConsumedPreviewTimeSeconds() called with: item = [" + item + "], consumedPreviewTimeSeconds = [" + consumedPreviewTimeSeconds + "]");
        // A null item changes nothing, not even the daily total.
        if (item == null)
            return;

        // The daily total grows for every item type.
        consumedDailyPreviewTimeSeconds += consumedPreviewTimeSeconds;
        // Live items keep a per-item total and upload just that item; other types upload the whole
        // map, which this call leaves unchanged.
        if (Objects.equals(item.getType(), "item_live") || Objects.equals(item.getType(), "item_live_virtual")) {
            if (previewConsumedTimeInfoMap.get(item.getId()) != null) {
                previewConsumedTimeInfoMap.get(item.getId()).addConsumedPreviewTimeSeconds(consumedPreviewTimeSeconds);
            } else {
                PreviewConsumedTimeInfo instance = new PreviewConsumedTimeInfo();
                instance.addConsumedPreviewTimeSeconds(consumedPreviewTimeSeconds);
                previewConsumedTimeInfoMap.put(item.getId(), instance);
            }
            uploadItemPreviewData(item.getId(), previewConsumedTimeInfoMap.get(item.getId()).consumedPreviewTimeSeconds);
        } else {
            uploadPreviewData();
        }
    }

    public void getPreviewSecondsForItem(Item item, PreviewInfoReadyCallback itemPreviewInfoReadyCallback) {
        Log.d(TAG, "getPreviewSecondsForItem() called with: item = [" + item + "]");
        // Without preview info both bounds are 0, which for non-live items yields an empty window.
        long previewStart = item.getPreviewItemInfo() != null
                ? item.getPreviewItemInfo().getPreviewStart()
                : 0;
        long previewEnd = item.getPreviewItemInfo() != null
                ? item.getPreviewItemInfo().getPreviewEnd()
                : 0;
        if (Objects.equals(item.getType(), "item_live") || Objects.equals(item.getType(), "item_live_virtual")) {
            // Live items refresh consumption from the server first; the callback fires only if
            // that download succeeds.
            downloadPreviewData(() -> {
                Log.d(TAG, "onDownloadReady() called");
                if (previewConsumedTimeInfoMap.containsKey(item.getId())) {
                    long consumedPreviewTimeSeconds = previewConsumedTimeInfoMap.get(item.getId()).getConsumedPreviewTimeSeconds();

                    if (itemPreviewInfoReadyCallback != null) {
                        // Example: 10 daily minutes (600 s), 200 s used today, 100 s used on this
                        // item and a previewEnd of 300 give min(max(0, 300), max(0, 200)) = 200.
                        itemPreviewInfoReadyCallback.onPreviewItemInfoReady(
                                new ItemPreviewInfo(0,
                                        Math.min(Math.max(0, (dailyPreviewMinutes * 60) - consumedDailyPreviewTimeSeconds - consumedPreviewTimeSeconds),
                                                Math.max(0, previewEnd - consumedPreviewTimeSeconds))
                                )
                        );
                    }
                } else {
                    if (itemPreviewInfoReadyCallback != null) {
                        // With no entry for the item, 600 daily seconds, 200 s used and a
                        // previewEnd of 300 give min(400, 300) = 300.
                        itemPreviewInfoReadyCallback.onPreviewItemInfoReady(
                                new ItemPreviewInfo(0,
                                        Math.min(Math.max(0, (dailyPreviewMinutes * 60) - consumedDailyPreviewTimeSeconds),
                                                previewEnd)
                                )
                        );
                    }
                }
            });
        } else {
            // Non-live items are answered synchronously with the item's own start; the end can
            // fall below that start, and PreviewHandler then reports the preview as unavailable.
            if (itemPreviewInfoReadyCallback != null) {
                itemPreviewInfoReadyCallback.onPreviewItemInfoReady(
                        new ItemPreviewInfo(
                                previewStart,
                                Math.min(Math.max(0, ((dailyPreviewMinutes * 60) - consumedDailyPreviewTimeSeconds)), previewEnd)
                        )
                );
            }
        }

    }

    public interface DownloadInfoReadyCallback {
        void onDownloadReady();
    }

    public interface PreviewInfoReadyCallback {
        void onPreviewItemInfoReady(ItemPreviewInfo itemPreviewInfo);
    }

    /**
     * Consumed seconds and date of last use for one item; as an inner class, each instance is tied
     * to a PreviewManager.
     */
    public class PreviewConsumedTimeInfo {
        private long consumedPreviewTimeSeconds = 0;
        private Date date;

        public PreviewConsumedTimeInfo() {
            // A new entry is dated now, so resetPreviewTimeIfNeeded keeps its seconds until the
            // day changes.
            this.date = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTime();
        }

        public PreviewConsumedTimeInfo(long spentTime, Date date) {
            Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    .getTime();
            this.consumedPreviewTimeSeconds = spentTime;
            // The date comes from the server's last-use field, parsed by TimeUtils.
            this.date = date;
        }

        public long getConsumedPreviewTimeSeconds() {
            return consumedPreviewTimeSeconds;
        }

        public void addConsumedPreviewTimeSeconds(long consumedPreviewTimeSeconds) {
            this.consumedPreviewTimeSeconds += consumedPreviewTimeSeconds;
        }
    }

    /**
     * Preview window in seconds; PreviewHandler ends the preview once the player position reaches
     * endTimeSeconds.
     */
    public class ItemPreviewInfo {
        private long startTimeSeconds;
        private long endTimeSeconds;

        public ItemPreviewInfo(long startTimeSeconds, long endTimeSeconds) {
            this.startTimeSeconds = startTimeSeconds;
            this.endTimeSeconds = endTimeSeconds;
        }

        public long getStartTimeSeconds() {
            return startTimeSeconds;
        }

        public long getEndTimeSeconds() {
            return endTimeSeconds;
        }
    }
}
