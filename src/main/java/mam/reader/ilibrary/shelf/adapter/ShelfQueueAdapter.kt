/*
 * Shows queued books as rows built with view binding, plus a load-more footer. onCreateViewHolder
 * picks the row type from the view type. onBindViewHolder casts each getData() item to BookModel,
 * sets its click listeners, and fills in the title, author, queue count and cover.
 */
package mam.reader.ilibrary.shelf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemShelfQueueBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ShelfQueueAdapter : BaseRecyclerAdapter() {
    companion object {}

    /**
     * This must be assigned before rows are bound, because onBindViewHolder reads it for every
     * Holder.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        // View type -1 is a queue row. Any other value is the footer, which is never bound.
        if (viewType == -1) {
            vh = Holder(
                ItemShelfQueueBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
            )
        } else {
            vh = LoadMoreHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).root
            )
        }

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Holder -> {
                holder.itemClick(onClickListener)
                // Every data item must be a BookModel, or the cast throws.
                holder.bind(getData()[position] as BookModel)
            }
        }
    }

    class Holder(private val itemShelfQueueBinding: ItemShelfQueueBinding) :
        RecyclerView.ViewHolder(itemShelfQueueBinding.root) {
        fun bind(item: BookModel) {
            // Only position 0 shows vPositionZero. It is reset to GONE so a recycled first row
            // does not leave it visible at another position.
            if (bindingAdapterPosition == 0) itemShelfQueueBinding.vPositionZero.visibility = VISIBLE
            else itemShelfQueueBinding.vPositionZero.visibility = GONE

            itemShelfQueueBinding.tvTitle.text = item.bookTitle
            itemShelfQueueBinding.tvAuthor.text = item.bookAuthor
            // queueCount is converted to a string and passed as the format argument of
            // label_total_queue.
            itemShelfQueueBinding.tvQueue.text =
                itemView.context.getString(R.string.label_total_queue, item.queueCount.toString())
            itemShelfQueueBinding.progress.llPbCoverSmall.visibility = VISIBLE
            item.coverUrl.loadImage(
                itemShelfQueueBinding.ivCover,
                R.drawable.ic_moco_placeholder_book,
                itemShelfQueueBinding.progress.llPbCoverSmall,
            )
        }

        fun itemClick(listener: OnClickListener) {
            // Cover taps report code 1 and more-option taps report code 4, with the position read
            // at click time.
            itemShelfQueueBinding.ivCover.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 1)
            }

            itemShelfQueueBinding.ivMoreOption.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 4)
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)
}
