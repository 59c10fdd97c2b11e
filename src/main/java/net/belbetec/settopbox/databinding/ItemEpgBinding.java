/*
 * Resolves the nine child views of the item_epg layout into typed final fields under a
 * RelativeLayout root. Three TextViews carry text, one more pair of TextViews sits beside two
 * ImageViews, a LinearLayout and a progress bar from the materialprogressbar library. Both inflate
 * overloads end in bind, which looks up each ID in turn and only builds the binding once all nine
 * are present. A missing view stops the lookups at that point and produces a NullPointerException
 * naming its resource ID.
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

public final class ItemEpgBinding implements ViewBinding {

    /**
     * Top view of the inflated tree, returned by getRoot and always the same object bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView channelEpgDescription;

    @NonNull
    public final TextView channelEpgTime;

    @NonNull
    public final TextView channelEpgTitle;

    /**
     * Declared with the library's MaterialProgressBar type, so the view under channel_progress
     * must be that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final MaterialProgressBar channelProgress;

    @NonNull
    public final TextView channelStartTime;

    @NonNull
    public final TextView channelTitle;

    @NonNull
    public final ImageView itemEpgImage;

    /**
     * A container typed as LinearLayout; bind requires the view under item_epg_title_container to
     * be one.
     */
    @NonNull
    public final LinearLayout itemEpgTitleContainer;

    @NonNull
    public final ImageView itemPlayButton;

    private ItemEpgBinding(@NonNull RelativeLayout rootView,
                           @NonNull TextView channelEpgDescription, @NonNull TextView channelEpgTime,
                           @NonNull TextView channelEpgTitle,
                           @NonNull MaterialProgressBar channelProgress,
                           @NonNull TextView channelStartTime, @NonNull TextView channelTitle,
                           @NonNull ImageView itemEpgImage, @NonNull LinearLayout itemEpgTitleContainer,
                           @NonNull ImageView itemPlayButton) {
        this.rootView = rootView;
        this.channelEpgDescription = channelEpgDescription;
        this.channelEpgTime = channelEpgTime;
        this.channelEpgTitle = channelEpgTitle;
        this.channelProgress = channelProgress;
        this.channelStartTime = channelStartTime;
        this.channelTitle = channelTitle;
        this.itemEpgImage = itemEpgImage;
        this.itemEpgTitleContainer = itemEpgTitleContainer;
        this.itemPlayButton = itemPlayButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so this returns the inflated RelativeLayout, not the parent; attaching
        // follows separately. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_epg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpgBinding bind(@NonNull View rootView) {
        // Tracks the ID under test; after a break it identifies the first missing view among the
        // nine, checked in alphabetical order of their IDs from channel_epg_description to
        // item_play_button.
        int id;
        missingId: {
            id = R.id.channel_epg_description;
            TextView channelEpgDescription = ViewBindings.findChildViewById(rootView, id);
            if (channelEpgDescription == null) {
                break missingId;
            }

            id = R.id.channel_epg_time;
            TextView channelEpgTime = ViewBindings.findChildViewById(rootView, id);
            if (channelEpgTime == null) {
                break missingId;
            }

            id = R.id.channel_epg_title;
            TextView channelEpgTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelEpgTitle == null) {
                break missingId;
            }

            id = R.id.channel_progress;
            // The generic lookup casts to the declared type at this assignment, so the wrong view
            // class here throws ClassCastException rather than returning null.
            MaterialProgressBar channelProgress = ViewBindings.findChildViewById(rootView, id);
            if (channelProgress == null) {
                break missingId;
            }

            id = R.id.channel_start_time;
            TextView channelStartTime = ViewBindings.findChildViewById(rootView, id);
            if (channelStartTime == null) {
                break missingId;
            }

            id = R.id.channel_title;
            TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelTitle == null) {
                break missingId;
            }

            id = R.id.item_epg_image;
            ImageView itemEpgImage = ViewBindings.findChildViewById(rootView, id);
            if (itemEpgImage == null) {
                break missingId;
            }

            id = R.id.item_epg_title_container;
            LinearLayout itemEpgTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemEpgTitleContainer == null) {
                break missingId;
            }

            id = R.id.item_play_button;
            ImageView itemPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (itemPlayButton == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root cast expects item_epg's top
            // view to be a RelativeLayout.
            return new ItemEpgBinding((RelativeLayout) rootView, channelEpgDescription, channelEpgTime,
                    channelEpgTitle, channelProgress, channelStartTime, channelTitle, itemEpgImage,
                    itemEpgTitleContainer, itemPlayButton);
        }
        // The failing ID is turned into a resource name of the form package:type/entry for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
