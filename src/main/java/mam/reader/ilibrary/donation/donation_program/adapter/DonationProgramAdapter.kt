/*
 * Lists books for choosing donation content, with one row per BookModel showing its cover, title,
 * author and a price formatted by idrFormat, plus a load-more row for other view types. Creation
 * picks the holder by view type, and binding fills only book rows from getData(). Each tap is
 * reported through the shared onClickListener with the row's adapter position.
 */
package mam.reader.ilibrary.donation.donation_program.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemDonationChooseContentBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class DonationProgramAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before any book row binds, because reading an unset lateinit throws.
     */
    lateinit var onClickListener: OnClickListener

    class DonationProgramHolder(private val itemDonationChooseContentBinding: ItemDonationChooseContentBinding) :
        RecyclerView.ViewHolder(itemDonationChooseContentBinding.root) {

        fun bind(donationProgramBookModel: BookModel) {
            // Books without a coverUrl get a LetterTile bitmap generated from the title instead of
            // a loaded image.
            if (donationProgramBookModel.coverUrl != null) {
                donationProgramBookModel.coverUrl.loadImage(
                    itemDonationChooseContentBinding.ivCoverBookItemDonation,
                    R.drawable.ic_moco_placeholder_book
                )
            } else {
                itemDonationChooseContentBinding.ivCoverBookItemDonation.setImageBitmap(
                    LetterTile.getInstance().getLetterTitle(donationProgramBookModel.bookTitle)
                )
            }

            // The cover loader here is not handed this progress view, so it is hidden directly on
            // every bind, in both the URL case and the letter-tile case.
            itemDonationChooseContentBinding.pbCoverBookItemDonation.root.visibility = View.GONE
            itemDonationChooseContentBinding.tvTitleDonation.text =
                donationProgramBookModel.bookTitle
            itemDonationChooseContentBinding.tvAuthorDonation.text =
                donationProgramBookModel.bookAuthor
            itemDonationChooseContentBinding.tvPriceDonation.text =
                donationProgramBookModel.price.idrFormat()
        }

        fun onClick(onClickListener: OnClickListener) {
            // The position is read at tap time, so it reflects moves made since binding; the
            // second argument is always 0.
            itemView.setOnClickListener {
                onClickListener.onClick(
                    bindingAdapterPosition,
                    0
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the view type of a regular item; anything else is the load-more row
        return if (viewType == -1) {
            val itemDonationChooseContentBinding = ItemDonationChooseContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            DonationProgramHolder(itemDonationChooseContentBinding)
        } else {
            val itemLoadingBinding = ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            LoadMoreHolder(itemLoadingBinding.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DonationProgramHolder) {
            // Assumes the item at this position is a BookModel; any other type fails the cast with
            // ClassCastException.
            holder.bind(getData().get(position) as BookModel)
            holder.onClick(onClickListener)
        }
    }

    /**
     * Load-more row: it is only inflated and never bound.
     */
    class LoadMoreHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {

    }
}
