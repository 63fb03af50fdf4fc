/*
 * Shows a list of shelf history entries of one kind (audio, book, video, news or plain books),
 * chosen once by the constructor's loadWhat code. That code fixes the row layout, the view ids
 * looked up and the model class each row is cast to. onCreateViewHolder inflates either a content
 * row or a load-more row depending on the view type. onBindViewHolder takes the item from
 * getData() by position, casts it to the matching model, hands it to Holder.bind and then wires
 * clicks to onClickListener. Holder repeats the same loadWhat switch, so the adapter and every
 * holder it creates must agree on that code.
 */
package mam.reader.ilibrary.shelf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ShelfMoreHistoryModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * loadWhat is set once per adapter, so a list mixing entry kinds cannot be shown: every content
 * row is cast to the single model class matching this code.
 */
class ShelfMoreHistoryAdapter(private val loadWhat: Int) : BaseRecyclerAdapter() {
    /**
     * These are the codes accepted as loadWhat. Any other value still inflates the book layout,
     * but it leaves every holder view field null and skips binding.
     */
    companion object {
        val LOAD_AUDIO = 1
        val LOAD_BOOK = 2
        val LOAD_VIDEO = 3
        val LOAD_NEWS = 4
        val LOAD_ONLY_BOOK = 5
    }

    /**
     * This must be assigned before the first content row is bound, since onBindViewHolder reads it
     * for every Holder and reading a lateinit property before assignment throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        // View type -1 yields a content row. Any other value yields the load-more footer row,
        // which onBindViewHolder leaves unbound.
        if (viewType == -1) {
            if (loadWhat == LOAD_NEWS)
                vh = Holder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.item_shelf_more_history_news,
                            parent,
                            false
                        ), loadWhat
                )
            else if (loadWhat == LOAD_BOOK)
                // LOAD_ONLY_BOOK has no branch of its own and reaches the final else, so it shares
                // this book layout. Holder's init then looks up the same _book ids for it.
                vh = Holder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.item_shelf_more_history_book,
                            parent,
                            false
                        ), loadWhat
                )
            else if (loadWhat == LOAD_AUDIO)
                vh = Holder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.item_shelf_more_history_audio,
                            parent,
                            false
                        ), loadWhat
                )
            else if (loadWhat == LOAD_VIDEO)
                vh = Holder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.item_shelf_more_history_video,
                            parent,
                            false
                        ), loadWhat
                )
            else
                vh = Holder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.item_shelf_more_history_book,
                            parent,
                            false
                        ), loadWhat
                )
        } else {
            vh = LoadMoreHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
            )

        }

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Holder -> {
                // The model class is picked from loadWhat, not from the item, so getData() must
                // hold only that class. An item of a different type throws ClassCastException
                // here.
                if (loadWhat == LOAD_AUDIO)
                    holder.bind(getData()[position] as ShelfMoreHistoryModel.Audio)
                else if (loadWhat == LOAD_BOOK)
                    holder.bind(getData()[position] as ShelfMoreHistoryModel.Book)
                else if (loadWhat == LOAD_VIDEO)
                    holder.bind(getData()[position] as ShelfMoreHistoryModel.Video)
                else if (loadWhat == LOAD_NEWS)
                    holder.bind(getData()[position] as ShelfMoreHistoryModel.News)
                else if (loadWhat == LOAD_ONLY_BOOK)
                    holder.bind(getData()[position] as BookModel)

                // Listeners are set again on every bind, replacing those left from the previous
                // item this recycled holder showed.
                holder.itemClick(onClickListener)
            }
        }
    }

    /**
     * Resolves its views once per created row. Fields stay null for views a layout lacks, such as
     * tvTime on book rows or tvAuthor on audio, video and news rows, and bind uses safe calls for
     * those.
     */
    class Holder(view: View, private val loadWhat: Int) : RecyclerView.ViewHolder(view) {
        private var ivCover: ImageView? = null
        private var progress: View? = null
        private var tvTime: TextView? = null
        private var tvTitle: TextView? = null
        private var tvDate: TextView? = null
        private var ivMore: ImageView? = null
        private var vPositionZero: View? = null
        private var tvAuthor: TextView? = null

        init {
            if (loadWhat == LOAD_AUDIO) {
                ivCover = view.findViewById(R.id.iv_cover_audio)
                val ivCoverBlank: ImageView = view.findViewById(R.id.iv_cover_blank_audio)
                progress = view.findViewById(R.id.progress_audio)
                tvTime = view.findViewById(R.id.tv_time_audio)
                tvTitle = view.findViewById(R.id.tv_title_audio)
                tvDate = view.findViewById(R.id.tv_date_audio)
                ivMore = view.findViewById(R.id.iv_more_option_audio)
                vPositionZero = view.findViewById(R.id.v_position_zero_audio)
            } else if (loadWhat == LOAD_BOOK) {
                ivCover = view.findViewById(R.id.iv_cover_book)
                val ivCoverBlank: ImageView = view.findViewById(R.id.iv_cover_blank_book)
                progress = view.findViewById(R.id.progress_book)
                tvTitle = view.findViewById(R.id.tv_title_book)
                tvAuthor = view.findViewById(R.id.tv_author_book)
                tvDate = view.findViewById(R.id.tv_date_book)
                ivMore = view.findViewById(R.id.iv_more_option_book)
                vPositionZero = view.findViewById(R.id.v_position_zero_book)
            } else if (loadWhat == LOAD_VIDEO) {
                ivCover = view.findViewById(R.id.iv_cover_video)
                val ivCoverBlank: ImageView = view.findViewById(R.id.iv_cover_blank_video)
                progress = view.findViewById(R.id.progress_video)
                tvTime = view.findViewById(R.id.tv_time_video)
                tvTitle = view.findViewById(R.id.tv_title_video)
                tvDate = view.findViewById(R.id.tv_date_video)
                ivMore = view.findViewById(R.id.iv_more_option_video)
                vPositionZero = view.findViewById(R.id.v_position_zero_video)
            } else if (loadWhat == LOAD_NEWS) {
                ivCover = view.findViewById(R.id.iv_cover_news)
                val ivCoverBlank: ImageView = view.findViewById(R.id.iv_cover_blank_news)
                progress = view.findViewById(R.id.progress_news)
                tvDate = view.findViewById(R.id.tv_date_news)
                tvTitle = view.findViewById(R.id.tv_title_news)
                ivMore = view.findViewById(R.id.iv_more_option_news)
                vPositionZero = view.findViewById(R.id.v_position_zero_news)
            } else if (loadWhat == LOAD_ONLY_BOOK) {
                ivCover = view.findViewById(R.id.iv_cover_book)
                val ivCoverBlank: ImageView = view.findViewById(R.id.iv_cover_blank_book)
                progress = view.findViewById(R.id.progress_book)
                tvTitle = view.findViewById(R.id.tv_title_book)
                tvAuthor = view.findViewById(R.id.tv_author_book)
                tvDate = view.findViewById(R.id.tv_date_book)
                ivMore = view.findViewById(R.id.iv_more_option_book)
                vPositionZero = view.findViewById(R.id.v_position_zero_book)
            }
        }

        fun bind(model: Any) {
            var cover: String? = null
            // Only the row at adapter position 0 shows the vPositionZero view. It is reset to GONE
            // otherwise because a recycled holder may still be VISIBLE from an earlier first row.
            if (bindingAdapterPosition == 0) vPositionZero?.visibility = VISIBLE
            else vPositionZero?.visibility = GONE

            if (loadWhat == LOAD_AUDIO) {
                // After the `as` cast, the rest of the branch reads model as Audio. The date must
                // be non-null, since !! throws on null; it is formatted by parseDate and inserted
                // into the access-date label.
                model as ShelfMoreHistoryModel.Audio
                cover = model.cover
                tvTitle?.text = model.title
                tvDate?.text = MocoApp.getAppContext().getString(
                    R.string.label_access_date,
                    model.date!!.parseDate(1, 4, false)
                )
                // The time text is cleared rather than filled, so a recycled row never keeps an
                // old value.
                tvTime?.text = ""
            } else if (loadWhat == LOAD_BOOK) {
                model as ShelfMoreHistoryModel.Book
                cover = model.cover
                tvTitle?.text = model.title
                tvDate?.text = MocoApp.getAppContext().getString(
                    R.string.label_borrowed_date,
                    model.date!!.parseDate(1, 4, false)
                )
                // The author text is cleared for history book entries. Only LOAD_ONLY_BOOK rows
                // fill it, from bookAuthor.
                tvAuthor?.text = ""
            } else if (loadWhat == LOAD_VIDEO) {
                model as ShelfMoreHistoryModel.Video
                cover = model.cover
                tvTitle?.text = model.title
                tvDate?.text = MocoApp.getAppContext().getString(
                    R.string.label_access_date,
                    model.date!!.parseDate(1, 4, false)
                )
                tvTime?.text = ""
            } else if (loadWhat == LOAD_NEWS) {
                model as ShelfMoreHistoryModel.News
                cover = model.cover
                tvTitle?.text = model.title
                tvDate?.text = MocoApp.getAppContext().getString(
                    R.string.label_access_date,
                    model.date!!.parseDate(1, 4, false)
                )
            } else if (loadWhat == LOAD_ONLY_BOOK) {
                // Plain BookModel rows use borrowDate and the borrowed-date label, like LOAD_BOOK,
                // but they read coverUrl and bookTitle instead.
                model as BookModel
                cover = model.coverUrl
                tvTitle?.text = model.bookTitle
                tvDate?.text = MocoApp.getAppContext().getString(
                    R.string.label_borrowed_date,
                    model.borrowDate!!.parseDate(1, 4, false)
                )
                tvAuthor?.text = model.bookAuthor
            }

            // The progress view is shown before loadImage starts, and loadImage receives it along
            // with the placeholder. ivCover and progress must have been found in init, or the !!
            // throws.
            progress?.visibility = VISIBLE
            cover.loadImage(ivCover!!, R.drawable.ic_moco_placeholder_book, progress!!)

            val context: Context? = ivMore?.context
            // The more-options icon is shown only when the boolean resource book_more_option is
            // true. INVISIBLE is used instead of GONE so the icon's space stays reserved in the
            // row.
            ivMore?.visibility =
                if (context?.resources?.getBoolean(R.bool.book_more_option) == true) VISIBLE else INVISIBLE
        }

        fun itemClick(listener: OnClickListener) {
            // Row taps report code -2 and more-icon taps report -1. bindingAdapterPosition is read
            // at click time, so the position reflects any moves since binding.
            itemView.setOnClickListener {
                listener.onClick(bindingAdapterPosition, -2)
            }

            ivMore?.setOnClickListener {
                listener.onClick(bindingAdapterPosition, -1)
            }
        }
    }

    /**
     * Footer row for the load-more view type; it carries no bound data.
     */
    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)
}
