/*
 * Kotlin extension helpers that set a View's visibility, enabled state and alpha from nullable
 * flags. They also convert dp to pixels and get a LayoutInflater from the view's context.
 */
package net.belbetec.settopbox.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * A null flag leaves the current visibility untouched, and false hides the view without reserving
 * its space.
 */
fun View.updateVisibility(visible: Boolean?) {
    if (visible != null) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE.
 */
fun View.updateSoftVisibility(visible: Boolean?) {
    if (visible != null) {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

fun View.updateEnabled(enabled: Boolean?) {
    // A null flag disables the view.
    isEnabled = enabled == true
}

fun View.updateEnabledWithAlpha(enabled: Boolean?) {
    updateEnabled(enabled)
    alpha = if (enabled == true) 1F else 0.3f
}

/**
 * The result is truncated: 3 at density 1.5 gives 4.5, which becomes 4.
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

fun View.layoutInflater(): LayoutInflater {
    return LayoutInflater.from(context)
}
