/*
 * Picks and draws leanback detail actions as buttons. getPresenter sends an Action with an empty
 * second label to the one-line presenter and any other Action to the two-line presenter. Both
 * presenters use ActionViewHolder, which keeps the button, its background as inflated, and the
 * parent's layout direction at creation. Binding sets padding by whether there is an icon, places
 * the icon at the start of the text and sets the text. Unbinding removes the icon and the padding.
 * The one-line presenter also swaps the background for the action with id 1.
 */
package net.belbetec.settopbox.leanback.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import net.belbetec.settopbox.R;

public class ItemActionPresenterSelector extends PresenterSelector {

    private final Presenter mOneLineActionPresenter = new OneLineActionPresenter();
    private final Presenter mTwoLineActionPresenter = new TwoLineActionPresenter();
    /**
     * Lists every presenter that getPresenter can return, which leanback expects from
     * getPresenters.
     */
    private final Presenter[] mPresenters = new Presenter[] {mOneLineActionPresenter, mTwoLineActionPresenter};

    @Override
    public Presenter getPresenter(Object item) {
        // Items must be Actions, and anything else throws ClassCastException. An empty label is
        // either null or zero length; for example, label2 "" picks the one-line presenter.
        final Action action = (Action) item;
        if (TextUtils.isEmpty(action.getLabel2())) {
            return mOneLineActionPresenter;
        } else {
            return mTwoLineActionPresenter;
        }
    }

    @Override
    public Presenter[] getPresenters() {
        return mPresenters;
    }

    /**
     * Per-view state: the bound action, the button inside the inflated layout, and the background
     * that button had when it was inflated, so the one-line presenter can put it back.
     */
    static class ActionViewHolder extends Presenter.ViewHolder {
        Action mAction;
        Button mButton;
        int mLayoutDirection;
        Drawable mDefaultBackground;

        public ActionViewHolder(View view, int layoutDirection) {
            super(view);
            mButton = view.findViewById(R.id.lb_action_button);
            mDefaultBackground = mButton.getBackground();
            // The direction is captured once. A later change to the parent's direction does not
            // reach this holder.
            mLayoutDirection = layoutDirection;
        }
    }

    class TwoLineActionPresenter extends Presenter {

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.btn_action_2_lines, parent, false);
            // The parent's layout direction is stored in the holder so that bind can pick the side
            // the icon goes on.
            return new ActionViewHolder(v, parent.getLayoutDirection());
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            Action action = (Action) item;
            ActionViewHolder vh = (ActionViewHolder) viewHolder;
            final Drawable icon = action.getIcon();
            vh.mAction = action;
            // With an icon, start and end padding come from the icon dimensions. Without an icon,
            // the same horizontal padding goes on both sides.
            if (icon != null) {
                int px = vh.view.getResources().getDimensionPixelSize(
                        R.dimen.lb_action_with_icon_padding_start);
                int endpx = vh.view.getResources().getDimensionPixelSize(
                        R.dimen.lb_action_with_icon_padding_end);
                vh.view.setPaddingRelative(px, 0, endpx, 0);
            } else {
                int px = vh.view.getResources()
                        .getDimensionPixelSize(R.dimen.lb_action_padding_horizontal);
                vh.view.setPaddingRelative(px, 0, px, 0);
            }
            // In RTL the icon takes the right slot and otherwise the left, so it sits at the start
            // of the text either way. A null icon clears that slot.
            if (vh.mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            } else {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }

            CharSequence label1 = action.getLabel1();
            CharSequence label2 = action.getLabel2();
            // Shows whichever label is present, or both on two lines. For example, label1 "Rent"
            // and label2 "HD" give "Rent\nHD". If both are empty, label2 is set.
            if (TextUtils.isEmpty(label1)) {
                vh.mButton.setText(label2);
            } else if (TextUtils.isEmpty(label2)) {
                vh.mButton.setText(label1);
            } else {
                vh.mButton.setText(label1 + "\n" + label2);
            }
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            ActionViewHolder vh = (ActionViewHolder) viewHolder;
            vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Padding is set to zero here and rebuilt by the next bind. This presenter never
            // changes the background.
            vh.view.setPadding(0, 0, 0, 0);
            vh.mAction = null;
        }
    }

    class OneLineActionPresenter extends Presenter {

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.btn_action_1_line, parent, false);
            return new ActionViewHolder(view, parent.getLayoutDirection());
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            Action action = (Action) item;
            ActionViewHolder vh = (ActionViewHolder) viewHolder;
            final Drawable icon = action.getIcon();
            vh.mAction = action;
            if (icon != null) {
                int padding = vh.view.getResources().getDimensionPixelSize(
                        R.dimen.lb_action_with_icon_padding_start);
                int endpx = vh.view.getResources().getDimensionPixelSize(
                        R.dimen.lb_action_with_icon_padding_end);
                vh.view.setPaddingRelative(padding, 0, endpx, 0);
            } else {
                int padding = vh.view.getResources()
                        .getDimensionPixelSize(R.dimen.lb_action_padding_horizontal);
                vh.view.setPaddingRelative(padding, 0, padding, 0);
            }
            if (vh.mLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            } else {
                vh.mButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }

            Context context = vh.view.getContext();
            // label1 must be non-null because toString is called on it. getPresenter sends only
            // actions with an empty label2 to this presenter.
            String buttonName = action.getLabel1().toString();
            // The action with id 1 gets the subscribe selector background. mutate gives this
            // drawable its own state, so state changes do not reach other drawables loaded from
            // the same resource.
            if (action.getId() == 1) {
                Drawable mSubscribeButton = ContextCompat.getDrawable(context, R.drawable.btn_action_subscribe_selector);
                mSubscribeButton.mutate();
                vh.mButton.setBackground(mSubscribeButton);
            } else {
                // Every other id gets the background saved at creation. This undoes a subscribe
                // background left on a recycled button.
                vh.mButton.setBackground(vh.mDefaultBackground);
            }
            vh.mButton.setText(buttonName);
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            ActionViewHolder vh = (ActionViewHolder) viewHolder;
            vh.mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The background is not reset here, because every bind sets it again.
            vh.view.setPadding(0, 0, 0, 0);
            vh.mAction = null;
        }
    }
}
