/*
 * Shows book reviews in a RecyclerView, one row per RatingReviewModel.Data with relative time,
 * sender name, comment, star rating and avatar. onBindViewHolder takes the row's item from the
 * base adapter's getData list, casts it and fills the holder. Row taps go to onClickListener with
 * the adapter position and type 0.
 */
package mam.reader.ilibrary.book.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.convertTimeAgoCommentVideoAudio
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.RatingReviewModel
import mam.reader.ilibrary.databinding.ItemBookDetailReviewBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookDetailReviewAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first row is bound; onBindViewHolder reads it and a lateinit
     * read before assignment throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReviewBookViewHolder(
            ItemBookDetailReviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewBookViewHolder) {
            holder.itemClick(onClickListener)
            // Every entry in getData must be a RatingReviewModel.Data, or this cast throws
            // ClassCastException.
            holder.bind(getData()[position] as RatingReviewModel.Data)
        }
    }

    class ReviewBookViewHolder(private val itemBookDetailReviewBinding: ItemBookDetailReviewBinding) :
        RecyclerView.ViewHolder(itemBookDetailReviewBinding.root) {
        fun bind(item: RatingReviewModel.Data) {
            itemBookDetailReviewBinding.apply {
                tvDateBookDetailReview.text = convertTimeAgoCommentVideoAudio(item.createdAt)
                tvUsernameBookDetailReview.text = item.sender.name
                tvCommentBookDetailReview.text = item.ratingComment
                // The integer level becomes the bar's rating, so 4 becomes 4.0 and fills four
                // stars.
                rbRatingBookDetailReview.rating = item.ratingLevel.toFloat()

                loadAvatar(item.sender.avatarUrl, ivAvatarBookDetailReview, item.sender.name)
            }
        }

        fun itemClick(listener: OnClickListener) {
            // bindingAdapterPosition is read when the tap happens, not at bind time, so it follows
            // later moves; it is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            itemView.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 0)
            }
        }
    }
}
