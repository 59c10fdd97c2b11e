/*
 * A focusable card that shows an installed app's icon. The constructor inflates layout_card_app
 * and binds posterView. bind then asks the ResolveInfo for its icon through the context's
 * PackageManager.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.belbetec.settopbox.R;

public class UserAppCardView extends BaseCardView {

    @BindView(R.id.card_app_icon)
    ImageView posterView;

    public UserAppCardView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_app, this);
        ButterKnife.bind(this);
        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(ResolveInfo appItem) {
        // CENTER draws the icon at its own size and does not scale it to fill the view.
        posterView.setScaleType(ImageView.ScaleType.CENTER);
        // loadIcon returns a fresh Drawable for each call, so every bind reads the icon again.
        posterView.setImageDrawable(appItem.loadIcon(getContext().getPackageManager()));
    }

}
