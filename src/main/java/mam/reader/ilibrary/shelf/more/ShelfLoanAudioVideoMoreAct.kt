/*
 * Shows one user's audio or video play history as a paged, searchable list, and lets the viewer
 * open, share, recommend or delete entries. setupUI reads the launch extras into loadFrom and
 * loadType, builds the adapter, attaches the response observers and the load-more hook, and only
 * then requests the first page. Every request to ShelfViewModel carries a code, and the observers
 * in getResponse branch on codes 7, 8, 10 and 11 to tell a first page from a later one.
 * listItemsAudioVideo, offset, total and keySearch hold the list and paging state that search,
 * refresh, load-more and delete all reset or advance. Row clicks arrive through onClick; the popup
 * menu saves the chosen row in position for onYes to delete after confirmation.
 */
package mam.reader.ilibrary.shelf.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MenuRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.databinding.ActivityShelfLoanAudioVideoMoreBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.shelf.adapter.ShelfLoansAudioVideoAdapter
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import java.io.Serializable
import java.net.URLEncoder

class ShelfLoanAudioVideoMoreAct : BaseBindingActivity(), BottomSheetFragment.OnClickListener,
    OnClickListener {
    /**
     * Launch mode from the load_from extra. 3 means audio history and 2 video history, both for
     * the user id stored in preferences. Any other value takes user_id and load_type from the
     * intent. Among those other values, only 123 is handled by refresh and loadMore.
     */
    private var loadFrom = 0
    /**
     * 201 selects audio and any other value selects video. setupUI sets it for modes 3 and 2;
     * otherwise it comes from the load_type extra and stays 0 if that extra is absent.
     */
    private var loadType = 0
    private lateinit var activityShelfLoanAudioVideoMoreBinding: ActivityShelfLoanAudioVideoMoreBinding
    private lateinit var shelfLoansAudioVideoAdapter: ShelfLoansAudioVideoAdapter
    private lateinit var viewModel: ShelfViewModel
    /**
     * Activity-side copy of the rows, kept in step with the adapter's own list. Every clear, add
     * and remove is applied to both, and the click and menu handlers index into this one.
     */
    private val listItemsAudioVideo = arrayListOf<MediaModel>()
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Row picked in the popup menu, read later by onYes when the bottom sheet is confirmed.
     */
    private var position = 0
    /**
     * Page size sent with every request, and the step by which offset advances.
     */
    private var limit = 10
    /**
     * Total item count from the latest first page's meta. While it is null, loadMore requests
     * nothing.
     */
    var total: Int? = 0
        private set
    /**
     * Start index of the next page. It is reset to 0 before a first-page request, set to limit
     * when a first page arrives, raised by limit for each later page and lowered by one per
     * deletion.
     */
    var offset = 0
        private set
    /**
     * URL-encoded search text sent with every request, including refresh and paging. Nothing in
     * this class clears it, so a search stays in effect for later reloads.
     */
    private var keySearch = ""
    private var userId = ""
    /**
     * Decides which empty view a first page toggles: llEmpty before any search, vDataNotFound
     * afterwards. Nothing here sets it back to false.
     */
    private var isSearch = false

    /**
     * Used only to open the video detail screen. A RESULT_OK return reloads the first page through
     * refresh.
     */
    private val startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
            }
        }

    override fun setLayout(): View {
        activityShelfLoanAudioVideoMoreBinding = ActivityShelfLoanAudioVideoMoreBinding.inflate(layoutInflater)
        return activityShelfLoanAudioVideoMoreBinding.root
    }

    /**
     * Order matters here. initRecyclerView must run before getResponse and loadMore, because both
     * use the adapter, and it must follow the assignment of loadType, which the adapter is built
     * with.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        window.hiddenKeyboardInFirst()
        viewModel = ViewModelProvider(
            this, ViewModelFactory.getInstance()
        )[ShelfViewModel::class.java]

        if (intent != null && intent.hasExtra("load_from")) {
            loadFrom = intent.getIntExtra("load_from", 0)
            initSwipeRefresh()
            initOnClick()

            // Defaults the owner to the stored user id; the else branch overwrites it with the
            // user_id extra. Comparing userId with the stored id later picks the guest menus and
            // decides whether playback progress is passed on.
            userId =
                PreferenceManager.getInstance().getString("user_id", "").toString()

            when (loadFrom) {
                3 -> {
                    loadType = 201
                    initRecyclerView()
                    val title = getString(R.string.audio_history_shelves)
                    setupToolbar(R.id.toolbar, true, title, R.color.white, 4.0f)
                    getResponse()
                    loadMore()
                    getShelfPlayAudio()
                }

                2 -> {
                    loadType = 202
                    initRecyclerView()
                    val title = getString(R.string.video_history_shelves)
                    setupToolbar(R.id.toolbar, true, title, R.color.white, 4.0f)
                    getResponse()
                    loadMore()
                    getShelfPlayVideo()
                }

                else -> {
                    // If the extra is missing, toString yields the text "null" rather than an
                    // empty string.
                    userId = intent.getStringExtra("user_id").toString()

                    if (intent != null && intent.hasExtra("load_type")) {
                        loadType = intent.getIntExtra("load_type", 0)
                        initRecyclerView()
                    }

                    // Any loadType other than 201, including 0 when load_type is absent, takes the
                    // video branch.
                    if (loadType == 201) {
                        val title = getString(R.string.profile_info_audio_play_history)
                        setupToolbar(R.id.toolbar, true, title, R.color.white, 4.0f)
                        getResponse()
                        loadMore()
                        getShelfPlayAudio()
                    } else {
                        val title = getString(R.string.profile_info_video_play_history)
                        setupToolbar(R.id.toolbar, true, title, R.color.white, 4.0f)
                        getResponse()
                        loadMore()
                        getShelfPlayVideo()
                    }
                }
            }
        }
    }

    /**
     * Request code 7 marks a first page of video history for the observer in getResponse.
     */
    private fun getShelfPlayVideo() {
        viewModel.getVideoHistoryList(7, userId, limit, offset, keySearch)
    }

    /**
     * Request code 8 marks a first page of audio history.
     */
    private fun getShelfPlayAudio() {
        viewModel.getAudioHistoryList(8, userId, limit, offset, keySearch)
    }

    /**
     * The home button triggers back navigation, and the result of super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initSwipeRefresh() {
        activityShelfLoanAudioVideoMoreBinding.incRvContent.swipeRv.setOnRefreshListener { refresh() }
    }

    /**
     * Drives the pull-to-refresh spinner; only the -1 branches of the observers call it.
     */
    private fun isRefresh(boolean: Boolean) {
        activityShelfLoanAudioVideoMoreBinding.incRvContent.swipeRv.isRefreshing = boolean
    }

    private fun refresh() {
        // Only loadFrom 3, 2 and 123 clear the lists and refetch here; any other value just resets
        // offset.
        offset = 0
        when (loadFrom) {
            3 -> {
                shelfLoansAudioVideoAdapter.swipeRefresh(true)
                listItemsAudioVideo.clear()
                shelfLoansAudioVideoAdapter.getListData().clear()
                shelfLoansAudioVideoAdapter.notifyDataSetChanged()
                viewModel.getAudioHistoryList(8, userId, limit, offset, keySearch)
            }

            2 -> {
                shelfLoansAudioVideoAdapter.swipeRefresh(true)
                listItemsAudioVideo.clear()
                shelfLoansAudioVideoAdapter.getListData().clear()
                shelfLoansAudioVideoAdapter.notifyDataSetChanged()
                viewModel.getVideoHistoryList(7, userId, limit, offset, keySearch)
            }

            123 -> {
                shelfLoansAudioVideoAdapter.swipeRefresh(true)
                listItemsAudioVideo.clear()
                shelfLoansAudioVideoAdapter.getListData().clear()
                shelfLoansAudioVideoAdapter.notifyDataSetChanged()
                if (loadType == 201) viewModel.getAudioHistoryList(8, userId, limit, offset, keySearch)
                else viewModel.getVideoHistoryList(7, userId, limit, offset, keySearch)
            }
        }
    }

    /**
     * Creates a fresh adapter bound to the current loadType and makes this activity its click
     * listener.
     */
    private fun initRecyclerView() {
        shelfLoansAudioVideoAdapter = ShelfLoansAudioVideoAdapter(loadType)
        shelfLoansAudioVideoAdapter.onClickListener = this

        with(activityShelfLoanAudioVideoMoreBinding.incRvContent.rvContent) {
            layoutManager = LinearLayoutManager(this@ShelfLoanAudioVideoMoreAct)
            adapter = shelfLoansAudioVideoAdapter
        }
    }

    /**
     * The search button and the keyboard search action run the same steps. An empty field does
     * nothing; otherwise paging resets, both lists clear and a first page is requested with the
     * new key.
     */
    private fun initOnClick() {
        activityShelfLoanAudioVideoMoreBinding.ibSearch.setOnClickListener {
            val mSearch = activityShelfLoanAudioVideoMoreBinding.etSearch.text.toString()
            if (mSearch.isNotEmpty()) {
                offset = 0
                isSearch = true
                // Encoded as form data in UTF-8, so for example "a b" is sent as "a+b".
                keySearch = URLEncoder.encode(mSearch, "UTF-8")
                listItemsAudioVideo.clear()
                shelfLoansAudioVideoAdapter.getListData().clear()
                shelfLoansAudioVideoAdapter.notifyDataSetChanged()

                // Requests audio for mode 3, or for mode 123 with loadType 201. Every other
                // combination, including mode 2, requests video.
                if (loadFrom == 3 || (loadFrom == 123 && loadType == 201)) viewModel.getAudioHistoryList(
                    8,
                    userId,
                    limit,
                    offset,
                    keySearch
                )
                else viewModel.getVideoHistoryList(7, userId, limit, offset, keySearch)
            }
        }

        activityShelfLoanAudioVideoMoreBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val mSearch = activityShelfLoanAudioVideoMoreBinding.etSearch.text.toString()
                if (mSearch.isNotEmpty()) {
                    offset = 0
                    isSearch = true
                    keySearch = URLEncoder.encode(mSearch, "UTF-8")
                    listItemsAudioVideo.clear()
                    shelfLoansAudioVideoAdapter.getListData().clear()
                    shelfLoansAudioVideoAdapter.notifyDataSetChanged()

                    if (loadFrom == 3 || (loadFrom == 123 && loadType == 201)) viewModel.getAudioHistoryList(
                        8,
                        userId,
                        limit,
                        offset,
                        keySearch
                    )
                    else viewModel.getVideoHistoryList(7, userId, limit, offset, keySearch)
                }
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            false
        }
    }

    /**
     * Both observers share the same list, offset and total, so whichever stream answers updates
     * the single list on screen.
     */
    private fun getResponse() {
        viewModel.getVideoResponse().observe(this) { helper ->
            when (helper.code) {
                // next page of video history
                10 -> {
                    val apiResponse = helper.response as MoreMultimediaModel
                    // Each later page advances by limit. With limit 10, offset is 10 after the
                    // first page and becomes 20 when the second page arrives.
                    offset += limit

                    shelfLoansAudioVideoAdapter.setLoaded()
                    // The same items go to the adapter and to the local list, so both keep the
                    // same length for index-based clicks and deletes.
                    apiResponse.data?.let { shelfLoansAudioVideoAdapter.addData(it as ArrayList<MediaModel>) }

                    apiResponse.data?.let {
                        listItemsAudioVideo.addAll(it)
                    }
                }

                // first page of video history
                7 -> {
                    val apiResponse = helper.response as MoreMultimediaModel
                    // Replaced on every first page, so a search or refresh sets the paging bound
                    // for the new result set.
                    total = apiResponse.meta?.total
                    apiResponse.data?.let {
                        listItemsAudioVideo.addAll(it)
                    }

                    shelfLoansAudioVideoAdapter.loadMore(false)

                    // While searching, the not-found view is shown or hidden on every first page.
                    // Outside search, llEmpty is shown or hidden the same way.
                    if (isSearch) {
                        if (listItemsAudioVideo.isEmpty()) activityShelfLoanAudioVideoMoreBinding.vDataNotFound.visibility =
                            View.VISIBLE
                        else activityShelfLoanAudioVideoMoreBinding.vDataNotFound.visibility =
                            View.GONE
                    } else {
                        if (listItemsAudioVideo.isEmpty()) activityShelfLoanAudioVideoMoreBinding.llEmpty.visibility =
                            View.VISIBLE
                        else activityShelfLoanAudioVideoMoreBinding.llEmpty.visibility =
                            View.GONE
                    }
                    // The adapter receives the whole accumulated list only after the empty-view
                    // check.
                    shelfLoansAudioVideoAdapter.setDatas(listItemsAudioVideo)
                    shelfLoansAudioVideoAdapter.swipeRefresh(false)

                    // An absolute set rather than +=, so the next request starts right after this
                    // page; with limit 10 it starts at 10.
                    offset = limit
                }

                // Errors are only logged; the list and the spinner stay as they are.
                0 -> log("Err", helper.response as String)

                -1 -> {
                    // The -1 response carries a Boolean loading state. It moves the swipe spinner
                    // only while the adapter's getLoadMore returns false.
                    if (!shelfLoansAudioVideoAdapter.getLoadMore()) {
                        if (helper.response as Boolean) isRefresh(true) else isRefresh(false)
                    }
                }
            }
        }

        // Mirrors the video observer, using code 11 for later pages and 8 for the first page.
        viewModel.getAudioResponse().observe(this) { helper1 ->
            when (helper1.code) {
                // next page of audio history
                11 -> {
                    val apiResponseAudio = helper1.response as MoreMultimediaModel
                    offset += limit

                    shelfLoansAudioVideoAdapter.setLoaded()
                    apiResponseAudio.data?.let { shelfLoansAudioVideoAdapter.addData(it as ArrayList<MediaModel>) }

                    apiResponseAudio.data?.let {
                        listItemsAudioVideo.addAll(it)
                    }
                }

                // first page of audio history
                8 -> {
                    val apiResponseAudio = helper1.response as MoreMultimediaModel
                    total = apiResponseAudio.meta?.total
                    apiResponseAudio.data?.let {
                        listItemsAudioVideo.addAll(it)
                    }

                    shelfLoansAudioVideoAdapter.loadMore(false)

                    if (isSearch) {
                        if (listItemsAudioVideo.isEmpty()) activityShelfLoanAudioVideoMoreBinding.vDataNotFound.visibility =
                            View.VISIBLE
                        else activityShelfLoanAudioVideoMoreBinding.vDataNotFound.visibility =
                            View.GONE
                    } else {
                        if (listItemsAudioVideo.isEmpty()) activityShelfLoanAudioVideoMoreBinding.llEmpty.visibility =
                            View.VISIBLE
                        else activityShelfLoanAudioVideoMoreBinding.llEmpty.visibility =
                            View.GONE
                    }

                    shelfLoansAudioVideoAdapter.setDatas(listItemsAudioVideo)
                    shelfLoansAudioVideoAdapter.swipeRefresh(false)

                    // As with video, the next audio page starts right after the first one.
                    offset = limit
                }

                0 -> log("Err", helper1.response as String)

                -1 -> {
                    if (!shelfLoansAudioVideoAdapter.getLoadMore()) {
                        if (helper1.response as Boolean) isRefresh(true) else isRefresh(false)
                    }
                }
            }
        }
    }

    /**
     * The scroll callback asks for the next page with code 10 or 11, so the observers append rows
     * instead of replacing the list.
     */
    private fun loadMore() {
        shelfLoansAudioVideoAdapter.addSupportLoadMore(
            activityShelfLoanAudioVideoMoreBinding.incRvContent.rvContent,
            1
        ) {
            // Paging continues while offset is below total. For example, with total 25 and
            // limit 10, pages are requested at offsets 10 and 20, and then offset 30 stops it.
            if (total?.let { offset < it } == true) {
                // Marks the adapter as loading before the request; the code 10 or 11 branch calls
                // setLoaded when the page arrives.
                shelfLoansAudioVideoAdapter.setLoading()
                // Modes other than 123, 2 and 3 request nothing here, even when offset is below
                // total.
                when (loadFrom) {
                    123 -> if (loadType == 201) viewModel.getAudioHistoryList(
                        11,
                        userId,
                        limit,
                        offset,
                        keySearch
                    ) else viewModel.getVideoHistoryList(10, userId, limit, offset, keySearch)

                    2 -> viewModel.getVideoHistoryList(10, userId, limit, offset, keySearch)

                    3 -> viewModel.getAudioHistoryList(11, userId, limit, offset, keySearch)
                }
            }
        }
    }

    /**
     * Type 3 fills the audio deletion texts and type 4 the video ones. Any other type leaves all
     * four strings empty.
     */
    private fun dialogAction(type: Int) {
        var title = ""
        var message = ""
        var buttonPositive = ""
        var buttonNegative = ""

        when (type) {
            3 -> {
                title = getString(R.string.label_delete_audio)
                message = getString(R.string.label_delete_audio_desc)
                buttonPositive = getString(R.string.label_delete)
                buttonNegative = getString(R.string.label_cancel_1)
            }

            4 -> {
                title = getString(R.string.label_delete_video)
                message = getString(R.string.label_delete_video_desc)
                buttonPositive = getString(R.string.label_delete)
                buttonNegative = getString(R.string.label_cancel_1)
            }
        }

        // A new sheet is created for each dialog and kept in bottomSheet, so onYes and onCancel
        // can dismiss it.
        bottomSheet = BottomSheetFragment(title, message, buttonPositive, buttonNegative)
        bottomSheet?.apply {
            setListener(this@ShelfLoanAudioVideoMoreAct)
            show(supportFragmentManager, tag)
        }
    }

    /**
     * Deletes the row saved in position: the server call uses that row's id, then the same index
     * is removed from both lists.
     */
    override fun onYes() {
        // The id must be read before removeAt, or it would come from the next row.
        viewModel.deleteContentAccessHistory(9, listItemsAudioVideo[position].id.toString())

        listItemsAudioVideo.removeAt(position)
        shelfLoansAudioVideoAdapter.getListData().removeAt(position)
        // Pulls the next page start back by one. For example, after two pages offset 20 becomes
        // 19.
        if (offset > 0) offset -= 1
        shelfLoansAudioVideoAdapter.notifyItemRemoved(position)
        // Rebinds the rows from position to the end so their positions match the shortened list.
        shelfLoansAudioVideoAdapter.notifyItemRangeChanged(
            position,
            shelfLoansAudioVideoAdapter.getListData().size
        )

        // Mode 3 sends the audio refresh notice. Every other mode sends the video one, including
        // mode 123 with loadType 201.
        if (loadFrom == 3) sendNotify(
            "refreshAudioMediaHistory",
            true
        ) else sendNotify(
            "refreshVideoMediaHistory",
            true
        )

        bottomSheet?.dismiss()
        // Closes the screen once the last row has been deleted.
        if (listItemsAudioVideo.isEmpty()) finish()
    }

    override fun onCancel() {
        bottomSheet?.dismiss()
    }

    /**
     * Type 18 opens audio detail, 19 opens video detail and 20 opens the options menu, each using
     * the position passed in rather than the stored one.
     */
    override fun onClick(position: Int, type: Int) {
        when (type) {
            18 -> {
                val item = listItemsAudioVideo[position]
                val i = Intent(MocoApp.getAppContext(), AudioDetailWithExoAct::class.java)
                i.putExtra("media_id", item.collectionId)
                i.putExtra("epustaka_id", item.epustakaId)
                i.putExtra("from_history", true)
                // The saved progress is passed on only when this history belongs to the stored
                // user.
                if (userId == PreferenceManager.getInstance()
                        .getString("user_id", "")
                ) i.putExtra("media_current_progress", item.progress)
                startActivity(i)
            }

            19 -> {
                val item = listItemsAudioVideo[position]
                val i = Intent(MocoApp.getAppContext(), VideoDetailWithExoAct::class.java)
                i.putExtra("media_id", item.collectionId)
                i.putExtra("epustaka_id", item.epustakaId)
                i.putExtra("from_history", true)
                if (userId == PreferenceManager.getInstance()
                        .getString("user_id", "")
                ) i.putExtra("media_current_progress", item.progress)
                // Uses the result launcher so a RESULT_OK return refreshes the list. The audio
                // branch uses plain startActivity, so no refresh follows it.
                startActivityForResult.launch(i)
            }

            20 -> showOptionMenuAudioVideo(position)
        }
    }

    private fun showOptionMenuAudioVideo(position: Int) {
        // Saved for onYes, which runs after the delete dialog is confirmed.
        this.position = position
        val viewHolder =
            activityShelfLoanAudioVideoMoreBinding.incRvContent.rvContent.findViewHolderForLayoutPosition(
                position
            )
        val view: View = viewHolder!!.itemView
        val anchor: View = view.findViewById(R.id.iv_more_option)

        @MenuRes var menu = 0
        val removedMenu = arrayListOf<Int>()

        // Feature flags set to false remove the share and recommend items before the menu is
        // shown.
        if (resources?.getBoolean(R.bool.share_url_feature) == false) removedMenu.add(R.id.menu_share)

        if (resources?.getBoolean(R.bool.social_friendship_feature) == false) removedMenu.add(
            R.id.menu_recommend
        )

        // The menu choice uses the same audio test as search. Guest variants are used when userId
        // differs from the stored user id.
        if (loadFrom == 3 || (loadFrom == 123 && loadType == 201))
            menu =
                if (userId != PreferenceManager.getInstance()
                        .getString("user_id", "")
                ) R.menu.menu_shelf_item_loan_audio_guest
                else R.menu.menu_shelf_item_loan_audio
        else
            menu =
                if (userId != PreferenceManager.getInstance()
                        .getString("user_id", "")
                ) R.menu.menu_shelf_item_loan_video_guest
                else R.menu.menu_shelf_item_loan_video

        setPopupMenu(
            this,
            anchor,
            menu,
            removedMenu
        ) { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.menu_delete_audio -> dialogAction(3)
                R.id.menu_delete_video -> dialogAction(4)
                R.id.menu_share -> {
                    // The link is the row's shareUrl and its epustakaId joined with a slash.
                    val url: String =
                        "${listItemsAudioVideo[position].shareUrl}/${listItemsAudioVideo[position].epustakaId}"
                    val subject: String = getString(
                        R.string.share_content,
                        url,
                        getApplicationName(),
                        getString(R.string.app_play_store_name)
                    )
                    shareLinkOrText(
                        subject, listItemsAudioVideo[position].mediaTitle.toString()
                    )
                }
                // Passes the whole row as a Serializable extra, with content_type 3.
                R.id.menu_recommend -> startActivity(
                    Intent(this, ContentAddRecommendationUserAct::class.java)
                        .putExtra("content_type", 3)
                        .putExtra("media_model", listItemsAudioVideo[position] as Serializable)
                )
            }
        }
    }

    /**
     * Analytics tracking starts here and is stopped in onStop, pairing with the activity's visible
     * lifetime.
     */
    override fun onStart() {
        super.onStart()
        GlobalApp.instance?.countlyStartTracking(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.instance?.countlyStopTracking()
    }

    override fun statusBarColor(): Int {
        return 0
    }
}
