/*
 * Shows book rows, plus load-more rows, with a cover height derived from the parent's width.
 * onCreateViewHolder recomputes that height each time a holder is created and stores it in
 * bookHeight, which every later bind applies to the cover. Each bind first attaches the click
 * handlers, which report type 1 for the row and type 2 for the settings icon. They go to an
 * onClickListener that must be set beforehand.
 */
package mam.reader.ilibrary.landing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBookMoreCategoryBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookGeneralAdapter : BaseRecyclerAdapter() {

    private var bookHeight = 0
    lateinit var onClickListener: OnClickListener

    companion object {
        const val TYPE_GENERAL = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        bookHeight = resizeBook(parent)
        lateinit var viewHolder: RecyclerView.ViewHolder

        // View type -1 gets a book row; any other type gets a load-more row, which
        // onBindViewHolder leaves untouched.
        if (viewType == TYPE_GENERAL) {
            val binding = ItemBookMoreCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = BookViewHolder(binding)
        } else {
            val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = LoadMoreHolder(binding.root)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookViewHolder) {
            holder.itemClick(onClickListener)
            holder.bind(data[position] as BookModel, bookHeight)
        }
    }

    /**
     * Treats the parent as two columns less 16 pixels, then adds a third for a taller cover. For
     * example, a 1080-wide parent gives 540 - 16 = 524, and 524 + 174 = 698. Integer division
     * truncates each step.
     */
    private fun resizeBook(rvBook: ViewGroup?): Int {
        val cellWidth: Int = rvBook!!.width/2 - (2*8)
        return cellWidth + (cellWidth/3)
    }

    class BookViewHolder(private val itemBookMoreCategoryBinding: ItemBookMoreCategoryBinding)
        : RecyclerView.ViewHolder(itemBookMoreCategoryBinding.root) {

        fun bind(item: BookModel, height: Int) {
            // Changing layoutParams alone does not re-measure the view; requestLayout makes the
            // new height take effect.
            itemBookMoreCategoryBinding.ivCoverMoreBookItem.layoutParams.height = height
            itemBookMoreCategoryBinding.ivCoverMoreBookItem.requestLayout()

            itemBookMoreCategoryBinding.tvTitleMoreBookItem.text = item.bookTitle
            itemBookMoreCategoryBinding.tvAuthorMoreBookItem.text = item.authorName

            if (item.usingDrm!!) {

                itemBookMoreCategoryBinding.tvQtyMoreBookItem.text =
                    MocoApp.appContext.getString(R.string.label_copy_available, item.availableQty.toString())
            } else {
                itemBookMoreCategoryBinding.tvQtyMoreBookItem.text =
                    MocoApp.appContext.getString(R.string.label_copy_unlimited)
            }

            //load thumbnail book
            loadImage(
                item.coverUrl, itemBookMoreCategoryBinding.ivCoverMoreBookItem, R.drawable.ic_moco_placeholder_book,
                itemBookMoreCategoryBinding.pbMoreBookItem.progressCoverSmall
            )

            // The boolean resource book_more_option decides whether the settings icon shows.
            // INVISIBLE still keeps the icon's space in the layout.
            itemBookMoreCategoryBinding.ivSettingMoreBookItem.visibility = if (itemBookMoreCategoryBinding.root.context.resources.getBoolean(R.bool.book_more_option))
                View.VISIBLE else View.INVISIBLE
        }

        fun itemClick(listener: OnClickListener) {
            itemView.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 1)
            }
            itemBookMoreCategoryBinding.ivSettingMoreBookItem.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 2)
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)
}
