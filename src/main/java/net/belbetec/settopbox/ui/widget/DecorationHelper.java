/*
 * Adds a vertical divider line between the rows of a RecyclerView, drawn with the line_divider
 * drawable from the given context.
 */
package net.belbetec.settopbox.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import net.belbetec.settopbox.R;

public class DecorationHelper {

    public static void addDividerDecoration(Context context, RecyclerView recyclerView) {
        // Each call adds one more decoration, so calling this twice on the same list draws every
        // divider twice.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);
    }
}
