/*
 * Finds the channel row's number text, poster image and marker view inside an inflated row and
 * stores them in the matching ViewHolder fields. unbind clears those fields again. The constructor
 * needs an already inflated row, and unbind may run only once.
 */
package net.belbetec.settopbox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belbetec.settopbox.R;

public class ChannelsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChannelsListAdapter.ViewHolder target;

    public ChannelsListAdapter$ViewHolder_ViewBinding(ChannelsListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.number = Utils.findRequiredViewAsType(source, R.id.channel_number, "field 'number'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.channel_image, "field 'image'", ImageView.class);
        // channelMarker is fetched as a plain View, with no type cast, because the field is
        // declared as View.
        target.channelMarker = Utils.findRequiredView(source, R.id.channel_marker, "field 'channelMarker'");
    }

    @Override
    public void unbind() {
        ChannelsListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;
        target.image = null;
        target.channelMarker = null;
    }
}
