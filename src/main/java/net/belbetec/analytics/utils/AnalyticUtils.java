/*
 * Collects runtime, memory, storage and CPU figures for analytics, and gets a screen type from the
 * first segment of a URL path. Memory values come from the Java runtime and the ActivityManager,
 * and storage values from StatFs on the data directory and external storage. CPU usage works by
 * diffing counters: getCoresUsage reads /proc/stat, compares each line with the snapshot kept in
 * the shared static mPrevCoreStats, and stores the new snapshot. So the first call gives ERROR for
 * every slot, and real ratios appear only from the second call on. getCpuUsage then averages the
 * per-core ratios into a whole percentage.
 */
package net.belbetec.analytics.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class AnalyticUtils {
    /**
     * Last counter snapshot for each /proc/stat line; slot 0 is the aggregate line and slot n is
     * core n-1, kept between calls.
     */
    private static ArrayList<CoreStat> mPrevCoreStats;
    /**
     * Marks a figure that could not be measured: unmounted external storage, or a core with no
     * usable diff yet.
     */
    static final int ERROR = -1;

    /**
     * Snapshot of one /proc/stat line: active is the sum of the first three counters and total is
     * the sum of the first eight.
     */
    private static class CoreStat {
        float active;
        float total;

        CoreStat(float active, float total) {
            this.active = active;
            this.total = total;

        }
    }

    /**
     * Example: "/screen/home/1" loses its leading slash, is split on "/", and gives "screen". Null
     * or empty input gives null; "//x" gives an empty string.
     */
    public static String getScreenType(String url) {
        String screenType = null;
        if (url != null && !"".equals(url)) {
            if (url.charAt(0) == '/') {
                url = url.substring(1);
            }
            screenType = Arrays.asList(url.split("/")).get(0).trim().replace("/", "");
        }
        return screenType;
    }

    public static int getAppUsedMemoryKb() {
        // Heap in use (total minus free) in KiB, cast to int.
        return (int) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024);
    }

    public static int getDeviceUsedMemoryKb(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Device RAM in use in KiB: totalMem minus availMem, divided by 1024.
        return (int) ((memoryInfo.totalMem - memoryInfo.availMem) / 1024);
    }

    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Free bytes on the data partition: available blocks times block size.
        return availableBlocks * blockSize;
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return availableBlocks * blockSize;
        } else {
            // -1 when external storage is not mounted, so callers must check for it before using
            // the size.
            return ERROR;
        }
    }

    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    public static int getStorageUsedSpaceKb(){
        // Divides the byte count by 1000, not 1024; for example, 5,000,000 bytes used gives 5000.
        return (int)((getTotalInternalMemorySize() - getAvailableInternalMemorySize()) / 1000);
    }

    public static int getCpuUsage() {
        return getCpuUsage(getCoresUsage());
    }

    /**
     * Arrays shorter than 2 hold no single-core slot and give 0.
     */
    public static int getCpuUsage(float[] coreUsage) {
        if (coreUsage.length < 2) {
            return 0;
        }
        float usage = 0;
        // index 0 holds the aggregate "cpu" line, so only single cores are averaged
        for (int i = 1; i < coreUsage.length; i++) {
            // ERROR (-1) and zero slots add nothing but still count in the divisor. Example: [0.5,
            // 0.2, -1, 0.6] sums 0.8 and gives 80/3 = 26.
            if (coreUsage[i] > 0) {
                usage += coreUsage[i];
            }
        }
        return (int) (usage * 100 / (coreUsage.length - 1));
    }

    /**
     * Synchronized because every call reads and replaces the shared snapshot list.
     */
    public synchronized static float[] getCoresUsage() {
        // One extra slot for the aggregate "cpu" line that comes before the per-core lines.
        int cores = getNumCores() + 1;
        float[] mCoresUsage;
        if (mPrevCoreStats == null) {
            mPrevCoreStats = new ArrayList<CoreStat>();
        }
        // Pads with nulls so that get and set by index work when the core count grows.
        while (mPrevCoreStats.size() < cores) {
            mPrevCoreStats.add(null);
        }
        ArrayList<CoreStat> currCoreStats = new ArrayList<CoreStat>();
        while (currCoreStats.size() < cores) {
            currCoreStats.add(null);
        }
        mCoresUsage = new float[cores];
        for (byte i = 0; i < cores; i++) {
            mCoresUsage[i] = ERROR;
        }
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            try {
                String line = reader.readLine();
                // If a line does not match index i, the same line is tried against the next index.
                // Any exception, such as reading past the last line, goes to the catch, which
                // still returns the array filled so far.
                for (byte i = 0; i < cores && line.contains("cpu"); i++) {
                    CoreStat coreStat = readCoreStat(i, line);
                    if (coreStat != null) {
                        CoreStat prevCoreStat = mPrevCoreStats.get(i);
                        if (prevCoreStat != null) {
                            float activeTime = coreStat.active - prevCoreStat.active;
                            float totalTime = coreStat.total - prevCoreStat.total;
                            // Ratios are stored only when both deltas are positive, so an
                            // unchanged counter leaves the slot at ERROR.
                            if (activeTime > 0 && totalTime > 0) {
                                mCoresUsage[i] = activeTime / totalTime;
                            }
                        }
                        // The snapshot is saved even when no ratio was computed, so the next call
                        // has a baseline.
                        mPrevCoreStats.set(i, coreStat);

                        line = reader.readLine();
                    }
                }
            } finally {
                reader.close();
            }
        } catch (Exception ex) {
            return mCoresUsage;
        }
        return mCoresUsage;
    }

    private static CoreStat readCoreStat(int coreIndex, String statLine) {
        CoreStat coreStat;
        try {
            // index 0 matches the aggregate "cpu " line, index n matches "cpu(n-1) "
            if (statLine.contains("cpu" + (coreIndex > 0 ? (coreIndex - 1) + " " : " "))) {
                // Splitting on runs of spaces copes with the double space after "cpu", leaving the
                // label at index 0 and the counters from index 1.
                String[] stats = statLine.split(" +");
                long idle = Long.parseLong(stats[1]) + Long.parseLong(stats[2]) + Long.parseLong(stats[3]);
                long total = Long.parseLong(stats[1]) + Long.parseLong(stats[2]) + Long.parseLong(stats[3]) +
                        Long.parseLong(stats[4]) + Long.parseLong(stats[5]) + Long.parseLong(stats[6]) +
                        Long.parseLong(stats[7]) + Long.parseLong(stats[8]);
                coreStat = new CoreStat(idle, total);
            } else {
                coreStat = null;
            }
        } catch (Exception e) {
            coreStat = null;
        }
        return coreStat;
    }

    public static int getNumCores() {
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Counts only the numbered cpuN entries; other entries in the directory are
                // ignored.
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());

            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }
}
