/*
 * Binds the program_guide_table_header_column_item layout. Its root FrameLayout holds images with
 * ids channel_block, channel_logo and input_logo, and text views with ids channel_name and
 * channel_number. inflate creates the tree and calls bind. bind looks the five children up in a
 * fixed order, stops with a NullPointerException naming the first missing id, and also exposes the
 * root as headerColumn.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ProgramGuideTableHeaderColumnItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three image fields and two text fields are descendants of the root found by id, and none
   * of them is null once bind returns.
   */
  @NonNull
  public final ImageView channelBlock;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelNumber;

  /**
   * Same view as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout headerColumn;

  @NonNull
  public final ImageView inputLogo;

  private ProgramGuideTableHeaderColumnItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView channelBlock, @NonNull ImageView channelLogo,
      @NonNull TextView channelName, @NonNull TextView channelNumber,
      @NonNull FrameLayout headerColumn, @NonNull ImageView inputLogo) {
    this.rootView = rootView;
    this.channelBlock = channelBlock;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.channelNumber = channelNumber;
    this.headerColumn = headerColumn;
    this.inputLogo = inputLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableHeaderColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the view with parent.addView, so it needs a non-null parent; with
   * false the parent only shapes the layout parameters.
   */
  @NonNull
  public static ProgramGuideTableHeaderColumnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_table_header_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides the message. With both logos missing, channel_logo is reported
   * and input_logo is never examined, because the block exits at the first null.
   */
  @NonNull
  public static ProgramGuideTableHeaderColumnItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channel_block;
      ImageView channelBlock = ViewBindings.findChildViewById(rootView, id);
      if (channelBlock == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_number;
      TextView channelNumber = ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      // The root is bound by a cast, not a lookup, because the lookup searches only below the
      // root. A root that is not a FrameLayout fails here with ClassCastException, after the four
      // checks above have passed.
      FrameLayout headerColumn = (FrameLayout) rootView;

      id = R.id.input_logo;
      ImageView inputLogo = ViewBindings.findChildViewById(rootView, id);
      if (inputLogo == null) {
        break missingId;
      }

      return new ProgramGuideTableHeaderColumnItemBinding((FrameLayout) rootView, channelBlock,
          channelLogo, channelName, channelNumber, headerColumn, inputLogo);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
