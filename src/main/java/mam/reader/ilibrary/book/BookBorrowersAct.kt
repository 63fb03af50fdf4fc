/*
 * Shows a paged, searchable list of users tied to one book and lets the viewer follow or unfollow
 * a listed user. The load_from extra (5, 6 or 7) picks which list is fetched, the toolbar title
 * and the empty-state text. setupUI wires everything in order, and bookViewModel results then come
 * back through one observer keyed by request code: 2 replaces the first page, 3 appends the next
 * page and -1 toggles the refresh spinner. Follow actions go through a bottom-sheet confirm
 * dialog, change the row at once and are sent through userFollowViewModel. After a follow
 * succeeds, the page holding that row is reloaded so the row gets its new followId.
 */
package mam.reader.ilibrary.book

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookBorrowersBinding
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.adapter.UserFollowAdapter
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import kotlin.math.ceil

/**
 * Serves as click listener for the adapter rows and for the confirm bottom sheet; both callbacks
 * work on the row and action that onClick saved in position and button.
 */
class BookBorrowersAct : BaseBindingActivity(), OnClickListener, BottomSheetWithIcon.OnClickListener {

    companion object {}

    private lateinit var activityBookBorrowersBinding: ActivityBookBorrowersBinding

    /**
     * List kind read from the load_from extra; only 5, 6 and 7 set a toolbar and send a request,
     * so the default 0 leaves the list unloaded.
     */
    private var loadFrom = 0
    /**
     * Passed with every list request; it stays null unless the sort menu sets it.
     */
    private var schoolId: String? = null
    /**
     * Null only before the first getList call, which therefore sends an empty query; every later
     * getList call reads the search box instead.
     */
    private var search: String? = null
    /**
     * Start index for the next appended page: set to limit after a first page, raised by limit
     * after each appended page, and reset to 0 before a search or refresh.
     */
    var offset: Int = 0
    private var limit: Int = 10
    /**
     * Total count from the first page's meta; load-more stops once offset reaches it, and an empty
     * result sets it to 0.
     */
    private var total: Int = 0
    /**
     * Row and action of the last onClick, read later by the dialog, onYes and the follow response
     * observer.
     */
    private var position: Int = 0
    private var button: Int = 0
    /**
     * Built in callConfirmDialog; onYes, onCancel and a follow result with code 0 all dismiss it,
     * so a dialog must have been shown first.
     */
    private lateinit var bottomSheet: BottomSheetWithIcon
    /**
     * True only between a confirmed follow and the next first-page result.
     */
    private var isFollow = false
    private var menuItem: MenuItem? = null
    /**
     * Kept so onCreateOptionsMenu can show a count that arrived before the menu existed.
     */
    private var userCount: String? = null
    private val bookViewModel by viewModels<BookViewModel> { ViewModelFactory.getInstance() }
    private val userFollowViewModel by viewModels<UserFollowViewModel> { ViewModelFactory.getInstance() }
    private lateinit var userFollowAdapter: UserFollowAdapter
    private var bookId: String = ""

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activityBookBorrowersBinding = ActivityBookBorrowersBinding.inflate(layoutInflater)
        return activityBookBorrowersBinding.root
    }

    /**
     * Extras are read first because the toolbar and getList depend on loadFrom and bookId, and the
     * adapter must exist before getList, the observers and loadMore touch it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        initExtras()
        setupToolbar()
        hideSortFeature()
        initRecyclerView()
        initSwipeRefresh()
        getList()
        initOnClick()
        getResponse()
        loadMore()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_count, menu)
        menuItem = menu?.findItem(R.id.menu_count)
        // The item only shows the user count set in setupUserFollowAdapter, so it is disabled;
        // the list can arrive before the menu is made, so the count is written here too.
        menuItem?.isEnabled = false
        userCount?.let { menuItem?.title = it }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        // A missing book_id leaves bookId empty, which is still sent with requests.
        if (intent != null) {
            loadFrom = if (intent.hasExtra("load_from")) {
                intent.extras!!.getInt("load_from")
            } else {
                0
            }

            bookId = if (intent.hasExtra("book_id")) {
                intent.extras?.getString("book_id")!!
            } else {
                ""
            }
        }
    }

    private fun setupToolbar() {
        // Any other loadFrom value leaves the toolbar untouched.
        when (loadFrom) {
            5 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    getString(R.string.title_list_of_readers),
                    R.color.white,
                    4F
                )
            }
            6 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    getString(R.string.title_list_of_borrowers),
                    R.color.white,
                    4F
                )
            }
            7 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    getString(R.string.label_queue_list),
                    R.color.white,
                    4F
                )
            }
        }
    }

    private fun hideSortFeature() {
        activityBookBorrowersBinding.idSortUser.visibility = View.GONE
    }

    // INIT LAYOUT
    private fun initRecyclerView() {
        // Row taps reach onClick through the listener set below.
        userFollowAdapter = UserFollowAdapter(1)
        with(activityBookBorrowersBinding.incRvBookBorrowers.rvContent) {
            layoutManager = LinearLayoutManager(this@BookBorrowersAct)
            adapter = userFollowAdapter
        }
        userFollowAdapter.onClickListener = this
    }

    private fun initSwipeRefresh() {
        with(activityBookBorrowersBinding.incRvBookBorrowers) {
            // Pull-to-refresh restarts the list from offset 0 via refresh.
            swipeRv.setOnRefreshListener {
                refresh()
            }
        }
    }

    private fun createUserFollow(userId: String) {
        // Builds a body of the form data → type and attributes (user_id, follower_id), taking the
        // follower from the stored user_id or an empty string; the result returns with code 1.
        val attribute = JsonObject()
        attribute.addProperty("user_id", userId)
        attribute.addProperty(
            "follower_id",
            PreferenceManager.getInstance().getString("user_id", "")
        )

        val data = JsonObject()
        data.addProperty("type", "user_followers")
        data.add("attributes", attribute)

        val body = JsonObject()
        body.add("data", data)
        userFollowViewModel.createUserFollow(1, body)
    }

    /**
     * Its result returns to the userFollowViewModel observer with code 4.
     */
    private fun deleteUserFollow(followId: String): Job =
        userFollowViewModel.deleteUserFollow(4, followId)

    /**
     * Requests the first page at the current offset with code 2, so the result replaces the list
     * (or patches one row when isFollow is set).
     */
    fun getList() {
        search = if (search == null) {
            ""
        } else {
            activityBookBorrowersBinding.etSearchUser.text.toString().trim()
        }

        // Lists 5 and 6 share getBorrowerList and differ only in the sixth argument (true or
        // null); 7 asks for the queue list.
        when (loadFrom) {
            5 -> {
                bookViewModel.getBorrowerList(
                    2,
                    search!!,
                    limit,
                    offset,
                    bookId,
                    true,
                    schoolId
                )
            }
            6 -> {
                bookViewModel.getBorrowerList(
                    2, search!!, limit, offset,
                    bookId, null, schoolId
                )
            }
            7 -> {
                bookViewModel.getBookQueueList(
                    2, search!!,
                    bookId, limit, offset, schoolId
                )
            }
        }

    }

    /**
     * Same as getList but with a caller-chosen offset that does not change the offset field;
     * refreshDataPosition uses it to reload one page.
     */
    private fun getList(offset: Int) {
        search = if (search == null) {
            ""
        } else {
            activityBookBorrowersBinding.etSearchUser.text.toString().trim()
        }
        when (loadFrom) {
            5 -> {
                bookViewModel.getBorrowerList(
                    2,
                    search!!,
                    limit,
                    offset,
                    bookId,
                    true,
                    schoolId
                )
            }

            6 -> {
                bookViewModel.getBorrowerList(
                    2, search!!, limit, offset,
                    bookId, null, schoolId
                )
            }
            7 -> {
                bookViewModel.getBookQueueList(
                    2, search!!,
                    bookId, limit, offset, schoolId
                )
            }
        }

    }


    /**
     * Uses code 3 so the result is appended; it reuses the last search value rather than rereading
     * the box, keeping pages of one query together.
     */
    private fun getListMore() {

        when (loadFrom) {
            5 -> {
                bookViewModel.getBorrowerList(
                    3,
                    search!!,
                    limit,
                    offset,
                    bookId,
                    true,
                    schoolId
                )
            }
            6 -> {
                bookViewModel.getBorrowerList(
                    3,
                    search!!, limit, offset, bookId, null, schoolId
                )
            }
            7 -> {
                bookViewModel.getBookQueueList(
                    3, search!!,
                    bookId, limit, offset, schoolId
                )
            }

        }

    }

    private fun getResponse() {
        // Results of follow and unfollow requests.
        userFollowViewModel.getResponse().observe(this, {
            when (it.code) {
                0 -> {
                    isFollow = false
                    (userFollowAdapter.listData[position] as ProfileModel.Data).followed = button == 2
                    userFollowAdapter.notifyItemChanged(position, 4)
                    bottomSheet.dismiss()
                }
                1 -> {
                    // The new follow's followId is only known from the server, and
                    // deleteUserFollow needs it, so the page holding the row is fetched again.
                    refreshDataPosition()
                    snackBar(
                        this,
                        findViewById(android.R.id.content),
                        resources.getString(R.string.follow_success)
                    )
                }
                4 -> {
                    snackBar(
                        this,
                        findViewById(android.R.id.content),
                        resources.getString(R.string.unfollow_success)
                    )
                }
            }
        })

        // Results of list requests, keyed by the code each request passed.
        bookViewModel.getResponse().observe(this, {
            when (it.code) {
                -1 -> {
                    // While a page is being appended the pull spinner is left alone, so it only
                    // reflects first-page loads.
                    if (!userFollowAdapter.getLoadMore()) {
                        activityBookBorrowersBinding.incRvBookBorrowers.swipeRv.isRefreshing =
                            it.response as Boolean
                    }
                }
                2 -> {
                    val result = it.response as UserFollowListModel
                    // After a follow, the next first-page result only patches the
                    // touched row instead of replacing the whole list.
                    if (isFollow) {
                        updateUserFollowAdapter(result)
                        isFollow = false
                    } else {
                        setupUserFollowAdapter(result)
                    }

                }

                3 -> {
                    val result = it.response as UserFollowListModel
                    // Example: after a first page offset is 10; this append makes it 20, ready for
                    // the next request.
                    offset += limit
                    userFollowAdapter.setLoaded()
                    userFollowAdapter.addData(result.data)
                }

                0 -> {
                    log("Error", it.response as String)
                }

                else -> {
                }
            }
        })
    }

    private fun setupUserFollowAdapter(model: UserFollowListModel?) {
        // A first page sets total, clears the load-more and refresh states, and points offset at
        // the second page.
        if (model!!.data.isNotEmpty()) {
            total = model.meta?.total!!
            userFollowAdapter.loadMore(false)
            userFollowAdapter.swipeRefresh(false)
            userFollowAdapter.setDatas(model.data)
            offset = limit
        }

        // An empty result clears the list and shows the empty view with text for the current list
        // kind.
        if (model.data.isEmpty()) {
            total = 0
            userFollowAdapter.setDatas(model.data)
            activityBookBorrowersBinding.llEmpty.visibility = View.VISIBLE
            when (loadFrom) {
                5 -> {
                    activityBookBorrowersBinding.tvUserListNoData.text =
                        getString(R.string.label_no_readers_yet)
                    activityBookBorrowersBinding.userListTvNoDataDesc.text =
                        getString(R.string.label_no_readers_yet_desc)
                }
                6 -> {
                    activityBookBorrowersBinding.tvUserListNoData.text =
                        getString(R.string.label_is_not_borrowed)
                    activityBookBorrowersBinding.userListTvNoDataDesc.text =
                        getString(R.string.label_label_is_not_borrowed_desc)
                }

                7 -> {
                    activityBookBorrowersBinding.ivUserListNoData.setImageResource(R.drawable.ic_moco_queue_black)
                    activityBookBorrowersBinding.tvUserListNoData.text =
                        getString(R.string.label_no_queue)
                    activityBookBorrowersBinding.userListTvNoDataDesc.text =
                        getString(R.string.label_no_queue_desc)
                }
            }
        } else {
            activityBookBorrowersBinding.llEmpty.visibility = View.GONE
        }

        // The count comes from meta total, so it also reads 0 on an empty result.
        userCount = "${model.meta?.total} ${getString(R.string.label_user)}"
        menuItem?.title = userCount
    }

    /**
     * Copies only followId from the reloaded page into the touched row, matching by user id; if
     * the row's user is not in the page, nothing changes.
     */
    private fun updateUserFollowAdapter(model: UserFollowListModel) {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data

        // The labelled run lets the forEach stop at the first match.
        run breaking@{
            model.data.forEach {
                if (it.id == data.id) {
                    log("Follow Data", "USER ID ${it.id}")
                    data.followId = it.followId
                    userFollowAdapter.notifyItemChanged(position, 4)
                    return@breaking
                }
            }
        }
    }

    private fun initOnClick() {
        // Either menu choice resets offset so the filtered list starts again from its first page.
        activityBookBorrowersBinding.idSortUser.setOnClickListener {
            setPopupMenu(this, activityBookBorrowersBinding.idSortUser, R.menu.menu_filter_reader) {
                when (it.itemId) {
                    R.id.menu_internal -> {
                        offset = 0
                        schoolId = PreferenceManager.getInstance()
                            .getString("school_id", "")
                        getList()
                    }
                    R.id.menu_public -> {
                        offset = 0
                        schoolId = null
                        getList()
                    }
                }
            }
        }

        // A new search restarts from offset 0 and rereads the search box in getList.
        activityBookBorrowersBinding.idSearchUser.setOnClickListener {
            offset = 0
            getList()
        }

        activityBookBorrowersBinding.etSearchUser.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                offset = 0
                getList()
            }

            // Returning false leaves the event unconsumed, so the editor's default action still
            // runs.
            false
        }
    }

    private fun loadMore() {
        with(activityBookBorrowersBinding.incRvBookBorrowers) {
            // Called by the adapter when the list nears its end; setLoading marks paging as busy
            // until the code 3 result calls setLoaded.
            userFollowAdapter.addSupportLoadMore(rvContent, 1) {
                // Example with total 25 and limit 10: requests run at offsets 10 and 20, then
                // offset 30 stops paging.
                if (offset < total) {
                    userFollowAdapter.setLoading()
                    getListMore()
                }
            }
        }
    }

    /**
     * Button 3 opens the user's profile; any other button goes to the confirm dialog, which only
     * acts on 1 (follow) and 2 (unfollow).
     */
    override fun onClick(position: Int, button: Int) {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data
        this.position = position
        this.button = button
        if (button == 3) {
            startActivity(
                Intent(this, ProfileAct::class.java)
                    .putExtra("user_id", data.id)
            )
        } else {
            callConfirmDialog()
        }

    }

    /**
     * swipeRefresh(true) is set on the adapter before the request so the new first page replaces
     * the old rows.
     */
    private fun refresh() {
        offset = 0
        userFollowAdapter.swipeRefresh(true)
        getList()
    }

    /**
     * Finds the start of the page that holds the clicked row. Example with limit 10: position 13
     * gives page ceil(14 / 10) = 2 and offset 10; position 4 gives page 1 and offset 0.
     */
    private fun refreshDataPosition() {
        val page = ceil(((position + 1).toDouble()) / limit).toInt()
        val newPosition: Int

        // For page 1, page - 1 is 0, the same result as page * limit - limit.
        newPosition = if (page > 1) {
            (page * limit) - limit
        } else {
            (page - 1)
        }

        getList(newPosition)

    }

    /**
     * Both dialogs show the clicked user's name and avatar; the boolean argument is true for the
     * follow dialog and false for the unfollow one.
     */
    private fun callConfirmDialog() {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data
        when (button) {
            1 -> {
                bottomSheet = BottomSheetWithIcon(
                    resources.getString(R.string.profile_info_user_follow_title),
                    resources.getString(R.string.profile_info_user_follow_desc, data.name),
                    resources.getString(R.string.profile_info_user_follow_confirm),
                    resources.getString(R.string.profile_info_user_follow_cancel),
                    true,
                    data.avatarUrl,
                    data.name
                )
                bottomSheet.setListener(this)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
            2 -> {
                bottomSheet = BottomSheetWithIcon(
                    resources.getString(R.string.profile_info_user_unfollow_title),
                    resources.getString(R.string.profile_info_user_unfollow_desc, data.name),
                    resources.getString(R.string.profile_info_user_unfollow_confirm),
                    resources.getString(R.string.profile_info_user_follow_cancel),
                    false,
                    data.avatarUrl,
                    data.name
                )
                bottomSheet.setListener(this)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
        }
    }

    /**
     * Applies the change to the row before the server answers; a code 0 result reverts it in the
     * observer.
     */
    override fun onYes() {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data

        when (button) {
            1 -> {
                createUserFollow(data.id.toString())
                data.followed = true
                userFollowAdapter.notifyItemChanged(position, 4)
            }
            2 -> {
                // Uses the row's stored followId, which a fresh follow only gets after
                // refreshDataPosition and updateUserFollowAdapter run.
                deleteUserFollow(data.followId.toString())
                data.followed = false
                userFollowAdapter.notifyItemChanged(position, 4)
            }
        }

        // After a follow, marks the next first-page result as an update to the touched row.
        isFollow = button == 1
        bottomSheet.dismiss()
    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }
}
