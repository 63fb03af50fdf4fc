/*
 * Shows a paged list of teachers for the school id stored in preferences, with name search, sort
 * by name, and follow or unfollow confirmation. setupUI wires the view models, listeners, adapter
 * and observers, requests the first page, then installs the load-more hook. Teacher results come
 * back on TeacherViewModel.response keyed by the request code: -1 drives the swipe spinner, 1
 * replaces the list or patches one row after a follow, and 2 appends a page. Follow actions go
 * through a bottom sheet whose onYes sends a create or delete through UserFollowViewModel, and a
 * code-3 result re-fetches the page holding the clicked row. The fields position, button, offset,
 * filter, isFollow and isSearch are state shared across these callbacks.
 */
package mam.reader.ilibrary.teacher

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.TeacherListModel
import com.google.gson.JsonObject
import kotlin.math.ceil
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityTeacherBinding
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.teacher.adapter.TeacherListAdapter
import mam.reader.ilibrary.teacher.viewmodel.TeacherViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class TeacherAct : BaseBindingActivity(), OnClickListener, BottomSheetWithIcon.OnClickListener {

    /**
     * 1 means follow and 2 means unfollow; set by onClick and read by callConfirmDialog and onYes.
     */
    private var button = 0
    /**
     * Adapter index of the row last clicked. The dialog, onYes, updateUserFollowAdapter and
     * refreshDataPosition all read it, so it must still name the same row when the follow result
     * arrives.
     */
    private var position = 0
    /**
     * Start index of the next page: refresh sets it to 0, the first page sets it to limit, and
     * each appended page adds limit.
     */
    private var offset = 0
    /**
     * Taken from meta.total of each code-1 result; it caps paging and is shown as the menu title.
     */
    private var total = 0
    private var limit = 20
    private var isFollow = false
    /**
     * Decides which empty view appears when a code-1 result has no rows; every non-follow code-1
     * result clears it.
     */
    private var isSearch = false
    /**
     * JSON filter string; null is turned into an empty string before each request.
     */
    private var filter: String? = null
    private var sort: String? = null

    /**
     * Built anew in callConfirmDialog for each click; onYes, onCancel and the code-0 result
     * dismiss it.
     */
    private lateinit var bottomSheet: BottomSheetWithIcon
    /**
     * Assigned in onPrepareOptionsMenu; getUserCount checks it is initialized before writing to
     * it.
     */
    private lateinit var menuItem: MenuItem
    private lateinit var activityTeacherBinding: ActivityTeacherBinding
    private lateinit var teacherViewModel: TeacherViewModel
    private lateinit var userFollowViewModel: UserFollowViewModel
    private lateinit var teacherListadapter: TeacherListAdapter

    override fun setLayout(): View {
        activityTeacherBinding = ActivityTeacherBinding.inflate(layoutInflater)
        return activityTeacherBinding.root
    }

    /**
     * initRecyclerView must run before getResponse and loadMore, because both use
     * teacherListadapter, which only exists after it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.label_teacher_title_bar), R.color.white, 4F)
        setupViewModel()
        initOnClick()
        initSwipeRefresh()
        initRecyclerView()
        getResponse()
        getTeacherList()
        loadMore()
    }

    private fun initOnClick() {
        activityTeacherBinding.icSortTeacher.setOnClickListener {
            popUpMenu()
        }

        activityTeacherBinding.icSearchTeacher.setOnClickListener {
            if (activityTeacherBinding.etSearchUserTeacher.text.toString().isEmpty()) {
                toast(this, getString(R.string.message_key_search_required))
            } else {
                // For the search text ann, the filter becomes {"u.name":{"ilike":"%ann%"}}, a
                // match on any name containing the text.
                val userObject = JsonObject().apply { addProperty("ilike", "%${activityTeacherBinding.etSearchUserTeacher.text}%") }
                filter = JsonObject().also { it.add("u.name", userObject) }.toString()
                // Marks this reload as a search, so an empty result shows the not-found view
                // instead of hiding the search bar and list.
                isSearch = true
                refresh()
            }
        }

        // Handles the keyboard search action in the same way as the search icon.
        activityTeacherBinding.etSearchUserTeacher.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                if (activityTeacherBinding.etSearchUserTeacher.text.toString().isEmpty()) {
                    toast(this, getString(R.string.message_key_search_required))
                } else {
                    val userObject = JsonObject().apply { addProperty("ilike", "%${activityTeacherBinding.etSearchUserTeacher.text}%") }
                    filter = JsonObject().also { it.add("u.name", userObject) }.toString()
                    isSearch = true
                    refresh()
                }
            }
            // Returning false leaves the editor event unconsumed, so the default handling still
            // runs.
            return@setOnEditorActionListener false
        }
    }

    private fun setupViewModel() {
        teacherViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[TeacherViewModel::class.java]
        userFollowViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[UserFollowViewModel::class.java]
    }

    /**
     * Request code 1 sends the result to setupUserFollowAdapter, or to updateUserFollowAdapter
     * while isFollow is set.
     */
    private fun getTeacherList() {
        if (filter == null) filter = ""
        val schoolId = PreferenceManager.getInstance().getString("school_id", "")
        teacherViewModel.getTeacherList(1, filter!!, limit, offset, sort, schoolId.toString(), null)
    }

    /**
     * Request code 2 sends the result to the append branch, which advances offset.
     */
    private fun getTeacherListMore() {
        if (filter == null) filter = ""
        val schoolId = PreferenceManager.getInstance().getString("school_id", "")
        teacherViewModel.getTeacherList(2, filter!!, limit, offset, sort, schoolId.toString(), null)
    }

    private fun getUserCount() {
        // The first page can arrive before the menu is prepared; onPrepareOptionsMenu writes the
        // count then.
        if (::menuItem.isInitialized) menuItem.title = getString(R.string.follow_total, total.toString())
    }

    private fun initRecyclerView() {
        teacherListadapter = TeacherListAdapter()
        with(activityTeacherBinding.incRvContent.rvContent) {
            layoutManager = LinearLayoutManager(this@TeacherAct)
            adapter = teacherListadapter
        }
        teacherListadapter.onClickListener = this
    }

    /**
     * Stores the row and action so that the later onYes acts on the same row.
     */
    override fun onClick(position: Int, button: Int) {
        this.position = position
        this.button = button
        callConfirmDialog()
    }

    private fun callConfirmDialog() {
        // Assumes the row at position in listData is a TeacherListModel.Data.
        val data = teacherListadapter.listData[position] as TeacherListModel.Data
        // Button 1 opens the follow sheet with true as its fifth argument and button 2 the
        // unfollow sheet with false; any other value shows nothing.
        when (button) {
            1 -> {
                val title = getString(R.string.profile_info_user_follow_title)
                val message = getString(R.string.profile_info_user_follow_desc, data.name)
                val accept = getString(R.string.profile_info_user_follow_confirm)
                val cancel = getString(R.string.profile_info_user_follow_cancel)
                bottomSheet = BottomSheetWithIcon(title, message, accept, cancel, true, data.avatarUrl, data.name)
                bottomSheet.setListener(this)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
            2 -> {
                val title = resources.getString(R.string.profile_info_user_unfollow_title)
                val message = resources.getString(R.string.profile_info_user_unfollow_desc, data.name)
                val accept = resources.getString(R.string.profile_info_user_unfollow_confirm)
                val cancel = resources.getString(R.string.profile_info_user_follow_cancel)
                bottomSheet = BottomSheetWithIcon(title, message, accept, cancel, false, data.avatarUrl, data.name)
                bottomSheet.setListener(this)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
        }
    }

    /**
     * Called by swipe, search and sort. It clears the list and restarts from offset 0.
     * getUserCount here still shows the previous total until the new page's result sets it.
     */
    fun refresh() {
        isRefresh(true)
        offset = 0
        teacherListadapter.swipeRefresh(true)
        teacherListadapter.setDatas(emptyList())
        getTeacherList()
        getUserCount()
    }

    private fun initSwipeRefresh() {
        activityTeacherBinding.incRvContent.swipeRv.setOnRefreshListener { refresh() }
    }

    private fun isRefresh(isRefresh: Boolean) {
        activityTeacherBinding.incRvContent.swipeRv.isRefreshing = isRefresh
    }

    private fun getResponse() {
        teacherViewModel.response.observe(this, { responseHelper ->
            when (responseHelper.code) {
                -1 -> {
                    // Code -1 carries a loading flag. The spinner only shows when the adapter is
                    // not in load-more mode and the request is not a follow re-fetch.
                    val isLoading = responseHelper.response as Boolean
                    if (!teacherListadapter.getLoadMore())
                        if (isLoading && !isFollow) isRefresh(true) else isRefresh(false)
                }
                1 -> {
                    val response = responseHelper.response as TeacherListModel
                    total = response.meta?.total!!
                    // After a follow, isFollow routes the result to a single-row patch and is then
                    // cleared, so later code-1 results rebuild the list again.
                    if (isFollow) {
                        updateUserFollowAdapter(response)
                        isFollow = false
                    } else setupUserFollowAdapter(response)
                }
                2 -> {
                    val response = responseHelper.response as TeacherListModel
                    // With limit 20, offset goes from 20 to 40 when the second page arrives.
                    offset += limit
                    teacherListadapter.setLoaded()
                    response.data?.let { teacherListadapter.addData(it as ArrayList<TeacherListModel.Data>) }
                }
            }
        })

        userFollowViewModel.getResponse().observe(this, { responseHelper ->
            when (responseHelper.code) {
                // Code 3 comes from createTeacherFollow: the page is fetched again so the new
                // followId can be copied onto the row. Code 4 comes from deleteUserFollow and only
                // sends the notify.
                3 -> {
                    refreshDataPosition()
                    sendNotify("following", true)
                }
                4 -> sendNotify("following", true)
                0 -> bottomSheet.dismiss()
            }
        })
    }

    private fun refreshDataPosition() {
        // The clicked row's page is found and its start index derived. For example, position 45
        // gives ceil(46 / 20) = 3 and offset 3 * 20 - 20 = 40, while position 5 gives page 1 and
        // offset 1 - 1 = 0.
        val currentPage = ceil(((position + 1).toDouble()) / limit).toInt()
        // This local offset shadows the field, so the paging offset is not changed by the
        // re-fetch.
        val offset = if (currentPage > 1) (currentPage * limit) - limit else currentPage - 1
        val schoolId = PreferenceManager.getInstance().getString("school_id", "")
        if (filter == null) filter = ""
        // Code 1 with isFollow set sends this page to updateUserFollowAdapter rather than
        // replacing the list.
        teacherViewModel.getTeacherList(1, filter!!, limit, offset, sort, schoolId.toString(), null)
    }

    /**
     * Code-1 handler for a fresh list: it fills the adapter or chooses an empty view, then updates
     * the menu count.
     */
    private fun setupUserFollowAdapter(data: TeacherListModel) {
        with(activityTeacherBinding) {
            if (data.data!!.isNotEmpty()) {
                llEmpty.visibility = View.GONE
                incEmptyDataSearch.vDataNotFound.visibility = View.GONE
                vSearchTeacher.visibility = View.VISIBLE
                incRvContent.swipeRv.visibility = View.VISIBLE
                total = data.meta?.total!!
                teacherListadapter.loadMore(false)
                teacherListadapter.setDatas(data.data as ArrayList<TeacherListModel.Data>)
                teacherListadapter.swipeRefresh(false)
                // The first page held rows 0 to limit - 1, so the next load-more starts at limit.
                offset = limit
            } else {
                // A search with no hits keeps the search bar so the user can try again; an empty
                // list with no search hides the bar and list and shows llEmpty.
                if (isSearch) {
                    incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
                } else {
                    llEmpty.visibility = View.VISIBLE
                    vSearchTeacher.visibility = View.GONE
                    incRvContent.swipeRv.visibility = View.GONE
                }
            }
            isSearch = false
            getUserCount()
        }
    }

    /**
     * Finds the clicked row by id in the re-fetched page and copies its followId, which a later
     * unfollow sends to deleteUserFollow. If no id matches, the row is left unchanged.
     */
    private fun updateUserFollowAdapter(data: TeacherListModel) {
        val adapterData = teacherListadapter.listData[position] as TeacherListModel.Data
        for (item in data.data!!) {
            if (item.id == adapterData.id) {
                log("Follow", "USER ID ${item.id}")
                adapterData.followId = item.followId
                // The payload 3 lets the adapter rebind part of the row rather than the whole row.
                teacherListadapter.notifyItemChanged(position, 3)
                break
            }
        }
    }

    private fun loadMore() {
        teacherListadapter.addSupportLoadMore(
            activityTeacherBinding.incRvContent.rvContent,
            1
        ) {
            // Paging stops once offset reaches total. For example, with total 45 the offset goes
            // 20, 40, then 60, and no further request is made.
            if (offset < total) {
                // Marks the adapter as loading before the request; the code-2 result calls
                // setLoaded to end it.
                teacherListadapter.setLoading()
                getTeacherListMore()
            }
        }
    }

    private fun createTeacherFollow(userId: String) {
        // Builds {"data":{"type":"user_followers","attributes":{"user_id":…,"follower_id":…}}},
        // with follower_id read from the user_id preference.
        val attributes = JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("follower_id", PreferenceManager.getInstance().getString("user_id", ""))
        }
        val data = JsonObject().apply {
            addProperty("type", "user_followers")
            add("attributes", attributes)
        }
        val create = JsonObject().apply { add("data", data) }
        userFollowViewModel.createUserFollow(3, create)
    }

    private fun deleteUserFollow(userFollowersId: String) {
        userFollowViewModel.deleteUserFollow(4, userFollowersId)
    }

    /**
     * The row's followed flag is changed and redrawn at once, before the server answers.
     */
    override fun onYes() {
        val data = teacherListadapter.listData[position] as TeacherListModel.Data
        when (button) {
            1 -> {
                createTeacherFollow("${data.id}")
                data.followed = true
                teacherListadapter.notifyItemChanged(position, 3)
            }
            2 -> {
                deleteUserFollow("${data.followId}")
                data.followed = false
                teacherListadapter.notifyItemChanged(position, 3)
            }
        }
        // After a follow, makes the next code-1 result go to updateUserFollowAdapter rather than
        // resetting the whole list. It also keeps the swipe spinner hidden while that result loads.
        isFollow = button == 1
        bottomSheet.dismiss()
    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }

    /**
     * The inflated menu holds the total-count item that onPrepareOptionsMenu looks up.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_total_user_follow, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow acts as back; the call still goes on to the superclass.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.findItem(R.id.total_user)
        // The item is disabled so that it only displays the count and does not respond to taps.
        menuItem.isEnabled = false
        getUserCount()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun popUpMenu() {
        // The themed wrapper sets the popup's text style.
        val context = ContextThemeWrapper(this, R.style.popup_text_black)
        val popupMenu = PopupMenu(context, activityTeacherBinding.icSortTeacher)
        popupMenu.inflate(R.menu.menu_sort_teacher_list)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem?.itemId) {
                R.id.menu_sort_by_name -> {
                    // Sorting by name restarts paging through refresh, so the list reloads from
                    // offset 0 in the new order.
                    sort = "u.name"
                    refresh()
                }
            }
            // Returning true marks the click as handled for any item.
            true
        }
        popupMenu.show()
    }

    /**
     * Supplies the status bar color to BaseBindingActivity.
     */
    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }

    companion object
}
