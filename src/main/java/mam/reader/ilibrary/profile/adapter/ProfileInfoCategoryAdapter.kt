/*
 * Builds the profile page's category rows: donated books, read books, audio plays, video plays and
 * read articles. Each row shows an icon, a total count, a title and a horizontal nested list of
 * items. onCreateViewHolder picks a holder class from the view type, and onBindViewHolder casts
 * the item at that position to AllShelfProfileModel and passes it to that holder's bind. It then
 * wires the row's more area to the shared onClickListener with a per-category code. For book and
 * article rows, taps on nested items come back to the holder itself, which opens a detail screen
 * from the application context.
 */
package mam.reader.ilibrary.profile.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.AllShelfProfileModel
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ItemShelfCategoryHistoryBinding
import mam.reader.ilibrary.epustaka.adapter.EPustakaArticleAdapter
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.news.NewsDetailsAct

/**
 * userId is passed only to the audio and video holders, which forward it to their nested adapters.
 */
class ProfileInfoCategoryAdapter(private val userId: String) : BaseRecyclerAdapter() {
    /**
     * Must be assigned before the first row binds; onBindViewHolder reads it for every holder
     * type, so an unset value throws UninitializedPropertyAccessException. It receives the row
     * position and a category code: 1 donation, 2 read history, 3 audio, 4 video, 5 article.
     */
    lateinit var onClickListener: OnClickListener

    // View types: 1 donation, 3 audio, 4 video, 5 article, anything else read history
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         // Every branch inflates the same row layout, and only the holder class differs.
         // attachToParent is false because RecyclerView attaches the view itself.
         return when(viewType) {
             1 -> {
                 DonationViewHolder(
                     ItemShelfCategoryHistoryBinding.inflate(
                         LayoutInflater.from(parent.context),
                         parent,
                         false
                     )
                 )
             }
             3 -> {
                 AudioHistory(
                     ItemShelfCategoryHistoryBinding.inflate(
                         LayoutInflater.from(parent.context),
                         parent,
                         false
                     ), userId
                 )
             }
             4 -> {
                 VideoHistory(
                     ItemShelfCategoryHistoryBinding.inflate(
                         LayoutInflater.from(parent.context),
                         parent,
                         false
                     ), userId
                 )
             }
             5 -> {
                 ArticleHistory(
                     ItemShelfCategoryHistoryBinding.inflate(
                         LayoutInflater.from(parent.context),
                         parent,
                         false
                     )
                 )
             }
             else -> {
                 return ReadHistory(
                     ItemShelfCategoryHistoryBinding.inflate(
                         LayoutInflater.from(parent.context),
                         parent,
                         false
                     )
                 )
             }
        }
    }

    /**
     * Dispatch is by the holder's class, not by the position's view type. So the item at this
     * position must be an AllShelfProfileModel whose list matches what that holder's bind casts it
     * to, or a ClassCastException follows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is DonationViewHolder -> {
                holder.bind(data[position] as AllShelfProfileModel)
                // Reassigned on every bind because holders are recycled between rows.
                holder.initOnClick(onClickListener)

            }
            is ReadHistory -> {
                holder.bind(data[position] as AllShelfProfileModel)
                holder.initOnClick(onClickListener)

            }
            is AudioHistory ->{
                holder.bind(data[position] as AllShelfProfileModel)
                holder.initOnClick(onClickListener)

            }
            is VideoHistory -> {
                holder.bind(data[position] as AllShelfProfileModel)
                holder.initOnClick(onClickListener)

            }
            is ArticleHistory -> {
                holder.bind(data[position] as AllShelfProfileModel)
                holder.initOnClick(onClickListener)

            }
        }
    }


    inner class ReadHistory(private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding) : RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root), OnClickListener {
        /**
         * One nested adapter per holder, kept across rebinds; each bind replaces its contents
         * through setDatas rather than creating a new adapter.
         */
        private var profileHistoryBookAdapter : ProfileInfoHistoryBookAdapter = ProfileInfoHistoryBookAdapter()
        fun bind(allShelfProfileModel: AllShelfProfileModel) {
            // The row's list must be a ShelfHistoryModel, and the data.data!! below throws if its
            // data is null.
            val data = (allShelfProfileModel.list as ShelfHistoryModel)
            itemShelfCategoryHistoryBinding.apply {
                ivIconHistory.setImageResource(R.drawable.ic_moco_category)
                // If meta is null, the safe call yields null and toString() turns it into the text
                // "null" in the count.
                tvCount.text = data.meta?.total.toString()
                tvNameHistory.text = itemView.context.getString(R.string.profile_info_book_read_history)

                rvHistory.apply {
                    // A new LayoutManager is created on each bind, so a recycled row starts back
                    // at the first item.
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = profileHistoryBookAdapter
                    // The holder registers itself, so taps on nested books arrive at this holder's
                    // onClick.
                    profileHistoryBookAdapter.onClickListener = this@ReadHistory
                    profileHistoryBookAdapter.setDatas(data.data!!)
                }
            }
        }

        /**
         * position indexes the nested adapter's listData, not this outer adapter, and viewType is
         * ignored. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
         * application context, not from an Activity.
         */
        override fun onClick(position: Int, viewType: Int) {
            val book = profileHistoryBookAdapter.listData[position] as BookModel
            MocoApp.appContext.startActivity(Intent(MocoApp.appContext, BookDetailAct::class.java)
                .putExtra("book_id", book.bookId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.apply {
                llMoreHistory.setOnClickListener {
                    // bindingAdapterPosition is read when the tap happens, so the position
                    // reflects any changes made to the list after binding.
                    onClickListener.onClick(bindingAdapterPosition, 2)
                }
            }
        }
    }

    inner class DonationViewHolder(private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding) : RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root), OnClickListener {
        private var profileDonationBookAdapter : ProfileDonationBookAdapter = ProfileDonationBookAdapter()
        fun bind(allShelfProfileModel: AllShelfProfileModel) {
            // Donation rows expect a BookMoreModel, and its data is passed to setDatas without a
            // null assertion.
            val data = (allShelfProfileModel.list as BookMoreModel)
            itemShelfCategoryHistoryBinding.apply {
                ivIconHistory.setImageResource(R.drawable.ic_moco_donate)
                tvCount.text = data.meta?.total.toString()
                tvNameHistory.text = itemView.context.getString(R.string.profile_info_book_donation_collection)

                rvHistory.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = profileDonationBookAdapter
                    profileDonationBookAdapter.onClickListener = this@DonationViewHolder

                    profileDonationBookAdapter.setDatas(data.data)
                }
            }
        }

        override fun onClick(position: Int, viewType: Int) {
            // Donation items send book.id as the book_id extra, while read-history items send
            // bookId.
            val book = profileDonationBookAdapter.listData[position] as BookModel
            MocoApp.appContext.startActivity(Intent(MocoApp.appContext, BookDetailAct::class.java)
                .putExtra("book_id", book.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.apply {
                llMoreHistory.setOnClickListener {
                    // Code 1 tells the outer listener the tapped more area belongs to the donation
                    // row.
                    onClickListener.onClick(bindingAdapterPosition, 1)
                }
            }
        }
    }

    /**
     * Does not implement OnClickListener and sets no click callback on its nested adapter. Any
     * handling of taps on individual audio items is left to AudioAdapter, which receives userId.
     */
    inner class AudioHistory(private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding, private val userId: String) : RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root) {
        fun bind(allShelfProfileModel: AllShelfProfileModel) {
            val data = (allShelfProfileModel.list as MoreMultimediaModel)
            itemShelfCategoryHistoryBinding.apply {
                ivIconHistory.setImageResource(R.drawable.ic_moco_audio)
                tvCount.text = data.meta?.total.toString()
                tvNameHistory.text = itemView.context.getString(R.string.profile_info_audio_play_history)

                rvHistory.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // Each bind creates a fresh AudioAdapter, so nothing carries over from the row
                    // this holder showed before.
                    adapter = AudioAdapter(userId)

                    // The media list is copied into a new ArrayList before being handed to the
                    // adapter. data.data!! throws if the list is null.
                    val songs = ArrayList<MediaModel>()
                    songs.addAll(data.data!!)
                    (adapter as AudioAdapter).setDatas(songs)
                }
            }
        }
        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.apply {
                llMoreHistory.setOnClickListener {
                    // Code 3 marks the audio row for the outer listener.
                    onClickListener.onClick(bindingAdapterPosition, 3)
                }
            }
        }
    }

    /**
     * Same flow as AudioHistory, but with VideoAdapter; taps on individual videos are not routed
     * back to this holder.
     */
    inner class VideoHistory(private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding, private val userId: String) : RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root) {
        fun bind(allShelfProfileModel: AllShelfProfileModel) {
            val data = (allShelfProfileModel.list as MoreMultimediaModel)
            itemShelfCategoryHistoryBinding.apply {
                ivIconHistory.setImageResource(R.drawable.ic_moco_vlog_primary)
                tvCount.text = data.meta?.total.toString()
                tvNameHistory.text = itemView.context.getString(R.string.profile_info_video_play_history)
                rvHistory.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // A new VideoAdapter per bind, built with the same userId as the audio rows.
                    val videoAdapter = VideoAdapter(userId)
                    adapter = videoAdapter

                    val songs = ArrayList<MediaModel>()
                    // Copies the media list into a fresh ArrayList; data.data!! throws if the list
                    // is null.
                    songs.addAll(data.data!!)
                    (adapter as VideoAdapter).setDatas(songs)
                }
            }

        }
        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.apply {
                llMoreHistory.setOnClickListener {
                    // Code 4 marks the video row for the outer listener.
                    onClickListener.onClick(bindingAdapterPosition, 4)
                }
            }
        }
    }

    /**
     * Article rows reuse EPustakaArticleAdapter and handle taps on nested articles here, opening
     * NewsDetailsAct instead of BookDetailAct.
     */
    inner class ArticleHistory(private val itemShelfCategoryHistoryBinding: ItemShelfCategoryHistoryBinding) : RecyclerView.ViewHolder(itemShelfCategoryHistoryBinding.root), OnClickListener {
        private var profileHistoryArticleAdapter : EPustakaArticleAdapter = EPustakaArticleAdapter()
        fun bind(allShelfProfileModel: AllShelfProfileModel) {
            val data = (allShelfProfileModel.list as ArticleListModel)
            itemShelfCategoryHistoryBinding.apply {
                ivIconHistory.setImageResource(R.drawable.ic_moco_news)
                tvCount.text = data.meta?.total.toString()
                tvNameHistory.text = itemView.context.getString(R.string.profile_info_article_read)

                rvHistory.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = profileHistoryArticleAdapter

                    val songs = ArrayList<ArticleListModel.Data>()
                    // Articles are copied into a new list before setDatas; data.data is used
                    // without a null assertion.
                    songs.addAll(data.data)
                    profileHistoryArticleAdapter.setDatas(songs)

                    // Assigned after the data is set; taps can only happen once the row is on
                    // screen, so this order has no effect.
                    profileHistoryArticleAdapter.onClickListener = this@ArticleHistory
                }
            }
        }

        override fun onClick(position: Int, viewType: Int) {
            // Sends three extras: the article's collectionId as news_id, its epustakaId, and
            // from_history set to true. The flag also needs FLAG_ACTIVITY_NEW_TASK because the
            // activity starts from the application context.
            val data = profileHistoryArticleAdapter.listData[position] as ArticleListModel.Data
            MocoApp.appContext.startActivity(Intent(MocoApp.appContext, NewsDetailsAct::class.java)
                .putExtra("news_id", data.collectionId)
                .putExtra("epustaka_id", data.epustakaId)
                .putExtra("from_history", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemShelfCategoryHistoryBinding.apply {
                llMoreHistory.setOnClickListener {
                    // Code 5 marks the article row for the outer listener.
                    onClickListener.onClick(bindingAdapterPosition, 5)
                }
            }
        }
    }

}
