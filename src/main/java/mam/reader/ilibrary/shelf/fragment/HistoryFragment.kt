/*
 * Shows a user's shelf history as up to four sections in one list: books, video, audio and
 * articles. initView sets up the notify subscription, the RecyclerView and swipe-to-refresh,
 * attaches observers to four view-model streams, and then sends the four history requests. Each
 * observer appends its section to the shared allLoanItems when the result has data, re-sorts the
 * list by order and passes it to the adapter. Code -1 on any stream switches the swipe spinner. A
 * notify event sets isRefresh, so onResume clears the list and reloads every section; tapping a
 * section opens a screen for that type.
 */
package mam.reader.ilibrary.shelf.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.AllLoanModel
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import io.reactivex.disposables.CompositeDisposable
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.FragmentLoanBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.shelf.adapter.ShelfCategoryAdapter
import mam.reader.ilibrary.shelf.more.ShelfLoanArticleMoreAct
import mam.reader.ilibrary.shelf.more.ShelfLoanAudioVideoMoreAct
import mam.reader.ilibrary.shelf.more.ShelfLoanBookMoreAct
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class HistoryFragment : BaseBindingFragment(), OnClickListener {


    private lateinit var shelfCategoryAdapter: ShelfCategoryAdapter
    /**
     * Scoped to this fragment through viewModels and built by the ViewModelFactory singleton; the
     * four requests and the four observed streams all go through it.
     */
    private val viewModel: ShelfViewModel by viewModels { ViewModelFactory.getInstance() }
    /**
     * Sections are filled asynchronously by the observers in any arrival order; the list is
     * emptied by refresh and by unbindFragment.
     */
    private val allLoanItems = ArrayList<AllLoanModel>()

    private lateinit var bookList: ShelfHistoryModel
    private lateinit var videoList: MoreMultimediaModel
    private lateinit var audioList: MoreMultimediaModel
    private lateinit var articleList: ArticleListModel


    private var _fragmentReservationBinding: FragmentLoanBinding? = null
    /**
     * Valid only between bindFragment and unbindFragment; reading it outside that window throws
     * because the backing field is null.
     */
    private val fragmentLoanBinding get() = _fragmentReservationBinding!!
    private val compositeDisposable = CompositeDisposable()
    /**
     * Written only by notify events in initNotify and read in onResume to decide whether to
     * reload.
     */
    private var isRefresh = false


    override fun bindFragment(inflater: LayoutInflater, parent: ViewGroup?): View {
        _fragmentReservationBinding = FragmentLoanBinding.inflate(inflater, parent, false)
        return fragmentLoanBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        hiddenKeyboardInFirst(activity.window)

        setHasOptionsMenu(true)

        initNotify()
        initRecyclerView()
        initSwipeRefresh()
        // Observers are attached before the requests go out. When checkEmptyList runs at the end,
        // the list normally holds nothing yet, so the empty view shows until an observer adds a
        // section.
        getResponse()
        getShelfBorrowBook()
        getShelfPlayVideo()
        getShelfPlayAudio()
        getShelfArticle()
        checkEmptyList()

    }


    override fun unbindFragment() {
        // Clearing the disposables ends the notify subscription, and nulling the binding drops the
        // view reference once the view is gone.
        compositeDisposable.clear()
        allLoanItems.clear()
        _fragmentReservationBinding = null
    }

    /**
     * Only the video, audio and article requests use limit and offset; the book request passes 10
     * and 0 directly. Nothing in this class changes either value.
     */
    private var limit = 10
    private var offset = 0

    private fun getShelfBorrowBook() {
        // The leading 1 matches the code the response observer handles for books. A missing user
        // id makes getString fall back to an empty string.
        viewModel.shelfHistoryBook(
            1,
            null,
            PreferenceManager.getInstance().getString("user_id", "")!!,
            10,
            0
        )
    }

    /**
     * Runs after every typed response, including empty ones, so the empty view tracks whether any
     * section is present at all.
     */
    private fun checkEmptyList() {
        if (allLoanItems.isEmpty())
            fragmentLoanBinding.llEmpty.visibility = View.VISIBLE
        else
            fragmentLoanBinding.llEmpty.visibility = View.GONE
    }

    private fun getShelfPlayVideo() {
        viewModel.getVideoHistoryList(
            2,
            PreferenceManager.getInstance().getString("user_id", "").toString(),
            limit,
            offset,
            ""
        )
    }

    private fun getShelfPlayAudio() {
        viewModel.getAudioHistoryList(
            3,
            PreferenceManager.getInstance().getString("user_id", "").toString(),
            limit,
            offset,
            ""
        )
    }

    private fun getShelfArticle() {
        // Passes 3, the same number as the audio request; the two are told apart only because
        // their results arrive on different streams (newsResponse versus audioResponse).
        viewModel.getNewsHistoryList(
            3,
            null,
            PreferenceManager.getInstance().getString("user_id", "").toString(),
            limit,
            offset
        )
    }

    private fun initSwipeRefresh() {
        fragmentLoanBinding.incRvLoan.swipeRv.setOnRefreshListener {
            refresh()
        }

    }

    /**
     * isRefresh
     */
    private fun isRefresh(refresh: Boolean) {
        // Called only from the -1 branches, which carry a Boolean loading flag for the spinner.
        fragmentLoanBinding.incRvLoan.swipeRv.isRefreshing = refresh
    }


    private fun initRecyclerView() {

        // The adapter receives the stored user id, or an empty string when none is saved.
        shelfCategoryAdapter = ShelfCategoryAdapter(
            PreferenceManager.getInstance().getString("user_id", "") ?: ""
        )

        // The adapter reports taps back through onClick with a position and a type.
        shelfCategoryAdapter.onClickListener = this

        with(fragmentLoanBinding.incRvLoan.rvContent) {
            adapter = shelfCategoryAdapter
            layoutManager = LinearLayoutManager(context)
        }


    }

    private fun getResponse() {
        viewModel.response.observe(
            viewLifecycleOwner
        ) { helper: ResponseHelper ->
            when (helper.code) {
                1 -> {
                    bookList = helper.response as ShelfHistoryModel
                    if (!bookList.data.isNullOrEmpty()) {
                        allLoanItems.add(
                            AllLoanModel(
                                1,
                                "a",
                                bookList
                            )
                        )
                        // Sorting by order keeps sections in a fixed sequence whatever order the
                        // responses arrive in. For example, if audio (3) arrives first and books
                        // (1) second, the list goes from [3, 1] to [1, 3].
                        allLoanItems.sortWith { o1, o2 -> o1.order.compareTo(o2.order) }
                        shelfCategoryAdapter.setDatas(allLoanItems)
                    }
                    // Runs even when the book result is empty, so the empty view stays correct if
                    // no other section exists.
                    checkEmptyList()
                }

                -1 -> {
                    // The cast assumes every -1 response carries a Boolean; true shows the spinner
                    // and false hides it.
                    if (helper.response as Boolean)
                        isRefresh(true)
                    else
                        isRefresh(false)
                }

            }
        }

        viewModel.videoResponse.observe(
            viewLifecycleOwner
        ) { helper: ResponseHelper ->
            when (helper.code) {
                2 -> {
                    videoList = helper.response as MoreMultimediaModel
                    if (!videoList.data.isNullOrEmpty()) {
                        allLoanItems.add(
                            AllLoanModel(
                                2,
                                "b",
                                videoList
                            )
                        )
                        allLoanItems.sortWith { o1, o2 -> o1.order.compareTo(o2.order) }
                        shelfCategoryAdapter.setDatas(allLoanItems)
                    }
                    checkEmptyList()
                }

                -1 -> {
                    if (helper.response as Boolean)
                        isRefresh(true)
                    else
                        isRefresh(false)
                }

            }
        }

        viewModel.audioResponse.observe(
            viewLifecycleOwner
        ) { helper: ResponseHelper ->
            when (helper.code) {
                3 -> {
                    audioList = helper.response as MoreMultimediaModel
                    if (!audioList.data.isNullOrEmpty()) {
                        allLoanItems.add(
                            AllLoanModel(
                                3,
                                "c",
                                audioList
                            )
                        )
                        allLoanItems.sortWith { o1, o2 -> o1.order.compareTo(o2.order) }
                        shelfCategoryAdapter.setDatas(allLoanItems)
                    }
                    checkEmptyList()
                }

                -1 -> {
                    if (helper.response as Boolean)
                        isRefresh(true)
                    else
                        isRefresh(false)
                }

            }
        }

        viewModel.newsResponse.observe(
            viewLifecycleOwner
        ) { helper: ResponseHelper ->
            when (helper.code) {
                // Code 3 here belongs to the news stream, so it does not collide with the audio
                // observer's code 3.
                3 -> {
                    articleList = helper.response as ArticleListModel
                    if (!articleList.data.isNullOrEmpty()) {
                        allLoanItems.add(
                            AllLoanModel(
                                4,
                                "d",
                                articleList
                            )
                        )
                        allLoanItems.sortWith { o1, o2 -> o1.order.compareTo(o2.order) }
                        shelfCategoryAdapter.setDatas(allLoanItems)
                    }
                    checkEmptyList()
                }

                -1 -> {
                    if (helper.response as Boolean)
                        isRefresh(true)
                    else
                        isRefresh(false)
                }

            }
        }
    }

    companion object {}

    override fun onClick(position: Int, type: Int) {
        // Only types 1 to 4 are handled, the same numbers used as section orders above; any other
        // value does nothing.
        when (type) {
            1 -> {
                val intent =
                    Intent(MocoApp.getAppContext(), ShelfLoanBookMoreAct::class.java)
                startActivity(intent)
            }

            2 -> {
                val intent =
                    Intent(MocoApp.getAppContext(), ShelfLoanAudioVideoMoreAct::class.java)
                // Video and audio share one screen, and the load_from extra (2 or 3) tells it
                // which list to show.
                intent.putExtra("load_from", 2)
                startActivity(intent)
            }

            3 -> {
                val intent =
                    Intent(MocoApp.getAppContext(), ShelfLoanAudioVideoMoreAct::class.java)
                intent.putExtra("load_from", 3)
                startActivity(intent)
            }

            4 -> {
                val intent =
                    Intent(MocoApp.getAppContext(), ShelfLoanArticleMoreAct::class.java)
                startActivity(intent)
            }


        }
    }

    override fun onStart() {
        super.onStart()
        // Tracking runs only while the fragment is started and is stopped again in onStop.
        GlobalApp.instance?.countlyStartTracking(activity)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.instance?.countlyStopTracking()
    }

    override fun onResume() {
        super.onResume()

        /**
         * Refresh
         */
        if (isRefresh) {
            refresh()
        }
    }

    /**
     * Refresh
     */
    private fun refresh() {
        // Old sections are dropped and the adapter is told before the four requests go out, so
        // fresh responses are appended to an empty list rather than after stale ones.
        allLoanItems.clear()
        shelfCategoryAdapter.notifyDataSetChanged()

        getShelfBorrowBook()
        getShelfPlayVideo()
        getShelfPlayAudio()
        getShelfArticle()
    }

    /**
     * Init notify
     */
    private fun initNotify() {
        // The subscription is added to compositeDisposable, which unbindFragment clears.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                /**
                 * Is refresh
                 */
                "returnTheBook", "refreshVideoMediaHistory", "refreshAudioMediaHistory","refreshArticleMediaHistory" -> {
                    // All four tags set the same flag from the event's response, which is cast to
                    // Boolean, so any one of them triggers a full reload on the next resume.
                    isRefresh = it.response as Boolean
                }
            }
        }
    }


}
