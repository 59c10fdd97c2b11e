/*
 * Keeps the preview layout's views so callers use fields instead of lookups. inflate creates the
 * layout and hands its root to bind. bind finds each required view by id and builds the binding,
 * or throws naming the first id it could not find. getRoot returns that same root.
 */
package net.belbetec.settopbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belbetec.settopbox.R;

/**
 * Binding for R.layout.fragment_preview, the dialog shown when the free preview ends. The ids are
 * camelCase, so each field name matches its R.id name.
 */
public final class FragmentPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnFibreLogin;

    @NonNull
    public final Button btnInfo;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private FragmentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnFibreLogin, @NonNull Button btnInfo, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnFibreLogin = btnFibreLogin;
        this.btnInfo = btnInfo;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached, and no layout params from a parent are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params and returns
        // the layout's own root; true would return the parent instead, which is not the layout's
        // root.
        View root = inflater.inflate(R.layout.fragment_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a break out of this block lands on the throw
        // with the id of the first missing view.
        missingId: {
            id = R.id.btnClose;
            // Searches below rootView; null means the layout has no view with this id.
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnFibreLogin;
            Button btnFibreLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnFibreLogin == null) {
                break missingId;
            }

            id = R.id.btnInfo;
            Button btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five views were found; the cast throws unless the root is a
            // ConstraintLayout.
            return new FragmentPreviewBinding((ConstraintLayout) rootView, btnClose, btnFibreLogin,
                    btnInfo, tvMessage, tvTitle);
        }
        // getResourceName gives the full package:type/entry name, such as package:id/tvTitle, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
