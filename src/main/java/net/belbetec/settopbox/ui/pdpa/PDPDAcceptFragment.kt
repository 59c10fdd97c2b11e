/*
 * Shows a consent screen whose three buttons each swap the activity's content frame to a matching
 * child fragment when they gain focus. The accept button sends a confirmation through the
 * presenter with the session id and the two enabled flags. The presenter's result is forwarded to
 * whatever ConfirmCallBack the host set with setCompleteCallback. The host must pass key events to
 * handleKeyEvent, which handles back and horizontal focus movement between the buttons and the
 * content.
 */
package net.belbetec.settopbox.ui.pdpa

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import net.belbetec.settopbox.R
import net.belbetec.settopbox.data.ServiceLocator
import net.belbetec.settopbox.ui.common.BaseFragment
import net.belbetec.settopbox.ui.common.updateVisibility

private const val ARG_SESSION_ID = "ARG_SESSION_ID"

class PDPDAcceptFragment : BaseFragment() {

    private val acceptFragment = PDPAAcceptContentFragment.newInstance()
    private val termsFragment = PDPAContentFragment.newInstance(PDPAContentType.TERMS)
    private val policyFragment = PDPAContentFragment.newInstance(PDPAContentType.PRIVACY)
    private lateinit var sid: String
    private lateinit var acceptButton: Button
    private lateinit var termsButton: Button
    private lateinit var policyButton: Button
    private var confirmCallBack: ConfirmCallBack? = null
    private var lastFocusedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // newInstance always stores the session id, so the non-null assertion throws only if
            // arguments were built some other way without it.
            sid = it.getString(ARG_SESSION_ID)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both flags are read once per view creation and captured by the click listener, so the
        // request uses the values seen when the view was built.
        val isTermsEnabled = ServiceLocator.getInstance().preferences.isTermsEnabled
        val isPolicyEnabled = ServiceLocator.getInstance().preferences.isPolicyEnabled

        acceptButton = view.findViewById(R.id.acceptButton)
        termsButton = view.findViewById(R.id.termsButton)
        policyButton = view.findViewById(R.id.policyButton)

        acceptButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showFragment(acceptFragment)
            }
        }

        acceptButton.setOnClickListener {
            presenter.confirmAccept(sid, isTermsEnabled, isPolicyEnabled)
            // Clicking is blocked until the presenter answers; only onError turns it back on, so
            // after success the button stays unclickable.
            acceptButton.isClickable = false
        }

        termsButton.updateVisibility(isTermsEnabled)
        termsButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showFragment(termsFragment)
            }
        }

        policyButton.updateVisibility(isPolicyEnabled)
        policyButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showFragment(policyFragment)
            }
        }

        // Focusing the accept button triggers its focus listener, so the accept content is the
        // first one shown.
        acceptButton.requestFocus()
    }


    /**
     * Declared before presenter because property initializers run in order, and the presenter is
     * constructed with this callback.
     */
    private val presenterPDPAConfirmCallback = object : PDPAAcceptPresenter.PDPAAcceptCallback {
        override fun onSuccess() {
            confirmCallBack?.onConfirm()
        }

        override fun onError() {
            acceptButton.isClickable = true
            confirmCallBack?.onError()
        }
    }

    private val presenter = PDPAAcceptPresenter(presenterPDPAConfirmCallback)

    private fun showFragment(fragment: Fragment) {
        // Uses the activity's fragment manager, not the child one, and does nothing when the
        // fragment is detached; replace removes whichever content fragment was shown before.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.contentFrame, fragment)
            commit()
        }
    }

    fun setCompleteCallback(callback: ConfirmCallBack?) {
        confirmCallBack = callback
    }

    override fun getLayoutResource(): Int = R.layout.fragment_pdpd_accept

    fun handleKeyEvent(event: KeyEvent): Boolean {
        /*
            KeyEvent getAction()
            If both a key up and key down event are received for the same key, and no
            currently focused view handles either event, a new key long press event is generated
            and dispatched to the focused view.
         */
        val action = event.action
        val keyCode = event.keyCode

        // Only non-up events go on, so each press is acted on once, at key down.
        if (KeyEvent.ACTION_UP == action) {
            return false
        }

        val currentFocusedView = activity?.currentFocus

        return when (keyCode) {

            // Back is always reported as handled, so it does nothing while this screen is handling
            // keys.
            KeyEvent.KEYCODE_BACK -> {
                true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Remembers which button had focus before moving left into the content; returning
                // false leaves the move itself to normal focus search.
                if (currentFocusedView is Button) {
                    lastFocusedView = currentFocusedView
                }
                false
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Sends focus back to the remembered button and reports right as handled even when
                // none was recorded, so right never moves focus elsewhere.
                lastFocusedView?.let {
                    if (it is Button) it.requestFocus()
                }
                true
            }

            else -> false
        }
    }


    interface ConfirmCallBack {
        fun onConfirm()
        fun onError()
    }

    companion object {
        @JvmStatic
        fun newInstance(sid: String) =
            PDPDAcceptFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SESSION_ID, sid)
                }
            }
    }
}
