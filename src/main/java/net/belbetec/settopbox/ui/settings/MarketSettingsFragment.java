/*
 * Extends the settings screen so the market title bar's buttons work, but only when the title view
 * adapter is the market custom adapter. The inbox button builds a Screen of type "screen_inbox",
 * asks AppRouter for its fragment and shows it through MainActivity. The login button starts the
 * login flow, and the activity's inbox-check presenter is handed to the title adapter.
 */
package net.belbetec.settopbox.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.ui.common.AppRouter;
import net.belbetec.settopbox.ui.widget.MarketCustomTitleView;

public class MarketSettingsFragment extends SettingsFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class sets up the regulation overlay, the visibility listener and the relogin
        // receiver, so it must run before the title adapter is wired.
        super.onViewCreated(view, savedInstanceState);

        // With any other title adapter type, none of these listeners are installed.
        if (getTitleViewAdapter() instanceof MarketCustomTitleView.CustomTitleViewAdapter) {
            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxClickListener(v -> {
                Screen screen = new Screen();
                screen.setType("screen_inbox");
                Fragment fragment = AppRouter.getFragmentForScreen(screen);
                // If AppRouter returns null for this screen type, the click does nothing.
                if (fragment != null) {
                    getMainActivity().showFragment(fragment);
                }
            });
            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setLoginClickListener(v -> getMainActivity().startLoginProc());
            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxCheckPresenter(getMainActivity().getInboxCheckPresenter());
        }
    }
}
