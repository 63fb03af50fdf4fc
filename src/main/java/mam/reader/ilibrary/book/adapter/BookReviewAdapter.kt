/*
 * Lists a book's ratings and reviews, each with the reviewer's avatar, name, star rating, comment
 * and relative date, plus an optional button leading to replies; it can also show a load-more row.
 * onCreateViewHolder chooses the row type from viewType. onBindViewHolder binds only review rows:
 * it wires the taps first, then fills the row from the RatingReviewModel.Data item in the
 * inherited data list. Taps reach the shared OnClickListener as an adapter position plus an action
 * code.
 */
package mam.reader.ilibrary.book.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.convertTimeAgoCommentVideoAudio
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.RatingReviewModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBookReviewBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookReviewAdapter : BaseRecyclerAdapter() {

    /**
     * Must be set before binding, or the first onBindViewHolder throws on this unassigned
     * lateinit.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only ITEM_CONTENT (-1) builds a review row; any other viewType builds a load-more row,
        // which is never bound.
        return if (viewType == ITEM_CONTENT) {
            ReviewBookViewHolder(
                ItemBookReviewBinding.inflate(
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
        when (holder) {
            is ReviewBookViewHolder -> {
                holder.itemClick(onClickListener)
                holder.bind(data[position] as RatingReviewModel.Data)
            }
        }
    }

    class ReviewBookViewHolder(private val itemBookReviewBinding: ItemBookReviewBinding) :
        RecyclerView.ViewHolder(itemBookReviewBinding.root) {

        fun bind(item: RatingReviewModel.Data) {

            // With replyCount 3, the button is shown with label_more_reply filled with "3"; with 0
            // or less it is hidden. The GONE branch is needed because a recycled holder keeps the
            // last review's state.
            if (item.replyCount > 0) {
                itemBookReviewBinding.btnAllReplyBookReview.visibility = View.VISIBLE
                itemBookReviewBinding.btnAllReplyBookReview.text =
                    MocoApp.appContext.getString(R.string.label_more_reply, "${item.replyCount}")
            } else {
                itemBookReviewBinding.btnAllReplyBookReview.visibility = View.GONE
            }

            itemBookReviewBinding.tvDateBookReview.text =
                convertTimeAgoCommentVideoAudio(item.createdAt)

            itemBookReviewBinding.tvUsernameBookReview.text = item.sender.name

            itemBookReviewBinding.tvCommentBookReview.text = item.ratingComment

            // ratingLevel is converted because RatingBar.rating takes a Float.
            itemBookReviewBinding.rbRatingBookReview.rating = item.ratingLevel.toFloat()

            loadAvatar(
                item.sender.avatarUrl,
                itemBookReviewBinding.ivAvatarBookReview,
                item.sender.name
            )
        }

        /**
         * bindingAdapterPosition is read at tap time, so it follows the row after moves. Each call
         * replaces the earlier handlers.
         */
        fun itemClick(listener: OnClickListener) {
            itemBookReviewBinding.ivAvatarBookReview.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    ON_AVATAR_CLICKED
                )
            }
            itemBookReviewBinding.tvUsernameBookReview.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    ON_USERNAME_CLICKED
                )
            }
            itemBookReviewBinding.ivCommentBookReview.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    ON_COMMENT_CLICKED
                )
            }
            // The all-replies button sends the same ON_COMMENT_CLICKED code as the comment icon,
            // so the listener cannot tell the two apart.
            itemBookReviewBinding.btnAllReplyBookReview.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    ON_COMMENT_CLICKED
                )
            }
        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

    companion object {
        private const val ITEM_CONTENT = -1
        private const val ON_COMMENT_CLICKED = 1
        private const val ON_AVATAR_CLICKED = 2
        private const val ON_USERNAME_CLICKED = 3
    }

}
