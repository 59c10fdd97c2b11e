/*
 * Maps a Screen's type string to the fragment that shows it, recording analytics data for each
 * recognised type before creating the fragment. The known types are screen, screen_tv,
 * screen_tv_ex, screen_settings and screen_inbox; a null or unrecognised type gives null, so
 * callers must handle having no fragment.
 */
package net.belbetec.settopbox.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.models.LiveScreenExclusiveExtensions;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.ui.inboxtv.TvInboxFragment;
import net.belbetec.settopbox.ui.playback.LivePlaybackFragment;
import net.belbetec.settopbox.utils.analytics.Analytic;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;

// Determine fragment based on screen.type
public class AppRouter {

    public static Fragment getFragmentForScreen(Screen screen) {
        Fragment fragment = null;
        String link = screen.getLink();
        String screenType = screen.getType();
        if (screenType == null) {
            return null;
        }
        switch (screenType) {
            case "screen":
                // The screen id is the third slash-separated piece of the link: for "/screen/42"
                // the split gives "", "screen" and "42", so the id is "42". The link therefore
                // needs at least two slashes.
                AnalyticsDataHelper.getInstance().setAnalyticsData(new AnalyticsData.Builder()
                        .setScreenType("screen")
                        .setScreenId(screen.getLink().split("/")[2]).build());
                fragment = TvApplication.getInstance().createNewContentFragment(link);
                return fragment;
            case "screen_tv":
                AnalyticsDataHelper.getInstance().setAnalyticsData(new AnalyticsData.Builder()
                        .setScreenType("get_channels")
                        .setScreenId(screen.getId()).build());
                // Both TV types record the same analytics screen type and use the Screen's own id
                // rather than a piece of the link.
                return fragment = LivePlaybackFragment.newInstance(LivePlaybackFragment.NORMAL);
            case "screen_tv_ex":
                AnalyticsDataHelper.getInstance().setAnalyticsData(new AnalyticsData.Builder()
                        .setScreenType("get_channels")
                        .setScreenId(screen.getId()).build());
                // If any of slug, channels link or link is null, the builder returns null and that
                // null is passed to newInstance.
                return fragment = LivePlaybackFragment.newInstance(buildLiveScreenExclusiveExtensions(screen));
            case "screen_settings":
                AnalyticsDataHelper.getInstance().setAnalyticsData(new AnalyticsData.Builder()
                        .setScreenType("settings")
                        .setScreenId("settings").build());
                return TvApplication.getInstance().createNewSettingsFragment();
            case "screen_inbox":
                AnalyticsDataHelper.getInstance().setAnalyticsData(new AnalyticsData.Builder()
                        .setScreenType("inbox")
                        .setScreenId("inbox").build());

                Analytic confAnalytic = TvApplication.getConfAnalytic();

                boolean isElveToEnabled = confAnalytic.isElveToEnabled();
                boolean isBelbetecAnalyticsEnabled = confAnalytic.isBelbetec();

                // Catch Media takes precedence: the mode is 1 when it is enabled, 2 when only
                // isBelbetec is on, otherwise 0.
                int inboxMode = 0;
                if (isElveToEnabled) {
                    inboxMode = 1;
                } else if (isBelbetecAnalyticsEnabled) {
                    inboxMode = 2;
                }

                // The chosen mode goes to TvInboxFragment as an int argument under the key
                // arg_inbox.
                Bundle arguments = new Bundle();
                arguments.putInt("arg_inbox", inboxMode);
                fragment = new TvInboxFragment();
                fragment.setArguments(arguments);

                return fragment;
        }
        // Reached only for a non-null type that matches no case.
        return null;
    }

    /**
     * Bundles link, channels link and slug for the exclusive live screen only when all three are
     * present; otherwise returns null.
     */
    private static LiveScreenExclusiveExtensions buildLiveScreenExclusiveExtensions(Screen screen) {
        if (screen.getSlug() != null
                && screen.getChannelsLink() != null
                && screen.getLink() != null) {
            return new LiveScreenExclusiveExtensions(screen.getLink(), screen.getChannelsLink(), screen.getSlug());
        }
        return null;
    }
}
