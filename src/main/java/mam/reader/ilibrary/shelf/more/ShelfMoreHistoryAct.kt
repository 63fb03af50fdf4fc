/*
 * Shows a visit-history list for one of four content kinds (news, book, audio, video), chosen by
 * the "load_what" int extra. setupUI reads that kind before creating ShelfMoreHistoryAdapter,
 * because the adapter receives it at construction. setData then fills only the matching list and
 * records which overflow-button id that kind's rows use. Pull-to-refresh clears the adapter and
 * all four lists, then reruns setData. A click of type -1 from the adapter opens a popup anchored
 * on that stored button, and each of its handled entries shows a ComingSoonDialog.
 */
package mam.reader.ilibrary.shelf.more

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ShelfMoreHistoryModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityShelfMoreHistoryBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.ComingSoonDialog
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.shelf.adapter.ShelfMoreHistoryAdapter
import java.util.ArrayList

class ShelfMoreHistoryAct : BaseBindingActivity(), BottomSheetFragment.OnClickListener, OnClickListener {
    override fun statusBarColor(): Int = 0

    private lateinit var activityShelfMoreHistoryBinding: ActivityShelfMoreHistoryBinding
    private lateinit var shelfMoreHistoryAdapter: ShelfMoreHistoryAdapter
    private val listNews = ArrayList<ShelfMoreHistoryModel.News>()
    private val listBook = ArrayList<ShelfMoreHistoryModel.Book>()
    private val listAudio = ArrayList<ShelfMoreHistoryModel.Audio>()
    private val listVideo = ArrayList<ShelfMoreHistoryModel.Video>()

    /**
     * Holds the kind taken from the "load_what" extra and chooses the setData branch. A value that
     * matches no LOAD_ constant loads no rows and leaves moreButton at 0.
     */
    private var loadWhat = 0
    /**
     * View id of the overflow button inside rows of the current kind; setData writes it and
     * showOptionMenu reads it.
     */
    private var moreButton = 0

    override fun setLayout(): View {
        activityShelfMoreHistoryBinding = ActivityShelfMoreHistoryBinding.inflate(layoutInflater)
        return activityShelfMoreHistoryBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.label_visit_history), R.color.white, 4f)
        hiddenKeyboardInFirst(window)

        // The activity must be started with an extras bundle, or the forced non-null access
        // throws. If the key is absent, getInt returns 0.
        loadWhat = intent.extras!!.getInt("load_what")

        // Order matters: the adapter needs loadWhat, and setData needs the adapter to exist.
        initRecyclerView()
        setData()
        initSwipeRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_shelf_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initSwipeRefresh() {
        activityShelfMoreHistoryBinding.incRvContent.swipeRv.setOnRefreshListener {
            isRefresh(true)

            // Every list is cleared, not just the active one, because setData appends. Without
            // this, a book refresh would grow the list from 2 rows to 4.
            shelfMoreHistoryAdapter.listData.clear()
            shelfMoreHistoryAdapter.notifyDataSetChanged()
            listNews.clear()
            listBook.clear()
            listAudio.clear()
            listVideo.clear()
            setData()

            isRefresh(false)
        }
    }

    private fun isRefresh(isRefresh: Boolean) {
        activityShelfMoreHistoryBinding.incRvContent.run {
            swipeRv.isRefreshing = isRefresh
        }
    }

    private fun initRecyclerView() {
        // The kind is fixed when the adapter is built; changing loadWhat afterwards does not reach
        // this adapter.
        shelfMoreHistoryAdapter = ShelfMoreHistoryAdapter(loadWhat)
        shelfMoreHistoryAdapter.onClickListener = this

        activityShelfMoreHistoryBinding.incRvContent.run {
            rvContent.run {
                layoutManager = LinearLayoutManager(this@ShelfMoreHistoryAct)
                adapter = shelfMoreHistoryAdapter
            }
        }
    }

    /**
     * Checks the kind against each LOAD_ constant in turn. For LOAD_BOOK, moreButton becomes
     * iv_more_option_book, two Book entries are appended to listBook, and listBook is handed to
     * the adapter.
     */
    private fun setData() {
        if (loadWhat == ShelfMoreHistoryAdapter.LOAD_NEWS) {
            moreButton = R.id.iv_more_option_news

            listNews.add(ShelfMoreHistoryModel.News("https://i.ytimg.com/vi/bMkYo26xtpc/maxresdefault.jpg", "Berita Kepada Kawan", "2020-03-10T02:03:57.799Z"))
            listNews.add(ShelfMoreHistoryModel.News("https://i.ytimg.com/vi/bMkYo26xtpc/maxresdefault.jpg", "Berita Kepada Kawan", "2020-03-10T02:03:57.799Z"))
            shelfMoreHistoryAdapter.setDatas(listNews)
        }
        else if (loadWhat == ShelfMoreHistoryAdapter.LOAD_BOOK) {
            moreButton = R.id.iv_more_option_book

            listBook.add(ShelfMoreHistoryModel.Book("https://www.thesprucecrafts.com/thmb/4EGi1e8H5TAnHgSKKpIsSAEdqvc=/960x0/filters:no_upscale():max_bytes(150000):strip_icc():format(webp)/DIY-Terrazzo-Style-Notebooks-5-593ed9343df78c537b573dff.jpg", "Buku Pink Syalalalala", "2020-03-10T02:03:57.799Z"))
            listBook.add(ShelfMoreHistoryModel.Book("https://ssvr.bukukita.com/babacms/displaybuku/113314_f.jpg", "Harianku Bersamamu", "2020-03-10T02:03:57.799Z"))
            shelfMoreHistoryAdapter.setDatas(listBook)
        }
        else if (loadWhat == ShelfMoreHistoryAdapter.LOAD_AUDIO) {
            moreButton = R.id.iv_more_option_audio

            listAudio.add(ShelfMoreHistoryModel.Audio("https://s.mxmcdn.net/images-storage/albums4/8/6/6/2/9/9/46992668_800_800.jpg", "Tami Aulia - Tapi Bukan Aku", "2020-03-10T02:03:57.799Z"))
            listAudio.add(ShelfMoreHistoryModel.Audio("https://is2-ssl.mzstatic.com/image/thumb/Music113/v4/01/35/6c/01356c0e-9bea-46f9-73e8-9510b9a89eb4/194660690982.jpg/1200x630bb.jpg", "Halu", "2020-03-10T02:03:57.799Z"))
            shelfMoreHistoryAdapter.setDatas(listAudio)
        }
        else if (loadWhat == ShelfMoreHistoryAdapter.LOAD_VIDEO) {
            moreButton = R.id.iv_more_option_video

            listVideo.add(ShelfMoreHistoryModel.Video("https://i.ytimg.com/vi/VV533WNITzs/maxresdefault.jpg", "Waktu Yang Salah", "2020-03-10T02:03:57.799Z"))
            listVideo.add(ShelfMoreHistoryModel.Video("https://phinemo.com/wp-content/uploads/2016/08/sampul-video-david4-1024x576.jpg", "Pusing Hehe", "2020-03-10T02:03:57.799Z"))
            shelfMoreHistoryAdapter.setDatas(listVideo)
        }
    }

    /**
     * Both BottomSheetFragment callbacks are required by that interface and do nothing here.
     */
    override fun onCancel() { }

    override fun onYes() { }

    override fun onClick(position: Int, type: Int) {
        // Type -1 is the only click type that opens the menu; all others are ignored.
        if (type == -1) {
            showOptionMenu(position)
        }
    }

    private fun showOptionMenu(position: Int) {
        // The clicked row must be laid out at this position, because the holder is forced
        // non-null.
        val holder = activityShelfMoreHistoryBinding.incRvContent.rvContent.findViewHolderForLayoutPosition(position)!!
        // Looks up the button id stored by setData, so the anchor is only found when that id
        // exists in this row's layout.
        val button = holder.itemView.findViewById<View>(moreButton)

        // Each of the three handled menu ids opens the same ComingSoonDialog with a close button,
        // and any other id does nothing.
        setPopupMenu(this, button, R.menu.menu_shelf_item_history) { menuItem ->
            when(menuItem.itemId) {
                R.id.menu_recommend                -> ComingSoonDialog(this).setCloseButtonClick().show()
                R.id.menu_share                   -> ComingSoonDialog(this).setCloseButtonClick().show()
                R.id.menu_share_it                -> ComingSoonDialog(this).setCloseButtonClick().show()
            }
        }
    }
}
