/*
 * Shows a list of articles, each row with the article title and a thumbnail loaded into the cover
 * image with a news placeholder drawable. onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder attaches the click listener first, then fills the row from the item at that
 * position.
 */
package mam.reader.ilibrary.epustaka.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ArticleListModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemRelatedArticleBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * Adapter class to render articles, and its view holder
 */

class EPustakaArticleAdapter : BaseRecyclerAdapter() {
    /**
     * Must be set before any row is bound, because reading an unassigned lateinit property throws.
     */
    lateinit var onClickListener: OnClickListener

    class ArticleViewHolder(
        private val itemRelatedArticleBinding: ItemRelatedArticleBinding
    ) : RecyclerView.ViewHolder(itemRelatedArticleBinding.root) {
        fun bind(item: ArticleListModel.Data) {
            itemRelatedArticleBinding.tvTitle.text = item.newsTitle
            item.newsThumbnailUrl.loadImage(
                itemRelatedArticleBinding.ivCover,
                R.drawable.ic_moco_placeholder_news
            )
        }

        /**
         * Bind item with click listener of the view
         * */
        fun itemClick(listener: OnClickListener) {
            itemRelatedArticleBinding.root.setOnClickListener {
                // The position is read when the click happens, so it follows later inserts or
                // removals; the constant 1 is passed as the second argument.
                listener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRelatedArticleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ArticleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleViewHolder) {
            holder.itemClick(onClickListener)
            // Throws ClassCastException if the item at this position is not an
            // ArticleListModel.Data.
            holder.bind(data[position] as ArticleListModel.Data)
        }
    }
}
