package net.belbetec.settopbox.ui.live.guide.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Puts the animated view on a hardware layer while the animation runs and takes it off at the
 * end, when the view had no layer of its own.
 */
public class HardwareLayerAnimatorListenerAdapter extends AnimatorListenerAdapter {

    private final View view;
    private boolean layerTypeChanged;

    public HardwareLayerAnimatorListenerAdapter(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            layerTypeChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (layerTypeChanged) {
            layerTypeChanged = false;
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
