/*
 * Binds a RelativeLayout-rooted layout with eleven required children: two nested RelativeLayouts,
 * a LinearLayout, an image, a MaterialProgressBar from the me.zhanghai library and six text views.
 * inflate builds the tree from the layout resource unattached, optionally adds it to a parent, and
 * passes it to bind. bind resolves every child by id in a fixed order and constructs the holder
 * only when all are present; the first missing one is named in a NullPointerException.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.belbetec.settopbox.R;

public final class LayoutEpgExtendedColumn2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnReminder;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivPromotedLogo;

  @NonNull
  public final MaterialProgressBar programProgress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order. Since six of them share the TextView type, swapping two
   * would still compile but bind the wrong views without any error.
   */
  private LayoutEpgExtendedColumn2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnReminder, @NonNull LinearLayout dates,
      @NonNull RelativeLayout header, @NonNull ImageView ivPromotedLogo,
      @NonNull MaterialProgressBar programProgress, @NonNull TextView tvDescription,
      @NonNull TextView tvGenre, @NonNull TextView tvReminder, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReminder = btnReminder;
    this.dates = dates;
    this.header = header;
    this.ivPromotedLogo = ivPromotedLogo;
    this.programProgress = programProgress;
    this.tvDescription = tvDescription;
    this.tvGenre = tvGenre;
    this.tvReminder = tvReminder;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpgExtendedColumn2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpgExtendedColumn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the RelativeLayout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_epg_extended_column_2, parent, false);
    // A null parent with attachment requested throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with both tv_genre and tv_title missing, the lookups stop at tv_genre, and only
   * that id appears in the message.
   */
  @NonNull
  public static LayoutEpgExtendedColumn2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_reminder;
      RelativeLayout btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_promoted_logo;
      ImageView ivPromotedLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotedLogo == null) {
        break missingId;
      }

      id = R.id.program_progress;
      // The generic lookup result is cast to MaterialProgressBar at this assignment, so a layout
      // element of another view class throws ClassCastException here instead of yielding null.
      MaterialProgressBar programProgress = ViewBindings.findChildViewById(rootView, id);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new LayoutEpgExtendedColumn2Binding((RelativeLayout) rootView, btnReminder, dates,
          header, ivPromotedLogo, programProgress, tvDescription, tvGenre, tvReminder, tvStatus,
          tvTime, tvTitle);
    }
    // id was assigned just before the lookup that broke out, so it names exactly the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
