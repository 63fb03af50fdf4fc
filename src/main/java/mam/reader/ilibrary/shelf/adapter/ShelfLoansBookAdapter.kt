/*
 * Renders borrowed books as RecyclerView rows from BaseRecyclerAdapter's getData(). View type -1
 * builds a Holder, and every other type builds a LoadMoreHolder that binds nothing.
 * onBindViewHolder casts each book row's item to BookModel, fills it through Holder.bind and then
 * wires taps to onClickListener through itemClick. Holders are recycled, so bind sets the
 * visibility of every view it touches on each call, which keeps one item's state from showing on
 * the next.
 */
package mam.reader.ilibrary.shelf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertToPercentage
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.remainingTime
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemShelfLoanBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel

class ShelfLoansBookAdapter : BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first book row is bound, because onBindViewHolder reads it for
     * every Holder and reading a lateinit property before assignment throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type -1 is a book item, anything else is the load-more row
        return when (viewType) {
            -1 -> Holder(
                ItemShelfLoanBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), parent.context
            )

            else -> LoadMoreHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Only Holder rows receive data and listeners; a LoadMoreHolder falls through the when and
     * stays as inflated. The cast assumes every position bound as a Holder holds a BookModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Holder -> {
                holder.bind(getData()[position] as BookModel)
                holder.itemClick(onClickListener)
            }
        }
    }

    class Holder(
        private val itemShelfLoanBinding: ItemShelfLoanBinding,
        private var mContext: Context,
    ) :
        RecyclerView.ViewHolder(itemShelfLoanBinding.root) {

        fun bind(item: BookModel) {
            with(itemShelfLoanBinding) {
                // The book frame is forced visible and the audio, video and article frames are
                // hidden, so this row always shows the book variant.
                frameLayoutBook.visibility = View.VISIBLE
                frameLayoutAudio.visibility = View.GONE
                frameLayoutVideo.visibility = View.GONE
                frameLayoutArticle.visibility = View.GONE

                // The extra vPositionZero view appears only on the adapter's first row.
                if (bindingAdapterPosition == 0) {
                    vPositionZero.visibility = View.VISIBLE
                } else {
                    vPositionZero.visibility = View.GONE
                }

                val vm = ViewModelProvider(mContext as FragmentActivity)[BookReadingViewModel::class.java]
                val prog = item.readingProgres?.lastPage ?: 0

                val total = item.readingProgres?.totalPage ?: 0

                // Missing reading progress counts as page 0 of 0. toInt truncates toward zero, so
                // a percentage such as 0.8 becomes 0 and the label below stays hidden.
                val progress: Int = prog.convertToPercentage(total).toInt()

                if (progress < 1) {
                    tvProgress.visibility = View.GONE
                } else {
                    tvProgress.visibility = View.VISIBLE
                    tvProgress.text = itemView.context.getString(
                        R.string.label_read_progress, "${progress}%"
                    )
                }


                tvTitle.text = item.bookTitle

                // With no end date the label becomes INVISIBLE rather than GONE, so it still keeps
                // its layout space.
                item.borrowEndDate?.let {
                    tvRemainingTime.visibility = View.VISIBLE
                    tvRemainingTime.text = MocoApp.appContext.getString(
                        R.string.label_remaining_borrow_time, it.remainingTime()
                    )
                } ?: kotlin.run {
                    tvRemainingTime.visibility = View.INVISIBLE
                }

                // Loads the cover into ivCoverBook with a placeholder drawable and the small
                // progress view from the included pbBook layout.
                item.coverUrl.loadImage(
                    ivCoverBook, R.drawable.ic_moco_placeholder_book, pbBook.llPbCoverSmall
                )

                // The origin badge shows when exactly one of these holds: the book is saved, or
                // the stored "mode" int (default 1) equals 2. Saved books also hide the
                // more-option button.
                if (item.savedBook) {
                    if (PreferenceManager.instance.getInt(
                            "mode", 1
                        ) == 2
                    ) {
                        ivBookOrigin.visibility = View.GONE
                    } else {
                        ivBookOrigin.visibility = View.VISIBLE
                        ivBookOrigin.setImageResource(R.drawable.ic_mdls_con_only)
                    }

                    ivMoreOption.visibility = View.GONE
                } else {
                    if (PreferenceManager.instance.getInt(
                            "mode", 1
                        ) == 2
                    ) {
                        ivBookOrigin.visibility = View.VISIBLE
                        ivBookOrigin.setImageResource(R.drawable.ic_mdls_con_only)
                    } else {
                        ivBookOrigin.visibility = View.GONE
                    }

                    ivMoreOption.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Both listeners read bindingAdapterPosition when tapped, so they report the row's current
         * position. A tap on the whole row sends code 1, and a tap on the more-option button sends
         * code 4.
         */
        fun itemClick(listener: OnClickListener) {
            with(itemShelfLoanBinding) {
                root.setOnClickListener { listener.onClick(bindingAdapterPosition, 1) }
                ivMoreOption.setOnClickListener { listener.onClick(bindingAdapterPosition, 4) }
            }
        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

}
