/*
 * Callbacks a login screen implements to receive login success, an error message through amsError,
 * and its Context.
 */
package net.belbetec.settopbox.ui.login;

import android.content.Context;

import net.belbetec.settopbox.ui.common.BaseView;

public interface LoginView extends BaseView {

    void onSuccess();

    void amsError(String message);

    Context getContext();
}
