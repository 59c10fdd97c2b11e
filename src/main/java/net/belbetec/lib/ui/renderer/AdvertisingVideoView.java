/*
 * VideoView subclass that adds no behaviour. Its four constructors pass their arguments straight
 * to the matching VideoView constructors, so it can be created from code or inflated from XML,
 * with or without a style.
 */
package net.belbetec.lib.ui.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AdvertisingVideoView extends VideoView {

    public AdvertisingVideoView(Context context) {
        super(context);
    }

    public AdvertisingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisingVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdvertisingVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
