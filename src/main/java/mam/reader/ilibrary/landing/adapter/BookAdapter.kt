/*
 * Shows books as rows in a RecyclerView. onCreateViewHolder inflates one ItemBookFragmentBinding
 * per holder, and onBindViewHolder casts the row at each position to BookModel, fills the holder,
 * then wires its click. onClickListener must be assigned before the first bind, because reading an
 * unset lateinit property throws.
 */
package mam.reader.ilibrary.landing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBookFragmentBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookAdapter: BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBookFragmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BookViewHolder, whatever the
        // view type.
        holder as BookViewHolder
        holder.bind(data[position] as BookModel)
        holder.initOnClick(onClickListener)
    }

    class BookViewHolder(private val itemBookFragmentBinding: ItemBookFragmentBinding)
        : RecyclerView.ViewHolder(itemBookFragmentBinding.root) {

        fun bind(item: BookModel) {
            // Only the item at adapter position 0 shows vZero. Holders are recycled, so the GONE
            // branch is needed to reset a view that was reused from position 0.
            if (bindingAdapterPosition == 0) {
                itemBookFragmentBinding.vZero.visibility = View.VISIBLE
            } else {
                itemBookFragmentBinding.vZero.visibility = View.GONE
            }
            itemBookFragmentBinding.tvTitleBookItem.text = item.bookTitle
            itemBookFragmentBinding.tvAuthorBookItem.text = item.authorName

            // usingDrm must be non-null, since !! throws on null. DRM books show their available
            // quantity through the available_copy string; other books show the unlimited_copy
            // text.
            if (item.usingDrm!!) {
                itemBookFragmentBinding.tvQtyBookItem.text =
                    itemView.context.getString(R.string.available_copy, item.availableQty.toString())
            } else {
                itemBookFragmentBinding.tvQtyBookItem.text = itemView.context.getString(R.string.unlimited_copy)
            }

            itemBookFragmentBinding.pbBookItem.progressCoverSmall.visibility = View.VISIBLE
            if (item.coverUrl.toString().isNotEmpty()) {
                loadImage(
                    item.coverUrl, itemBookFragmentBinding.ivCoverBookItem, R.drawable.ic_moco_placeholder_book,
                    itemBookFragmentBinding.pbBookItem.progressCoverSmall
                )
            }
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // Reports the holder's position at tap time, not at bind time, with type 2.
                onClickListener.onClick(bindingAdapterPosition, 2)
            }
        }
    }
}
