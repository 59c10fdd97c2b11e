/*
 * Binds the program_guide_table_row_detail layout. Its root FrameLayout, also exposed as detail,
 * holds images, text views, layouts for content, critic scores and a DVR indicator, and an
 * included block bound through ProgramTrackMetaBinding. inflate creates the tree and calls bind.
 * bind checks thirteen child ids in a fixed order and throws a NullPointerException naming the
 * first one that is absent. Every field is set once in the constructor, so a returned binding
 * gives access to all its views and the nested binding.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class ProgramGuideTableRowDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView block;

  @NonNull
  public final LinearLayout criticScores;

  @NonNull
  public final TextView desc;

  /**
   * Same view as the root; the root is bound by a cast because the child lookup only searches
   * descendants.
   */
  @NonNull
  public final FrameLayout detail;

  @NonNull
  public final RelativeLayout detailContent;

  @NonNull
  public final FrameLayout detailContentFull;

  @NonNull
  public final ImageView dvrIcon;

  @NonNull
  public final LinearLayout dvrIndicator;

  @NonNull
  public final TextView dvrStatus;

  @NonNull
  public final TextView dvrTextIcon;

  @NonNull
  public final ImageView image;

  /**
   * Holds a nested binding rather than a view, giving typed access to the included
   * program_track_meta block's own children.
   */
  @NonNull
  public final ProgramTrackMetaBinding programTrackMeta;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ProgramGuideTableRowDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView block, @NonNull LinearLayout criticScores, @NonNull TextView desc,
      @NonNull FrameLayout detail, @NonNull RelativeLayout detailContent,
      @NonNull FrameLayout detailContentFull, @NonNull ImageView dvrIcon,
      @NonNull LinearLayout dvrIndicator, @NonNull TextView dvrStatus,
      @NonNull TextView dvrTextIcon, @NonNull ImageView image,
      @NonNull ProgramTrackMetaBinding programTrackMeta, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.block = block;
    this.criticScores = criticScores;
    this.desc = desc;
    this.detail = detail;
    this.detailContent = detailContent;
    this.detailContentFull = detailContentFull;
    this.dvrIcon = dvrIcon;
    this.dvrIndicator = dvrIndicator;
    this.dvrStatus = dvrStatus;
    this.dvrTextIcon = dvrTextIcon;
    this.image = image;
    this.programTrackMeta = programTrackMeta;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideTableRowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches with addView, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ProgramGuideTableRowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_guide_table_row_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with only dvr_status absent, the seven lookups before it and the detail cast
   * succeed. The block then exits with id equal to R.id.dvr_status, and the remaining five ids are
   * never looked up.
   */
  @NonNull
  public static ProgramGuideTableRowDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.block;
      ImageView block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.critic_scores;
      LinearLayout criticScores = ViewBindings.findChildViewById(rootView, id);
      if (criticScores == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after block,
      // critic_scores and desc were found.
      FrameLayout detail = (FrameLayout) rootView;

      id = R.id.detail_content;
      RelativeLayout detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.detail_content_full;
      FrameLayout detailContentFull = ViewBindings.findChildViewById(rootView, id);
      if (detailContentFull == null) {
        break missingId;
      }

      id = R.id.dvr_icon;
      ImageView dvrIcon = ViewBindings.findChildViewById(rootView, id);
      if (dvrIcon == null) {
        break missingId;
      }

      id = R.id.dvr_indicator;
      LinearLayout dvrIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dvrIndicator == null) {
        break missingId;
      }

      id = R.id.dvr_status;
      TextView dvrStatus = ViewBindings.findChildViewById(rootView, id);
      if (dvrStatus == null) {
        break missingId;
      }

      id = R.id.dvr_text_icon;
      TextView dvrTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (dvrTextIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.program_track_meta;
      // Looked up as a plain View so that its absence is reported under program_track_meta by this
      // method before the nested binder runs.
      View programTrackMeta = ViewBindings.findChildViewById(rootView, id);
      if (programTrackMeta == null) {
        break missingId;
      }
      // The nested binder resolves the included block's own children. Nothing here catches what it
      // throws, so any exception from it leaves this bind unchanged and the later ids are not
      // checked.
      ProgramTrackMetaBinding binding_programTrackMeta = ProgramTrackMetaBinding.bind(programTrackMeta);

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProgramGuideTableRowDetailBinding((FrameLayout) rootView, block, criticScores,
          desc, detail, detailContent, detailContentFull, dvrIcon, dvrIndicator, dvrStatus,
          dvrTextIcon, image, binding_programTrackMeta, time, title);
    }
    // id holds the id of the lookup that returned null, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
