/*
 * Binds the settings card layout, whose root is a LinearLayout rather than a card, exposing an
 * image, a text and a nested LinearLayout. inflate produces the tree from the layout resource and
 * hands it to bind. bind finds the three children by id in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class LayoutCardSettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, the type getRoot returns, so the cast in bind must match the layout's
   * top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingsImage;

  @NonNull
  public final LinearLayout settingsActionMyAccount;

  @NonNull
  public final TextView tvSettingsName;

  private LayoutCardSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingsImage, @NonNull LinearLayout settingsActionMyAccount,
      @NonNull TextView tvSettingsName) {
    this.rootView = rootView;
    this.ivSettingsImage = ivSettingsImage;
    this.settingsActionMyAccount = settingsActionMyAccount;
    this.tvSettingsName = tvSettingsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requesting attachment needs a non-null parent; the inflate call itself never attaches, so it
   * returns the inflated LinearLayout rather than the parent.
   */
  @NonNull
  public static LayoutCardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is the image, then the nested LinearLayout, then the text. If both the image
   * and the text are absent, only the image id is reported.
   */
  @NonNull
  public static LayoutCardSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_settings_image;
      ImageView ivSettingsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsImage == null) {
        break missingId;
      }

      id = R.id.settings_action_my_account;
      LinearLayout settingsActionMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsActionMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_settings_name;
      TextView tvSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutCardSettingsBinding((LinearLayout) rootView, ivSettingsImage,
          settingsActionMyAccount, tvSettingsName);
    }
    // The id always comes from R, so getResourceName can resolve it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
