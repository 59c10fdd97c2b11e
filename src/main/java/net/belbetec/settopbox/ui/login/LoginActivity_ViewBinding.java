/*
 * Connects LoginActivity's annotated fields and click handlers to its layout: the constructor
 * finds each required view by id, casts where a specific widget type is needed, and sets debounced
 * click listeners that call changeConfig and login. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once.
 */
package net.belbetec.settopbox.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewChangeConfig;

  private View viewLogin;

  /**
   * With only the activity given, views are looked up from the window's decor view, so the layout
   * must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginView = Utils.findRequiredView(source, R.id.activity_login, "field 'loginView'");
    target.loginEditText = Utils.findRequiredViewAsType(source, R.id.activity_login_login, "field 'loginEditText'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.activity_login_password, "field 'passwordView'", EditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.activity_login_progress, "field 'progressView'");
    // The button is both a bound field and a click target, so it is found once, cast to Button for
    // the field and kept in viewChangeConfig so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.activity_login_btn_change_app_config, "field 'btnChangeConfig' and method 'changeConfig'");
    target.btnChangeConfig = Utils.castView(view, R.id.activity_login_btn_change_app_config, "field 'btnChangeConfig'", Button.class);
    viewChangeConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_btn_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.loginEditText = null;
    target.passwordView = null;
    target.progressView = null;
    target.btnChangeConfig = null;

    viewChangeConfig.setOnClickListener(null);
    viewChangeConfig = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
