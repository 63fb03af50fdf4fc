/*
 * Lays out the shelf as sections for books, videos, audio and articles. Each row shows a total
 * count, a title, an icon and a horizontal strip of items driven by its own nested adapter.
 * onCreateViewHolder picks a holder class from the view type. onBindViewHolder unwraps the
 * AllLoanModel at that position and binds it, then attaches the shared onClickListener to the
 * row's llMoreHistory view with a category code from 1 to 4. onClickListener must be assigned
 * before any row is bound.
 */
package mam.reader.ilibrary.shelf.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.AllLoanModel
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemShelfCategoryHistoryBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.adapter.AudioAdapter
import mam.reader.ilibrary.profile.adapter.LoanBookAdapter
import mam.reader.ilibrary.profile.adapter.VideoAdapter

class ShelfCategoryAdapter(private val userId: String) : BaseRecyclerAdapter() {

    /**
     * This is lateinit, so reading it in onBindViewHolder before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    // View types: 1 = book, 2 = video, 3 = audio, anything else = article
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All four branches inflate the same layout, so only the holder class differs. Only the
        // video and audio holders receive userId, which they pass on to their nested adapters.
        return when (viewType) {
            1 -> {
                val itemBinding = ItemShelfCategoryHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BookHolder(itemBinding)
            }

            2 -> {
                val itemBinding =
                    ItemShelfCategoryHistoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                VideoHolder(itemBinding, userId)
            }

            3 -> {
                val itemBinding =
                    ItemShelfCategoryHistoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                AudioHolder(itemBinding, userId)
            }

            else -> {
                // Any other view type, such as 0 or 5, ends up here as an ArticleHolder, so the
                // item at that position must wrap an ArticleListModel.
                val itemBinding =
                    ItemShelfCategoryHistoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ArticleHolder(itemBinding)
            }
        }
    }

    /**
     * The checks are separate ifs, but a holder belongs to exactly one of these classes, so only
     * one branch runs. Every item in data must be an AllLoanModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is BookHolder) {
            holder.bind(data[position] as AllLoanModel)
            holder.initOnClick(onClickListener)
        }

        if (holder is VideoHolder) {
            holder.bind(data[position] as AllLoanModel)
            holder.initOnClick(onClickListener)
        }

        if (holder is AudioHolder) {
            holder.bind(data[position] as AllLoanModel)
            holder.initOnClick(onClickListener)
        }

        if (holder is ArticleHolder) {
            holder.bind(data[position] as AllLoanModel)
            holder.initOnClick(onClickListener)
        }
    }

    class BookHolder(private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding) :
        RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root) {

        /**
         * item.list must be a ShelfHistoryModel, otherwise the cast throws ClassCastException. The
         * view type and the payload type therefore have to agree.
         */
        fun bind(item: AllLoanModel) {
            val data = item.list as ShelfHistoryModel

            // If meta is null, the safe call yields null and toString() turns it into the text
            // "null", which then appears in the count label.
            itemShelfCategoryHistoryBinding.tvCount.text =
                MocoApp.appContext.getString(R.string.label_total_collection, data.meta?.total.toString())

            itemShelfCategoryHistoryBinding.tvNameHistory.text =
                MocoApp.appContext.getString(R.string.profile_info_book_read_history)

            itemShelfCategoryHistoryBinding.ivIconHistory.setImageResource(R.drawable.ic_moco_book_borrow)

            // A new layout manager and a new nested adapter are created on every bind. A recycled
            // row therefore loses its previous nested adapter and its scroll position.
            itemShelfCategoryHistoryBinding.rvHistory.layoutManager =
                LinearLayoutManager(
                    itemShelfCategoryHistoryBinding.rvHistory.context, RecyclerView.HORIZONTAL,
                    false
                )
            val loanBook = LoanBookAdapter()
            itemShelfCategoryHistoryBinding.rvHistory.adapter = loanBook
            val bookList = arrayListOf<BookModel>()
            // The !! throws NullPointerException when the list is null. Otherwise its elements are
            // copied into a new list that the nested adapter receives.
            bookList.addAll(data.data!!)
            (itemShelfCategoryHistoryBinding.rvHistory.adapter as LoanBookAdapter).setDatas(bookList)
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.llMoreHistory.setOnClickListener {
                // bindingAdapterPosition is read when the click happens, not at bind time, so it
                // follows later moves. It is RecyclerView.NO_POSITION (-1) if the row is no longer
                // bound. Code 1 marks the book section.
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }

    }

    class VideoHolder(
        private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding,
        private val userId: String
    ) :
        RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root) {

        /**
         * This follows the same steps as BookHolder, but it expects a MoreMultimediaModel and
         * fills a VideoAdapter.
         */
        fun bind(item: AllLoanModel) {
            val data = item.list as MoreMultimediaModel

            itemShelfCategoryHistoryBinding.tvCount.text =
                MocoApp.appContext.getString(R.string.label_total_collection, data.meta?.total.toString())

            itemShelfCategoryHistoryBinding.tvNameHistory.text =
                MocoApp.appContext.getString(R.string.profile_info_video_play_history)

            itemShelfCategoryHistoryBinding.ivIconHistory.setImageResource(R.drawable.ic_moco_vlog_primary)

            itemShelfCategoryHistoryBinding.rvHistory.layoutManager =
                LinearLayoutManager(
                    itemShelfCategoryHistoryBinding.rvHistory.context, RecyclerView.HORIZONTAL,
                    false
                )
            // userId is passed to VideoAdapter's constructor.
            val video = VideoAdapter(userId)
            itemShelfCategoryHistoryBinding.rvHistory.adapter = video
            val videoList = arrayListOf<MediaModel>()
            // As in BookHolder, a null data list makes the !! throw NullPointerException.
            videoList.addAll(data.data!!)
            (itemShelfCategoryHistoryBinding.rvHistory.adapter as VideoAdapter).setDatas(videoList)
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.llMoreHistory.setOnClickListener {
                // Code 2 marks the video section.
                onClickListener.onClick(bindingAdapterPosition, 2)
            }
        }
    }

    class AudioHolder(
        private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding,
        private val userId: String
    ) :
        RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root) {

        /**
         * The payload has the same class as for video, so the payload alone does not separate
         * audio from video. Only the view type chooses this holder, with its audio title and icon.
         */
        fun bind(item: AllLoanModel) {
            val data = item.list as MoreMultimediaModel

            itemShelfCategoryHistoryBinding.tvCount.text =
                MocoApp.appContext.getString(R.string.label_total_collection, data.meta?.total.toString())

            itemShelfCategoryHistoryBinding.tvNameHistory.text =
                MocoApp.appContext.getString(R.string.profile_info_audio_play_history)

            itemShelfCategoryHistoryBinding.ivIconHistory.setImageResource(R.drawable.ic_moco_audio)

            itemShelfCategoryHistoryBinding.rvHistory.layoutManager =
                LinearLayoutManager(
                    itemShelfCategoryHistoryBinding.rvHistory.context, RecyclerView.HORIZONTAL,
                    false
                )
            val audio = AudioAdapter(userId)
            itemShelfCategoryHistoryBinding.rvHistory.adapter = audio
            val audioList = arrayListOf<MediaModel>()
            audioList.addAll(data.data!!)
            (itemShelfCategoryHistoryBinding.rvHistory.adapter as AudioAdapter).setDatas(audioList)
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.llMoreHistory.setOnClickListener {
                // Code 3 marks the audio section.
                onClickListener.onClick(bindingAdapterPosition, 3)
            }
        }
    }

    class ArticleHolder(private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding) :
        RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root) {

        /**
         * item.list must be an ArticleListModel; a book or multimedia payload throws
         * ClassCastException.
         */
        fun bind(item: AllLoanModel) {
            val data = item.list as ArticleListModel

            itemShelfCategoryHistoryBinding.tvCount.text =
                MocoApp.appContext.getString(R.string.label_total_collection, data.meta?.total.toString())

            itemShelfCategoryHistoryBinding.tvNameHistory.text =
                MocoApp.appContext.getString(R.string.label_article)

            itemShelfCategoryHistoryBinding.ivIconHistory.setImageResource(R.drawable.ic_moco_news)

            itemShelfCategoryHistoryBinding.rvHistory.layoutManager =
                LinearLayoutManager(
                    itemShelfCategoryHistoryBinding.rvHistory.context, RecyclerView.HORIZONTAL,
                    false
                )
            // The nested ShelfArticleAdapter opens the news details screen for a tapped article.
            val article = ShelfArticleAdapter()
            itemShelfCategoryHistoryBinding.rvHistory.adapter = article
            val articleList = arrayListOf<ArticleListModel.Data>()
            articleList.addAll(data.data)
            (itemShelfCategoryHistoryBinding.rvHistory.adapter as ShelfArticleAdapter).setDatas(articleList)
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.llMoreHistory.setOnClickListener {
                // The click code is 4, while the view type for articles is any value other than 1,
                // 2 or 3.
                onClickListener.onClick(bindingAdapterPosition, 4)
            }
        }
    }
}
