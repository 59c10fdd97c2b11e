/*
 * An edit text that catches the Back key before the input method sees it and hands the release to
 * an optional listener.
 */
package net.belbetec.purchase.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class OTPInivisibleEditText : AppCompatEditText {

    var backButtonListener: BackButtonListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    interface BackButtonListener {
        fun OnBackPressed()
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up of Back is consumed, so the listener fires once per press; other keys
        // fall through to the default handling.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backButtonListener?.OnBackPressed()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
