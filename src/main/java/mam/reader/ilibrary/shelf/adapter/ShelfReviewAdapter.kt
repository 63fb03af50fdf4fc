/*
 * Shows a list of shelf books as review rows, with a load-more row for any other view type.
 * onCreateViewHolder builds a Holder for ITEM_DATA and a LoadMoreHolder otherwise, and
 * onBindViewHolder fills only Holder rows from the shared data list. Holder.bind switches between
 * the rated and unrated layouts, and itemClick reports taps to the shared onClickListener with the
 * row position and a click type.
 */
package mam.reader.ilibrary.shelf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemShelfReviewBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ShelfReviewAdapter() : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first review row is bound, because onBindViewHolder reads it for
     * every Holder.
     */
    lateinit var onClickListener: OnClickListener

    companion object {
        private const val ITEM_DATA = -1
    }

    /**
     * Only a viewType equal to ITEM_DATA gets a review row; any other value gets the
     * item_load_more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_DATA -> {
                val binding = ItemShelfReviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                Holder(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_load_more, parent, false)
                LoadMoreHolder(view)
            }
        }
    }

    /**
     * Load-more rows bind nothing; each review row gets its listeners again and expects a
     * BookModel at that position in data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            holder.itemClick(onClickListener)
            holder.bind(data[position] as BookModel)
        }
    }

    class Holder(private val itemShelfReviewBinding: ItemShelfReviewBinding) :
        RecyclerView.ViewHolder(itemShelfReviewBinding.root) {

        fun bind(item: BookModel) {
            // The vPositionZero view is shown only on the row at adapter position 0 and hidden on
            // every other row.
            if(bindingAdapterPosition == 0) {
                itemShelfReviewBinding.vPositionZero.visibility = View.VISIBLE
            } else {
                itemShelfReviewBinding.vPositionZero.visibility = View.GONE
            }

            // hasRating must be non-null here, since !! throws on null; it alone picks the rated
            // or unrated layout.
            if (item.hasRating!!) {
                // A ratingLevel of 4 sets the bar to 4 stars and the label to "4.0".
                itemShelfReviewBinding.acrbRate.rating = item.ratingLevel.toFloat()
                itemShelfReviewBinding.tvRate.text = item.ratingLevel.toFloat().toString()

                itemShelfReviewBinding.llRating.visibility = View.VISIBLE
                itemShelfReviewBinding.btEditReview.visibility = View.VISIBLE
                itemShelfReviewBinding.btGiveReview.visibility = View.GONE

                itemShelfReviewBinding.tvDescription.text = item.ratingComment
            } else {
                itemShelfReviewBinding.llRating.visibility = View.GONE
                itemShelfReviewBinding.btEditReview.visibility = View.GONE
                itemShelfReviewBinding.btGiveReview.visibility = View.VISIBLE
            }

            itemShelfReviewBinding.tvTitle.text = item.bookTitle
            itemShelfReviewBinding.tvAuthor.text = item.bookAuthor
            loadImage(
                item.coverUrl,
                itemShelfReviewBinding.ivCover,
                R.drawable.ic_moco_placeholder_book,
                itemShelfReviewBinding.pbLoadCover.llPbCoverSmall
            )
        }

        // Click types: 1 = cover, 2 = give review, 3 = edit review
        fun itemClick(listener: OnClickListener) {
            // The position is read when the tap happens, not at bind time, so it follows later
            // moves of the row.
            itemShelfReviewBinding.ivCover.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
            itemShelfReviewBinding.btGiveReview.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    2
                )
            }
            itemShelfReviewBinding.btEditReview.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    3
                )
            }
        }
    }

    /**
     * Only holds the inflated load-more view.
     */
    class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
