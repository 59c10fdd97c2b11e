/*
 * Binds the fragment_fungus_message layout to typed fields for its ConstraintLayout root and six
 * child views. Callers either inflate the layout through an inflate overload or pass an existing
 * view tree to bind. Both paths end in bind, which finds every child by id and hands them to the
 * private constructor, so a returned binding always holds all six views.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentFungusMessageBinding implements ViewBinding {
    /**
     * The same object passed to bind, cast to ConstraintLayout, and returned unchanged by getRoot;
     * a root of any other type makes bind throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView errorCode;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titleContainer;

    /**
     * Private so that only bind creates instances, which means each argument has already been
     * looked up and found non-null.
     */
    private FragmentFungusMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorCode, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull TextView message, @NonNull TextView title,
      @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.errorCode = errorCode;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.message = message;
        this.title = title;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFungusMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the inflater returns the layout root
     * itself rather than parent. Passing parent still lets the inflater build layout params suited
     * to it. When attachToParent is true, the root is added to parent by hand, so parent must not
     * be null in that case.
     */
    @NonNull
    public static FragmentFungusMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fungus_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFungusMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes its id to id before searching, so after a break id still names the view
        // that failed. Lookups run in a fixed order, and the first absent view stops the rest:
        // with message missing, title and title_container are never searched.
        missingId: {
            id = R.id.error_code;
            TextView errorCode = ViewBindings.findChildViewById(rootView, id);
            if (errorCode == null) {
                break missingId;
            }

            id = R.id.image_view_1;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            return new FragmentFungusMessageBinding((ConstraintLayout) rootView, errorCode,
                    imageView1, imageView2, message, title, titleContainer);
        }
        // getResourceName turns the numeric id into a package:type/entry string, for example one
        // ending in id/message, so the exception names the layout id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
