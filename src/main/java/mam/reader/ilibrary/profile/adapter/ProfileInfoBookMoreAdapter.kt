/*
 * Lays out books as grid cards with a cover, title, author and copy count. View type -1 builds a
 * book card and every other view type builds a load-more row. A card's cover height is computed
 * from the parent width when its holder is created, kept in bookHeight, and applied on every later
 * bind. Taps are forwarded to onClickListener with the position and an action code: 1 for the card
 * and 2 for its settings icon.
 */
package mam.reader.ilibrary.profile.adapter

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

class ProfileInfoBookMoreAdapter : BaseRecyclerAdapter() {

    /**
     * Shared by all book cards. It is set in onCreateViewHolder, which runs before any book holder
     * reaches bind, and is recomputed from the parent's current width each time a card is created.
     */
    private var bookHeight = 0

    companion object {
        private const val BOOK_ITEM = -1
    }

    /**
     * This must be assigned before the first book card is bound, or the lateinit read throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            BOOK_ITEM -> {
                val binding = ItemBookMoreCategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                bookHeight = resizeBook(parent)
                BookViewHolder(binding)
            }
            else -> {
                val binding = ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LoadMoreHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookViewHolder) {
            // Listeners are reset on every bind, so a recycled holder reports through the current
            // listener. Load-more rows get nothing bound.
            holder.itemClick(onClickListener)
            holder.bind(data[position] as BookModel, bookHeight)
        }
    }

    // Cover height for a two-column grid, derived from half the parent's width
    private fun resizeBook(group: ViewGroup?): Int {
        // Integer math on pixels. A 720 px parent gives 720 / 2 - 16 = 344, then 344 + 344 / 3 =
        // 344 + 114 = 458, a cover about four thirds as tall as it is wide.
        val width = group!!.width / 2 - 16
        return width + width / 3
    }

    class BookViewHolder(
        private val itemBookMoreCategoryBinding: ItemBookMoreCategoryBinding
    ) : RecyclerView.ViewHolder(itemBookMoreCategoryBinding.root) {
        fun bind(item: BookModel, height: Int) {
            itemBookMoreCategoryBinding.ivCoverMoreBookItem
                .layoutParams.height = height
            itemBookMoreCategoryBinding.ivCoverMoreBookItem.requestLayout()
            itemBookMoreCategoryBinding.tvTitleMoreBookItem.text = item.bookTitle
            // Falls back to authorName only when bookAuthor is null.
            itemBookMoreCategoryBinding.tvAuthorMoreBookItem.text = (item.bookAuthor ?: item.authorName)
            val availableQty = item.availableQty
            // usingDrm must be non-null here. DRM books show their available copies, and all
            // others show the unlimited label.
            if (item.usingDrm!!) {
                itemBookMoreCategoryBinding.tvQtyMoreBookItem.text = MocoApp
                    .appContext
                    .getString(R.string.label_copy_available, availableQty.toString())
            } else {
                itemBookMoreCategoryBinding.tvQtyMoreBookItem.text =
                    MocoApp.appContext.getString(R.string.label_copy_unlimited)
            }

            loadImage(
                item.coverUrl,
                itemBookMoreCategoryBinding.ivCoverMoreBookItem,
                R.drawable.ic_moco_placeholder_book,
                itemBookMoreCategoryBinding.pbMoreBookItem.llPbCoverSmall
            )

            val context = itemBookMoreCategoryBinding.root.context
            // INVISIBLE rather than GONE keeps the icon's space, so the card layout stays the same
            // whichever way the book_more_option flag is set.
            itemBookMoreCategoryBinding.ivSettingMoreBookItem
                .visibility =
                if (!context.resources.getBoolean(R.bool.book_more_option))
                    View.INVISIBLE else
                    View.VISIBLE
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

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)
}
