/*
 * Shows book covers with no text, loading each cover URL into the cover image with a book
 * placeholder and a small progress view. Holders come from a single layout. Each bind sets the
 * click listener, then the cover for the item at that position.
 */
package mam.reader.ilibrary.epustaka.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBookBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * Adapter class to render books, and its view holder
 */

class EPustakaBookAdapter : BaseRecyclerAdapter() {
    /**
     * Has to be assigned before any row is bound, because reading an unset lateinit property
     * throws.
     */
    lateinit var onClickListener: OnClickListener

    class BookViewHolder(
        private val itemBookBinding: ItemBookBinding
    ) : RecyclerView.ViewHolder(itemBookBinding.root) {

        fun bind(item: BookModel) {
            item.coverUrl.loadImage(
                itemBookBinding.bookItemIvcover,
                R.drawable.ic_moco_placeholder_book,
                itemBookBinding.bookItemProgress.progressCoverSmall
            )
        }

        /**
         * Bind item with click listener of the view
         * */
        fun itemClick(listener: OnClickListener) {
            itemBookBinding.root.setOnClickListener {
                // Reports the adapter position at the moment of the click, with the constant 1 as
                // the second argument, rather than passing the bound item.
                listener.onClick(bindingAdapterPosition, 1)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBookBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return BookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookViewHolder) {
            holder.itemClick(onClickListener)
            // Binding fails with ClassCastException if the item here is not a BookModel.
            holder.bind(data[position] as BookModel)
        }
    }
}
