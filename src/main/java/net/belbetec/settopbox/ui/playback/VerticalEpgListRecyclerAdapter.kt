/*
 * Binds a list of programme timeline entries to rows of a vertical list, one row per entry,
 * showing its title, a localized status label for its place on the timeline and a start-end time
 * range. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder, which also sets
 * focus and click listeners on the row view. Focus switches the status text and highlight bar
 * between the accent colour and white or transparent, and a click hands the bound entry to the
 * constructor callback.
 */
package net.belbetec.settopbox.ui.playback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.belbetec.api.response.common.TimeLineItem
import net.belbetec.api.response.common.TimeLineItem.TimeLinePosition
import net.belbetec.settopbox.R
import net.belbetec.settopbox.databinding.VerticalEpgListItemBinding
import net.belbetec.settopbox.utils.TimeUtils

class VerticalEpgListRecyclerAdapter (
    val items: ArrayList<TimeLineItem>,
    private val onItemClickListener: (TimeLineItem) -> Unit
) : RecyclerView.Adapter<VerticalEpgListRecyclerAdapter.VerticalEpgViewHolder>() {
    inner class VerticalEpgViewHolder(val binding: VerticalEpgListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalEpgViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row itself; the parent is passed
         * only so layout params are resolved.
         */
        val binding = VerticalEpgListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VerticalEpgViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VerticalEpgViewHolder, position: Int) {
        holder.binding.textViewItemName.text = items[position].item.title
        holder.binding.textViewTimeStatus.text = (mapTimeLineStatus(holder.itemView.context, items[position].timeLinePosition))

        // A missing start or end shows as "00:00" instead of failing, so an entry with only a
        // start shows for example "20:30 - 00:00".
        val start = if (items[position].item.programStartTime != null) {
            TimeUtils.PROGRAM_TIME_FORMAT.format(items[position].item.programStartTime)
        } else {
            "00:00"
        }
        val end = if (items[position].item.programEndTime != null) {
            TimeUtils.PROGRAM_TIME_FORMAT.format(items[position].item.programEndTime)
        } else {
            "00:00"
        }
        holder.binding.textViewTimeline.text = String.format("%s - %s", start, end)
        // Each bind replaces the recycled view's previous listeners, so focus and click act on the
        // row's current entry.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.binding.textViewTimeStatus.setTextColor(
                    holder.itemView.context.getColor(
                        R.color.colorAccent
                    )
                )
                holder.binding.highlightView.setBackgroundColor(
                    holder.itemView
                        .context
                        .getColor(
                            R.color.colorAccent
                        )
                )
            } else {
                holder.binding.textViewTimeStatus.setTextColor(
                    holder.itemView
                        .context
                        .getColor(
                            android.R.color.white
                        )
                )
                holder.binding.highlightView.setBackgroundColor(
                    holder
                        .itemView
                        .context
                        .getColor(
                            R.color.transparent
                        )
                )
            }
        }
        holder.itemView.setOnClickListener {
            onItemClickListener(items[position])
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a position fails to compile until it gets a
     * label here.
     */
    private fun mapTimeLineStatus(context: Context, timeLinePosition: TimeLinePosition): String {
        return when (timeLinePosition) {
            TimeLinePosition.PREVIOUS -> context.getString(R.string.live_epg_time_previous)
            TimeLinePosition.NOW -> context.getString(R.string.live_epg_time_now)
            TimeLinePosition.NEXT -> context.getString(R.string.live_epg_time_next)
            TimeLinePosition.LATER -> context.getString(R.string.live_epg_time_later)
        }
    }
}
