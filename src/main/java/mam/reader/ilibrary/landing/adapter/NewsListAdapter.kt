/*
 * Lists news articles with a thumbnail, title and author, and passes row taps to an
 * onClickListener assigned from outside. onCreateViewHolder always builds a NewsInFragHolder.
 * onBindViewHolder binds the article first and then attaches the listener, which must already be
 * set.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ArticleListModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemNewsInFragBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class NewsListAdapter : BaseRecyclerAdapter() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewsInFragHolder(
            ItemNewsInFragBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), parent.context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NewsInFragHolder) {
            // Every data entry is cast to ArticleListModel.Data, and any other type throws
            // ClassCastException.
            bind(data[position] as ArticleListModel.Data)
            initOnClick(onClickListener)
        }
    }

    class NewsInFragHolder(
        private val itemNewsInFragBinding: ItemNewsInFragBinding,
        context: Context
    ) : RecyclerView.ViewHolder(itemNewsInFragBinding.root) {

        fun bind(item: ArticleListModel.Data) {
            // The divider is hidden on the first row and shown on every later row, the reverse of
            // the top views in the training adapters.
            itemNewsInFragBinding.vLineBookReview.visibility = if (bindingAdapterPosition == 0) View.GONE else View.VISIBLE
            with(itemNewsInFragBinding) {
                tvTitleNewsToday.text = item.newsTitle
                tvAuthorOfNewsToday.text = item.newsAuthor
                item.newsThumbnailUrl.loadImage(ivNewsToday, R.drawable.ic_moco_placeholder_news)
            }
        }

        fun initOnClick(onClickListener: OnClickListener) {
            // The position is read at click time, so it matches the row's current place; the
            // second argument is always 1.
            itemView.setOnClickListener {
                onClickListener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
        }


    }

}
