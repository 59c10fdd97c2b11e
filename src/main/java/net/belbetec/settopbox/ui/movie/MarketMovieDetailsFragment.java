/*
 * Variant of MovieDetailsFragment whose title bar, when it uses
 * MarketCustomTitleView.CustomTitleViewAdapter, sends inbox clicks to the inbox screen and login
 * clicks to MainActivity's login flow. It also hands that adapter the activity's inbox check
 * presenter. The factories pass either a whole serialized Item under "arg_item" or only its id
 * under "arg_item_id".
 */
package net.belbetec.settopbox.ui.movie;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.belbetec.api.response.common.Item;
import net.belbetec.api.response.screen.Screen;
import net.belbetec.settopbox.ui.common.AppRouter;
import net.belbetec.settopbox.ui.main.MainActivity;
import net.belbetec.settopbox.ui.widget.MarketCustomTitleView;

public class MarketMovieDetailsFragment extends MovieDetailsFragment {

    /**
     * putSerializable requires Item to be Serializable; the fragment receives its own copy through
     * the arguments Bundle.
     */
    public static MovieDetailsFragment newInstance(Item item) {
        MovieDetailsFragment fragment = new MarketMovieDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MovieDetailsFragment newInstance(String itemId) {
        MovieDetailsFragment fragment = new MarketMovieDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_item_id", itemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The false-then-true pair re-applies the visible title on every start instead of passing
        // the value the fragment already holds.
        if (isShowingTitle()) {
            showTitle(false);
            showTitle(true);
        }
    }

    /**
     * Assumes the host is MainActivity; any other host throws ClassCastException, and a detached
     * fragment gets null.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are installed only for this adapter type; any other title view keeps its
        // default behavior.
        if (getTitleViewAdapter() instanceof MarketCustomTitleView.CustomTitleViewAdapter) {
            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxClickListener(v -> {
                // AppRouter picks the fragment from the screen type alone. A null result means no
                // route exists, and the click does nothing.
                Screen screen = new Screen();
                screen.setType("screen_inbox");
                Fragment fragment = AppRouter.getFragmentForScreen(screen);
                if (fragment != null) {
                    getMainActivity().showFragment(fragment);
                }
            });

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setLoginClickListener(v -> {
                getMainActivity().startLoginProc();
            });

            ((MarketCustomTitleView.CustomTitleViewAdapter) getTitleViewAdapter()).setInboxCheckPresenter(
                    getMainActivity().getInboxCheckPresenter()
            );
        }
    }
}
