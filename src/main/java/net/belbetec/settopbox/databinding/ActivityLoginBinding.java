/*
 * Binds the activity_login layout. inflate produces the view tree, bind looks up seven required
 * children by id, and the private constructor stores them with the root in public final fields.
 * The lookups run in the written order and stop at the first one that fails; the exception then
 * names that id only.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root itself; activityLogin below is a separate RelativeLayout found by id inside
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final Button activityLoginBtnChangeAppConfig;

  @NonNull
  public final Button activityLoginBtnLogin;

  @NonNull
  public final EditText activityLoginLogin;

  @NonNull
  public final EditText activityLoginPassword;

  @NonNull
  public final ProgressBar activityLoginProgress;

  @NonNull
  public final ImageView logoView;

  /**
   * Reached only from bind, after every lookup has returned a view, so none of the fields is ever
   * null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull Button activityLoginBtnChangeAppConfig,
      @NonNull Button activityLoginBtnLogin, @NonNull EditText activityLoginLogin,
      @NonNull EditText activityLoginPassword, @NonNull ProgressBar activityLoginProgress,
      @NonNull ImageView logoView) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.activityLoginBtnChangeAppConfig = activityLoginBtnChangeAppConfig;
    this.activityLoginBtnLogin = activityLoginBtnLogin;
    this.activityLoginLogin = activityLoginLogin;
    this.activityLoginPassword = activityLoginPassword;
    this.activityLoginProgress = activityLoginProgress;
    this.logoView = logoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching by hand after inflating with false keeps root as the layout's own root for bind;
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Example: if both the login and the password fields are missing, the break at the login
    // lookup fires first, so the message names activity_login_login and the password lookup never
    // runs.
    missingId: {
      id = R.id.activity_login;
      RelativeLayout activityLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLogin == null) {
        break missingId;
      }

      id = R.id.activity_login_btn_change_app_config;
      Button activityLoginBtnChangeAppConfig = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginBtnChangeAppConfig == null) {
        break missingId;
      }

      id = R.id.activity_login_btn_login;
      Button activityLoginBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginBtnLogin == null) {
        break missingId;
      }

      id = R.id.activity_login_login;
      EditText activityLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginLogin == null) {
        break missingId;
      }

      id = R.id.activity_login_password;
      EditText activityLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginPassword == null) {
        break missingId;
      }

      id = R.id.activity_login_progress;
      ProgressBar activityLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginProgress == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another view class fails
      // here with a ClassCastException, not with the missing-view message.
      return new ActivityLoginBinding((RelativeLayout) rootView, activityLogin,
          activityLoginBtnChangeAppConfig, activityLoginBtnLogin, activityLoginLogin,
          activityLoginPassword, activityLoginProgress, logoView);
    }
    // getResourceName turns the numeric id kept from the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
