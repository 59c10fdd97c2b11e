/*
 * Callback through which LogoutPresenter passes a logout failure message to a screen.
 */
package net.belbetec.settopbox.ui.login;

public interface LogoutView {
    void logoutError(String error);
}
