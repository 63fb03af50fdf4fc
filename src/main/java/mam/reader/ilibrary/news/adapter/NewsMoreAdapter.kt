/*
 * Shows news articles in a RecyclerView with a load-more row. onCreateViewHolder chooses the
 * holder from the view type, and onBindViewHolder binds only article rows from the base adapter's
 * data. Tapping an article passes its adapter position and a fixed click type to onClickListener,
 * which must be assigned before the first article row is bound.
 */
package mam.reader.ilibrary.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ArticleListModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemNewsInFragBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class NewsMoreAdapter : BaseRecyclerAdapter() {
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            val holder = ItemNewsInFragBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            NewsMoreHolder(holder)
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
        // Load-more rows get no data and no click handling.
        if (holder is NewsMoreHolder) {
            // Article positions must hold ArticleListModel.Data; any other element makes this cast
            // throw ClassCastException.
            val item = data[position] as ArticleListModel.Data
            holder.bind(item)
            holder.initOnclick(onClickListener)
        }
    }

    class NewsMoreHolder(private val itemNewsBinding: ItemNewsInFragBinding) :
        RecyclerView.ViewHolder(itemNewsBinding.root) {
        fun bind(item: ArticleListModel.Data) = with(itemNewsBinding) {
            val newsUrl = item.newsThumbnailUrl
            // The thumbnail URL and the news placeholder drawable both go to the core loadImage
            // extension for this ImageView.
            newsUrl.loadImage(ivNewsToday, R.drawable.ic_moco_placeholder_news)
            tvTitleNewsToday.text = item.newsTitle
            tvAuthorOfNewsToday.text = item.newsAuthor
        }

        fun initOnclick(onClickListener: OnClickListener) {
            // Each rebind swaps in a fresh listener. bindingAdapterPosition is taken when the tap
            // happens, not when the row was bound.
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
        // View type of a regular news row; any other type is the load-more row
        private const val TYPE_ITEM = -1
        /**
         * Sent as the second argument of every onClick from this adapter.
         */
        private const val TYPE_CLICK = 1
    }
}
