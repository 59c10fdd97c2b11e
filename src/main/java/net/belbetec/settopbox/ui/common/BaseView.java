/*
 * Contract a presenter uses to reach the host activity and to report request or network errors.
 */
package net.belbetec.settopbox.ui.common;

import androidx.fragment.app.FragmentActivity;

public interface BaseView {

    FragmentActivity getBaseActivity();

    void onRequestError(Throwable throwable);

    void onNetworkError(Throwable throwable);
}
