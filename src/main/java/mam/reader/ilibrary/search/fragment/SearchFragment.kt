/*
 * Shows paged search results for one content kind chosen by the "load_from" argument: books,
 * audio, video or users. getData and getDataFilter store the query state and ask a view model for
 * a page, tagging each request with a numeric code. getResponse observes both view models and
 * routes each reply by that code, replacing the list for first-page codes and appending for
 * load-more codes. The fields offset and total are shared by these paths: a first page sets offset
 * to one page size and total from the reply metadata, each appended page advances offset, and
 * loadMore keeps requesting while offset is below total. Item taps come back through onClick,
 * which opens detail screens, follow or unfollow sheets, or a share and recommend menu.
 */
package mam.reader.ilibrary.search.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.SearchBookModel
import com.zalvivio.ilibrarycore.model.SearchMultimediaModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.FragmentSearchBinding
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.search.adapter.SearchAdapter
import mam.reader.ilibrary.search.viewmodel.SearchViewModel
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import org.json.JSONObject

/**
 * Registers itself as the adapter's click listener in initRecyclerView, so row taps arrive in
 * onClick as a position and an action number.
 */
class SearchFragment : BaseBindingFragment(), OnClickListener {
    private var _fragmentSearchBinding: FragmentSearchBinding? = null
    /**
     * Valid only between bindFragment and unbindFragment; reading it after unbindFragment throws a
     * NullPointerException through the !!.
     */
    private val binding get() = _fragmentSearchBinding!!
    private lateinit var viewModel: SearchViewModel
    private lateinit var adapter: SearchAdapter
    private lateinit var userFollowViewModel: UserFollowViewModel
    private lateinit var bottomSheet: BottomSheetWithIcon
    /**
     * Content kind read from the arguments: 1 for books, 3 for audio, 4 for video and 5 for users,
     * as the branches below use it.
     */
    private var loadFrom: Int = 0
    /**
     * The query and the filter lists below are kept so that loadMore can repeat the last search,
     * plain or filtered, for the next page.
     */
    private var query: String? = null
    private var isFilter:Boolean = false
    private var listGenreString: ArrayList<String> = ArrayList()
    private var listAuthorString: ArrayList<String> = ArrayList()
    private var listYearString: ArrayList<String> = ArrayList()
    /**
     * Only the book branch of getDataFilter updates this flag.
     */
    private var available:Boolean = true
    /**
     * Start index of the next page; 0 before a first page, then 10, 20 and so on as pages arrive.
     */
    private var offset: Int = 0
    private val defaultLimit = 10
    /**
     * For users, decides between listing suggested friends and running a user search.
     */
    private var firstOpen = true
    /**
     * Nullable because it is copied from reply metadata; a null total makes the load-more check
     * false, so no further pages are requested.
     */
    private var total: Int? = 0

    companion object {}

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without attaching, because the framework adds the returned root to the
        // container itself.
        _fragmentSearchBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Must be set before initRecyclerView, which builds the adapter for this kind, and before
        // any request picks its branch.
        loadFrom = getLoadFrom()

        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[SearchViewModel::class.java]
        userFollowViewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance())[UserFollowViewModel::class.java]

        // The observers are registered and the adapter is built before loadMore, because loadMore
        // uses the lateinit adapter, which would throw if it were not yet set.
        getResponse()
        initRecyclerView()
        loadMore()
    }

    override fun unbindFragment() {
        _fragmentSearchBinding = null
    }

    private fun loadMore() {
        val listRv: RecyclerView = binding.rvSearch
        // The callback repeats whichever search ran last: the filtered one when isFilter is set,
        // the plain one otherwise.
        adapter.addSupportLoadMore(listRv, 1) {
            // Pages are requested while offset is below total. With a total of 25, pages at
            // offsets 10 and 20 are fetched, then 30 stops.
            if (total?.let { offset < it } == true) {
                // Puts the adapter into its loading state; the load-more reply branches in
                // getResponse call setLoaded to end it.
                adapter.setLoading()
                if(isFilter){
                    getDataFilter(query, listGenreString, listAuthorString, listYearString, available, true)
                } else {
                    getData(query, true, firstOpen)
                }

            }
        }
    }

    /**
     * Runs a plain search and clears isFilter so that scrolling repeats this search. A first page
     * (isLoadMore false) first zeroes offset and total. The request code differs between first
     * pages (1, 3, 4, 5, 6) and further pages (11, 13, 14, 15, 16), and getResponse uses it to
     * replace or append rows.
     */
    fun getData(query: String?, isLoadMore: Boolean, firstOpen: Boolean) {
        isFilter = false
        this.query = query
        this.firstOpen = firstOpen

        if (!isLoadMore) {
            reset()
        }

        // Values of loadFrom other than 1, 3, 4 and 5 send no request.
        when (loadFrom) {
            1 -> {
                if (isLoadMore) {
                    viewModel.searchBook(
                        11, query.toString(), defaultLimit, offset
                    )
                } else {
                    viewModel.searchBook(
                        1, query.toString(), defaultLimit, offset
                    )
                }
            }
            3 -> {
                if (isLoadMore) {
                    viewModel.searchMultimedia(
                        13, "audio", query.toString(), defaultLimit, offset, null
                    )
                } else {
                    viewModel.searchMultimedia(
                        3, "audio", query.toString(), defaultLimit, offset, null
                    )
                }
            }
            4 -> {
                if (isLoadMore) {
                    viewModel.searchMultimedia(
                        14, "video", query.toString(), defaultLimit, offset, null
                    )
                } else {
                    viewModel.searchMultimedia(
                        4, "video", query.toString(), defaultLimit, offset, null
                    )
                }
            }
            5 -> {
                // With no query on first open, suggested friends are listed; with a query after
                // first open, users are searched. A query while firstOpen is still true, or a null
                // query with firstOpen false, sends nothing.
                if (query == null && firstOpen) {
                    if (isLoadMore) {
                        // Codes 6 and 16 are answered through userFollowViewModel's response,
                        // which the second observer in getResponse handles.
                        userFollowViewModel.getUserSuggestFriend(
                            16, "", defaultLimit, offset, "u.name"
                        )
                    }else{
                        userFollowViewModel.getUserSuggestFriend(
                            6, "", defaultLimit, offset, "u.name"
                        )
                    }
                } else if (!firstOpen && query != null) {
                    if (isLoadMore) {
                        viewModel.searchUser(
                            15, query, defaultLimit, offset
                        )
                    }else{
                         viewModel.searchUser(
                             5, query, defaultLimit, offset
                         )
                    }
                }
            }

        }
    }

    /**
     * Runs a filtered search and sets isFilter so that loadMore repeats it with the stored lists.
     * The three lists are cast to ArrayList, so callers must pass non-null ArrayList instances;
     * any other List type throws ClassCastException here.
     */
    fun getDataFilter(query: String?, genres: List<String>?, authors: List<String>?, years: List<String>?, available: Boolean, isLoadMore: Boolean) {
        this.isFilter = true
        this.query = query

        this.listGenreString = genres as ArrayList<String>
        this.listAuthorString = authors as ArrayList<String>
        this.listYearString = years as ArrayList<String>

        if (!isLoadMore) {
            reset()
        }

        when (loadFrom) {
            1 -> {
                this.available = available
                if (isLoadMore) {
                    viewModel.searchBookFilter(
                        11, query.toString(), defaultLimit, offset, listGenreString, listAuthorString, listYearString, available)
                } else {
                    // The first page passes the arguments directly, and load-more passes the
                    // stored fields; both hold the same lists after the casts above.
                    viewModel.searchBookFilter(
                        1, query.toString(), defaultLimit, offset, genres, authors, years, available)
                }
            }

            // Only the genre list reaches multimedia searches; authors, years and availability are
            // ignored here. getResponse handles codes 3 and 4 alike and codes 13 and 14 alike, so
            // the codes used here reach the same list handling.
            3 -> {
                if (isLoadMore) {
                    viewModel.searchMultimedia(
                        14, "audio", query.toString(), defaultLimit, offset, listGenreString
                    )
                } else {
                    viewModel.searchMultimedia(
                        4, "audio", query.toString(), defaultLimit, offset, listGenreString
                    )
                }
            }

            4 -> {
                if (isLoadMore) {
                    viewModel.searchMultimedia(
                        14, "video", query.toString(), defaultLimit, offset, listGenreString
                    )
                } else {
                    viewModel.searchMultimedia(
                        4, "video", query.toString(), defaultLimit, offset, listGenreString
                    )
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter is built with the current loadFrom and must exist before loadMore runs and
        // before any reply arrives.
        adapter = SearchAdapter(loadFrom)
        adapter.onClickListener = this
        val listSearch: RecyclerView = binding.rvSearch
        listSearch.layoutManager = LinearLayoutManager(activity)
        listSearch.adapter = adapter
    }

    private fun dataFound() {
        // Shows the list and hides the empty-state view; the empty branches below only show that
        // view.
        binding.rvSearch.visibility = View.VISIBLE
        binding.incEmptyDataSearch.vDataNotFound.visibility = View.GONE
    }

    private fun getLoadFrom(): Int {
        // Defaults to 1 when the bundle has no "load_from"; requireArguments throws if the
        // fragment was created without arguments.
        loadFrom = requireArguments().getInt("load_from", 1)
        return loadFrom
    }

    private fun getResponse() {
        // Observing with viewLifecycleOwner stops these callbacks once the fragment's view is
        // destroyed.
        viewModel.response.observe(viewLifecycleOwner, { response ->
            when (response.code) {
                1 -> {
                    val data: SearchBookModel = response.response as SearchBookModel
                    // The reply must carry a non-null data list; if it is null, the !! throws a
                    // NullPointerException.
                    if (data.data?.isEmpty()!!) {
                        binding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
                    } else {
                        dataFound()
                    }
                    adapter.loadMore(false)
                    data.data?.let { adapter.setDatas(it) }
                    // Example: a first page whose meta reports total 25 leaves total at 25 and
                    // offset at 10, so the next scroll asks for items from 10 onward.
                    total = data.meta?.total
                    offset = defaultLimit
                }

                11 -> {
                    val data: SearchBookModel = response.response as SearchBookModel
                    // Offset advances only when a page arrives, so the next request starts after
                    // the rows just appended.
                    offset += defaultLimit
                    adapter.setLoaded()
                    data.data?.let { adapter.addData(it) }
                }

                // Same first-page handling as books, but for the user search result model.
                5 -> {
                    val data: UserFollowListModel = response.response as UserFollowListModel
                    if (data.data?.isEmpty()!!) {
                        binding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
                    } else {
                        dataFound()
                    }
                    adapter.loadMore(false)
                    data.data?.let { adapter.setDatas(it) }
                    total = data.meta?.total
                    offset = defaultLimit
                }

                15 -> {
                    val data: UserFollowListModel = response.response as UserFollowListModel
                    offset += defaultLimit
                    adapter.setLoaded()
                    data.data?.let { adapter.addData(it) }
                }

                // Audio and video first pages share this branch because both use the multimedia
                // model.
                3, 4 -> {
                    var data: SearchMultimediaModel = response.response as SearchMultimediaModel
                    if (data.data?.isEmpty()!!) {
                        binding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
                    } else {
                        dataFound()
                    }
                    adapter.loadMore(false)
                    data.data?.let { adapter.setDatas(it) }
                    total = data.meta?.total
                    offset = defaultLimit
                }

                13, 14 -> {
                    var data: SearchMultimediaModel = response.response as SearchMultimediaModel
                    offset += defaultLimit
                    adapter.setLoaded()
                    data.data?.let { adapter.addData(it) }
                }
            }
        })

        // Handles suggested-friend pages and the outcomes of follow and unfollow requests.
        userFollowViewModel.response.observe(viewLifecycleOwner, { response ->
            when (response.code) {
                6 -> {
                    val data: UserFollowListModel = response.response as UserFollowListModel
                    if (data.data?.isEmpty()!!) {
                        binding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
                    } else {
                        dataFound()
                    }
                    adapter.loadMore(false)
                    data.data?.let { adapter.setDatas(it) }
                    total = data.meta?.total
                    offset = defaultLimit
                }

                16 -> {
                    val data: UserFollowListModel = response.response as UserFollowListModel
                    offset += defaultLimit
                    adapter.setLoaded()
                    data.data?.let { adapter.addData(it) }
                }

                21 -> {
                    toast(requireActivity(), resources.getString(R.string.follow_success))
                    // After a follow succeeds, the list is reloaded from the first page with the
                    // same query and mode, so follow states are shown as the server now reports
                    // them.
                    getData(query, false, firstOpen)
                }

                22 -> {
                    toast(requireActivity(), resources.getString(R.string.unfollow_success))

                    getData(query, false, firstOpen)
                }

                0 -> {
                    // A failure reply carries a String. The unfollow_failed toast is shown only
                    // when that String is empty; a non-empty message is not displayed.
                    val message: String = response.response as String
                    if (message.isEmpty()) toast(
                        requireActivity(), resources.getString(R.string.unfollow_failed)
                    )
                    // bottomSheet is lateinit, so this branch expects a sheet created by an
                    // earlier follow or unfollow tap.
                    bottomSheet.dismiss()
                }
            }
        })
    }

    /**
     * Action 2 opens a detail screen, 3 confirms a follow, 4 confirms an unfollow and 1 opens the
     * options menu; only the block matching the action number runs.
     */
    override fun onClick(position: Int, action: Int) {
        if (action == 2) {
            when (loadFrom) {
                1 -> {
                    val book = adapter.listData[position] as BookModel
                    val intent = Intent(activity, BookDetailAct::class.java)
                    intent.putExtra("book_id", book.id)
                    startActivity(intent)
                }

                3 -> {
                    val audio: SearchMultimediaModel.Data =
                        adapter.listData[position] as SearchMultimediaModel.Data
                    val intent = Intent(activity, AudioDetailWithExoAct::class.java)
                    intent.putExtra("media_id", audio.id)
                    startActivity(intent)
                }

                4 -> {
                    val video: SearchMultimediaModel.Data =
                        adapter.listData[position] as SearchMultimediaModel.Data
                    val intent = Intent(activity, VideoDetailWithExoAct::class.java)
                    intent.putExtra("media_id", video.id)
                    startActivity(intent)
                }

                5 -> {
                    val user: ProfileModel.Data
                    // A position of -1 is read as the first row: -1 + 1 gives index 0.
                    if (position == -1) {
                        user = adapter.listData[position + 1] as ProfileModel.Data
                    } else {
                        user = adapter.listData[position] as ProfileModel.Data
                    }
                    // The profile screen receives the id of the tapped user under "user_id".
                    val intent = Intent(MocoApp.appContext, ProfileAct::class.java)
                    intent.putExtra("user_id", user.id)
                    startActivity(intent)
                }
            }
        }

        if (action == 3) {
            val listFollow: ProfileModel.Data
            if (position == -1) {
                listFollow = adapter.listData[position + 1] as ProfileModel.Data
            } else {
                listFollow = adapter.listData[position] as ProfileModel.Data
            }
            val title: String = resources.getString(R.string.profile_info_user_follow_title)
            val message: String =
                resources.getString(R.string.profile_info_user_follow_desc, listFollow.name)
            val confirm: String =
                resources.getString(R.string.profile_info_user_follow_confirm)
            val cancel: String =
                resources.getString(R.string.profile_info_user_follow_cancel)

            // The sheet is kept in a field so that a failure reply can dismiss it later.
            bottomSheet = BottomSheetWithIcon(
                title, message, confirm, cancel, true, listFollow.avatarUrl, listFollow.name
            )
            bottomSheet.setListener(object : BottomSheetWithIcon.OnClickListener {
                override fun onYes() {
                    createUserFollow(listFollow.id.toString())
                    // The list is reloaded right after the follow request is sent, and the success
                    // reply (code 21) reloads it again.
                    getData(query, false, firstOpen)
                    bottomSheet.dismiss()
                }

                override fun onCancel() {
                    bottomSheet.dismiss()
                }
            })

            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }

        if (action == 4) {
            val listFollow: ProfileModel.Data
            if (position == -1) {
                listFollow = adapter.listData[position + 1] as ProfileModel.Data
            } else {
                listFollow = adapter.listData[position] as ProfileModel.Data
            }
            val title: String = resources.getString(R.string.profile_info_user_unfollow_title)
            val message: String =
                resources.getString(R.string.profile_info_user_unfollow_desc, listFollow.name)
            val confirm: String =
                resources.getString(R.string.profile_info_user_unfollow_confirm)
            val cancel: String =
                resources.getString(R.string.profile_info_user_follow_cancel)

            bottomSheet = BottomSheetWithIcon(
                title, message, confirm, cancel, false, listFollow.avatarUrl, listFollow.name
            )
            bottomSheet.setListener(object : BottomSheetWithIcon.OnClickListener {
                override fun onYes() {
                    // Unfollow sends the row's followId, not the user id. The row is then marked
                    // as not followed locally so the change shows at once, and the success reply
                    // (code 22) reloads the list.
                    deleteUserFollow(listFollow.followId.toString())
                    if (position == -1) {
                        (adapter.listData[position + 1] as ProfileModel.Data).followed = false
                    } else {
                        (adapter.listData[position] as ProfileModel.Data).followed = false
                    }
                    adapter.notifyDataSetChanged()

                    bottomSheet.dismiss()
                }

                override fun onCancel() {
                    bottomSheet.dismiss()
                }
            })

            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }


        // Only book and multimedia rows open an options menu; user rows get none for this action.
        if (action == 1) {
            if (loadFrom == 1) {
                val book = adapter.listData[position] as BookModel
                showOptionMenu(position, book.shareUrl, book.bookTitle)
            }
            if (loadFrom == 3 || loadFrom == 4) {
                var multimedia = adapter.listData[position] as SearchMultimediaModel.Data
                showOptionMenu(position, multimedia.shareUrl, multimedia.mediaTitle)
            }
        }
    }

    private fun reset() {
        // Called before each first page, so a new search starts at offset 0 and stops paging until
        // the reply sets a new total.
        offset = 0
        total = 0
    }

    private fun createUserFollow(userId: String) {
        // Builds a JSON:API-style body: data with type "user_followers" and attributes holding the
        // followed user_id and the follower_id, which is read from the stored "user_id"
        // preference.
        val relationship = JsonObject()
        relationship.addProperty(
            "user_id", userId
        )
        relationship.addProperty(
            "follower_id",  PreferenceManager.getInstance()
                .getString(
                    "user_id", ""
                )
        )
        val data = JsonObject()
        data.addProperty("type", "user_followers")
        data.add("attributes", relationship)
        val body = JsonObject()
        body.add("data", data)
        userFollowViewModel.createUserFollow(21, body)
    }

    private fun deleteUserFollow(userId: String) {
        // Sent with code 22, so the second observer reports success and reloads the list.
        userFollowViewModel.deleteUserFollow(22, userId)
    }

    /**
     * Picks the menu and the anchor icon for the current kind. The anchor comes from the view
     * holder laid out at this position, so the row must be on screen; otherwise the anchor is null
     * and anchor!! throws. For loadFrom 5 the menu stays null and menu!! would throw.
     */
    private fun showOptionMenu(position: Int, url: String?, title: String?) {
        var menu: Int? = null
        var anchor: View? = null
        if (loadFrom == 1) {
            menu = R.menu.menu_share_and_recommend
            anchor = binding.rvSearch.findViewHolderForLayoutPosition(position)?.itemView?.findViewById(
                R.id.iv_more_book_search
            )
        }
        if (loadFrom == 3) {
            menu =  R.menu.menu_share_search
            anchor = binding.rvSearch.findViewHolderForLayoutPosition(position)?.itemView?.findViewById(
                R.id.iv_more_audio_search
            )
        }
        if(loadFrom == 4) {
            menu =  R.menu.menu_share_search
            anchor = binding.rvSearch.findViewHolderForLayoutPosition(position)?.itemView?.findViewById(
                R.id.iv_more_video_search
            )
        }
        // Menu items for features that are turned off in the boolean resources are left out of the
        // popup.
        val excludeIds = arrayListOf<Int>()
        if(context?.resources?.getBoolean(R.bool.share_url_feature)==false) {
            excludeIds.add(R.id.menu_share)
        }
        if(context?.resources?.getBoolean(R.bool.social_friendship_feature)==false) {
            excludeIds.add(R.id.menu_recommend)
        }

        requireActivity().setPopupMenu(
            anchor!!, menu!!, excludeIds) { item: MenuItem ->
            when (item.itemId) {
                R.id.menu_share -> {
                    // The share text is built from share_content with the URL, the app name and
                    // the store name; url and title must be non-null because of the !!.
                    shareLinkOrText(requireActivity(), getString(
                        R.string.share_content, url!!, requireActivity().getApplicationName(), getString(R.string.app_play_store_name)
                    ), title!!)
                }

                R.id.menu_recommend -> {
                    // Recommend appears only in the book menu, so the row at this position is a
                    // BookModel.
                    val book = adapter.listData[position] as BookModel
                    val json = JSONObject().apply {
                        put("book_author", book.authorName)
                        put("book_id", book.id)
                        put("id", book.id)
                        put("book_title", book.bookTitle)
                        put("cover_url", book.coverUrl)
                    }
                    
                    // Gson builds a fresh BookModel from the JSON, holding only author, id, title
                    // and cover; both "id" and "book_id" carry the same book.id.
                    val bookModel = Gson().fromJson(json.toString(), BookModel::class.java)
                    val intent =
                        Intent(requireActivity(), ContentAddRecommendationUserAct::class.java)
                    intent.putExtra("content_type", 1)
                    intent.putExtra("book", bookModel)
                    startActivity(intent)
                }
            }

        }
    }
}
