/*
 * Shows a preview dialog for one item, with texts, buttons and actions chosen by the user
 * classification the application reports. The item travels in the fragment arguments, is read back
 * in onCreate, and is passed to the hosting MainActivity when an action is picked. onViewCreated
 * locks the activity UI; close and back unlock it and call closePreviewDialog with true, while the
 * action buttons pass false and then start login or open the item.
 */
package net.belbetec.settopbox.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import net.belbetec.api.response.common.Item
import net.belbetec.settopbox.R
import net.belbetec.settopbox.TvApplication
import net.belbetec.settopbox.databinding.FragmentPreviewBinding
import net.belbetec.settopbox.ui.main.MainActivity

private const val ARG_ITEM = "arg_item"

class PreviewFragment : Fragment() {

    companion object {

        @JvmField
        val TAG: String? = PreviewFragment::class.simpleName

        @JvmStatic
        fun newInstance(item: Item): PreviewFragment {
            return PreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ITEM, item)
                }
            }
        }
    }


    /**
     * Stays null when there are no arguments; actions then pass null on.
     */
    private var item: Item? = null

    private var _binding: FragmentPreviewBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            item = it.getSerializable(ARG_ITEM) as Item?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPreviewBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires a MainActivity host, otherwise this cast throws. Every listener below shares
        // this local and clears it after acting, so only the first button or back press reaches
        // the activity.
        var activity: MainActivity? = activity as MainActivity
        // Any other classification sets no texts and no btnInfo action, but close and back
        // handling are still installed.
        when (TvApplication.getUserClassification()) {
            "ais-gst" -> {
                binding.btnClose.text = getString(R.string.preview_close)

                binding.btnInfo.text = getString(R.string.login_with_otp)
                binding.tvTitle.text = getString(R.string.preview_dialog_title_guest)
                binding.tvMessage.text = getString(R.string.preview_dialog_text_guest)
                binding.btnInfo.setOnClickListener {
                    activity?.let {
                        it.closePreviewDialog(false)
                        it.startLoginProcAndOpenVDOAfter(10001, item)
                    }
                    activity = null
                }

                // Додаю кномку для авторизации через Фибер
                binding.btnFibreLogin.visibility = View.VISIBLE
                binding.btnFibreLogin.setOnClickListener {
                    activity?.let {
                        it.closePreviewDialog(false)
                        it.startLoginProcAndOpenVDOAfter(10002, item)
                    }
                    activity = null
                }
                binding.btnFibreLogin.requestFocus()
            }
            "non-ais" -> {
                binding.btnClose.text = getString(R.string.preview_close_non_ais)

                binding.btnInfo.text = getString(R.string.info_non_ais)
                binding.tvTitle.text = getString(R.string.preview_dialog_title_nonais)
                binding.tvMessage.text = getString(R.string.preview_dialog_text_nonais)
                binding.btnInfo.setOnClickListener {
                    activity?.let {
                        it.closePreviewDialog(false)
                        it.showVDO(item)
                    }
                    activity = null
                }
                binding.btnInfo.requestFocus()
            }
            "ais",
            "default" ->  {
                binding.btnClose.text = getString(R.string.preview_close)

                binding.btnInfo.text = getString(R.string.info)
                binding.tvTitle.text = getString(R.string.preview_dialog_title_ais)
                binding.tvMessage.text = getString(R.string.preview_dialog_text_ais)
                binding.btnInfo.setOnClickListener {
                    activity?.let {
                        it.closePreviewDialog(false)
                        it.showVDO(item)
                    }
                    activity = null
                }
                binding.btnInfo.requestFocus()
            }
        }

        binding.btnClose.setOnClickListener {
            activity?.let {
                it.unlockUi()
                it.closePreviewDialog(true)
            }
            activity?.unlockUi()
            activity = null
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view; while present it
        // takes back presses from the default handling.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.let {
                        it.unlockUi()
                        it.closePreviewDialog(true)
                    }
                    activity = null
                }
            })

        // Only the close button and back press call unlockUi afterwards.
        activity?.lockUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; using binding after this throws.
        _binding = null
    }
}
