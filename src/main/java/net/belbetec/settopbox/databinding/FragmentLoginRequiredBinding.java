/*
 * Binds fragment_login_required: a ConstraintLayout root with two Buttons, a Guideline, an
 * ImageView and a TextView. Both inflate overloads funnel into bind, which resolves the five ids
 * in order and returns a binding only if every one is found. Otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

public final class FragmentLoginRequiredBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLoginNo;

    @NonNull
    public final Button btnLoginYes;

    /**
     * A Guideline is a ConstraintLayout helper that positions other children and draws nothing,
     * yet it is still required here: removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after confirming that all five views exist.
     */
    private FragmentLoginRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginNo, @NonNull Button btnLoginYes, @NonNull Guideline guideline,
      @NonNull ImageView ivLogo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnLoginNo = btnLoginNo;
        this.btnLoginYes = btnLoginYes;
        this.guideline = guideline;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginRequiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the layout root that bind expects; adding
        // it to parent happens next, and only on request.
        View root = inflater.inflate(R.layout.fragment_login_required, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginRequiredBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in the order btnLoginNo, btnLoginYes, guideline, ivLogo, tvTitle. For
        // example, with guideline missing, id equals R.id.guideline at the break, and ivLogo and
        // tvTitle are never searched.
        missingId: {
            id = R.id.btnLoginNo;
            Button btnLoginNo = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginNo == null) {
                break missingId;
            }

            id = R.id.btnLoginYes;
            Button btnLoginYes = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginYes == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentLoginRequiredBinding((ConstraintLayout) rootView, btnLoginNo,
                    btnLoginYes, guideline, ivLogo, tvTitle);
        }
        // The resource name, of the form package:id/entry, makes the failure point at the layout
        // id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
