/*
 * Binds the program_guide layout, whose root FrameLayout holds a child FrameLayout with id
 * program_guide, exposed as programGuide. inflate creates the tree and delegates to bind, which
 * fails with a NullPointerException naming that id if the child is absent.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ProgramGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's descendants rather than being the root, so it is a separate view from
   * the one getRoot returns.
   */
  @NonNull
  public final FrameLayout programGuide;

  private ProgramGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout programGuide) {
    this.rootView = rootView;
    this.programGuide = programGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the view itself, so attachToParent true requires parent
   * to be non-null.
   */
  @NonNull
  public static ProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.program_guide;
      FrameLayout programGuide = ViewBindings.findChildViewById(rootView, id);
      if (programGuide == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; any other type throws ClassCastException.
      return new ProgramGuideBinding((FrameLayout) rootView, programGuide);
    }
    // Reached only through the break, so id holds program_guide here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
