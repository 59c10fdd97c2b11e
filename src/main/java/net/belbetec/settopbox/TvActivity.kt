/*
 * Main activity for this build, which supplies the store main fragment and returns focus to the
 * login button after a pause if it held focus before.
 */
package net.belbetec.settopbox

import android.widget.Button
import com.ais.mimo.aisplay.tv.R
import net.belbetec.settopbox.ui.main.MainActivity
import net.belbetec.settopbox.ui.main.MainFragment
import net.belbetec.settopbox.ui.main.MarketMainFragment

class TvActivity : MainActivity() {

    /**
     * Set in onPause and cleared in onResume.
     */
    private var shouldRestoreFocusOnLoginButtonAfterResume: Boolean = false

    override fun getNewMainFragment(): MainFragment {
        return MarketMainFragment()
    }

    override fun onPause() {
        super.onPause()
        val focusedView = currentFocus

        // The flag is only set here, never cleared, so its reset depends on onResume.
        if (focusedView != null && focusedView.id == R.id.loginButton) {
            shouldRestoreFocusOnLoginButtonAfterResume = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before focus is requested, so each pause restores the focus at most
        // once.
        if (shouldRestoreFocusOnLoginButtonAfterResume) {
            shouldRestoreFocusOnLoginButtonAfterResume = false

            findViewById<Button>(R.id.loginButton).requestFocus()
        }
    }
}
