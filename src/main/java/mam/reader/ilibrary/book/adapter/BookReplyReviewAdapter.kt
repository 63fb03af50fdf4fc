/*
 * Lists replies to a review, each with the sender's avatar, name, relative time and text, and can
 * also show a load-more row. onCreateViewHolder picks the row type from viewType. onBindViewHolder
 * binds only reply rows, casting the item from the inherited data list to
 * DetailRatingAndReviewModel.Data.Reply. Each reply row sends taps on edit, delete, report and
 * avatar to the shared OnClickListener as its adapter position plus an action code. The load-more
 * row gets no binding.
 */
package mam.reader.ilibrary.book.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertTimeAgoCommentGMT
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.DetailRatingAndReviewModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBookReplyOfReviewBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookReplyReviewAdapter : BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType ITEM_CONTENT (-1) gives a reply row; any other value, for example 0, gives
        // a load-more row.
        return if (viewType == ITEM_CONTENT) {
            ReplyReviewBookViewHolder(
                ItemBookReplyOfReviewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            LoadMoreHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A LoadMoreHolder matches no branch, so nothing is read from data for that position.
        when (holder) {
            is ReplyReviewBookViewHolder -> {
                holder.bind(data[position] as DetailRatingAndReviewModel.Data.Reply)
                holder.onClick(onClickListener)
            }
        }
    }

    class ReplyReviewBookViewHolder(private val itemBookReplyOfReviewBinding: ItemBookReplyOfReviewBinding) :
        RecyclerView.ViewHolder(itemBookReplyOfReviewBinding.root) {

        fun bind(item: DetailRatingAndReviewModel.Data.Reply) {

            // The sender id is compared with the user_id saved in preferences. A match shows the
            // edit/delete actions and hides report; otherwise it is the reverse. Both branches set
            // both views because a recycled holder keeps the previous reply's visibility.
            if(item.sender!!.id == PreferenceManager.getInstance().getString(
                    "user_id", ""
                )){
                itemBookReplyOfReviewBinding.llCommentLayoutActionReplyOfReview.visibility = View.VISIBLE
                itemBookReplyOfReviewBinding.ivReportReply.visibility = View.GONE
            }else{
                itemBookReplyOfReviewBinding.llCommentLayoutActionReplyOfReview.visibility = View.GONE

                itemBookReplyOfReviewBinding.ivReportReply.visibility = View.VISIBLE
            }


            // bind expects createdAt and sender to be present; the !! assertions throw
            // NullPointerException on a reply without them.
            itemBookReplyOfReviewBinding.tvTimeReplyOfReview.text = convertTimeAgoCommentGMT(item.createdAt!!)

            itemBookReplyOfReviewBinding.tvUsernameReplyOfReview.text = item.sender!!.name

            itemBookReplyOfReviewBinding.tvCommentReplyOfReview.text = item.ratingComment

            loadAvatar(
                item.sender!!.avatarUrl,
                itemBookReplyOfReviewBinding.ivAvatarReplyOfReview,
                item.sender!!.name
               )

            // The flag shows whether this reply is already reported: primary colour if so, gray if
            // not. Both cases set it so recycled rows don't keep the old icon.
            if (item.hasReport) {
                itemBookReplyOfReviewBinding.ivReportReply.setImageResource(R.drawable.ic_moco_flag_primary)

            } else {
                itemBookReplyOfReviewBinding.ivReportReply.setImageResource(R.drawable.ic_moco_flag_gray)
            }
        }

        /**
         * Each call replaces all four handlers. bindingAdapterPosition is read at tap time, so the
         * listener gets the row's current position.
         */
        fun onClick(onClickListener: OnClickListener) {
            itemBookReplyOfReviewBinding.tvCommentEditReplyOfReview.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, ON_EDIT_COMMENT)
            }
            itemBookReplyOfReviewBinding.tvCommentDeleteReplyOfReview.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, ON_DELETE_COMMENT)
            }
            itemBookReplyOfReviewBinding.ivReportReply.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, ON_BUTTON_REPORT)
            }

            itemBookReplyOfReviewBinding.ivAvatarReplyOfReview.setOnClickListener{
                onClickListener.onClick(bindingAdapterPosition, ON_AVATAR_CLICKED)
            }

        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

    companion object {
        /**
         * The action codes are private and reuse the same numbers as the other adapters' codes, so
         * the listener has to match the raw numbers for this adapter.
         */
        private const val ITEM_CONTENT = -1
        private const val ON_EDIT_COMMENT = 1
        private const val ON_DELETE_COMMENT = 2
        private const val ON_BUTTON_REPORT = 3
        private const val ON_AVATAR_CLICKED = 4
    }

}
