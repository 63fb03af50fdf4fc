/*
 * Shows one user's timeline feed in a swipe-to-refresh list, loading it ten items at a time
 * through TimeLineViewModel and opening detail screens when items are tapped. initView sets things
 * up in a fixed order: it reads the user id, builds the swipe and recycler views, creates the view
 * model, requests the first page, observes the results and then attaches load-more. One LiveData
 * delivers results tagged with a code: 1 replaces the list, 4 appends a page, 0 is logged and -1
 * drives the refresh spinner. listItems mirrors the adapter's rows so that click positions can
 * index it, while offset and total decide when more pages are fetched.
 */
package mam.reader.ilibrary.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.TimelineModel
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper
import com.google.gson.JsonObject
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.FragmentProfileTimelineBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.timeline.DetailTimelineAct
import mam.reader.ilibrary.timeline.adapter.TimelineAdapter
import mam.reader.ilibrary.timeline.viewmodel.TimeLineViewModel
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class ProfileTimelineFragment : BaseBindingFragment(),OnClickListener {
    private var _fragmentProfileTimelineBinding: FragmentProfileTimelineBinding?= null
    private lateinit var viewModel: TimeLineViewModel
    private lateinit var adapter: TimelineAdapter
    /**
     * Kept in step with the adapter's rows, because onClick looks up an item by its adapter
     * position here.
     */
    private val listItems: ArrayList<TimelineModel.Data> = ArrayList()

    //? Pagination
    private val limit : Int = 10
    /**
     * Comes from meta.total of the latest code-1 response; if meta is missing this becomes null
     * and no further pages are requested.
     */
    var total: Int?=0
        private set
    /**
     * The start index of the next page. After the first page it is 10, and each appended page adds
     * 10, so after two extra pages it is 30.
     */
    var offset : Int = 0
        private set

    var userId: String? = ""
        private set

    /**
     * Throws if it is read after unbindFragment has cleared the backing field.
     */
    private val fragmentProfileTimelineBinding get() = _fragmentProfileTimelineBinding!!


    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentProfileTimelineBinding = FragmentProfileTimelineBinding.inflate(inflater, container, false)
        return fragmentProfileTimelineBinding.root
    }

    /**
     * The adapter must exist before getResponse and loadMore use it, and the view model must exist
     * before the first request is made.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initExtras()
        initSwipeRefresh()
        initRecyclerView()
        setupViewModel()
        getFeedActivity()
        getResponse()
        loadMore()
    }
    override fun unbindFragment() {
        _fragmentProfileTimelineBinding = null
    }

    companion object {

        fun newInstance(): ProfileTimelineFragment {
            return ProfileTimelineFragment()
        }
    }

    private fun initExtras() {
        // The id is null when the argument is absent, and userId.toString() then passes the text
        // "null" to the view model.
        userId = arguments?.getString("user_id")
    }
    private fun setupViewModel() {

        viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[TimeLineViewModel::class.java]
    }
    private fun getFeedActivity() {
        // Code 1 marks a first-page request, so its result goes to the replacing branch of the
        // observer.
        viewModel.getFeedsActivity(1, userId.toString(), limit, 0)
    }

    private fun getResponse() {
        viewModel.getResponse().observe(viewLifecycleOwner, Observer {
            // Results with any code not handled here fall through to the empty else branch and are
            // ignored.
            when (it.code) {
                1 -> {
                    val response = it.response as TimelineModel
                    total = response.meta?.total
                    // Clearing first means that a repeated first page replaces the rows instead of
                    // duplicating them.
                    listItems.clear()
                    listItems.addAll(response.data as ArrayList<TimelineModel.Data>)
                    adapter.loadMore(false)
                    if (listItems.isNullOrEmpty())
                        fragmentProfileTimelineBinding.llEmpty.visibility = View.VISIBLE
                    else fragmentProfileTimelineBinding.llEmpty.visibility = View.GONE
                    adapter.setDatas(listItems)
                    // Set to limit rather than to the number of items received, so the next
                    // request starts at 10 even when fewer items came back.
                    offset = limit
                }
                4 -> {
                    val response = it.response as TimelineModel
                    // New rows are added to both the adapter and listItems so that positions stay
                    // aligned for onClick.
                    offset += limit
                    adapter.setLoaded()
                    response.data?.let { adapter.addData(it as ArrayList<TimelineModel.Data>) }
                    response.data?.let { listItems.addAll(it as ArrayList<TimelineModel.Data>) }
                }
                0 -> {
                    log("Err",it.response as String)
                }
                -1 -> {
                    // The swipe spinner is only changed when the adapter is not in its load-more
                    // state. The !! throws if getLoadMore returns null.
                    if (!adapter.getLoadMore()!!) {
                        if (it.response as Boolean) {
                            isRefresh(true)
                        } else {
                            isRefresh(false)
                        }
                    }
                }
                else -> {}
            }
        })
    }
    private fun initSwipeRefresh() {
        fragmentProfileTimelineBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener {
            refresh()
            ImageZoomHelper.setZoom(fragmentProfileTimelineBinding.incLSwipeRecyclerView.swipeRv, true)
        }
    }
    private fun isRefresh(status: Boolean) {
        fragmentProfileTimelineBinding.incLSwipeRecyclerView.swipeRv.isRefreshing = status
    }
    private fun initRecyclerView() {
        adapter = TimelineAdapter()
        adapter.onClickListener = this
        fragmentProfileTimelineBinding.incLSwipeRecyclerView.rvContent.layoutManager = LinearLayoutManager(context)
        fragmentProfileTimelineBinding.incLSwipeRecyclerView.rvContent.adapter = adapter
    }
    /**
     * Empties both the local list and the adapter and resets offset before asking for page one
     * again. total keeps its old value until the new code-1 result arrives.
     */
    fun refresh() {
        listItems.clear()
        adapter.swipeRefresh(true)
        offset = 0
        adapter.setDatas(listOf())
        viewModel.getFeedsActivity(1, userId.toString(), limit, offset)
    }
    private fun loadMore() {
        adapter.addSupportLoadMore(fragmentProfileTimelineBinding.incLSwipeRecyclerView.rvContent, 1) {
            // Requests further pages only while offset is below the total reported by the
            // last first-page response.
            if (total?.let { offset < it } == true) {
                // Puts the adapter into its loading state; the code-4 branch of the observer calls
                // setLoaded when the page arrives.
                adapter.setLoading()
                viewModel.getFeedsActivity(4, userId.toString(), limit,offset)
            }
        }
    }

    override fun onClick(position: Int, type: Int) {
        // Relies on listItems matching the adapter's order, as kept by the observer and refresh.
        val data = listItems[position]
        when (type) {
            1 -> {
                // The local state is updated on the spot. For example, an item liked by the user
                // with totalLike 5 becomes unliked with 4, and the server request is tagged 3 for
                // unlike or 2 for like.
                if (data.hasLike!!) {
                    listItems[position].hasLike = false
                    listItems[position].totalLike = listItems[position].totalLike?.minus(1)
                    viewModel.unLikeFeeds(
                        3, likesParam(data.id.toString()))
                } else {
                    viewModel.likeFeeds(2, likesParam(data.id.toString()))
                    listItems[position].hasLike = true
                    listItems[position].totalLike = listItems[position].totalLike?.plus(1)
                }
                // Passing the "Like" payload asks RecyclerView to rebind only that part of the
                // item instead of the whole row.
                adapter.notifyItemChanged(position, "Like")
            }
            // These types open the feed detail with status 1 and a load_from extra. Types 8 and 9
            // below use status 4 and no load_from.
            2, 3 -> {
                startActivity(Intent(requireActivity(), DetailTimelineAct::class.java)
                    .putExtra("feed", data)
                    .putExtra("status", 1)
                    .putExtra("load_from", 124))
            }

            8, 9-> {
                startActivity(Intent(requireActivity(), DetailTimelineAct::class.java)
                    .putExtra("feed", data)
                    .putExtra("status", 4))
            }

            // Types 10 to 16 each open a screen for the item's related book, media or sender,
            // using the matching id or object from the item.
            10 -> {
                startActivity(Intent(requireActivity(), BookDetailAct::class.java)
                    .putExtra("book", data.book))
                return
            }

            11 -> {
                startActivity(Intent(requireActivity(), BookDetailAct::class.java)
                    .putExtra("book_id", data.review?.book?.id))
                return
            }

            12 -> {
                startActivity(Intent(requireActivity(), BookDetailAct::class.java)
                    .putExtra("book_id", data.book?.id))
                return
            }

            13 -> {
                startActivity(Intent(requireActivity(), AudioDetailWithExoAct::class.java)
                    .putExtra("media_id", data.multimedia?.id))
                return
            }

            14 -> {
                startActivity(Intent(requireActivity(), VideoDetailWithExoAct::class.java)
                    .putExtra("media_id", data.multimedia?.id))
                return
            }

            15, 16 -> {
                startActivity(Intent(requireActivity(), ProfileAct::class.java)
                    .putExtra("user_id", data.sender?.id))
                return
            }
        }
    }
    /**
     * Builds the request body shared by like and unlike: the feed id as the object and the current
     * user from preferences as the sender, with an empty string if no id is stored.
     */
    private fun likesParam(id: String): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("object_type", "FEED")
        jsonObject.addProperty("object_id", id)
        jsonObject.addProperty("sender_type", "USER")
        jsonObject.addProperty("sender_id", PreferenceManager.getInstance()
            .getString("user_id", ""))
        return jsonObject
    }
}
