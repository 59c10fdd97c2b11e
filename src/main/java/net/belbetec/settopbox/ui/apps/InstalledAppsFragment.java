/*
 * Leanback browse screen that shows the presenter's application list as one card row and launches
 * the app behind a clicked card. The presenter is created and asked to load once the view exists.
 * Its result comes back through showApplications, which builds the adapter.
 */
package net.belbetec.settopbox.ui.apps;

import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import java.util.List;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.leanback.presenters.UserAppCardPresenter;
import net.belbetec.settopbox.ui.common.BrandedBrowseFragment;
import net.belbetec.settopbox.ui.home.ForegroundListRowPresenter;
import net.belbetec.settopbox.utils.AppUtils;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

public class InstalledAppsFragment extends BrandedBrowseFragment implements InstalledApplicationsView {

	private InstalledApplicationsPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupUi();
		setHeadersState(HEADERS_DISABLED);
		// The entrance transition is prepared only on a fresh creation, not when restoring from
		// saved state.
		if (savedInstanceState == null) {
			prepareEntranceTransition();
		}
		setOnItemViewClickedListener((itemViewHolder, o, rowViewHolder, row) -> {
			// Every item in the row is a ResolveInfo, as added in showApplications, so the cast
			// holds.
			ResolveInfo info = (ResolveInfo) o;
			AnalyticsHelper.openApp(info.activityInfo.applicationInfo.packageName,
					new AnalyticsData.Builder().setScreenId("settings").setScreenType("settings").build());
			AppUtils.runApp(getActivity(), info);
		});
		startEntranceTransition();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// An existing adapter means the list was already built, so no new presenter or load is
		// started.
		if (getAdapter() == null) {
			presenter = new InstalledApplicationsPresenter(this);
			presenter.load(getActivity());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (presenter != null) {
			// Disposes the presenter, which also clears its reference to this fragment.
			presenter.dispose();
		}
	}

	@Override
	public void showApplications(List<ResolveInfo> list) {
		ArrayObjectAdapter rowObjectAdapter = new ArrayObjectAdapter(new ForegroundListRowPresenter());
		HeaderItem header = new HeaderItem(getString(R.string.settings_action_apps));
		final ArrayObjectAdapter adapter = new ArrayObjectAdapter(new UserAppCardPresenter(getActivity()));
		ListRow row = new ListRow(header, adapter);
		adapter.addAll(0, list);
		rowObjectAdapter.add(row);
		// Each call replaces the whole adapter with a single titled row holding every entry of the
		// list.
		setAdapter(rowObjectAdapter);
	}
}
