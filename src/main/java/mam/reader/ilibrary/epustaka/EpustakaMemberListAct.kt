/*
 * Shows the members of one e-library, passed in the "eLibrary" intent extra, as a paged list with
 * swipe-to-refresh and a disabled menu item that shows the member total. setupUI reads the extra,
 * builds the view model and adapter, subscribes to the view model's response LiveData, requests
 * the first page and installs the load-more hook. Responses are routed by code: 61 replaces the
 * list with a first page, 62 appends a further page, and -1 drives the refresh spinner. offset,
 * limit and total are shared by the paging hook, the response handler and refresh.
 */
package mam.reader.ilibrary.epustaka

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.MemberELibraryListModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityEpustakaMemberListBinding
import mam.reader.ilibrary.epustaka.adapter.EpustakaMemberAdapter
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Also acts as the adapter's click listener, so tapping a member row opens that member's profile.
 */
class EpustakaMemberListAct : BaseBindingActivity(), OnClickListener {

    private var eLibraryModel: EpustakaModel.Data? = null
    private var isFollow = false

    override fun statusBarColor(): Int {
        return 0
    }

    private lateinit var eLibraryViewModel: EPustakaViewModel
    private lateinit var eLibraryMemberAdapter: EpustakaMemberAdapter
    private lateinit var activityEpustakaMemberListBinding: ActivityEpustakaMemberListBinding
    private lateinit var menuItem: MenuItem
    /**
     * Member count from the first page's meta; the load-more hook stops requesting once offset
     * reaches it.
     */
    private var total: Int = 0

    override fun setLayout(): View {
        activityEpustakaMemberListBinding =
            ActivityEpustakaMemberListBinding.inflate(layoutInflater)
        return activityEpustakaMemberListBinding.root
    }

    /**
     * Page size sent with every request and the step by which offset advances.
     */
    private var limit: Int = 20
    /**
     * Start index of the next page to request: 0 before the first page, limit after it, plus limit
     * after each appended page, and back to 0 on refresh.
     */
    var offset: Int = 0
        private set

    /**
     * Stays "" when the intent carries no "eLibrary" extra, and requests then send that empty id.
     */
    private var eLibraryID: String? = ""
    override fun setupUI(savedInstanceState: Bundle?) {
        if (intent != null && intent.hasExtra("eLibrary")) {
            // The cast assumes the extra holds an EpustakaModel.Data.
            val model = intent.getSerializableExtra("eLibrary") as EpustakaModel.Data
            eLibraryModel = model
            eLibraryID = model.id

        }

        setupToolbar(
            R.id.toolbar, true, getString(R.string.label_epustaka_memberlist),
            R.color.white, 4f
        )

        initSwipeRefresh()

        // The view model and adapter must exist before getResponse and loadMore touch them, since
        // both are lateinit.
        setupViewModel()
        setupRvMemberELibrary()

        getResponse()
        getMemberListELibrary()

        loadMore()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupViewModel() {
        val factory: ViewModelFactory = ViewModelFactory.getInstance()
        eLibraryViewModel = ViewModelProvider(this, factory).get(EPustakaViewModel::class.java)
    }

    /**
     * Initialised to "" by the first request; getMemberListELibraryMore reads it and so relies on
     * that request having run first.
     */
    private lateinit var filter: String
    private fun setupRvMemberELibrary() {
        eLibraryMemberAdapter =
            EpustakaMemberAdapter(65)

        with(activityEpustakaMemberListBinding.rvUserTabMemberList) {
            layoutManager = LinearLayoutManager(this@EpustakaMemberListAct)
            adapter = eLibraryMemberAdapter
        }
        eLibraryMemberAdapter.onClickListener = this@EpustakaMemberListAct

    }


    /**
     * Code 61 tags the reply as a first page, so getResponse replaces the list rather than
     * appending.
     */
    private fun getMemberListELibrary() {
        if (!::filter.isInitialized)
            filter = ""
        eLibraryViewModel.getMemberListELibrary(
            61,
            eLibraryID.toString(), 1, limit, offset, filter
        )
    }

    /**
     * Code 62 tags the reply as a further page; offset is advanced only when that reply arrives,
     * not here.
     */
    private fun getMemberListELibraryMore() {
        eLibraryViewModel.getMemberListELibrary(
            62,
            eLibraryID.toString(), 1, limit, offset, filter
        )
    }

    override fun onClick(position: Int, code: Int) {
        // position indexes the adapter's listData, and the element is cast to a member entry.
        val data = eLibraryMemberAdapter.listData[position] as MemberELibraryListModel.Data
        startActivity(
            Intent(this, ProfileAct::class.java)
                .putExtra(
                    "user_id",
                    data.id
                )
        )
    }

    private fun getResponse() {
        eLibraryViewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    // -1 carries the loading state of the request
                    val isLoading = it.response as Boolean
                    // The spinner is left alone while the adapter is loading more, so a page
                    // append never shows the pull-to-refresh indicator.
                    if (!eLibraryMemberAdapter.loadMore) {
                        if (isLoading && !this.isFollow) {
                            isRefresh(true)
                        } else
                            isRefresh(false)
                    }

                }


                61 -> setupUserFollowAdapter(it.response as MemberELibraryListModel)
                62 -> {
                    val response = it.response as MemberELibraryListModel
                    // With limit 20, offset goes from 20 to 40 after the first appended page.
                    offset += limit
                    eLibraryMemberAdapter.setLoaded()
                    response.data?.let { eLibraryMemberAdapter.addData(it as ArrayList<MemberELibraryListModel.Data>) }
                }

            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_total_user_follow, menu)
        return true
    }

    private fun getUserCount() {
        // The first page can arrive before the menu is prepared; onPrepareOptionsMenu writes the
        // count then.
        if (::menuItem.isInitialized) menuItem.title = getString(R.string.follow_total, total.toString())
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.findItem(R.id.total_user)
        menuItem.isEnabled = false
        getUserCount()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun setupUserFollowAdapter(response: MemberELibraryListModel) {

        // Throws if the reply has null data.
        if (response.data!!.isNotEmpty()) {

            activityEpustakaMemberListBinding.llEmpty.visibility = View.GONE
            activityEpustakaMemberListBinding.swipeTabMemberList.visibility = View.VISIBLE
            total = response.meta?.total!!
            eLibraryMemberAdapter.loadMore(false)
            eLibraryMemberAdapter.setDatas(response.data as ArrayList<MemberELibraryListModel.Data>)
            eLibraryMemberAdapter.swipeRefresh(false)


            // The next page starts right after this one: with limit 20, the next request uses
            // offset 20.
            offset = limit
        } else {
            // On an empty reply total keeps its previous value, so the menu still shows the old
            // count.
            activityEpustakaMemberListBinding.llEmpty.visibility = View.VISIBLE

            activityEpustakaMemberListBinding.swipeTabMemberList.visibility = View.GONE
        }
        getUserCount()
    }

    private fun loadMore() {

        val recyclerView = activityEpustakaMemberListBinding.rvUserTabMemberList
        eLibraryMemberAdapter
            .addSupportLoadMore(
                recyclerView,
                1
            ) {
                // Paging continues while the offset is below the total; with total 45, pages
                // are requested at offsets 20 and 40, then stop at 60.
                if (offset < total) {
                    eLibraryMemberAdapter.setLoading()
                    getMemberListELibraryMore()
                }
            }
    }


    private fun initSwipeRefresh() {
        activityEpustakaMemberListBinding.swipeTabMemberList.setOnRefreshListener { refresh() }
    }

    private fun isRefresh(b: Boolean) {
        activityEpustakaMemberListBinding.swipeTabMemberList.isRefreshing = b
    }

    /**
     * Clears the list and resets offset, then requests page one again; getUserCount shows the
     * current total until the new reply sets it.
     */
    fun refresh() {
        isRefresh(true)
        offset = 0
        eLibraryMemberAdapter.swipeRefresh(true)
        eLibraryMemberAdapter.setDatas(emptyList())
        getMemberListELibrary()
        getUserCount()
    }

    companion object

}
