/*
 * Wraps the programme card layout and gives typed access to its CardView root and nine child
 * views. Callers use one of the inflate overloads or bind. inflate builds the view tree from the
 * layout resource and hands it to bind, which looks each child up by id in a fixed order and
 * builds the holder only when every child is found. The first id that cannot be found is named in
 * a NullPointerException, so a layout edit that drops or renames a child fails at bind time rather
 * than later, when the view is used.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

/**
 * Instances come only from the static factories below, since the constructor is private, and they
 * hold nothing but final view references.
 */
public final class LayoutCardProgramBinding implements ViewBinding {
  /**
   * Kept private, so the root is reached through getRoot, whose return type is narrowed to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardProgramChannelLogo;

  @NonNull
  public final LinearLayout cardProgramDateContainer;

  @NonNull
  public final TextView cardProgramDateDay;

  @NonNull
  public final TextView cardProgramDateMonth;

  @NonNull
  public final ImageView cardProgramPoster;

  @NonNull
  public final LinearLayout cardProgramTextContainer;

  @NonNull
  public final TextView cardProgramTime;

  @NonNull
  public final TextView cardProgramTitle;

  @NonNull
  public final RelativeLayout infoField;

  /**
   * Stores the resolved views without checking them; bind is the only caller and passes no nulls.
   */
  private LayoutCardProgramBinding(@NonNull CardView rootView,
      @NonNull ImageView cardProgramChannelLogo, @NonNull LinearLayout cardProgramDateContainer,
      @NonNull TextView cardProgramDateDay, @NonNull TextView cardProgramDateMonth,
      @NonNull ImageView cardProgramPoster, @NonNull LinearLayout cardProgramTextContainer,
      @NonNull TextView cardProgramTime, @NonNull TextView cardProgramTitle,
      @NonNull RelativeLayout infoField) {
    this.rootView = rootView;
    this.cardProgramChannelLogo = cardProgramChannelLogo;
    this.cardProgramDateContainer = cardProgramDateContainer;
    this.cardProgramDateDay = cardProgramDateDay;
    this.cardProgramDateMonth = cardProgramDateMonth;
    this.cardProgramPoster = cardProgramPoster;
    this.cardProgramTextContainer = cardProgramTextContainer;
    this.cardProgramTime = cardProgramTime;
    this.cardProgramTitle = cardProgramTitle;
    this.infoField = infoField;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the card gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutCardProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches at this step: with true, LayoutInflater would return the parent
    // instead of the card, and bind would then search the wrong view. Passing the parent still
    // lets the card's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.layout_card_program, parent, false);
    // Asking for attachment with a null parent ends in a NullPointerException from addView, so a
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and when several children are missing only the first is named. For
   * example, with both the poster and the title absent, the message names the poster id.
   */
  @NonNull
  public static LayoutCardProgramBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.card_program_channel_logo;
      ImageView cardProgramChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramChannelLogo == null) {
        break missingId;
      }

      id = R.id.card_program_date_container;
      LinearLayout cardProgramDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramDateContainer == null) {
        break missingId;
      }

      id = R.id.card_program_date_day;
      TextView cardProgramDateDay = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramDateDay == null) {
        break missingId;
      }

      id = R.id.card_program_date_month;
      TextView cardProgramDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramDateMonth == null) {
        break missingId;
      }

      id = R.id.card_program_poster;
      ImageView cardProgramPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramPoster == null) {
        break missingId;
      }

      id = R.id.card_program_text_container;
      LinearLayout cardProgramTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramTextContainer == null) {
        break missingId;
      }

      id = R.id.card_program_time;
      TextView cardProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramTime == null) {
        break missingId;
      }

      id = R.id.card_program_title;
      TextView cardProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramTitle == null) {
        break missingId;
      }

      id = R.id.info_field;
      RelativeLayout infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CardView; any other root type throws
      // ClassCastException here, even after every child was found.
      return new LayoutCardProgramBinding((CardView) rootView, cardProgramChannelLogo,
          cardProgramDateContainer, cardProgramDateDay, cardProgramDateMonth, cardProgramPoster,
          cardProgramTextContainer, cardProgramTime, cardProgramTitle, infoField);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
