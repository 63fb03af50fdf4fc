/*
 * Shows the users returned by the follower-list request for the stored user_id, lets the user tick
 * some of them, and passes the ticked users and the book or media being recommended on to
 * ContentAddMessageRecommendationAct. Each fetch goes through UserFollowViewModel with request
 * code 1 for a first page or 2 for a following page. One observer routes results by that code into
 * listFollow and the adapter. listFollow is the shared backing list: clicks index into it,
 * selection flags live on its items, and offset and total drive paging. A "BOOK_RECOMMENDATION"
 * notification closes the screen.
 */
package mam.reader.ilibrary.recommendation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityBookAddRecommendationUserBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.recommendation.adapter.ContentUserRecommendationAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class ContentAddRecommendationUserAct : BaseBindingActivity(), OnClickListener {
    /**
     * Holds every loaded user across pages in adapter order, because onClick reads
     * listFollow[position] directly; the selection flags live on these items.
     */
    private val listFollow = ArrayList<ProfileModel.Data>()
    private lateinit var userFollowViewModel: UserFollowViewModel
    private val compositeDisposable = CompositeDisposable()
    private lateinit var activityBookAddRecommendationUserBinding : ActivityBookAddRecommendationUserBinding
    private lateinit var adapter : ContentUserRecommendationAdapter
    /**
     * Start index for the next page request. It is set to limit (20) after a first page and grows
     * by limit after each following page.
     */
    private var offset = 0
    private var limit = 20
    /**
     * Taken from the meta total of the first-page response; load-more stops once offset reaches
     * it.
     */
    private var total = 0
    /**
     * Picks which empty view a first page with no users shows: the not-found view for a search,
     * the general empty layout otherwise.
     */
    private var isSearch = false
    /**
     * Stays null until a search is run, then holds a JsonObject whose toString() is sent; the
     * request methods turn null into an empty string.
     */
    private var filter : Any? = null
    private var contentType  = 0
    /**
     * Assigned only when the matching extra is present, so content type 1 needs a "book" extra and
     * types 2 and 3 need "media_model", or pressing Next throws.
     */
    private lateinit var book : BookModel
    private lateinit var mediaModel: MediaModel

    override fun setLayout(): View {
        activityBookAddRecommendationUserBinding =
            ActivityBookAddRecommendationUserBinding.inflate(layoutInflater)
        return activityBookAddRecommendationUserBinding.root
    }

    /**
     * Order matters: the adapter must exist before the view model's observer can use it, and the
     * observer is attached in setupViewModel before the first request is made.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.title_recommend_to), R.color.white, 4.0f)
        initExtras()
        initRecyclerView()
        setupViewModel()
        getUserFollowerList()
        initOnClick()
        initNotify()
        initSwipeRefresh()
        loadMore()
    }


    /**
     * The home arrow goes back, but the event still falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A missing "content_type" leaves contentType at 0, in which case Next sends only the
     * recipients and no content extras.
     */
    private fun initExtras(){
        if (null != intent) {

            if (intent.hasExtra("content_type")) {
                contentType =
                    intent.getIntExtra(
                        "content_type",
                        0
                    )
            }

            if (intent.hasExtra("book")) {
                book =
                    intent.getSerializableExtra(
                        "book"
                    ) as BookModel
            }

            if (intent.hasExtra("media_model")) {
                mediaModel =
                    intent.getSerializableExtra(
                        "media_model"
                    ) as MediaModel
            }
        }
    }

    private fun initRecyclerView() {
        adapter = ContentUserRecommendationAdapter()
        adapter.onClickListener = this
        activityBookAddRecommendationUserBinding.rvUserAddUser.layoutManager = LinearLayoutManager(this)
        activityBookAddRecommendationUserBinding.rvUserAddUser.adapter = adapter
    }

    private fun initSwipeRefresh() {
        activityBookAddRecommendationUserBinding.swipeAddUser.setOnRefreshListener{ refresh() }
    }

    private fun isRefresh(status : Boolean){
        activityBookAddRecommendationUserBinding.swipeAddUser.isRefreshing = status
    }

    /**
     * Resets paging to the first page and empties both the list and the adapter before reloading;
     * filter is kept, so a refresh repeats the current search.
     */
    fun refresh() {
        isRefresh(true)
        listFollow.clear()
        offset =  0
        adapter.setDatas(emptyList())
        adapter.notifyDataSetChanged()
        getUserFollowerList()
    }

    /**
     * Only action 1 is handled; the user is toggled in place, then the recipient label is rebuilt
     * and all rows are redrawn.
     */
    override fun onClick(position: Int, action: Int) {
        val user = listFollow[position]
        // action 1 toggles the user's selection
        if (action == 1) {
            listFollow[position].userIsChecked = !user.userIsChecked
            appendUser()
            getSelectedItems()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Collects the checked users in list order; Next calls it once to test for an empty selection
     * and again to build the extra.
     */
    private fun getSelectedItems(): ArrayList<ProfileModel.Data> {
        val selectedItems = arrayListOf<ProfileModel.Data>()
        listFollow.forEach {
            if(it.userIsChecked){
                selectedItems.add(it)
            }
        }
        return selectedItems
    }

    private fun initOnClick(){
        // With nothing ticked, a snackbar is shown; otherwise the selected users go out as the
        // "recipient" extra.
        activityBookAddRecommendationUserBinding.btnNextAddParticipate.setOnClickListener{
            if (getSelectedItems().isEmpty()) {
                snackBar(
                    this,
                    findViewById(android.R.id.content),
                    getString(R.string.label_not_user_selected_recommend)
                )
            } else {
                val intent = Intent(this, ContentAddMessageRecommendationAct::class.java)
                intent.putExtra("recipient", getSelectedItems())

                // type 1 carries a book, types 2 and 3 carry a media model
                when(contentType){
                    1 -> {
                        intent.putExtra("content_type", 1)
                        intent.putExtra("book", book)
                    }
                    2 -> {
                        intent.putExtra("content_type", 2)
                        intent.putExtra("media_model", mediaModel)
                    }
                    3 -> {
                        intent.putExtra("content_type", 3)
                        intent.putExtra("media_model", mediaModel)
                    }
                }

                startActivity(intent)
            }
        }

        activityBookAddRecommendationUserBinding.btnSearchAddParticipate.setOnClickListener{
            if(activityBookAddRecommendationUserBinding.etSearchAddParticipate.text.toString().isEmpty()){
                toast(this, getString(R.string.message_key_search_required))
            }else{
                // Builds {"users.name":{"ilike":"%text%"}} for a substring name match, then clears
                // the list and offset so the code 1 response rebuilds from the first page.
                val filterF = JsonObject()
                val name = JsonObject()
                name.addProperty("ilike","%${activityBookAddRecommendationUserBinding.etSearchAddParticipate.text}%")
                filterF.add("users.name",name)
                isSearch = true
                filter = filterF
                listFollow.clear()
                offset =  0
                getUserFollowerList()
            }
        }

        // Runs the same search as the button when the keyboard's search action fires; returning
        // false leaves the event unconsumed.
        activityBookAddRecommendationUserBinding.etSearchAddParticipate.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(activityBookAddRecommendationUserBinding.etSearchAddParticipate.text.toString().isEmpty()){
                    toast(this, getString(R.string.message_key_search_required))
                }else{
                    val filterF = JsonObject()
                    val name = JsonObject()
                    name.addProperty("ilike","%${activityBookAddRecommendationUserBinding.etSearchAddParticipate.text}%")
                    filterF.add("users.name",name)
                    isSearch = true
                    filter = filterF
                    listFollow.clear()
                    offset =  0
                    getUserFollowerList()
                }
            }
            false
        }
    }

    /**
     * Prefixes each checked name with ", " and then drops the first two characters, so ticking Ana
     * and Budi gives ", Ana, Budi" and then "Ana, Budi". An empty list leaves the label unchanged.
     */
    private fun appendUser() {
        if (listFollow.isNotEmpty()) {
            var recipient = ""
            listFollow.forEach {
                if (it.userIsChecked){
                    recipient += ", ${it.name}"
                }
            }

            // The label is blanked first, so it ends up empty when nobody is ticked.
            activityBookAddRecommendationUserBinding.tvRecipientAddParticipate.text = ""
            if (recipient.isNotEmpty()) {
                activityBookAddRecommendationUserBinding.tvRecipientAddParticipate.text =  recipient.substring(2,
                    recipient.length
                )
            }
        }
    }

    /**
     * The view model comes from the shared factory, and its response observer is attached here,
     * once.
     */
    private fun setupViewModel() {
        userFollowViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[UserFollowViewModel::class.java]
        getResponse()
    }

    /**
     * Uses request code 1, so the observer treats the result as a first page. It sends the stored
     * user_id (default ""), the current filter, the page size, the offset and the sort field.
     */
    private fun getUserFollowerList() {
        if(filter == null){
            filter = ""
        }
        userFollowViewModel.getUserFollowerList(
            1,
            PreferenceManager.getInstance()
                .getString(
                    "user_id",
                    ""
                ).toString(),
            filter.toString(),
            limit,
            offset,
            "users.name "
        )
    }

    /**
     * The same request with code 2, so the result is appended instead of replacing the list.
     */
    private fun getUserFollowerListMore() {
        if(filter == null){
            filter = ""
        }
        userFollowViewModel.getUserFollowerList(
            2,
            PreferenceManager.getInstance()
                .getString(
                    "user_id",
                    ""
                ).toString(),
            filter.toString(),
            limit,
            offset,
            "users.name "
        )
    }

    private fun getResponse() {
        // codes: -1 loading state, 0 error, 1 first page, 2 next page
        userFollowViewModel.getResponse().observe(this){
            when(it.code){
                -1 -> isRefresh(it.response as Boolean)
                0 -> {
                    log("Err", it.response as String)
                }
                1 -> {
                    // The adapter is cleared before the first page is shown. total uses !!, so a
                    // response without meta or total throws here.
                    adapter.clear()
                    val response = it.response as UserFollowListModel
                    total = response.meta?.total!!
                    adapter.loadMore(false)
                    response.data.forEach { data -> listFollow.add(data) }

                    // An empty first page shows the not-found view during a search; otherwise it
                    // shows the empty layout and also hides the search bar.
                    if(listFollow.isEmpty()){
                        if(isSearch){
                            activityBookAddRecommendationUserBinding.vDataNotFound.visibility = View.VISIBLE
                            activityBookAddRecommendationUserBinding.rvUserAddUser.visibility = View.GONE
                        }else{
                            activityBookAddRecommendationUserBinding.llEmpty.visibility = View.VISIBLE
                            activityBookAddRecommendationUserBinding.llSearchAddParticipate.visibility = View.GONE
                            activityBookAddRecommendationUserBinding.rvUserAddUser.visibility = View.GONE
                        }
                    }else{
                        activityBookAddRecommendationUserBinding.rvUserAddUser.visibility = View.VISIBLE
                        activityBookAddRecommendationUserBinding.llEmpty.visibility = View.GONE
                        activityBookAddRecommendationUserBinding.vDataNotFound.visibility = View.GONE
                    }

                    setupUserFollowAdapter()
                    adapter.swipeRefresh(false)
                    // The next page starts right after this one, at offset 20 with the default
                    // limit.
                    offset = limit
                }

                2 -> {
                    val response = it.response as UserFollowListModel

                    // The offset moves on when a page arrives; e.g. the second page received moves
                    // it from 20 to 40.
                    offset += limit
                    adapter.setLoaded()
                    val newItems = ArrayList<ProfileModel.Data>()
                    response.data.forEach { data ->
                        listFollow.add(data)
                        newItems.add(data)
                    }

                    // Every item goes into listFollow, but the adapter is given only the new
                    // items, and only when there are any.
                    if (newItems.isNotEmpty()) {
                        adapter.addData(newItems)
                    }
                }
            }
        }
    }

    /**
     * The subscription is held in compositeDisposable, which is disposed in onDestroy. Any message
     * tagged "BOOK_RECOMMENDATION" finishes this screen.
     */
    private fun initNotify() {
        getNotify(compositeDisposable) { messageCode ->
            if (messageCode.getTAG() == "BOOK_RECOMMENDATION") {
                finish()
            }
        }
    }

    /**
     * A non-empty list replaces the adapter's data; an empty one only writes a log line and leaves
     * the adapter as it is.
     */
    private fun setupUserFollowAdapter() {
        if (listFollow.isNotEmpty()) {
            adapter.setDatas(listFollow)
        } else {
            val logData = resources.getString(R.string.label_data_not_found)
            log("UserList", logData)
        }
    }

    private fun loadMore() {
        adapter.addSupportLoadMore(
            activityBookAddRecommendationUserBinding.rvUserAddUser,
            1
        ) {
            // With total 40, a page is requested at offset 20 and none at
            // 40, where the offset equals the total.
            if (offset < total) {
                // The adapter is marked as loading before the request; the code 2 branch calls
                // setLoaded when the page arrives.
                adapter.setLoading()
                getUserFollowerListMore()
            }
        }
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the superclass tears the activity down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object

}
