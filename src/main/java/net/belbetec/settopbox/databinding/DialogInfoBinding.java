/*
 * Binds R.layout.dialog_info: a LinearLayout root holding a button container that is itself a
 * LinearLayout, plus a message TextView and a title TextView. inflate builds the tree and passes
 * it to bind. bind looks up all three children by id and stores them as final public fields. If
 * any child is missing, bind stops and throws a NullPointerException naming the first id it could
 * not find.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, not the root itself; typed LinearLayout, so the layout must use
   * that class, or a subclass of it, under this id.
   */
  @NonNull
  public final LinearLayout dialogButtonsContainer;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private DialogInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButtonsContainer, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButtonsContainer = dialogButtonsContainer;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching keeps the parent's layout params;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    int id;
    // The id of each lookup is stored first, so breaking out leaves id naming the missing view;
    // the order is container, message, title, and only the first gap is reported.
    missingId: {
      id = R.id.dialog_buttons_container;
      LinearLayout dialogButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsContainer == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogInfoBinding((LinearLayout) rootView, dialogButtonsContainer, dialogMessage,
          dialogTitle);
    }
    // The resource name replaces the numeric id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
