/*
 * Shows Comment items as RecyclerView rows and turns taps on a row into numbered actions for one
 * listener. onBindViewHolder fills each Holder from a Comment in the base adapter's data list and
 * then wires its clicks, so the listener must be assigned before the first row binds. A row shows
 * delete and edit controls to the comment's sender or on an admin comment, and a report flag to
 * everyone else. Each click reports the row position and an action code: 1 avatar or name, 2
 * delete, 3 edit, 4 flag, 5 the row or its reply label.
 */
package mam.reader.ilibrary.timeline.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertTimeAgoCommentVideoAudio
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.Comment

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemDetailTimelineBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class DetailTimelineAdapter : BaseRecyclerAdapter() {
    /**
     * lateinit, so binding a row before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemDetailTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // Each entry in data is cast to Comment; an entry of any other type would throw
            // ClassCastException here.
            holder.bind(data[position] as Comment)
            // Listeners are set again on every bind, replacing those left from the row this
            // recycled holder showed before.
            holder.itemClick(onClickListener)
        }
    }

    class Holder(private val itemDetailTimelineBinding: ItemDetailTimelineBinding) :
        RecyclerView.ViewHolder(itemDetailTimelineBinding.root) {

        fun bind(item: Comment) {
            // The current user is the one whose id is stored under user_id in preferences; a
            // match, or an admin comment, shows delete and edit in place of the report flag.
            if (item.sender?.id == PreferenceManager.getInstance()
                    .getString("user_id", "") || item.adminComment == true
            ) {
                itemDetailTimelineBinding.llDeleteEdit.visibility = View.VISIBLE
                itemDetailTimelineBinding.ivFlag.visibility = View.GONE
            } else {
                itemDetailTimelineBinding.llDeleteEdit.visibility = View.GONE
                itemDetailTimelineBinding.ivFlag.visibility = View.VISIBLE
            }

            // A reply count of 0 hides the reply label; otherwise, for 3 replies,
            // label_total_reply is formatted with the text "3".
            if (item.replyCount == 0) {
                itemDetailTimelineBinding.tvReplay.visibility = View.GONE
            } else {
                itemDetailTimelineBinding.tvReplay.visibility = View.VISIBLE
                itemDetailTimelineBinding.tvReplay.text =
                    MocoApp.appContext.getString(R.string.label_total_reply, item.replyCount.toString())
            }

            itemDetailTimelineBinding.tvTime.text =
                convertTimeAgoCommentVideoAudio(item.createdAt.toString())
            itemDetailTimelineBinding.tvName.text = item.sender?.name
            itemDetailTimelineBinding.tvComment.text = item.comment
            loadAvatar(
                item.sender?.avatarUrl, itemDetailTimelineBinding.civUser, item.sender?.name.toString()
            )
            // hasReport is nullable, so only an explicit true shows the primary flag; false or
            // null shows the gray one.
            if (item.hasReport == true) {
                itemDetailTimelineBinding.ivFlag.setImageResource(R.drawable.ic_moco_flag_primary)
            } else {
                itemDetailTimelineBinding.ivFlag.setImageResource(R.drawable.ic_moco_flag_gray)
            }

        }

        fun itemClick(listener: OnClickListener) {
            // bindingAdapterPosition is read at tap time, not bind time, so it follows moves of
            // the row; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemDetailTimelineBinding.civUser.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
            itemDetailTimelineBinding.tvName.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
            itemDetailTimelineBinding.tvDelete.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    2
                )
            }
            itemDetailTimelineBinding.tvEdit.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    3
                )
            }
            itemDetailTimelineBinding.ivFlag.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    4
                )
            }
            // Tapping the row and tapping the reply label both send code 5, so the listener cannot
            // tell these two taps apart.
            itemView.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    5
                )
            }
            itemDetailTimelineBinding.tvReplay.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    5
                )
            }
        }

    }
}
