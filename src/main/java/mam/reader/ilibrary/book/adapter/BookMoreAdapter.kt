/*
 * Shows a list of books with a cover, title, author and copy count, plus a separate load-more row
 * type. onCreateViewHolder builds a book row for view type -1 and a load-more row for any other
 * type. It also recomputes one shared cover height from the parent's width, which each book row
 * applies at bind time. Taps reach onClickListener as type 1 for the whole row and type 2 for the
 * settings icon.
 */
package mam.reader.ilibrary.book.adapter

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

class BookMoreAdapter : BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener
    /**
     * Shared by all book rows and overwritten each time a holder is created, so every bind uses
     * the most recently computed height.
     */
    private var coverHeight: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        coverHeight = resizeBook(parent)
        return if (viewType == -1) {
            BookViewHolder(
                ItemBookMoreCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            LoadMoreViewHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Load-more rows hold no data, so only book rows are bound.
        if (holder is BookViewHolder) {
            holder.itemClick(onClickListener)
            holder.bind(getData()[position] as BookModel, coverHeight)
        }
    }

    /**
     * Half the parent width minus 16 px gives the book width, and a third of that is added on top.
     * For a 1080 px parent: 540, then 524, then 524 / 3 = 174 by integer division, giving a height
     * of 698.
     */
    private fun resizeBook(group: ViewGroup): Int {
        val parentWidth = group.width / 2
        val bookWidth = parentWidth - 16
        val bookHeight = bookWidth / 3

        return bookWidth + bookHeight
    }

    class LoadMoreViewHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

    class BookViewHolder(private val itemBookMoreCategoryBinding: ItemBookMoreCategoryBinding) :
        RecyclerView.ViewHolder(itemBookMoreCategoryBinding.root) {
        fun bind(item: BookModel, height: Int) {
            itemBookMoreCategoryBinding.apply {
                // The height is set on every bind because holders are recycled, and requestLayout
                // makes the changed params take effect.
                this.ivCoverMoreBookItem.layoutParams.height = height
                this.ivCoverMoreBookItem.requestLayout()

                tvTitleMoreBookItem.text = item.bookTitle
                tvAuthorMoreBookItem.text = item.authorName

                // usingDrm must be non-null here, since !! throws on null. DRM books show the
                // available copy count and others show the unlimited label.
                if (item.usingDrm!!) {
                    tvQtyMoreBookItem.text = MocoApp.getAppContext()
                        .getString(R.string.label_copy_available, item.availableQty.toString())
                } else {
                    tvQtyMoreBookItem.text =
                        MocoApp.getAppContext().getString(R.string.label_copy_unlimited)
                }

                loadImage(
                    item.coverUrl,
                    ivCoverMoreBookItem,
                    R.drawable.ic_moco_placeholder_book,
                    pbMoreBookItem.progressCoverSmall
                )

                // This flag is read from resources on each bind. INVISIBLE hides the icon but
                // still keeps its space in the row layout.
                val showMoreOption = itemBookMoreCategoryBinding.root.context.resources.getBoolean(R.bool.book_more_option)
                ivSettingMoreBookItem.visibility = if (showMoreOption) View.VISIBLE else View.INVISIBLE
            }
        }

        fun itemClick(listener: OnClickListener) {
            itemView.setOnClickListener {
                // Type 1 marks a tap on the whole row, and type 2 below marks a tap on the
                // settings icon. Both read the adapter position at the moment of the tap.
                listener.onClick(bindingAdapterPosition, 1)
            }
            itemBookMoreCategoryBinding.ivSettingMoreBookItem.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 2)
            }
        }
    }
}
