/*
 * Shows a paged list of users in one of three modes picked by the integer extra load_from: 7 for
 * followers, 8 for following, 9 for suggested friends. Each request goes to the view model with a
 * numeric code, and two observers on its response LiveData use that code to replace, extend or
 * patch the adapter's rows. Tapping a row button opens a confirmation bottom sheet, and onYes
 * sends the follow or unfollow and then changes the row in place or removes it. Paging state
 * (offset, total, limit) is shared by refresh, load-more, the result handlers and the menu item
 * that shows the total.
 */
package mam.reader.ilibrary.profile.userfollow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getActionBarSize
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityUserFollowBinding
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.adapter.UserFollowAdapter
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import kotlin.math.ceil

class UserFollowAct : BaseBindingActivity(), OnClickListener, BottomSheetWithIcon.OnClickListener {

    private lateinit var activityUserFollowBinding: ActivityUserFollowBinding
    private lateinit var bottomSheet: BottomSheetWithIcon
    private lateinit var userFollowViewModel: UserFollowViewModel
    private lateinit var userFollowAdapter: UserFollowAdapter
    private lateinit var menuItem: MenuItem
    /**
     * Mode selector: 7, 8 or 9. Any other value issues no list request and leaves toolbarTitle
     * unset.
     */
    private var loadFrom = 0
    /**
     * Count from meta.total of the last non-empty first page. The menu shows it, and load-more
     * stops once offset reaches it.
     */
    private var total = 0
    /**
     * Number of items already requested. It is set to limit after a first page, grows by limit per
     * extra page, and drops by one when an unfollow removes a row.
     */
    private var offset = 0
    /**
     * True only between confirming a follow on the followers list and the reloaded page arriving
     * with code 2.
     */
    private var isFollow = false
    private var isSearch = false
    /**
     * Row index and button id from the last row click. The dialog callbacks read them back later.
     */
    private var position = 0
    private var button = 0
    private var toolbarHidden = false
    private lateinit var toolbarTitle: String
    /**
     * Serialized JSON name filter sent with each list request; empty when not searching.
     */
    private lateinit var filter: String
    private lateinit var userId: String
    /**
     * Page size for every list request.
     */
    private val limit = 20

    override fun statusBarColor(): Int = 0

    override fun setLayout(): View {
        activityUserFollowBinding = ActivityUserFollowBinding.inflate(layoutInflater)
        return activityUserFollowBinding.root
    }

    /**
     * Order matters here. setupViewModel must run first because callApi uses the view model, and
     * setupUI's callApi sets the lateinit toolbarTitle that setupToolbar reads.
     */
    override fun setupUI(bundle: Bundle?) {

        setupViewModel()
        setupUI()
        setupToolbar(
                activityUserFollowBinding.incLToolbar.toolbar.id,
                true,
                toolbarTitle,
                R.color.white,
                4f
        )

    }

    /**
     * initExtras must come before setupRvFollow and callApi, because both read loadFrom and
     * userId. The observers are attached after the first request starts; LiveData hands a new
     * observer its latest value once the activity is active.
     */
    private fun setupUI() {
        initExtras()
        initSwipeRefresh()
        setupRvFollow()
        callApi()
        recyclerViewOnScroll()
        initOnClick()
        getResponse()
    }

    /**
     * Modes 7 and 8 need the user_id extra, because userId is lateinit and their list calls read
     * it.
     */
    private fun initExtras() {
        if (intent.extras != null) {
            if (intent.hasExtra("load_from")) {
                loadFrom = intent.getIntExtra("load_from", 0)
            }
            if (intent.hasExtra("user_id")) {
                userId = intent.getStringExtra("user_id")!!
            }
            if (intent.hasExtra("book_id")) {
                intent.getStringExtra("book_id")!!
            }
        }
    }

    /**
     * A non-empty query is wrapped in % for an ilike match, so "ann" becomes
     * {"users.name":{"ilike":"%ann%"}} in modes 7 and 8 and uses the key u.name in mode 9.
     * refresh() then reloads from offset 0 with that filter.
     */
    private fun initOnClick() {
        activityUserFollowBinding.btnSearchUserFollow.setOnClickListener {
            if (activityUserFollowBinding.etSearchUserFollow.text.toString().isEmpty()) {
                val msg = getString(R.string.message_key_search_required)
                toast(this@UserFollowAct, msg)
            } else {
                val paramsFollow = JsonObject()
                val usersName = JsonObject()
                // Char plus String yields a String here, so the query ends up between two % signs.
                usersName.addProperty("ilike", '%' + activityUserFollowBinding.etSearchUserFollow.text.toString() + '%')
                paramsFollow.add("users.name", usersName)
                val paramsSuggest = JsonObject()
                val uName = JsonObject()
                uName.addProperty("ilike", '%' + activityUserFollowBinding.etSearchUserFollow.text.toString() + '%')
                paramsSuggest.add("u.name", uName)
                when (loadFrom) {
                    7, 8 -> filter = paramsFollow.toString()
                    9 -> filter = paramsSuggest.toString()
                }

                refresh()
                isSearch = true
            }
        }

        // Same search as the button, triggered from the keyboard's search action. Returning false
        // leaves the event unconsumed, so the IME's default handling still runs.
        activityUserFollowBinding.etSearchUserFollow.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (activityUserFollowBinding.etSearchUserFollow.text.toString().isEmpty()) {
                    val msg = getString(R.string.message_key_search_required)
                    toast(this@UserFollowAct, msg)
                } else {
                    val paramsFollow = JsonObject()
                    val usersName = JsonObject()
                    usersName.addProperty("ilike", '%' + activityUserFollowBinding.etSearchUserFollow.text.toString() + '%')
                    paramsFollow.add("users.name", usersName)
                    val paramsSuggest = JsonObject()
                    val uName = JsonObject()
                    uName.addProperty("ilike", '%' + activityUserFollowBinding.etSearchUserFollow.text.toString() + '%')
                    paramsSuggest.add("u.name", uName)
                    when (loadFrom) {
                        7, 8 -> filter = paramsFollow.toString()
                        9 -> filter = paramsSuggest.toString()
                    }

                    refresh()
                    isSearch = true
                }
            }
            false
        }
    }

    /**
     * Defaults filter to an empty string, since it is lateinit and every list call passes it. Then
     * sets the title and asks for the first page of the current mode.
     */
    private fun callApi() {

        if (!this@UserFollowAct::filter.isInitialized)
            filter = ""

        when (loadFrom) {
            7 -> {
                toolbarTitle = resources.getString(R.string.label_follower)
                getUserFollowerList()
            }
            8 -> {
                toolbarTitle = resources.getString(R.string.label_following)
                getUserFollowingList()
            }
            9 -> {
                toolbarTitle = resources.getString(R.string.label_suggest_friend)
                getUserSuggestFriendList()
            }
        }
    }

    private fun setupViewModel() {
        userFollowViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(UserFollowViewModel::class.java)
    }

    /**
     * Pull-to-refresh clears any search, so it always brings back the unfiltered list.
     */
    private fun initSwipeRefresh() {
        activityUserFollowBinding.incRvUserFollow.swipeRv.setOnRefreshListener {
            filter = ""
            isSearch = false
            refresh()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_total_user_follow, menu)
        return true
    }

    /**
     * The home button sends the two notifications and then calls onBackPressed, whose override
     * below sends them again.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            sendNotify("FollowCount", true)
            sendNotify("refreshSuggestFriend", true)
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The total item is display-only, so it is disabled. It is kept in menuItem so getUserCount
     * can retitle it whenever total changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.findItem(R.id.total_user)
        menuItem.isEnabled = false
        getUserCount()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The adapter gets loadFrom at construction. The list gets bottom padding of one action-bar
     * height.
     */
    private fun setupRvFollow() {
        userFollowAdapter = UserFollowAdapter(loadFrom)
        activityUserFollowBinding.incRvUserFollow.rvContent.layoutManager = LinearLayoutManager(this)
        activityUserFollowBinding.incRvUserFollow.rvContent.adapter = userFollowAdapter
        userFollowAdapter.onClickListener = this
        activityUserFollowBinding.incRvUserFollow.rvContent.setPadding(0, 0, 0, getActionBarSize())
    }

    /**
     * Builds {"data":{"type":"user_followers","attributes":{"user_id":target,"follower_id":current
     * user}}}, taking the current user from preferences, and sends it with code 1.
     */
    private fun createUserFollow(userId: String) {
        val attributes = JsonObject()
        attributes.addProperty("user_id", userId)
        attributes.addProperty("follower_id", PreferenceManager.getInstance().getString("user_id", ""))
        val data = JsonObject()
        data.addProperty("type", "user_followers")
        data.add("attributes", attributes)
        val params = JsonObject()
        params.add("data", data)
        userFollowViewModel.createUserFollow(1, params)
    }

    /**
     * Request codes, matched in getResponse: 2 is the first page of followers, 3 of following, 5
     * of suggestions, 4 is an unfollow, and 6 is shared by all three load-more calls.
     */
    private fun getUserFollowerList(): Job = userFollowViewModel.getUserFollowerList(2, userId, filter, limit, offset, "users.name")

    private fun getUserFollowingList(): Job = userFollowViewModel.getUserFollowingList(3, userId, filter, limit, offset, "users.name")

    private fun getUserSuggestFriendList(): Job = userFollowViewModel.getUserSuggestFriend(5, filter, limit, offset, "u.name")

    private fun deleteUserFollow(followerId: String): Job = userFollowViewModel.deleteUserFollow(4, followerId)

    /**
     * The load-more variants differ from the first-page calls only by code 6, which makes the
     * result append to the list instead of replacing it.
     */
    private fun getUserFollowerListMore(): Job = userFollowViewModel.getUserFollowerList(6, userId, filter, limit, offset, "users.name")

    private fun getUserFollowingListMore(): Job = userFollowViewModel.getUserFollowingList(6, userId, filter, limit, offset, "users.name")

    private fun getUserSuggestFriendListMore(): Job = userFollowViewModel.getUserSuggestFriend(6, filter, limit, offset, "u.name")

    /**
     * Both observers receive every response on the same LiveData. The first handles codes 1 to 4,
     * the second handles 5 and 6, and both react to -1 (loading flag) and 0 (error message).
     */
    private fun getResponse() {
        userFollowViewModel.response.observe(this) { helper: ResponseHelper ->
            when (helper.code) {
                1 -> {
                    val rootView = findViewById<View>(android.R.id.content)
                    snackBar(this, rootView, resources.getString(R.string.follow_success))
                    // On the followers list, a successful follow reloads the page that holds the
                    // clicked row with code 2. Because isFollow is set, that page is routed to
                    // updateUserFollowAdapter.
                    if (loadFrom == 7) refreshDataPosition()
                }
                4 -> {
                    val rootView = findViewById<View>(android.R.id.content)
                    snackBar(this, rootView, resources.getString(R.string.unfollow_success))
                }
                2 -> {
                    val userFollow = helper.response as UserFollowListModel
                    // With isFollow set, only the clicked row is patched and the flag is cleared.
                    // Otherwise the page replaces the list.
                    if (isFollow) {
                        updateUserFollowAdapter(userFollow)
                        isFollow = false
                    } else setupUserFollowAdapter(userFollow)
                }
                3 -> setupUserFollowAdapter(helper.response as UserFollowListModel)
                -1 -> if (!userFollowAdapter.loadMore) {
                    if (!isFollow) activityUserFollowBinding.incRvUserFollow.swipeRv.isRefreshing = helper.response as Boolean
                }
                0 -> {
                    val error = helper.response as String
                    log("Error", error)
                    if (::bottomSheet.isInitialized) bottomSheet.dismiss()
                }
            }
        }

        userFollowViewModel.response.observe(this) { helper: ResponseHelper ->
            when (helper.code) {
                6 -> {
                    val userFollowListModel = helper.response as UserFollowListModel
                    // Offset grows before the rows are appended. For example, a second page moves
                    // it from 20 to 40.
                    offset += limit
                    userFollowAdapter.setLoaded()
                    userFollowListModel.data?.let { userFollowAdapter.addData(it as ArrayList<ProfileModel.Data>) }
                }
                5 -> setupUserFollowAdapter(helper.response as UserFollowListModel)
                -1 -> if (!userFollowAdapter.loadMore) {
                    activityUserFollowBinding.incRvUserFollow.swipeRv.isRefreshing = helper.response as Boolean
                }
                0 -> {
                    val error = helper.response as String
                    log("Error", error)
                    if (::bottomSheet.isInitialized) bottomSheet.dismiss()
                }
            }
        }
    }

    /**
     * A non-empty page replaces the adapter's rows and hides both empty views. An empty page shows
     * "not found" during a search, or otherwise the empty message for the mode. The menu total is
     * updated in every case.
     */
    private fun setupUserFollowAdapter(userFollowList: UserFollowListModel) {

        if (userFollowList.data.isNotEmpty()) {
            activityUserFollowBinding.llEmpty.visibility = View.GONE
            activityUserFollowBinding.incEmptyDataSearch.vDataNotFound.visibility = View.GONE
            // A non-empty response is required to carry meta with a total.
            total = userFollowList.meta?.total!!
            userFollowAdapter.loadMore(false)
            userFollowAdapter.setDatas(userFollowList.data)
            userFollowAdapter.swipeRefresh(false)
            // Offset becomes limit even for a short page. With a total of 7 it is 20, so offset <
            // total fails and no further page is requested.
            offset = limit
        } else if (isSearch) activityUserFollowBinding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
        else {
            when (loadFrom) {
                7 -> {
                    activityUserFollowBinding.llEmpty.visibility = View.VISIBLE
                    activityUserFollowBinding.tvEmptyData.text = getString(R.string.label_no_follower_data)
                }
                8 -> {
                    activityUserFollowBinding.llEmpty.visibility = View.VISIBLE
                    activityUserFollowBinding.tvEmptyData.text = getString(R.string.label_no_following_data)
                }
                9 -> {
                    activityUserFollowBinding.llEmpty.visibility = View.VISIBLE
                    activityUserFollowBinding.tvEmptyData.text = getString(R.string.label_no_suggest_friend_data)
                }
                else -> {
                    val rootView = findViewById<View>(android.R.id.content)
                    snackBar(this, rootView, resources.getString(R.string.label_data_not_found))
                }
            }
        }

        getUserCount()
    }

    /**
     * Finds the reloaded user whose id matches the remembered row and copies its followId into
     * that row, so a later unfollow has an id to delete. Payload 4 asks for a partial rebind. If
     * no id matches, the row is left unchanged.
     */
    private fun updateUserFollowAdapter(userFollowList: UserFollowListModel) {
        val data: ProfileModel.Data = (userFollowAdapter.listData.get(position) as ProfileModel.Data)
        for (userFollow in userFollowList.data) {
            if (userFollow.id == data.id) {
                log("Follow Data", "USER ID " + userFollow.id)
                data.followId = userFollow.followId
                userFollowAdapter.notifyItemChanged(position, 4)
                break
            }
        }
    }

    /**
     * Button 3 opens that user's profile. Any other button opens the confirmation sheet, which
     * reads the position and button stored here.
     */
    override fun onClick(position: Int, button: Int) {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data
        this.position = position
        this.button = button

        if (button == 3) startActivity(Intent(this, ProfileAct::class.java).putExtra("user_id", data.id))
        else callConfirmDialog()

    }

    private fun getUserCount() {
        // The first page can arrive before the menu is prepared; onPrepareOptionsMenu writes the
        // count then.
        if (::menuItem.isInitialized) menuItem.title = getString(R.string.follow_total, total.toString())
    }

    /**
     * Resets paging and puts the adapter into refresh mode, then asks for the first page again
     * with the current filter.
     */
    private fun refresh() {
        offset = 0
        userFollowAdapter.swipeRefresh(true)
        when (loadFrom) {
            8 -> getUserFollowingList()
            7 -> getUserFollowerList()
            9 -> getUserSuggestFriendList()
        }
        getUserCount()
    }

    /**
     * Computes the start of the page holding the clicked row. For position 45 with limit 20,
     * ceil(46/20)=3 and the offset is 3*20-20=40. For position 5, the page is 1 and the offset is
     * 0. The offset field is left untouched.
     */
    private fun refreshDataPosition() {

        val calculateBeforePageNumber = ceil((position + 1).toDouble() / limit.toDouble()).toInt()
        val calculateOffset: Int = if (calculateBeforePageNumber > 1) calculateBeforePageNumber * limit - limit else calculateBeforePageNumber - 1
        userFollowViewModel.getUserFollowerList(2, userId, filter, limit, calculateOffset, "users.name")
    }

    private fun loadMoreData() {
        when (loadFrom) {
            8 -> getUserFollowingListMore()
            7 -> getUserFollowerListMore()
            9 -> getUserSuggestFriendListMore()
        }
    }

    /**
     * Runs on every downward scroll and hands the adapter a callback that asks for the next page
     * only while offset < total. With a total of 45, pages are fetched at offsets 20 and 40, and
     * at 60 requests stop.
     */
    private fun loadMore() {
        userFollowAdapter.addSupportLoadMore(activityUserFollowBinding.incRvUserFollow.rvContent, 1) {
            if (offset < total) {
                userFollowAdapter.setLoading()
                loadMoreData()
            }
        }
    }

    /**
     * Button 1 shows the follow sheet and button 2 the unfollow sheet. The sheet is kept in
     * bottomSheet so onYes, onCancel and the error handlers can dismiss it. Other button values
     * show nothing.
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
                    true, data.avatarUrl, data.name
                ).also {
                    it.setListener(this)
                    it.show(supportFragmentManager, it.tag)
                }
            }
            2 -> {
                bottomSheet = BottomSheetWithIcon(
                    resources.getString(R.string.profile_info_user_unfollow_title),
                    resources.getString(R.string.profile_info_user_unfollow_desc, data.name),
                    resources.getString(R.string.profile_info_user_unfollow_confirm),
                    resources.getString(R.string.profile_info_user_follow_cancel), false, data.avatarUrl, data.name
                ).also {
                    it.setListener(this)
                    it.show(supportFragmentManager, it.tag)
                }
            }
        }
    }

    /**
     * On the followers list the row stays and only its followed state flips. In modes 8 and 9 the
     * row is removed.
     */
    override fun onYes() {
        val data = userFollowAdapter.listData[position] as ProfileModel.Data
        when (button) {
            1 -> {
                // The follow request goes out before the row changes. Its code 1 reply later
                // triggers refreshDataPosition when loadFrom is 7.
                createUserFollow(data.id.toString())
                when (loadFrom) {
                    7 -> {
                        (userFollowAdapter.listData[position] as ProfileModel.Data).setFollowed(true)
                        userFollowAdapter.notifyItemChanged(position, 4)
                    }
                    8, 9 -> {
                        userFollowAdapter.listData.removeAt(position)
                        userFollowAdapter.notifyItemRemoved(position)
                        // Rebinds the rows after the removed one so their positions match the
                        // shifted list that onClick reads.
                        userFollowAdapter.notifyItemRangeChanged(position, userFollowAdapter.listData.size)
                    }
                }
            }
            2 -> {
                deleteUserFollow(data.followId.toString())
                when (loadFrom) {
                    7 -> {
                        data.setFollowed(false)
                        userFollowAdapter.notifyItemChanged(position, 4)
                    }
                    8, 9 -> {
                        // After an unfollow the server list is one item shorter, so the next page
                        // starts one item earlier.
                        offset--
                        userFollowAdapter.listData.removeAt(position)
                        userFollowAdapter.notifyItemRemoved(position)
                        userFollowAdapter.notifyItemRangeChanged(position, userFollowAdapter.listData.size)
                    }
                }
            }
        }
        // total drops by one for every confirmed action that removes a row, so not on the
        // followers list where the row stays. When it reaches zero, a fresh load shows the empty state.
        if (loadFrom != 7) total--
        getUserCount()
        if (total == 0) refresh()
        // This is set after the request is sent, only for a follow on the followers list. Once the
        // code 1 response arrives, it makes the reload from refreshDataPosition patch one row.
        isFollow = loadFrom == 7 && button == 1
        // The sheet is dismissed only after all list and count updates have been made.
        bottomSheet.dismiss()
    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }

    /**
     * The notifications are sent after super, both for the system back press and for the toolbar's
     * home button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        sendNotify("FollowCount", true)
        sendNotify("refreshSuggestFriend", true)
    }

    /**
     * Grows the toolbar from 0 to the 56dp dimension over 250 ms by resetting its layout height on
     * each frame. The flag flips when the animation starts, so repeated calls while it runs start
     * nothing new.
     */
    fun showToolbar() {

        if (toolbarHidden) {

            val mAnimatorShowToolbar: ValueAnimator = ValueAnimator.ofFloat(0f, resources.getDimension(com.radaee.viewlib.R.dimen.distance_56dp))
            mAnimatorShowToolbar.duration = 250

            mAnimatorShowToolbar.addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                activityUserFollowBinding.incLToolbar.toolbar.getLayoutParams().height = value.toInt()
                activityUserFollowBinding.incLToolbar.toolbar.requestLayout()
            }

            mAnimatorShowToolbar.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toolbarHidden = false
                }
            })

            mAnimatorShowToolbar.start()
        }
    }

    /**
     * The reverse of showToolbar, shrinking the height to 0. The flag is set at the start, which
     * also blocks a second hide.
     */
    fun hideToolbar() {

        if (!toolbarHidden) {

            val mAnimatorHideToolbar: ValueAnimator = ValueAnimator.ofFloat(resources.getDimension(com.radaee.viewlib.R.dimen.distance_56dp), 0f)
            mAnimatorHideToolbar.duration = 250

            mAnimatorHideToolbar.addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                activityUserFollowBinding.incLToolbar.toolbar.getLayoutParams().height = value.toInt()
                activityUserFollowBinding.incLToolbar.toolbar.requestLayout()
            }

            mAnimatorHideToolbar.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toolbarHidden = true
                }
            })

            mAnimatorHideToolbar.start()
        }
    }

    /**
     * Any downward scroll checks for more data. Starting a drag hides the toolbar. When scrolling
     * stops, the toolbar is shown if the last movement was upward or none; otherwise it is hidden
     * and lastDy is reset.
     */
    private fun recyclerViewOnScroll() {
        activityUserFollowBinding.incRvUserFollow.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var lastDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    loadMore()
                }
                lastDy = dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    hideToolbar()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastDy <= 0) {
                        showToolbar()
                    } else {
                        lastDy = 0
                        hideToolbar()
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    companion object
}
