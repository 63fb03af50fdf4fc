/*
 * Feeds a RecyclerView with news category filter rows and a load-more row. onCreateViewHolder
 * picks the holder by view type, and onBindViewHolder fills only category rows from the base
 * adapter's data list. A tap on a row sends its adapter position and a fixed click type to
 * onClickListener, which must be set before any category row is bound.
 */
package mam.reader.ilibrary.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.FilterNewsModel

import mam.reader.ilibrary.databinding.ItemDetailFilterBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class NewsCategoryFilterAdapter : BaseRecyclerAdapter() {
    /**
     * Read on every category bind, so if it is unset the first such row throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            val holder = ItemDetailFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            NewsCategoryHolder(holder)
        } else {
            val holder = ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
            LoadMoreHolder(holder)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsCategoryHolder) {
            // Each element at a category position must be a FilterNewsModel, or this cast throws
            // ClassCastException.
            val item = data[position] as FilterNewsModel
            holder.bind(item)
            holder.initOnclick(onClickListener)
        }
    }

    class NewsCategoryHolder(private val itemDetailFilterBinding: ItemDetailFilterBinding) :
        RecyclerView.ViewHolder(itemDetailFilterBinding.root) {
        fun bind(item: FilterNewsModel) = with(itemDetailFilterBinding) {
            tvTitle.text = item.categoryName
            // Both branches set visibility because a recycled holder keeps the state of its
            // previous row. INVISIBLE keeps the icon's space, so the row keeps its layout whether
            // or not it is selected.
            if (item.select){
                ivSelected.visibility = View.VISIBLE
            } else {
                ivSelected.visibility = View.INVISIBLE
            }
        }

        fun initOnclick(onClickListener: OnClickListener) {
            // Runs on every bind and replaces the earlier listener. The position is read at tap
            // time, so it follows later inserts or removals.
            itemView.setOnClickListener {
                onClickListener.onClick(
                    bindingAdapterPosition,
                    TYPE_CLICK
                )
            }
        }
    }

    class LoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        // View type of a regular category row; any other type is the load-more row
        private const val TYPE_ITEM = -1
        private const val TYPE_CLICK = 1
    }
}
