/*
 * Builds the main settings browse screen as one row of Settings cards drawn by
 * SettingsItemCardPresenter. Clicks dispatch on the card's type to open fragments, start login or
 * logout, or launch system settings intents through MainActivity. While the view exists it shows
 * the regulation overlay, listens for UI visibility changes and rebuilds the row on a relogin
 * broadcast. onDestroyView undoes all three.
 */
package net.belbetec.settopbox.ui.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;

import java.util.Locale;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.factory.SettingsFactory;
import net.belbetec.settopbox.preferences.PreferencesManager;
import net.belbetec.settopbox.ui.apps.InstalledAppsFragment;
import net.belbetec.settopbox.ui.browser.PackageBrowserFragment;
import net.belbetec.settopbox.ui.common.BrandedBrowseFragment;
import net.belbetec.settopbox.ui.config.ConfigActivity;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.main.VisibilityListener;
import net.belbetec.settopbox.ui.pdpa.PDPAContentType;
import net.belbetec.settopbox.ui.pdpa.PDPAFragment;
import net.belbetec.settopbox.ui.settings.models.Settings;
import net.belbetec.settopbox.utils.AppUtils;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;

/**
 * Fragment with main application settings
 */
public class SettingsFragment extends BrandedBrowseFragment implements VisibilityListener {

    private AnalyticsData analyticsData = null;
    /**
     * Created fresh in each onViewCreated and unregistered in onDestroyView, so each view lifetime
     * registers exactly one receiver.
     */
    private BroadcastReceiver reloginBroadcastReciever;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analyticsData = AnalyticsDataHelper.getInstance().getAnalyticsData();
        setupUi();

        // headers disabled
        setHeadersState(3);

        // The entrance transition is prepared only on first creation, not when the fragment is
        // restored from saved state.
        if (savedInstanceState == null) {
            prepareEntranceTransition();
        }

        // The rows must exist before the entrance transition starts, so data is set up first.
        setupSettingsData();

        setOnItemViewClickedListener(listener);
        startEntranceTransition();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes each step made in onViewCreated: hides the overlay, drops the visibility listener
        // and unregisters the receiver.
        getMainActivity().showRegulation(false);
        getMainActivity().unregisterVisibilityListener(this);

        requireActivity().unregisterReceiver(reloginBroadcastReciever);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // show regulation overlay
        getMainActivity().showRegulation(true);

        getMainActivity().registerVisibilityListener(this);

        reloginBroadcastReciever = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Rebuilding calls getString, which needs the fragment to be attached, so
                // broadcasts arriving while detached are ignored.
                if (isAdded()) {
                    setupSettingsData();
                }
            }
        };
        // Matches broadcasts sent with this action string, after which the cards are rebuilt to
        // reflect the new guest or login state.
        IntentFilter intentFilter = new IntentFilter("ACTIVITY_REQUEST_RELOGIN_BROADCAST_MESSAGE");
        requireActivity().registerReceiver(reloginBroadcastReciever, intentFilter);

        getRowsSupportFragment().setOnItemViewSelectedListener(
                (itemViewHolder, item, rowViewHolder, row) -> {
                    // The value is the selected row index, so the search orb shows only while the
                    // first row is selected.
                    final long selectedPosition = getRowsSupportFragment()
                            .getMainFragmentRowsAdapter().getSelectedPosition();

                    if (selectedPosition != 0) {
                        hideSearchOrb();
                    } else {
                        showSearchOrb();
                    }
                }
        );
    }

    public void hideSearchOrb() {
        // branding only
        showTitle(2);
    }

    public void showSearchOrb() {
        // branding and search
        showTitle(6);
    }

    /**
     * Replaces the whole browse adapter on each call, so a rebuild after relogin drops the old
     * cards. Account, recent, favorites and preferences are always added, in that order. Terms and
     * privacy follow only when their preference flags are on, and logout only when it is enabled
     * and the user is not a guest. The listener below also handles types that this row never adds.
     */
    private void setupSettingsData() {
        final ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ForegroundListRowPresenter());
        setAdapter(adapter);

        SettingsItemCardPresenter cardPresenter = new SettingsItemCardPresenter(getActivity());
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);

        Settings settingsAccount = new Settings(getString(R.string.settings_action_my_account), R.drawable.ic_user,
                Settings.Type.ACCOUNT);
        listRowAdapter.add(settingsAccount);

        Settings settingsRecent = new Settings(getString(R.string.settings_action_recent), R.drawable.ic_recent,
                Settings.Type.RECENT);
        listRowAdapter.add(settingsRecent);

        Settings settingsFavorites = new Settings(getString(R.string.settings_action_favorites), R.drawable.ic_favorite,
                Settings.Type.FAVORITE);
        listRowAdapter.add(settingsFavorites);

        Settings settingsPrefereces = new Settings(getString(R.string.settings_action_preferences), R.drawable.ic_preferences,
                Settings.Type.PREFERENCES);
        listRowAdapter.add(settingsPrefereces);

        if (ServiceLocator.getInstance().getPreferences().getIsTermsEnabled()) {
            Settings settings = new Settings(getString(R.string.pdpa_terms), R.drawable.ic_terms, Settings.Type.TERMS);
            listRowAdapter.add(settings);
        }

        if (ServiceLocator.getInstance().getPreferences().getIsPolicyEnabled()) {
            Settings settings = new Settings(getString(R.string.pdpa_privacy_policy), R.drawable.ic_privacy, Settings.Type.PRIVACY);
            listRowAdapter.add(settings);
        }

        if (TvApplication.getInstance().isLogoutButtonEnabled() && !TvApplication.getInstance().isGuestUser()) {
            Settings settingsLogout = new Settings(getString(R.string.settings_action_logout), R.drawable.ic_logout,
                    Settings.Type.LOGOUT);
            listRowAdapter.add(settingsLogout);
        }

        HeaderItem header = new HeaderItem(getString(R.string.settings_header_preferences));
        ListRow listRow = new ListRow(header, listRowAdapter);
        adapter.add(listRow);
    }

    /**
     * Items that are not Settings are ignored; for Settings items the action is chosen by
     * getType().
     */
    private OnItemViewClickedListener listener = (itemViewHolder, item, rowViewHolder, row) -> {
        if (item instanceof Settings) {

            // Factory for various settings intents
            SettingsFactory settingsFactory = ServiceLocator.getInstance().getSettingsFactory();

            int action = ((Settings) item).getType();

            // Get activity for connecting starting fragments
            MainActivity mainActivity = getMainActivity();
            switch (action) {

                // Package browser fragment
                case Settings.Type.ACCOUNT: {

                    // Guests are sent to login instead of their account page; recent and favorites
                    // below follow the same rule.
                    if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
                        mainActivity.startLoginProc(true);
                    } else {
                        // Builds the account URL as the account_package_url string, then the
                        // URI-encoded private id, then "/home?", an optional lang and the
                        // platform. For example, with ENG and an id "a b" it ends
                        // "a%20b/home?&lang=en&platform=" followed by the platform value.
                        String userUuid = Uri.encode(ServiceLocator.getInstance().getPreferences().getPrivateId());
                        int userInterfaceLanguage = ServiceLocator.getInstance().getPreferences().getUserInterfaceLanguage();
                        String urlLanguage;

                        // Only the English and Thai settings map to a code; any other language
                        // leaves urlLanguage empty and the lang parameter is omitted.
                        if (userInterfaceLanguage == PreferencesManager.LANG_ENG) {
                            urlLanguage = "en";
                        } else if (userInterfaceLanguage == PreferencesManager.LANG_THA) {
                            urlLanguage = "th";
                        } else
                            urlLanguage = "";

                        StringBuilder builder = new StringBuilder(getString(R.string.account_package_url));

                        builder.append(userUuid);
                        builder.append("/home?");
                        if (!urlLanguage.isEmpty())
                            builder.append(String.format(Locale.getDefault(),
                                    "&lang=%s",
                                    urlLanguage));
                        builder.append(String.format(Locale.getDefault(),
                                "&platform=%s",
                                TvApplication.getInstance().getAisPlatform()));

                        mainActivity.showFragment(PackageBrowserFragment.newInstance(builder.toString()));
                    }

                    break;
                }
                // Recent fragment
                case Settings.Type.RECENT: {
                    if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
                        mainActivity.startLoginProc(true);
                    } else {
                        mainActivity.showFragment(TvApplication.getInstance().createNewRecentFragment());
                    }
                    break;
                }
                // Favorites fragment
                case Settings.Type.FAVORITE: {
                    if (ServiceLocator.getInstance().getPreferences().getIsGuestUser()) {
                        mainActivity.startLoginProc(true);
                    } else {
                        mainActivity.showFragment(TvApplication.getInstance().createNewFavoritesFragment());
                    }
                    break;
                }
                // Open preferences page
                case Settings.Type.PREFERENCES: {
                    mainActivity.showSingleFragment(new PreferencesFragment());
                    break;
                }
                // Open settings to network
                case Settings.Type.NETWORK: {
                    // Network settings go through runNetworkSettings, while the other system pages
                    // below use runApp.
                    AppUtils.runNetworkSettings(mainActivity, settingsFactory.intentForSettingsNetwork());
                    break;
                }
                // Show device info
                case Settings.Type.INFO: {
                    AppUtils.runApp(mainActivity, settingsFactory.intentForSettingsInfo());
                    break;
                }
                // Open settings to any system updates available
                case Settings.Type.UPDATE: {
                    AppUtils.runApp(mainActivity, settingsFactory.intentForSettingsUpdate());
                    break;
                }
                // Open settings to common settings page
                case Settings.Type.COMMON: {
                    AppUtils.runApp(mainActivity, settingsFactory.intentForSettingsCommon());
                    break;
                }
                // Open settings to advanced settings page
                case Settings.Type.ADVANCED: {
                    AppUtils.runApp(mainActivity, settingsFactory.intentForSettingsAdvanced());
                    break;
                }
                // Open installed apps list
                case Settings.Type.USER_APPS: {
                    mainActivity.showFragment(new InstalledAppsFragment());
                    break;
                }
                case Settings.Type.APP_INSTALLER: {
                    AppUtils.runApp(mainActivity, settingsFactory.intentForSettingsAppInstaller());
                    break;
                }
                // Open config screen
                case Settings.Type.DEV_CONFIG: {
                    changeConfig(mainActivity);
                    break;
                }
                case Settings.Type.LOGOUT: {
                    mainActivity.logoutApplication();
                    break;
                }
                case Settings.Type.TERMS: {
                    mainActivity.showFragment(PDPAFragment.newInstance(PDPAContentType.TERMS));
                    break;
                }
                case Settings.Type.PRIVACY: {
                    mainActivity.showFragment(PDPAFragment.newInstance(PDPAContentType.PRIVACY));
                    break;
                }
            }
        }
    };

    /**
     * The activity only provides the Intent's context; the fragment's own startActivity launches
     * ConfigActivity.
     */
    private void changeConfig(Activity activity) {
        Intent intent = new Intent(activity, ConfigActivity.class);
        startActivity(intent);
    }

    /**
     * Method for call at runtime if screen visibility is changed
     * (used to show/hide the regulation overlay)
     *
     * @param isVisible whether the UI is visible
     */
    @Override
    public void notifyUIVisibility(boolean isVisible) {
        // Does nothing when getMainActivity returns null.
        if (getMainActivity() != null) {
            getMainActivity().showRegulation(isVisible);
        }
    }
}
