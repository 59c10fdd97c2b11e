/*
 * Sets a header label's typeface from TypeFaceManager: bold while focused, normal otherwise.
 */
package net.belbetec.settopbox.leanback.presenters.header;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import net.belbetec.settopbox.utils.TypeFaceManager;

class HeaderLabelTypefaceHelper {

    static void applyFont(TextView label, boolean hasFocus) {
        // A null label, for example when a view lacks the expected id, is ignored.
        if (label != null) {
            Context context = label.getContext();

            if (hasFocus) {
                label.setTypeface(TypeFaceManager.obtainTypeface(context, Typeface.BOLD));
            } else {
                label.setTypeface(TypeFaceManager.obtainTypeface(context, Typeface.NORMAL));
            }
        }
    }

}
