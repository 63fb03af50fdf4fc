/*
 * Shows a list of comments in rows that reuse the book reply-of-review layout, with each row's
 * data taken from the base adapter's data list. For each row, onBindViewHolder first wires the
 * click handlers and then fills the views from a Comment. The row shows edit and delete actions or
 * a report flag, depending on whether the sender id equals the stored "user_id" preference. Clicks
 * go to one listener as the row position plus an action code.
 */
package mam.reader.ilibrary.video.adapter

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

class VideoAudioDetailCommentAdapter : BaseRecyclerAdapter() {

    companion object

    class Holder(private val itemBookReplyOfReviewBinding: ItemBookReplyOfReviewBinding) :
        RecyclerView.ViewHolder(itemBookReplyOfReviewBinding.root) {

        /**
         * Own comments get the edit/delete action bar and hide the report flag, and everyone
         * else's comments get the reverse, so the two controls are never shown together.
         */
        fun bind(item: Comment) {
            val preferenceManager = PreferenceManager.getInstance()
            val idUser = preferenceManager.getString("user_id", "")
            if (item.sender?.id == idUser) {
                itemBookReplyOfReviewBinding.ivReportReply.visibility = View.GONE
                itemBookReplyOfReviewBinding.llCommentLayoutActionReplyOfReview.visibility =
                    View.VISIBLE
            } else {
                itemBookReplyOfReviewBinding.llCommentLayoutActionReplyOfReview.visibility =
                    View.GONE
                itemBookReplyOfReviewBinding.ivReportReply.visibility = View.VISIBLE
            }

            itemBookReplyOfReviewBinding.tvTimeReplyOfReview.text =
                item.createdAt?.convertTimeAgoCommentVideoAudio()
            itemBookReplyOfReviewBinding.tvUsernameReplyOfReview.text = item.sender?.name
            itemBookReplyOfReviewBinding.tvCommentReplyOfReview.text = item.comment
            // The non-null assertion throws if the sender or its name is null, so every bound
            // comment needs a named sender.
            item.sender?.avatarUrl.loadAvatar(
                itemBookReplyOfReviewBinding.ivAvatarReplyOfReview,
                item.sender?.name!!
            )
            // The flag turns the primary colour once hasReport is true, and the non-null assertion
            // throws if the field is absent.
            if (item.hasReport!!) {
                itemBookReplyOfReviewBinding.ivReportReply.setImageResource(R.drawable.ic_moco_flag_primary)
            } else {
                itemBookReplyOfReviewBinding.ivReportReply.setImageResource(R.drawable.ic_moco_flag_gray)
            }
        }

        /**
         * Action codes sent to the listener: 1 report, 2 edit, 3 delete, 4 row or avatar tap.
         */
        fun itemClick(listener: OnClickListener) {
            itemBookReplyOfReviewBinding.tvCommentEditReplyOfReview.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 2)
            }
            itemBookReplyOfReviewBinding.tvCommentDeleteReplyOfReview.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 3)
            }

            // The row body and the avatar both send code 4, so the listener cannot tell them
            // apart.
            itemView.setOnClickListener { listener.onClick(bindingAdapterPosition, 4) }
            itemBookReplyOfReviewBinding.ivReportReply.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
            itemBookReplyOfReviewBinding.ivAvatarReplyOfReview.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 4)
            }
        }
    }

    /**
     * This must be assigned before the first bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(
            ItemBookReplyOfReviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // Handlers are reattached on every bind, and they read bindingAdapterPosition only
            // when tapped, so the reported position stays current after items move.
            holder.itemClick(onClickListener)
            // This throws ClassCastException if the entry at this position is not a Comment.
            holder.bind(data[position] as Comment)
        }
    }


}
