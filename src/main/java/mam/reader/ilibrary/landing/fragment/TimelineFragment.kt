/*
 * Shows a paged feed in a swipe-to-refresh list and sends each tap on a feed item to the matching
 * detail, profile or media screen. initView sets up the adapter, the view model, click handlers,
 * the event-bus listener, the response observer, swipe refresh and scroll paging, but the first
 * fetch only happens in onResume. All results come through one LiveData and are keyed by a code: 1
 * replaces the list, 4 appends a page and -1 toggles the spinner. The observer, the paging
 * callback and onResume share offset, total and the isRefresh/refreshFrom flags, and bus events
 * only set those flags for onResume to act on.
 */
package mam.reader.ilibrary.landing.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.TimelineModel
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.FragmentTimelineBinding
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.timeline.DetailTimelineAct
import mam.reader.ilibrary.timeline.PostActivityAct
import mam.reader.ilibrary.timeline.adapter.TimelineAdapter
import mam.reader.ilibrary.timeline.viewmodel.TimeLineViewModel
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class TimelineFragment: BaseBindingFragment(), OnClickListener {
    private var _fragmentTimelineBinding: FragmentTimelineBinding?=null
    /**
     * Throws if read before bindFragment or after unbindFragment. The bus handler checks the
     * nullable field first for this reason.
     */
    private val fragmentTimelineBinding get() = _fragmentTimelineBinding!!
    private lateinit var adapter: TimelineAdapter
    private var isRefresh = false
    /**
     * Counts the items requested so far. It becomes limit (10) after the first page and grows by
     * 10 with each appended page.
     */
    var offset = 0; private set
    private lateinit var timelineViewModel: TimeLineViewModel
    private var limit = 10
    /**
     * Stays null until the first page's meta arrives. If the meta has no total, it stays null and
     * paging never fetches.
     */
    var total: Int? = 0 ; private set
    /**
     * When set to "EditProfile", onResume only redraws the existing rows instead of fetching the
     * feed again.
     */
    private var refreshFrom: String = ""
    /**
     * Ensures the initial getFeeds call happens once per fragment instance, on its first onResume.
     */
    private var firstLoad = true
    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, group: ViewGroup?): View {
        _fragmentTimelineBinding = FragmentTimelineBinding.inflate(inflater, group, false)
        return fragmentTimelineBinding.root
    }

    /**
     * The order matters: the adapter must exist before getResponse and loadMore use it, and the
     * view model must exist before getResponse observes it.
     */
    override fun initView(view: View, bundle: Bundle?) {
        initRecyclerView()
        setupViewModel()
        initOnClick()
        initNotify()
        getResponse()
        initSwipeRefresh()
        loadMore()
    }

    override fun unbindFragment() {
        _fragmentTimelineBinding = null
    }

    private fun setupViewModel() {
        timelineViewModel = ViewModelProvider(
              this, ViewModelFactory.getInstance())[TimeLineViewModel::class.java]
    }

    private fun initOnClick() {
        fragmentTimelineBinding.fabAddFeedsActivity.setOnClickListener {
            val intent = Intent(activity, PostActivityAct::class.java)
            intent.putExtra("load_from", 124)
            startActivityForResult.launch(intent)
        }
    }
    /**
     * Each code matches the first argument passed to getFeeds: 1 for a fresh first page and 4 for
     * a following page. The like (2) and unlike (3) codes have no branch here, so their results
     * are ignored.
     */
    private fun getResponse(){
        timelineViewModel.getResponse().observe(viewLifecycleOwner) { responseHelper ->
            when (responseHelper.getCode()) {

                // API call in progress
                -1->{
                    // The swipe spinner is driven only for first-page loads. While a load-more is
                    // running, it is left alone.
                    if (!adapter.getLoadMore()){
                        if (responseHelper.getResponse() as Boolean){
                            isRefresh(true)
                        }
                        else{
                            isRefresh(false)
                        }
                    }
                }
                // error
                0 -> {
                    val mError = responseHelper.getResponse() as String
                    log("Err", mError)
                }
                // first page loaded
                1 -> {
                    val feeds = responseHelper.getResponse() as TimelineModel
                    // This is read before feeds.data is forced non-null, so a response without
                    // data still records total before it throws.
                    total=feeds.getMeta()?.getTotal()

                    adapter.loadMore(false)
                    if (feeds.data!!.isEmpty()){
                        fragmentTimelineBinding.llEmpty.visibility=View.VISIBLE
                    }
                    else{
                        fragmentTimelineBinding.llEmpty.visibility=View.GONE
                    }
                    adapter.setDatas(feeds.data!!)
                    adapter.swipeRefresh(false)
                    // Sets, rather than adds to, the offset. After a refresh with offset 0 it
                    // becomes 10, so the next page starts at item 10.
                    offset = limit
                }
                // next page loaded
                4->{
                    val feeds = responseHelper.getResponse() as TimelineModel
                    // For example, offset 10 becomes 20 once the second page arrives, and the next
                    // scroll request asks from item 20.
                    offset+=limit
                    adapter.setLoaded()
                    feeds.data?.let { adapter.addData(it as ArrayList<TimelineModel.Data>) }
                }
            }
        }
    }
    private fun initSwipeRefresh() {
        fragmentTimelineBinding.lSwipeRecyclerView.swipeRv.setOnRefreshListener {
            fragmentTimelineBinding.lSwipeRecyclerView.rvContent.visibility = View.GONE
            fragmentTimelineBinding.lSwipeRecyclerView.rvContent.visibility = View.VISIBLE
            refresh()
            ImageZoomHelper.setZoom(fragmentTimelineBinding.lSwipeRecyclerView.swipeRv, true)
        }
    }
    private fun isRefresh(isRefresh:Boolean){
        fragmentTimelineBinding.lSwipeRecyclerView.swipeRv.isRefreshing = isRefresh
    }
    private fun initRecyclerView(){
        adapter = TimelineAdapter()
        adapter.onClickListener = this
        fragmentTimelineBinding.lSwipeRecyclerView.rvContent.layoutManager = LinearLayoutManager(context)
        fragmentTimelineBinding.lSwipeRecyclerView.rvContent.adapter=adapter


    }

    /**
     * Resets offset and empties the list before requesting code 1, so the observer's setDatas
     * replaces rows instead of mixing old and new ones. It is used by swipe refresh, by a
     * successful post result and by onResume.
     */
    fun refresh(){
        offset = 0
        adapter.swipeRefresh(true)
        adapter.setDatas(emptyList())
        timelineViewModel.getFeeds(1,limit,offset)
    }
    private fun loadMore() {
        adapter.addSupportLoadMore(fragmentTimelineBinding.lSwipeRecyclerView.rvContent, 1) {
            // Paging continues only while the offset is below the total taken from the first
            // page's meta; total stays null until that page arrives.
            if (total?.let { offset < it } == true) {
                // With total 25, requests go out at offsets 10 and 20. Once offset reaches 30, the
                // condition fails and paging stops.
                adapter.setLoading()
                timelineViewModel.getFeeds(4, limit, offset)
            }
        }
    }

    /**
     * position indexes adapter.listData directly, and typeView is the code the adapter reports for
     * the tapped part of the row.
     */
    override fun onClick(position: Int, typeView: Int) {
        val feed = adapter.listData[position] as TimelineModel.Data
        when (typeView) {
            // like / unlike
            1 -> {
                // The local like state and count are changed without waiting for the server. A
                // null hasLike throws here, and a null totalLike stays null.
                if (feed.hasLike!!){
                    feed.hasLike=false
                    feed.totalLike=feed.totalLike?.minus(1)
                    timelineViewModel.unLikeFeeds(
                        3,
                        likesParam(feed.id.toString())
                    )
                }
                else {
                    timelineViewModel.likeFeeds(2, likesParam(feed.id.toString()))
                    feed.hasLike=true
                    feed.totalLike=feed.totalLike?.plus(1)
                }

                // The "Like" payload lets the adapter do a partial rebind of just this row.
                adapter.notifyItemChanged(position,"Like")
            }

            // Each pair of codes opens the same detail screen with a different status value: 2/3
            // map to 1, 4/5 to 3, 6/7 to 2, and 8/9 to 4.
            2, 3 -> {
                val intent = Intent(requireActivity(), DetailTimelineAct::class.java)
                intent.putExtra("feed", feed)
                intent.putExtra("status", 1)
                intent.putExtra("load_from", 124)
                startActivity(intent)
            }
            4, 5 -> {
                val intent = Intent(requireActivity(), DetailTimelineAct::class.java)
                intent.putExtra("feed", feed)
                intent.putExtra("status", 3)
                intent.putExtra("load_from", 124)
                startActivity(intent)
            }
            6, 7 -> {
                val intent = Intent(requireActivity(), DetailTimelineAct::class.java)
                intent.putExtra("feed", feed)
                intent.putExtra("status", 2)
                intent.putExtra("load_from", 124)
                startActivity(intent)
            }
            8, 9->{
                val intent = Intent(requireActivity(), DetailTimelineAct::class.java)
                intent.putExtra("feed", feed)
                intent.putExtra("status", 4)
                intent.putExtra("load_from", 124)
                startActivity(intent)
            }
            // Code 10 passes the whole book object, while codes 11 and 12 pass only an id, taken
            // from the review's book or the feed's book.
            10->startActivity(
                Intent(requireActivity(), BookDetailAct::class.java)
                    .putExtra("book", feed.book)
            )
            11->{
                startActivity(
                    Intent(requireActivity(), BookDetailAct::class.java)
                        .putExtra("book_id", feed.review?.book?.id)
                )
            }
            12->{
                startActivity(
                    Intent(requireActivity(), BookDetailAct::class.java)
                        .putExtra("book_id", feed.book?.id)
                )
            }
            13->{
                startActivity(
                    Intent(requireActivity(), AudioDetailWithExoAct::class.java)
                        .putExtra("media_id", feed.multimedia?.id)
                )
            }
            14->{
                startActivity(
                    Intent(requireActivity(), VideoDetailWithExoAct::class.java)
                        .putExtra("media_id", feed.multimedia?.id)
                )
            }
            // A senderType other than "USER" or "EPUSTAKA" opens nothing.
            15, 16->{
                if (feed.senderType=="USER"){
                    startActivity(
                        Intent(requireActivity(), ProfileAct::class.java)
                            .putExtra("user_id",feed.sender?.id)
                    )
                }
                if (feed.senderType=="EPUSTAKA"){
                    startActivity(
                        Intent(requireActivity(), EPustakaDetailAct::class.java)
                            .putExtra("epustaka_id",feed.sender?.id)
                    )
                }
            }

        }
    }
    /**
     * Builds the request body for both like and unlike. sender_id falls back to an empty string
     * when the preference is missing.
     */
    private fun likesParam(possId:String):JsonObject{
        val obj=JsonObject()
        obj.addProperty("object_type", "FEED")
        obj.addProperty("object_id", possId)
        obj.addProperty("sender_type", "USER")
        obj.addProperty("sender_id", PreferenceManager.getInstance()?.getString("user_id", ""))
        return obj
    }

    /**
     * Applies the refresh requested by bus events once the fragment is back in the foreground.
     * Clearing isRefresh afterwards makes each request act only once.
     */
    override fun onResume() {
        super.onResume()
        if (firstLoad){
            timelineViewModel.getFeeds(1, limit, offset)
            firstLoad=false
        }
        if (isRefresh){
            if (refreshFrom=="EditProfile")
                adapter.notifyDataSetChanged()
            else
                refresh()
        }
        isRefresh = false
    }

    companion object {
        fun newInstance(): TimelineFragment {
            return TimelineFragment()
        }
    }

    /**
     * Role code 301 hides the add-post button, and any other code shows it.
     */
    private fun canPostActivity(roleCode: Int) {
        if (roleCode == 301){
            fragmentTimelineBinding.fabAddFeedsActivity.visibility=View.GONE
        }else{
            fragmentTimelineBinding.fabAddFeedsActivity.visibility=View.VISIBLE
        }
    }

    private fun initNotify(){
        // Clearing first keeps a recreated view from stacking a second subscription on the same
        // disposable.
        compositeDisposable.clear()
        getNotify(compositeDisposable){
            when(it.getTAG()){
                "role_code"->{if (_fragmentTimelineBinding != null) canPostActivity(it.getResponse() as Int)}
                "EditProfile"->{isRefresh = it.getResponse() as Boolean; refreshFrom = "EditProfile"}
                "refreshFeeds", "BOOK_RECOMMENDATION"->{isRefresh = it.getResponse() as Boolean; refreshFrom = ""}
            }
        }
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only a RESULT_OK from the post screen triggers a refresh.
     */
    private val startActivityForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
            }
        }

    override fun onDestroy() {
        // Subscriptions are disposed here rather than in unbindFragment, so bus events still
        // arrive between view teardown and fragment destruction, which is why the role_code
        // handler checks the binding.
        compositeDisposable.clear()
        super.onDestroy()
    }

}
