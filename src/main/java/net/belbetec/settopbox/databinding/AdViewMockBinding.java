/*
 * Binds R.layout.ad_view_mock: a CardView root that holds one required TextView. inflate builds
 * the tree and passes it to bind. bind finds the text view by id and stores it next to the card.
 * If the text view is missing, bind throws a NullPointerException that carries its resource name.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class AdViewMockBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it, and adViewMockText lies somewhere beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adViewMockText;

  private AdViewMockBinding(@NonNull CardView rootView, @NonNull TextView adViewMockText) {
    this.rootView = rootView;
    this.adViewMockText = adViewMockText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewMockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params still apply; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ad_view_mock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewMockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block with one lookup: if the text view is absent, the break leaves id set so
    // the message below can name it.
    missingId: {
      id = R.id.ad_view_mock_text;
      TextView adViewMockText = ViewBindings.findChildViewById(rootView, id);
      if (adViewMockText == null) {
        break missingId;
      }

      // The layout root has to be a CardView, or this cast throws ClassCastException.
      return new AdViewMockBinding((CardView) rootView, adViewMockText);
    }
    // The numeric id becomes its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
