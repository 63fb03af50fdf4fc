/*
 * Shows a list of related books as cover images and reports taps through a shared OnClickListener.
 * onCreateViewHolder inflates the same row for every viewType. onBindViewHolder takes the item at
 * that position in the inherited data list, casts it to BookModel, wires the tap handler and then
 * loads the cover.
 */
package mam.reader.ilibrary.book.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemRelatedBookBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookRelationsAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first row is bound, or reading this lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            ItemRelatedBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BookViewHolder -> {
                holder.itemClick(onClickListener)
                holder.bind(data[position] as BookModel)
            }
        }
    }

    class BookViewHolder(private val itemRelatedBookBinding: ItemRelatedBookBinding) :
        RecyclerView.ViewHolder(itemRelatedBookBinding.root) {

        fun bind(item: BookModel) {

            loadImage(
                item.coverUrl,
                itemRelatedBookBinding.ivCoverMoreBookItem,
                R.drawable.ic_moco_placeholder_book,
                itemRelatedBookBinding.pbMoreBookItem.progressCoverSmall
            )
        }

        fun itemClick(listener: OnClickListener) {
            // The position is read when the tap happens, not at bind time, so it follows a
            // recycled holder to its current row. setOnClickListener replaces the previous
            // handler, so handlers do not pile up.
            itemRelatedBookBinding.ivCoverMoreBookItem.setOnClickListener {
                listener.onClick(
                    bindingAdapterPosition,
                    ON_COVER_CLICKED
                )
            }
        }
    }

    companion object {
        private const val ON_COVER_CLICKED = 1
    }

}
