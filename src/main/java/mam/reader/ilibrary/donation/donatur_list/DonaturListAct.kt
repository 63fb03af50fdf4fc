/*
 * Shows a book's donors as a paged list, where the user can follow or unfollow each one, and
 * offers buttons to donate or to go on reading the book. The first page comes in as an intent
 * extra. Later pages are fetched through the view model using limit and offset, and
 * swipe-to-refresh reloads the list from offset 0. A follow or unfollow starts in onClick, which
 * stores the row position and button, continues through a confirm bottom sheet and finishes in
 * onYes, which sends the request and flips the row's followed flag at once. Results come back on
 * three LiveData streams tagged with the companion's integer codes, and after a follow the row's
 * page is fetched again so its followId can be copied in.
 */
package mam.reader.ilibrary.donation.donatur_list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.ActivityDonaturListBinding
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.donation.donation_program.DonationProgramDetailAct
import mam.reader.ilibrary.donation.donatur_list.viewmodel.BookDonaturViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.adapter.UserFollowAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import kotlin.math.ceil

/**
 * Receives row clicks from the adapter through OnClickListener, and confirm or cancel from the
 * bottom sheet through BottomSheetWithIcon.OnClickListener.
 */
class DonaturListAct : BaseBindingActivity(), OnClickListener, BottomSheetWithIcon.OnClickListener {

    /**
     * Button of the last clicked row: 1 follows, 2 unfollows and 3 opens the profile; it must stay
     * unchanged between onClick and onYes.
     */
    private var button = 0
    private lateinit var bookId: String
    private lateinit var epustakaId: String
    private lateinit var bookDonaturModel: UserFollowListModel
    private lateinit var bookDonaturViewModel: BookDonaturViewModel
    private lateinit var userFollowAdapter: UserFollowAdapter
    private lateinit var activityDonaturListBinding: ActivityDonaturListBinding
    private lateinit var bottomSheet: BottomSheetWithIcon
    private lateinit var bookDetailModel: BookDetailModel

    /**
     * Page size for every list request, and the divisor used when mapping a row to its page.
     */
    private var limit = 20
    /**
     * Start index of the next load-more request; each appended page adds limit to it, and a full
     * reload sets it back to limit.
     */
    private var offset = 10
    /**
     * Upper bound for load-more: the size of the passed list at first, then meta.total after a
     * reload.
     */
    private var total = 0
    /**
     * Row index that the open dialog and the follow refetch act on.
     */
    private var position = 0
    /**
     * Marks the next GET_BOOK_DONATUR_LIST response as a one-page refetch after a follow, so only
     * one row is patched and the list is not replaced.
     */
    private var isFollow = false
    private lateinit var borrowKey: String
    private lateinit var urlFile: String
    private lateinit var bookModel: BookModel
    private var pageResourceMaterial = 0
    private var listReadDuration = ArrayList<BookReadDurationModel>()


    override fun setLayout(): View {
        activityDonaturListBinding = ActivityDonaturListBinding.inflate(layoutInflater)
        return activityDonaturListBinding.root
    }

    /**
     * Order matters: extras must be read before the list and total are used, and the adapter must
     * exist before it is filled or load-more is attached to it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        initExtras()
        initSwipeRefresh()
        setupViewModel()
        setupRvDonatur()
        setupDonaturList()
        getResponse()
        loadMore()
        initOnClick()
    }

    private fun initExtras() {
        // A missing extra leaves its lateinit field unset, so reading it later throws; the whole
        // block, including setting total, is skipped when the intent has no extras.
        intent.extras?.apply {
            if (this@DonaturListAct.intent.hasExtra("book_donatur")) {
                bookDonaturModel = this@DonaturListAct.intent.getSerializableExtra("book_donatur") as UserFollowListModel
            }

            if (this@DonaturListAct.intent.hasExtra("book_detail")) {
                bookDetailModel = this@DonaturListAct.intent.getSerializableExtra("book_detail") as BookDetailModel
            }

            if (this@DonaturListAct.intent.hasExtra("book_id")) {
                bookId = this@DonaturListAct.intent.getStringExtra("book_id") ?: ""
            }

            if (this@DonaturListAct.intent.hasExtra("epustaka_id")) {
                epustakaId = this@DonaturListAct.intent.getStringExtra("epustaka_id") ?: ""
            }

            if (this@DonaturListAct.intent.hasExtra("borrow_key")) {
                borrowKey = this@DonaturListAct.intent.getStringExtra("borrow_key") ?: ""
            }

            if (this@DonaturListAct.intent.hasExtra("url_file")) {
                urlFile = this@DonaturListAct.intent.getStringExtra("url_file") ?: ""
            }

            if (this@DonaturListAct.intent.hasExtra("book_model")) {
                bookModel = this@DonaturListAct.intent.getSerializableExtra("book_model") as BookModel
            }

            intent?.let {
                if (it.hasExtra("page_resource")) {
                    pageResourceMaterial = it.getIntExtra("page_resource", 0)
                }
            }

            if (this@DonaturListAct.intent.hasExtra("list_duration_read")) {
                listReadDuration.addAll(this@DonaturListAct.intent.getSerializableExtra("list_duration_read") as ArrayList<BookReadDurationModel>)
            }
            // Starting total at the passed list's size lets load-more continue only until offset
            // reaches that count.
            total = bookDonaturModel.data.size
        }
    }

    private fun setupViewModel() {
        bookDonaturViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[BookDonaturViewModel::class.java]
    }

    private fun setupRvDonatur() {
        userFollowAdapter = UserFollowAdapter(7)
        with(activityDonaturListBinding) {
            incRvDonatur.apply {
                rvContent.layoutManager = LinearLayoutManager(this@DonaturListAct)
                rvContent.adapter = userFollowAdapter
            }
        }
        // Row clicks from the adapter go to onClick below.
        userFollowAdapter.onClickListener = this@DonaturListAct
    }

    private fun setupDonaturList() {
        userFollowAdapter.setDatas(bookDonaturModel.data)
    }

    private fun initSwipeRefresh() {
        activityDonaturListBinding.incRvDonatur.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    private fun initOnClick(){
        activityDonaturListBinding.btnDonateBook.setOnClickListener {
            // Opens the donation program detail with load_from 2 and the book's data.
            startActivity(Intent(this@DonaturListAct, DonationProgramDetailAct::class.java)
                .putExtra("load_from", 2)
                .putExtra("book_model", bookDetailModel.data))
        }

        activityDonaturListBinding.btnNextRead.setOnClickListener {
            // Each !! throws if that value is null; after handing the book to the app-wide opener,
            // the activity closes itself.
            GlobalApp.getInstance()?.openBook(bookDetailModel.data.id!!, bookDetailModel.data.fileExt!!, epustakaId,
                PreferenceManager.getInstance().getString("user_id", "")!!, borrowKey, urlFile, bookDetailModel.data.usingDrm!!, bookModel,
                    pageResourceMaterial, listReadDuration)
            finish()
        }
    }

    private fun createUserFollow(userId: String) {
        // Builds
        // {"data":{"type":"user_followers","attributes":{"user_id":<donor>,"follower_id":<current
        // user>}}}, where the follower is the stored user_id preference.
        val attributes = JsonObject()
        attributes.addProperty("user_id", userId)
        attributes.addProperty("follower_id", PreferenceManager.getInstance().getString("user_id", ""))

        val data = JsonObject()
        data.addProperty("type", "user_followers")
        data.add("attributes", attributes)

        val body = JsonObject()
        body.add("data", data)

        bookDonaturViewModel.createFollowDonatur(CREATE_FOLLOW_DONATUR, body)
    }

    private fun getBookDonaturList() {
        // Sends the same request as getBookDonaturListMore, but with a different code so the
        // observer replaces or patches the list instead of appending to it.
        bookDonaturViewModel.getBookDonaturList(GET_BOOK_DONATUR_LIST, bookId, limit, offset)
    }

    private fun getBookDonaturListMore() {
        bookDonaturViewModel.getBookDonaturList(GET_BOOK_DONATUR_LIST_MORE, bookId, limit, offset)
    }

    /**
     * Takes the row's followId, not the user id; the returned Job is ignored by the caller.
     */
    private fun deleteUserFollow(userId: String): Job {
        return bookDonaturViewModel.deleteFollowDonatur(DELETE_FOLLOW_DONATUR, userId)
    }

    private fun getResponse() {
        // Each response carries one of the companion's codes, and that code alone picks the
        // branch.
        bookDonaturViewModel.responseBookDonatur.observe(this) {
            when (it.code) {
                GET_BOOK_DONATUR_LIST -> {
                    val data = it.response as UserFollowListModel
                    // After a follow, only the followed row is patched; a refresh response
                    // replaces the whole list.
                    if (isFollow) {
                        updateUserFollowAdapter(data)
                        isFollow = false
                    } else {
                        setupUserFollowAdapter(data)
                    }
                }
                GET_BOOK_DONATUR_LIST_MORE -> {
                    val data = it.response as UserFollowListModel
                    // Moves the window forward before appending, for example from offset 20 to 40
                    // with limit 20.
                    offset += limit
                    userFollowAdapter.setLoaded()
                    userFollowAdapter.addData(data.data)
                }
                ERROR -> {
                    // The sheet exists only after a dialog has been shown, so it is checked before
                    // dismissing.
                    if (::bottomSheet.isInitialized) bottomSheet.dismiss()
                }
            }
        }

        bookDonaturViewModel.responseCreateFollowDonatur.observe(this) {
            when (it.code) {
                CREATE_FOLLOW_DONATUR -> {
                    // Fetches the followed row's page again so its new followId can be copied in
                    // by updateUserFollowAdapter.
                    refreshDataPosition()
                    snackBar(findViewById<View>(android.R.id.content), getString(R.string.follow_success))
                }
                ERROR -> {
                    bottomSheet.dismiss()
                }
            }
        }

        bookDonaturViewModel.responseDeleteFollowDonatur.observe(this) {
            when (it.code) {
                DELETE_FOLLOW_DONATUR -> {
                    snackBar(findViewById<View>(android.R.id.content), getString(R.string.unfollow_success))
                }
                ERROR -> {
                    bottomSheet.dismiss()
                }
            }
        }
    }

    private fun setupUserFollowAdapter(data: UserFollowListModel) {
        // An empty response leaves the list, total and offset as they were, but the spinner is
        // still stopped below.
        if (data.data.isNotEmpty()) {
            // Throws if meta or its total is null.
            total = data.meta?.total!!
            userFollowAdapter.loadMore(false)
            userFollowAdapter.setDatas(data.data)
            userFollowAdapter.swipeRefresh(false)
            // The first page is now shown, so the next load-more starts at limit, for example 20.
            offset = limit
        }
        activityDonaturListBinding.incRvDonatur.swipeRv.isRefreshing = false
    }

    private fun updateUserFollowAdapter(data: UserFollowListModel) {
        // Matches the refetched page against the stored row by user id and copies in its followId,
        // so a later unfollow sends the right id.
        val user = userFollowAdapter.listData[position] as ProfileModel.Data
        for (i in data.data) {
            if (i.id == user.id) {
                log("Follow", "USER ID ${i.id}")
                user.followId = i.followId
                userFollowAdapter.notifyItemChanged(position, 4)
                break
            }
        }
        activityDonaturListBinding.incRvDonatur.swipeRv.isRefreshing = false
    }

    private fun loadMore() {
        userFollowAdapter.addSupportLoadMore(activityDonaturListBinding.incRvDonatur.rvContent, 1) {
            // No further pages are requested once offset reaches total, which is the size of the
            // passed list or meta.total after a reload.
            if (offset < total) {
                // Marks the adapter as loading until the GET_BOOK_DONATUR_LIST_MORE response calls
                // setLoaded.
                userFollowAdapter.setLoading()
                getBookDonaturListMore()
            }
        }
    }

    /**
     * Button 3 opens the profile of the clicked user; any other button goes to the confirm dialog,
     * which handles only 1 and 2.
     */
    override fun onClick(position: Int, button: Int) {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data
        this.position = position
        this.button = button
        if (button == 3) {
            startActivity(Intent(this, ProfileAct::class.java).putExtra("user_id", data.id))
        } else {
            callConfirmDialog()
        }
    }

    private fun refresh() {
        // Resets the window; the response then replaces the list and sets offset to limit.
        offset = 0
        userFollowAdapter.swipeRefresh(true)
        getBookDonaturList()
        userFollowAdapter.notifyDataSetChanged()
    }

    // Reloads the page that contains the current position
    private fun refreshDataPosition() {
        // Maps the row to the start of its page so only that page is reloaded. With limit 20:
        // position 0 or 19 gives page 1 and offset 0; position 25 gives page ceil(26/20) = 2 and
        // offset 40 - 20 = 20.
        val page = ceil((position + 1).toDouble() / limit.toFloat()).toInt()
        val pageOffset = if (page > 1) ((page * limit) - limit) else page - 1
        bookDonaturViewModel.getBookDonaturList(GET_BOOK_DONATUR_LIST, bookId, limit, pageOffset)
    }

    private fun callConfirmDialog() {
        // Button 1 builds a follow sheet and button 2 an unfollow sheet; the boolean argument is
        // true for follow and false for unfollow, and both share the same cancel text.
        val data = userFollowAdapter.listData[position] as ProfileModel.Data
        when (button) {
            1 -> {
                val desc = resources.getString(R.string.profile_info_user_follow_title)
                val content = resources.getString(R.string.profile_info_user_follow_desc, data.name)
                val confirm = resources.getString(R.string.profile_info_user_follow_confirm)
                val cancel = resources.getString(R.string.profile_info_user_follow_cancel)
                bottomSheet = BottomSheetWithIcon(desc, content, confirm, cancel, true, data.avatarUrl, data.name)
                bottomSheet.setListener(this)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
            2 -> {
                val desc = resources.getString(R.string.profile_info_user_unfollow_title)
                val content = resources.getString(R.string.profile_info_user_unfollow_desc, data.name)
                val confirm = resources.getString(R.string.profile_info_user_unfollow_confirm)
                val cancel = resources.getString(R.string.profile_info_user_follow_cancel)
                bottomSheet = BottomSheetWithIcon(desc, content, confirm, cancel, false, data.avatarUrl, data.name)
                bottomSheet.setListener(this)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
        }
    }

    /**
     * Updates the row right away, before the server answers: followed is flipped and the row is
     * redrawn.
     */
    override fun onYes() {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data
        when (button) {
            1 -> {
                createUserFollow(data.id.toString())
                // Set after the request is sent; the response is delivered later through LiveData,
                // so the observer still sees the flag set.
                isFollow = true
                data.followed = true
                userFollowAdapter.notifyItemChanged(position, 4)
            }
            2 -> {
                deleteUserFollow(data.followId.toString())
                data.followed = false
                userFollowAdapter.notifyItemChanged(position, 4)
            }
        }
        bottomSheet.dismiss()
    }

    /**
     * Closes the sheet without sending anything; position and button keep their values until the
     * next row click.
     */
    override fun onCancel() {
        bottomSheet.dismiss()
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun onBackPressed() {
        // Always returns RESULT_OK to the caller when the user leaves with back.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        // Response codes passed to and returned by the view model
        private const val ERROR = 0
        private const val GET_BOOK_DONATUR_LIST = 1
        private const val GET_BOOK_DONATUR_LIST_MORE = 2
        private const val CREATE_FOLLOW_DONATUR = 3
        private const val DELETE_FOLLOW_DONATUR = 4
    }
}
