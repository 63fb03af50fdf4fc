/*
 * Shows loaned books as cover-only cells and opens the book detail screen with the tapped book's
 * id. onBindViewHolder casts each holder to LoanBookHolder and each data entry to BookModel, so
 * both must match or binding throws. LoanBookHolder.bind then loads the cover with a book
 * placeholder and a progress view, and replaces the cell's click listener.
 */
package mam.reader.ilibrary.profile.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ItemProfileInfoBookBinding

class LoanBookAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemProfileInfoBookBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return LoanBookHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position] as BookModel
        val loanBook = holder as LoanBookHolder
        loanBook.bind(item)
    }

    class LoanBookHolder(private val itemProfileInfoBookBinding: ItemProfileInfoBookBinding) :
        RecyclerView.ViewHolder(itemProfileInfoBookBinding.root) {

        fun bind(bookModel: BookModel) {
            val coverUrl = bookModel.coverUrl
            val image = itemProfileInfoBookBinding.bookItemIvCoverProfileInfo
            val progress =
                itemProfileInfoBookBinding.bookItemProgressProfileInfo.llPbCoverSmall
            loadImage(coverUrl, image, R.drawable.ic_moco_placeholder_book, progress)
            // The listener captures this bookModel, and bind runs on every rebind, so a recycled
            // cell always opens the book it currently shows.
            itemView.setOnClickListener {
                val intent = Intent(
                    MocoApp.appContext,
                    BookDetailAct::class.java
                )
                intent.putExtra("book_id", bookModel.bookId)
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK
                MocoApp.appContext.startActivity(intent)
            }
        }
    }
}
