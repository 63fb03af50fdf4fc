/*
 * Shows donated books as cards with title, author, copy counts, queue status and cover.
 * onCreateViewHolder inflates one card layout for every view type. onBindViewHolder casts the item
 * at the position to BookModel, fills the card through Holder.bind, and wires cover and
 * more-option taps to onClickListener with an action code from the companion object.
 */
package mam.reader.ilibrary.shelf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemShelfDonationBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ShelfDonationAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it for every card and
     * an unset lateinit property throws.
     */
    lateinit var onClickListener: OnClickListener

    /**
     * Action codes passed as the second argument of OnClickListener.onClick so the listener can
     * tell which part of the card was tapped.
     */
    companion object{
        const val DONATION_BOOK_COVER_CLICK = 1
        const val MORE_OPTION_CLICK = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(
            ItemShelfDonationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            holder.itemClick(onClickListener)
            // Every item in getData must be a BookModel, or this cast throws.
            holder.bind(getData()[position] as BookModel)
        }
    }

    class Holder(private val itemShelfDonationBinding: ItemShelfDonationBinding) : RecyclerView.ViewHolder(itemShelfDonationBinding.root) {

        fun bind(item: BookModel) = with(itemShelfDonationBinding) {
            // Both branches set the spacer so a recycled card that was once first doesn't keep it.
            if (bindingAdapterPosition == 0) {
                vPositionZero.visibility = View.VISIBLE
            } else {
                vPositionZero.visibility = View.GONE
            }
            tvTitle.text = item.bookTitle
            tvAuthor.text = item.authorName
            // An allQty of -1 is shown as 0: 5 becomes "5", and -1 becomes "0" in the total-copy
            // label.
            val totalQty = (if (item.allQty == -1) "0" else item.allQty).toString()
            tvTotalCopy.text = MocoApp.appContext.getString(R.string.label_total_copy_donation, totalQty)
            tvAvailableCopy.text =
                MocoApp.appContext.getString(R.string.label_available_copy_donation, item.availableQty.toString())
            // Only a positive queueCount shows the count; zero or a negative value shows the
            // no-queue label.
            tvQueue.text =
                if (item.queueCount > 0)
                    MocoApp.appContext.getString(R.string.label_total_queue_donation, item.queueCount.toString())
                else
                    MocoApp.appContext.getString(R.string.label_no_queue_donation)
            progress.llPbCoverSmall.visibility = View.VISIBLE
            item.coverUrl.loadImage(ivCover, R.drawable.ic_moco_placeholder_book, progress.llPbCoverSmall)
        }

        fun itemClick(onClickListener: OnClickListener) = with(itemShelfDonationBinding){
            // bindingAdapterPosition is read when the tap happens, so the listener gets the card's
            // current position, not the one from bind time.
            ivCover.setOnClickListener{
                onClickListener.onClick(bindingAdapterPosition, DONATION_BOOK_COVER_CLICK)
            }
            ivMoreOption.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, MORE_OPTION_CLICK)
            }
        }
    }

}
