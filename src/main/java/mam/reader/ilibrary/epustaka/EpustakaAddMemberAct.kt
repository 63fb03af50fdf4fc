/*
 * Lists users who are not yet members of one e-library, lets the user tick some of them, and posts
 * their ids to add them as members. setupUI wires the views, view models and observers, then asks
 * for the first page. UserFollowViewModel results come back tagged -1, 0, 1 or 2 for loading,
 * error, first page and next page. An EPustakaViewModel result tagged 3 opens a success sheet,
 * whose close button returns RESULT_OK. listAddMember mirrors the adapter rows, and the offset and
 * total fields drive paging; the selected ids are gathered into the user array right before they
 * are posted.
 */
package mam.reader.ilibrary.epustaka

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.MemberELibraryListModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityEpustakaAddMembershipBinding
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.epustaka.adapter.EpustakaListAddMemberAdapter
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Acts as the row click callback for the adapter and as the close callback for the info bottom
 * sheet.
 */
class EpustakaAddMemberAct : BaseBindingActivity(), OnClickListener,
    BottomSheetInfo.OnClickListener {
    private lateinit var userFollowViewModel: UserFollowViewModel
    private lateinit var ePustakaViewModel: EPustakaViewModel
    private lateinit var activityEpustakaAddMembershipBinding: ActivityEpustakaAddMembershipBinding
    private lateinit var adapter: EpustakaListAddMemberAdapter
    private lateinit var bottomSheet: BottomSheetInfo
    /**
     * Set to an empty string by getUserFollowerList, which setupUI calls before any search can
     * run, so the search handler can read it without an initialization error.
     */
    private lateinit var filter: String
    /**
     * Offset of the next page to request: 0 after a refresh or search, LIMIT after the first page,
     * then raised by LIMIT after each further page.
     */
    private var offset: Int = 0
    /**
     * Taken from the first page's meta total; loadMore stops paging once offset reaches it.
     */
    private var total: Int = 0
    /**
     * Null means no search term; blank search text is stored as null too.
     */
    private var query: String? = null
    /**
     * Holds the same rows in the same order as the adapter, because onClick indexes it with the
     * adapter position.
     */
    private var listAddMember = ArrayList<ProfileModel.Data>()
    /**
     * A single array that is reused: getSelectedItems empties and refills it, and addUserMember
     * sends it as it stands.
     */
    private val user = JsonArray()
    /**
     * Stays an empty string when the intent has no "epustaka_id" extra.
     */
    private var eLibraryId: String? = ""
    private var LIMIT: Int = 20

    override fun setLayout(): View {
        activityEpustakaAddMembershipBinding =
            ActivityEpustakaAddMembershipBinding.inflate(layoutInflater)
        return activityEpustakaAddMembershipBinding.root
    }

    /**
     * setupViewModel must run before getResponse and getUserFollowerList, which use the lateinit
     * view models. initRecyclerView must run before loadMore and getResponse, which use the
     * adapter.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        initToolbars()
        initExtras()
        initRecyclerView()
        initSwipeRefresh()
        setupViewModel()
        initOnClick()
        getResponse()
        getUserFollowerList()
        loadMore()
    }

    private fun initToolbars() {
        setupToolbar(
            activityEpustakaAddMembershipBinding.incToolbar.toolbar.id,
            true,
            getString(R.string.label_epustaka_add_member),
            R.color.white,
            4F
        )
        // The listener returns true for every editor action, so the action is always consumed,
        // even when it is not a search.
        activityEpustakaAddMembershipBinding.etSearchUserTabEpustakaAddMember.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Text that is empty or only whitespace becomes a null query, so the request is
                // made without a search term.
                query = if (activityEpustakaAddMembershipBinding.etSearchUserTabEpustakaAddMember.text.isNullOrBlank()) {
                    null
                } else {
                    activityEpustakaAddMembershipBinding.etSearchUserTabEpustakaAddMember.text.toString()
                }
                isRefresh(true)
                // The page is requested with code 1, so the result clears and replaces the current
                // list instead of adding to it.
                offset = 0
                val userId = PreferenceManager.getInstance().getString("user_id", "")
                userFollowViewModel.getEPustakaNonMemberList(
                    1,
                    userId.toString(),
                    filter,
                    LIMIT,
                    offset,
                    eLibraryId,
                    query
                )
            }
            true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow behaves like back, and the item is then still passed to super.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        if (intent != null && intent.hasExtra("epustaka_id")) {
            eLibraryId = intent.getStringExtra("epustaka_id")
        }

        if (intent != null && intent.hasExtra("e_library_member")) {
            intent.getSerializableExtra("e_library_member") as MemberELibraryListModel?
        }

    }

    private fun initRecyclerView() {
        adapter = EpustakaListAddMemberAdapter()
        adapter.onClickListener = this
        activityEpustakaAddMembershipBinding.rvUserTabAddMember.layoutManager =
            LinearLayoutManager(this)
        activityEpustakaAddMembershipBinding.rvUserTabAddMember.adapter = adapter
    }

    private fun initOnClick() {
        activityEpustakaAddMembershipBinding.btnAddUserMember.setOnClickListener {
            // Calling getSelectedItems here also fills the user array that addUserMember sends
            // next.
            if (getSelectedItems().size() > 0) {
                addUserMember()
            } else {
                snackBar(
                    this,
                    findViewById(android.R.id.content),
                    getString(R.string.label_not_user_selected)
                )
            }
        }

        activityEpustakaAddMembershipBinding.btnCancelAddUserMember.setOnClickListener {
            finish()
        }
    }

    /**
     * Only action 1 is handled; any other action is ignored. The whole list is redrawn, not just
     * the changed row.
     */
    override fun onClick(position: Int, action: Int) {
        val data = listAddMember[position]
        when (action) {
            // toggle selection of the member
            1 -> {
                listAddMember[position].userIsChecked = !data.userIsChecked
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun initSwipeRefresh() {
        activityEpustakaAddMembershipBinding.swipeTabAddMember.setOnRefreshListener {
            refresh()
        }
    }

    private fun isRefresh(refresh: Boolean) {
        activityEpustakaAddMembershipBinding.swipeTabAddMember.isRefreshing = refresh
    }

    /**
     * Both lists are emptied and offset is reset, and then the first page is fetched again with
     * the current query and filter.
     */
    fun refresh() {
        isRefresh(true)
        listAddMember.clear()
        offset = 0
        adapter.listData.clear()
        adapter.notifyDataSetChanged()
        getUserFollowerList()
    }

    /**
     * Removes index 0 until the array is empty, then adds the id of each checked row in list
     * order. For example, with three rows where the second and third are checked, the result is
     * [id2, id3].
     */
    private fun getSelectedItems(): JsonArray {
        while (user.size() > 0) {
            user.remove(0)
        }
        listAddMember.forEach {
            if (it.userIsChecked) {
                user.add(it.id)
            }
        }
        return user
    }

    private fun setupViewModel() {
        userFollowViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[UserFollowViewModel::class.java]
        ePustakaViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[EPustakaViewModel::class.java]
    }

    /**
     * Request code 1 marks the result as a first page; the query is passed only when it is
     * non-null, otherwise the call without it is used.
     */
    private fun getUserFollowerList() {
        if (!::filter.isInitialized) {
            filter = ""
        }
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        if (query != null) {
            userFollowViewModel.getEPustakaNonMemberList(
                1,
                userId.toString(),
                filter,
                LIMIT,
                offset,
                eLibraryId, query
            )
        } else {
            userFollowViewModel.getEPustakaNonMemberList(
                1,
                userId.toString(),
                filter,
                LIMIT,
                offset,
                eLibraryId
            )
        }
    }

    /**
     * Same request as getUserFollowerList but tagged 2, so the observer appends the result rather
     * than replacing the list.
     */
    private fun getUserFollowerListMore() {
        if (!::filter.isInitialized) {
            filter = ""
        }
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        if (query != null) {
            userFollowViewModel.getEPustakaNonMemberList(
                2,
                userId.toString(),
                filter,
                LIMIT,
                offset,
                eLibraryId, query
            )
        } else {
            userFollowViewModel.getEPustakaNonMemberList(
                2,
                userId.toString(),
                filter,
                LIMIT,
                offset,
                eLibraryId
            )
        }
    }

    private fun getResponse() {
        userFollowViewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    //loading state code -1
                    isRefresh(it.response as Boolean)
                }

                0 -> {
                    //error with message code 0
                    log(
                        "Err",
                        it.response as String
                    )
                }

                1 -> {
                    //get success code 1
                    val list = it.response as UserFollowListModel
                    // The !! throws if the response has no meta or no total.
                    total = list.meta?.total!!
                    // Everything is cleared before refilling, so a repeated code-1 result replaces
                    // the rows instead of duplicating them.
                    adapter.clear()
                    listAddMember.clear()
                    adapter.notifyDataSetChanged()

                    // Users who are already members are skipped. If 20 users come back and 5 are
                    // members, 15 rows are shown, but offset still moves by the full 20.
                    list.data.forEach { member ->
                        if (!member.isMember) {
                            listAddMember.add(member)
                            adapter.addItem(member)
                        }
                    }
                    // Shows the list and turns on the add button only when at least one non-member
                    // is left; otherwise it shows the empty view and turns the button off.
                    if (listAddMember.isNotEmpty()) {
                        activityEpustakaAddMembershipBinding.llEmpty.visibility = View.GONE
                        activityEpustakaAddMembershipBinding.rvUserTabAddMember.visibility =
                            View.VISIBLE
                        activityEpustakaAddMembershipBinding.btnAddUserMember.isEnabled = true
                        activityEpustakaAddMembershipBinding.btnAddUserMember.setBackgroundResource(
                            R.drawable.button_primary
                        )
                    } else {
                        activityEpustakaAddMembershipBinding.llEmpty.visibility = View.VISIBLE
                        activityEpustakaAddMembershipBinding.rvUserTabAddMember.visibility =
                            View.GONE
                        activityEpustakaAddMembershipBinding.btnAddUserMember.isEnabled = false
                        activityEpustakaAddMembershipBinding.btnAddUserMember.setBackgroundResource(
                            R.drawable.button_primary_inactive
                        )
                    }
                    adapter.swipeRefresh(false)
                    // The next page starts right after the LIMIT records fetched, however many of
                    // them were filtered out.
                    offset = LIMIT
                }

                2 -> {
                    //get more success code 2
                    val list = it.response as UserFollowListModel
                    // Offset moves only once a page arrives. After the first page it is 20; a
                    // code-2 page fetched at 20 raises it to 40.
                    offset += LIMIT
                    // Clears the loading state set in loadMore, so the adapter can fire its next
                    // load-more call.
                    adapter.setLoaded()
                    val newMembers = ArrayList<ProfileModel.Data>()
                    list.data.forEach { member ->
                        if (!member.isMember) {
                            listAddMember.add(member)
                            newMembers.add(member)
                        }
                    }
                    // The adapter is only touched when the page held at least one non-member.
                    if (newMembers.isNotEmpty()) {
                        adapter.addData(newMembers)
                    }
                }
            }
        }

        ePustakaViewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    //loading state code -1
                    isRefresh(it.response as Boolean)
                }
                0 -> {
                    //error with message code 0
                    log(
                        "Err",
                        it.response as String
                    )
                }
                // Code 3 matches the request code that addUserMember passes with the add request.
                3 -> {
                    callDialogInfo()
                }
            }
        }
    }

    private fun loadMore() {
        adapter.addSupportLoadMore(
            activityEpustakaAddMembershipBinding.rvUserTabAddMember,
            1
        ) {
            // Paging goes on while offset is below total. With total 45, requests go out at
            // offsets 20 and 40; once offset reaches 60 they stop.
            if (offset < total) {
                // Marked as loading before the request; the code-2 handler clears it again with
                // setLoaded.
                adapter.setLoading()
                getUserFollowerListMore()
            }
        }
    }

    private fun addUserMember() {
        val jsonObject = JsonObject()
        // The body pairs the e-library id with the ids that getSelectedItems last put into user.
        jsonObject.addProperty("epustaka_id", eLibraryId)
        jsonObject.add("user_ids", user)
        ePustakaViewModel.addUserMemberToELibrary(3, jsonObject)
    }

    private fun callDialogInfo() {
        val title = getString(R.string.label_added_successfully)
        val message = getString(R.string.label_added_successfully_desc)
        val textAction = resources.getString(R.string.close)
        bottomSheet = BottomSheetInfo(title, message, textAction)
        // This activity is set as the listener, so closing the sheet calls onCancel.
        bottomSheet.setListener(this)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun onCancel() {
        // RESULT_OK is set before finishing, so the calling screen learns that members were added.
        setResult(RESULT_OK)
        bottomSheet.dismiss()
        finish()
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }
}
