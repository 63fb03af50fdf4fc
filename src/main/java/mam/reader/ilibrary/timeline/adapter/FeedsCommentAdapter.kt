/*
 * Shows a list of comments, one row per Comment in the base adapter's data list. onBindViewHolder
 * fills each row through bind and then wires its taps through onClick, so the listeners are set
 * again on every rebind. A row whose sender id matches the id stored under "user_id" in
 * PreferenceManager gets edit and delete actions; any other row gets a report flag instead. Each
 * tap sends the row's position and an action code to the shared onClickListener.
 */
package mam.reader.ilibrary.timeline.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertTimeAgoCommentVideoAudio
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.Comment
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBookReplyOfReviewBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class FeedsCommentAdapter : BaseRecyclerAdapter() {
    /**
     * This is lateinit and is read on every bind, so the owner must assign it before the first row
     * binds; otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var onClickListener: OnClickListener

    class ReplyReviewBookViewHolder(private val itemBookReplyOfReviewBinding: ItemBookReplyOfReviewBinding) :
        RecyclerView.ViewHolder(itemBookReplyOfReviewBinding.root) {
        fun bind(item: Comment) {
            itemBookReplyOfReviewBinding.apply {
                // A null sender makes the left side null, which never equals a non-null stored id,
                // so rows without a sender show the report flag.
                if (item.sender?.id == PreferenceManager.getInstance()
                        .getString("user_id", "")
                ) {
                    ivReportReply.visibility = View.GONE
                    llCommentLayoutActionReplyOfReview.visibility = View.VISIBLE
                } else {
                    llCommentLayoutActionReplyOfReview.visibility = View.GONE
                    ivReportReply.visibility = View.VISIBLE
                }

                // Only the first row hides vLineReplyOfReview; every later row shows it. The
                // choice uses the position at bind time.
                if (bindingAdapterPosition == 0) {
                    vLineReplyOfReview.visibility = View.GONE
                } else {
                    vLineReplyOfReview.visibility = View.VISIBLE
                }

                tvTimeReplyOfReview.text =
                    item.createdAt?.let { convertTimeAgoCommentVideoAudio(it) }
                tvUsernameReplyOfReview.text = item.sender?.name
                tvCommentReplyOfReview.text = item.comment

                val url = item.sender?.avatarUrl
                url.loadAvatar(
                    ivAvatarReplyOfReview,
                    item.sender?.name.toString()
                )
                // hasReport is a nullable Boolean, so both false and null pick the gray flag.
                if (item.hasReport == true) {
                    ivReportReply.setImageResource(R.drawable.ic_moco_flag_primary)
                } else {
                    ivReportReply.setImageResource(R.drawable.ic_moco_flag_gray)
                }
            }
        }

        // Action codes passed to the listener: 5 edit, 6 delete, 4 report (the flag or the row), 1
        // visit profile
        fun onClick(onClickListener: OnClickListener) {
            // Each lambda reads bindingAdapterPosition when it is tapped, not when it is set, so
            // the position it reports follows later moves of the row.
            itemBookReplyOfReviewBinding.apply {
                tvCommentEditReplyOfReview.setOnClickListener { onClickListener.onClick(bindingAdapterPosition, 5) }
                tvCommentDeleteReplyOfReview.setOnClickListener { onClickListener.onClick(bindingAdapterPosition, 6) }
                itemView.setOnClickListener { onClickListener.onClick(bindingAdapterPosition, 4) }
                ivReportReply.setOnClickListener { onClickListener.onClick(bindingAdapterPosition, 4) }
                ivAvatarReplyOfReview.setOnClickListener { onClickListener.onClick(bindingAdapterPosition, 1) }
                tvUsernameReplyOfReview.setOnClickListener { onClickListener.onClick(bindingAdapterPosition, 1) }
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemBookReplyOfReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReplyReviewBookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReplyReviewBookViewHolder) {
            // The cast expects every entry of data to be a Comment; any other type throws
            // ClassCastException here.
            holder.bind(data[position] as Comment)
            holder.onClick(onClickListener)
        }
    }
}
