/*
 * Lists programme guide entries vertically and reports the user's choice to the parent fragment.
 * newInstance converts Items to TimeLineItems and stores them in the arguments. onCreateView reads
 * them back, drops the airing entry, works out the start row, and builds the adapter and scroll
 * position. A click posts a fragment result carrying a play or reminder code plus the item. Focus
 * goes to the start row after the entry animation, on resume, and when the host calls
 * onRestoreFocus.
 */
package net.belbetec.settopbox.ui.playback

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.belbetec.api.response.common.Item
import net.belbetec.api.response.common.TimeLineItem
import net.belbetec.settopbox.R
import net.belbetec.settopbox.utils.ItemUtils

class VerticalEpgListFragment : Fragment() {

    private lateinit var epgList: List<TimeLineItem>
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VerticalEpgListRecyclerAdapter
    private var laterItems: List<TimeLineItem>? = null
    private var startPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vertical_epg_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_view_vertical_epg)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity as Context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Without arguments the list is empty and startPosition stays 0.
        if (arguments != null) {
            (arguments?.getSerializable(EPG_LIST_FRAGMENT_BUNDLE_KEY) as? List<TimeLineItem>)
                ?.let {
                    epgList = it
                    handleEpgList()
                }
        } else {
            epgList = emptyList()
        }

        // The adapter gets its own mutable copy, so changes it makes do not touch epgList.
        val modifiableEpgList = ArrayList(epgList)
        val epgListAdapterCallback: (TimeLineItem) -> Unit = { timelineItem ->
            val resultCode = if (timelineItem.timeLinePosition == TimeLineItem.TimeLinePosition.PREVIOUS) {
                PLAY_ITEM_RESULT_CODE
            } else {
                SET_REMINDER_RESULT_CODE
            }
            val bundle = Bundle()
            bundle.putInt(RESULT_CODE_KEY_STRING, resultCode)
            bundle.putSerializable(PROGRAM_ITEM_EXTRA_KEY, timelineItem.item)
            parentFragmentManager.setFragmentResult(EPG_LIST_FRAGMENT_REQUEST_KEY, bundle)
        }
        adapter = VerticalEpgListRecyclerAdapter(modifiableEpgList, epgListAdapterCallback)
        recyclerView.layoutManager = LinearLayoutManager(activity as Context)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        // Scrolling brings the start row into the layout so its view holder can exist when focus
        // is requested later.
        recyclerView.scrollToPosition(startPosition)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val handler = Handler(Looper.getMainLooper())
        // The delay is the list animation duration from resources, so focus is requested after the
        // entry animation has run.
        handler.postDelayed({
            setFocusOnCurrentPosition()
        }, resources.getInteger(R.integer.vertical_epg_list_animation_duration).toLong())
    }

    private fun setFocusOnCurrentPosition() {
        // Returns null when that row is not laid out yet, and then focus is left unchanged.
        val holder = recyclerView.findViewHolderForAdapterPosition(startPosition)
        if (holder != null) {
            val view = holder.itemView
            view?.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        setFocusOnCurrentPosition()
    }

    // Drops the currently airing item and starts the list at the next one.
    private fun handleEpgList() {
        epgList = epgList.filter { it.timeLinePosition != TimeLineItem.TimeLinePosition.NOW }
        // For example [PREVIOUS a, PREVIOUS b, NOW c, NEXT d] becomes [a, b, d] and startPosition
        // is 2; with no NEXT entry it stays 0.
        val nextItem = epgList.firstOrNull { it.timeLinePosition == TimeLineItem.TimeLinePosition.NEXT }

        if (nextItem != null) {
            startPosition = epgList.indexOf(nextItem)
        }
    }

    fun onRestoreFocus() {
        setFocusOnCurrentPosition()
    }

    companion object {

        const val EPG_LIST_FRAGMENT_BUNDLE_KEY = "epg_list_fragment_bundle_key_list"
        const val SET_REMINDER_RESULT_CODE = 101
        const val PLAY_ITEM_RESULT_CODE: Int = 102
        const val EPG_LIST_FRAGMENT_REQUEST_KEY = "epg_list_fragment_request_key"
        const val RESULT_CODE_KEY_STRING = "result_code_key"
        const val PROGRAM_ITEM_EXTRA_KEY = "program_item_extra_key"

        @JvmStatic
        fun newInstance(epgList: List<Item>): Fragment {
            val timeLineItems = ItemUtils.convertItemsToTimeLineItems(epgList)
            val bundle = Bundle()
            // Copied into an ArrayList because putSerializable needs a Serializable value and
            // ArrayList is one.
            bundle.putSerializable(EPG_LIST_FRAGMENT_BUNDLE_KEY, ArrayList(timeLineItems))
            val fragment = VerticalEpgListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
