/*
 * Displays the books currently being read as a horizontal list of cards, one BookViewHolder per
 * BookModel. For each row, onBindViewHolder calls bind and then setLayout with the total item
 * count. bind fills the title, cover and page progress, shows a leading spacer on the first row,
 * and wires a tap that opens BookDetailAct. setLayout stretches the card to full width when the
 * list holds exactly one book, and gives it a fixed width otherwise. Layout params are reassigned
 * on every bind, because RecyclerView reuses holders between rows.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertToPercentage
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ItemBookReadProgressBinding
import mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel

class CurrentReadBookAdapter : BaseRecyclerAdapter() {

    class BookViewHolder(
        private val itemBookReadProgressBinding: ItemBookReadProgressBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemBookReadProgressBinding.root) {
        /**
         * Runs on every reuse of the holder. The spacer and origin icon get a visibility in both
         * branches, so a recycled row never keeps the previous book's state.
         */
        fun bind(item: BookModel) {
            itemBookReadProgressBinding.run {
                setupViewModel()
                validationExt(item)
                // bindingAdapterPosition is read at bind time. Position 0 shows vZero, and
                // positions 1, 2 and so on hide it.
                if (bindingAdapterPosition == 0) {
                    vZero.visibility = View.VISIBLE
                } else vZero.visibility = View.GONE
                tvTitleBook.text = item.bookTitle
                loadImage(
                    item.coverUrl,
                    ivCoverBook,
                    R.drawable.ic_moco_placeholder_book, pbCoverBook.progressCoverSmall
                )
                // Reads the int preference "mode", which defaults to 1 when unset. Only the value
                // 1 hides ivBookOrigin, and any other value shows it.
                if (PreferenceManager.getInstance().getInt("mode", 1) == 1) {
                    ivBookOrigin.visibility = View.GONE
                } else ivBookOrigin.visibility = View.VISIBLE

                // The listener is replaced on each bind, so a recycled row opens the book it
                // currently shows. The whole BookModel goes into the intent under "book", which
                // requires it to be Serializable or Parcelable.
                itemView.setOnClickListener {
                    val intent = Intent(context, BookDetailAct::class.java)
                    intent.putExtra("book", item)
                    intent.putExtra("epustaka_id", item.epustakaId)
                    intent.putExtra("load_from","bookId")
                    context.startActivity(intent)
                }
            }
        }

        /**
         * size is the adapter's item count, not a position. Example: with size 1 all three nested
         * views match the parent's width. With size 3 the card is pinned to the distance_270dp
         * dimension and its wrappers wrap it.
         */
        fun setLayout(size: Int) {
            itemBookReadProgressBinding.run {
                if (size == 1) {
                    // Each cast assumes a fixed parent type: the root sits in the RecyclerView,
                    // clCardOfBook in a FrameLayout and cvOfContentBook in a RelativeLayout. Any
                    // other parent throws ClassCastException.
                    rlMainContentBook.layoutParams = (rlMainContentBook.layoutParams as RecyclerView.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    clCardOfBook.layoutParams = (clCardOfBook.layoutParams as FrameLayout.LayoutParams).apply {
                        width = FrameLayout.LayoutParams.MATCH_PARENT
                        height = FrameLayout.LayoutParams.WRAP_CONTENT
                    }
                    cvOfContentBook.layoutParams = (cvOfContentBook.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = RelativeLayout.LayoutParams.MATCH_PARENT
                        height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    rlMainContentBook.layoutParams = (rlMainContentBook.layoutParams as RecyclerView.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    clCardOfBook.layoutParams = (clCardOfBook.layoutParams as FrameLayout.LayoutParams).apply {
                        // getDimensionPixelSize converts the dp resource to whole pixels for the
                        // current screen density.
                        width = itemView.context.resources.getDimensionPixelSize(com.radaee.viewlib.R.dimen.distance_270dp)
                        height = FrameLayout.LayoutParams.WRAP_CONTENT
                    }
                    cvOfContentBook.layoutParams = (cvOfContentBook.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = RelativeLayout.LayoutParams.WRAP_CONTENT
                        height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }

        private fun setupViewModel() {
            val bookReadingViewModel: BookReadingViewModel =
                ViewModelProvider(context as FragmentActivity).get(BookReadingViewModel::class.java)
        }

        /**
         * Page progress applies only to non-epub files. Files with readingProgres show the bar and
         * a label such as "25/100" formatted through R.string.label_page. Files without it have
         * the page label hidden.
         */
        private fun validationExt (item: BookModel) {
            item.run {
                // This is an exact, case-sensitive comparison with "epub".
                if (fileExt.equals("epub")) {
                    itemBookReadProgressBinding.pbReadBook.visibility = View.GONE
                    itemBookReadProgressBinding.tvPageBook.visibility = View.GONE
                }else {
                    if(item.readingProgres != null){
                        itemBookReadProgressBinding.run {
                            pbReadBook.visibility = View.VISIBLE
                            tvPageBook.visibility = View.VISIBLE
                            // A missing lastPage or totalPage counts as 0 before conversion, and
                            // the result is truncated to an int for the bar.
                            pbReadBook.progress = convertToPercentage(readingProgres?.lastPage ?: 0,readingProgres?.totalPage ?: 0).toInt()
                            tvPageBook.text = itemView.context.getString(R.string.label_page,"${readingProgres?.lastPage ?: 0}/${readingProgres?.totalPage ?: 0}")
                        }
                    }else {
                        itemBookReadProgressBinding.run {
                            pbReadBook.progress = convertToPercentage(readingProgres?.lastPage ?: 0,readingProgres?.totalPage ?: 0).toInt()
                            tvPageBook.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }


    /**
     * Passing the parent while not attaching lets the row take RecyclerView layout params. The
     * setLayout casts rely on those params. The parent's context is kept for starting activities.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BookViewHolder(
            ItemBookReadProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), parent.context
        )

    /**
     * Holders of other types are skipped. Every data entry is cast to BookModel and fails with
     * ClassCastException otherwise. setLayout runs after bind, using the whole list's size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookViewHolder) {
            holder.run {
                bind(data[position] as BookModel)
                setLayout(data.size )
            }
        }
    }

}
