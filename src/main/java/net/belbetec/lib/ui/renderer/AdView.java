/*
 * Holds the campaign and a subclass-supplied child view of type T, and implements show and hide by
 * switching this layout's visibility; the three-argument constructor also reads the widget type
 * from XML attributes.
 */
package net.belbetec.lib.ui.renderer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import net.belbetec.lib.ads.R;
import net.belbetec.lib.campaign.AdCampaign;

/**
 * Visualization of Ad campaign.
 */
abstract class AdView<T extends View> extends RelativeLayout implements AdRenderer {

	/**
	 * Set only by the three-argument constructor; the other constructors leave it null.
	 */
	protected WidgetType widgetType;

	protected AdCampaign getCampaign() {
		return campaign;
	}



	protected enum WidgetType {
		Home,
		Vod
	}

	private AdCampaign campaign;

	private T renderView;

	@Override
	public void setCampaign(AdCampaign campaign) {
		this.campaign = campaign;
	}

	@Override
	public void show() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		Log.d("my_tag", "hide: ");
		// GONE also frees the layout space, unlike INVISIBLE.
		setVisibility(View.GONE);
	}
	public AdView(Context context, AttributeSet sets, int style) {
		super(context, sets, style);

		TypedArray attributes = context.obtainStyledAttributes(sets, R.styleable.AdView);
		// The attribute value indexes WidgetType.values(): 0 gives Home, 1 gives Vod, and an
		// absent attribute falls back to Home.
		int ordinal = attributes.getInt(R.styleable.AdView_widgetType, WidgetType.Home.ordinal());
		widgetType = WidgetType.values()[ordinal];
		// Recycling must come after every read from the TypedArray.
		attributes.recycle();
	}

	public AdView(Context context, AttributeSet sets) {
		super(context, sets);
	}

	public AdView(Context context) {
		super(context);
	}

	protected void setRenderView(T view) {
		renderView = view;
	}

	public T getRenderView() {
		return renderView;
	}
}
