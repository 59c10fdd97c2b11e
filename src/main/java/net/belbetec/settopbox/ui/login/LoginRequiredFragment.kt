/*
 * A consent screen that asks whether to log in. Either button pops the fragment off the host's
 * back stack and then reports the choice through a LoginConsentCallback. It must be built through
 * newInstance, which is the only place the callback is set. The view binding lives only from
 * onCreateView to onDestroyView.
 */
package net.belbetec.settopbox.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.belbetec.settopbox.databinding.FragmentLoginRequiredBinding
import net.belbetec.settopbox.ui.main.MainActivity

class LoginRequiredFragment : Fragment() {
    private var _binding: FragmentLoginRequiredBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, and it throws outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Held only in memory and not put in the arguments bundle. A fragment recreated by the system
     * therefore has no callback, and its buttons just pop the back stack.
     */
    private var loginConsentCallback: LoginConsentCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginRequiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity is expected to be MainActivity.
        var rootActivity: MainActivity? = activity as MainActivity

        binding.btnLoginYes.setOnClickListener { v: View? ->
            rootActivity?.supportFragmentManager?.popBackStackImmediate()
            loginConsentCallback?.onConsentResult(true)
        }
        binding.btnLoginNo.setOnClickListener { v: View? ->
            rootActivity?.supportFragmentManager?.popBackStackImmediate()
            loginConsentCallback?.onConsentResult(false)
        }

        // Yes gets the initial focus, so it is preselected for remote or key navigation.
        binding.btnLoginYes.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }

    interface LoginConsentCallback {
        fun onConsentResult(proceedLogin: Boolean)
    }

    companion object {

        @JvmField
        val TAG = LoginRequiredFragment::class.simpleName

        @JvmStatic
        fun newInstance(callback: LoginConsentCallback): LoginRequiredFragment {
            val fragment = LoginRequiredFragment()
            fragment.loginConsentCallback = callback
            // The arguments bundle is set but left empty, because the callback cannot be stored in
            // it.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
