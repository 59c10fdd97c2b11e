/*
 * Callback through which the presenter hands over the filtered application list.
 */
package net.belbetec.settopbox.ui.apps;

import android.content.pm.ResolveInfo;

import java.util.List;

public interface InstalledApplicationsView {
    void showApplications(List<ResolveInfo> list);
}
