/*
 * Picks the AppRunner for a catalog item by its slug: karaoke gets KaraokeAppRunner, hooq gets
 * HooqAppRunner, anything else gets DefaultAppRunner.
 */
package net.belbetec.settopbox.apps;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.ui.main.MainActivity;

public class AppRunnerFactory {

    public static AppRunner newAppRunner(final MainActivity activity, final Item application) {
        final AppRunner appRunner;
        // A karaoke item falls through to DefaultAppRunner when the application reports that
        // karaoke login should not be handled; the slug match is case-sensitive, and a null slug
        // also ends in the default runner.
        if ("karaoke".equals(application.getSlug()) && TvApplication.getInstance()
                .shouldHandleKaraokeLogin()) {
            appRunner = new KaraokeAppRunner();
        } else if ("hooq".equals(application.getSlug())) {
            appRunner = new HooqAppRunner(application);
        } else {
            appRunner = new DefaultAppRunner(activity, application);
        }
        return appRunner;
    }
}
