/*
 * Shows borrowed articles using the shared loan card layout, toggling its book, audio, video and
 * article frames so only the article frame is visible. Regular items are cast to
 * ArticleListModel.Data and bound through Holder. Holder loads the thumbnail, fills title and
 * author, and hides the more-option button when the adapter's userId differs from the one in
 * preferences. Footer rows use LoadMoreHolder and are never bound. Cover and more-option taps go
 * to onClickListener with the codes below.
 */
package mam.reader.ilibrary.shelf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ArticleListModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemShelfLoanBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ShelfLoansArticleAdapter(private val userId: String) : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first bind of a regular row, or the lateinit access throws.
     */
    lateinit var onClickListener: OnClickListener

    companion object{
        /**
         * These codes are distinct only within this adapter; ARTICLE_COVER_CLICK has the same
         * value, 1, as the donation adapter's cover code.
         */
        const val ARTICLE_COVER_CLICK = 1
        const val MORE_OPTION_CLICK_ARTICLE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the regular item type, anything else is the load-more footer
        return if (viewType == -1) {
            Holder(
                ItemShelfLoanBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            LoadMoreHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only Holder rows are bound, so load-more footers need no data and get no listener.
        if (holder is Holder) {
            holder.bind(getData()[position] as ArticleListModel.Data, userId)
            holder.itemClick(onClickListener)
        }
    }

    class Holder(private val itemShelfLoanBinding: ItemShelfLoanBinding) :
        RecyclerView.ViewHolder(itemShelfLoanBinding.root) {
        fun bind(item: ArticleListModel.Data, userId: String) = with(itemShelfLoanBinding) {
            // The card layout is shared with other loan types, so all four frames are set on every
            // bind to replace whatever a recycled card showed before.
            frameLayoutBook.visibility = View.GONE
            frameLayoutAudio.visibility = View.GONE
            frameLayoutVideo.visibility = View.GONE
            frameLayoutArticle.visibility = View.VISIBLE

            item.newsThumbnailUrl.loadImage(
                ivArticleCover,
                R.drawable.ic_moco_placeholder_news,
                pbArticle.llPbCoverSmall
            )

            if (bindingAdapterPosition == 0)
                vPositionZero.visibility = View.VISIBLE
            else
                vPositionZero.visibility = View.GONE
            tvTitle.text = item.newsTitle
            // In this layout the remaining-time field carries the article's author.
            tvRemainingTime.text = item.newsAuthor

            // The more-option button is hidden when the adapter's userId is not the one stored
            // under user_id in preferences.
            if (userId != PreferenceManager.getInstance().getString("user_id", ""))
                ivMoreOption.visibility = View.GONE
        }

        fun itemClick(onClickListener: OnClickListener) = with(itemShelfLoanBinding) {
            ivArticleCover.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, ARTICLE_COVER_CLICK)
            }
            ivMoreOption.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, MORE_OPTION_CLICK_ARTICLE)
            }
        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

}
