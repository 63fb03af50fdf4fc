/*
 * Shows article items as rows with a title and thumbnail, and opens the news details screen when a
 * row is tapped. The adapter inflates one binding per row and passes the item at each position to
 * its holder, which fills the views and sets the click handler.
 */
package mam.reader.ilibrary.shelf.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ArticleListModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemRelatedArticleBinding
import mam.reader.ilibrary.news.NewsDetailsAct

class ShelfArticleAdapter : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ItemRelatedArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleViewHolder) {
            // Every entry in data must be an ArticleListModel.Data; any other type throws
            // ClassCastException here.
            holder.bind(data[position] as ArticleListModel.Data)
        }
    }

    class ArticleViewHolder(private val itemRelatedArticleBinding: ItemRelatedArticleBinding) :
        RecyclerView.ViewHolder(itemRelatedArticleBinding.root) {

        fun bind(item: ArticleListModel.Data) {
            itemRelatedArticleBinding.tvTitle.text = item.newsTitle
            loadImage(
                item.newsThumbnailUrl,
                itemRelatedArticleBinding.ivCover,
                R.drawable.ic_moco_placeholder_news
            )

            // The listener is set again on every bind, replacing the old one, so a recycled row
            // always opens the item it currently shows.
            itemView.setOnClickListener {
                val intent = Intent(MocoApp.appContext, NewsDetailsAct::class.java).apply {
                    putExtra("news_id", item.collectionId)
                    putExtra("epustaka_id", item.epustakaId)
                    putExtra("from_history", true)
                    // The activity is started from the application context rather than an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case or
                    // startActivity throws.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                MocoApp.appContext.startActivity(intent)
            }
        }
    }
}
