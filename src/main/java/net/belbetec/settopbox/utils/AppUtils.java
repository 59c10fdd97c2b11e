/*
 * Static helpers for launching other apps and settings screens and for querying the package
 * manager. runAppByLink takes the package name from the link's id query parameter, records it for
 * analytics, then hands it to the private runApp. That method launches the app only when it is
 * installed and enabled, and otherwise shows an error message on the MainActivity. The public
 * runApp overloads and runNetworkSettings start an activity and handle ActivityNotFoundException
 * themselves, so callers get no failure back from them.
 */
package net.belbetec.settopbox.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public final class AppUtils {

    private static final String TAG = "AppUtils";
    private static final String DELIMITER = ", ";

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private AppUtils() {
        Logger.debug(TAG, "constructor -> instance created");
    }

    public static String getDeviceOs() {
        return "Android:" + Build.VERSION.RELEASE;
    }

    public static void runAppByLink(final MainActivity activity, final String link, AnalyticsData analyticsData) {
        if (link == null) {
            Logger.navigation(TAG, "runAppByLink -> link is null. show error");
            activity.showMessage(R.string.error_run_app);
        } else {
            // The package name is the link's id query parameter; the runApp call below resolves to
            // the private runApp(MainActivity, String) overload because activity is a MainActivity
            // and packageName a String.
            String packageName = new UrlQuerySanitizer(link).getValue("id");
            AnalyticsHelper.openApp(packageName, analyticsData);
            runApp(activity, packageName);
        }
    }

    public static void runApp(Context context, ResolveInfo info) {
        ActivityInfo application = info.activityInfo;

        // Builds an explicit component from the resolved activity's package and class name, so
        // exactly that launcher activity is started.
        ComponentName name = new ComponentName(application.applicationInfo.packageName, application.name);
        Logger.debug(TAG, "runAppByLink -> name: " + name);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets a non-Activity Context start the activity; RESET_TASK_IF_NEEDED gives
        // launcher-style behaviour when an existing task of the app is brought to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(name);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing activity is only printed, so the caller sees no failure.
            e.printStackTrace();
        }
    }

    public static void runApp(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void runNetworkSettings(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the general wireless settings screen when the requested settings
            // intent has no handler.
            context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    public static boolean isApplicationInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        boolean isEnabled;
        try {
            // Both lookups throw NameNotFoundException for an unknown package, which lands in the
            // catch with both flags false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isEnabled = packageManager.getApplicationInfo(packageName, 0).enabled;
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            isEnabled = false;
        }
        Logger.debug(TAG, "isApplicationInstalled -> " + packageName + " installed: " + installed);
        Logger.debug(TAG, "isApplicationEnabled -> " + packageName + " isEnabled: " + isEnabled);
        // True only when the package exists and is enabled; an installed but disabled app counts
        // as not installed.
        return installed && isEnabled;
    }


    public static boolean isSystemPackage(ResolveInfo resolveInfo) {
        // Tests the FLAG_SYSTEM bit of the owning application's flags.
        return ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public static List<ResolveInfo> getAllApplications(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns one entry per launcher activity, so a package with several launcher activities
        // appears more than once.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    private static void runApp(MainActivity activity, String packageName) {
        boolean appInstalled = isApplicationInstalled(activity, packageName);
        Logger.debug(TAG, "runAppByLink -> package name: " + packageName + ", app installed: " + appInstalled);
        if (appInstalled) {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            // An installed app with no launch intent is skipped without any message to the user.
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(launchIntent);
            }
        } else {
            Logger.navigation(TAG, "runAppByLink -> package name: " + packageName + ", app installed: " + appInstalled);
            activity.showMessage(R.string.error_run_app);
        }
    }

    public static String getUdId() {
        // Reads the ANDROID_ID value through the application instance's content resolver, so no
        // Context has to be passed in.
        return Settings.System.getString(TvApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
