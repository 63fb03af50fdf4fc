/*
 * Shows the title, author, HTML-rendered description and cover of a BookDetailModel passed in the
 * intent, under a toolbar with Up and search actions.
 */
package mam.reader.ilibrary.book

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityBookSynopsisBinding
import mam.reader.ilibrary.search.SearchAct

class BookSynopsisAct : BaseBindingActivity() {

    private lateinit var activityBookSynopsisBinding: ActivityBookSynopsisBinding
    private lateinit var book: BookDetailModel

    override fun setLayout(): View {
        activityBookSynopsisBinding = ActivityBookSynopsisBinding.inflate(layoutInflater)
        return activityBookSynopsisBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.label_book_detail_synopsis),
            R.color.white,
            4f
        )
        // The book is read only when the extra is present; without it, book stays uninitialized
        // and setContent throws on its first access.
        if (intent != null && intent.hasExtra("book")) {
            book = intent.getSerializableExtra("book") as BookDetailModel
        }
        setContent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up goes through onBackPressed, while the search item opens SearchAct on top of this
            // screen.
            android.R.id.home -> onBackPressed()
            R.id.menu_search -> startActivity(Intent(this, SearchAct::class.java))
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setContent() {
        activityBookSynopsisBinding.apply {
            tvTitleBookSynopsis.text = book.data.bookTitle
            tvAuthorBookSynopsis.text = book.data.bookAuthor
            // The description must be non-null; it is converted from HTML markup before display.
            tvDescBookSynopsis.text = book.data.bookDescription!!.getHtml()
            // The placeholder drawable is passed along with the target view for the cover URL.
            book.data.coverUrl.loadImage(ivCoverBookSynopsis, R.drawable.ic_moco_placeholder_book)
        }
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }
}
