/*
 * Lists pending join requests for one e-library and lets the user search them, page through them,
 * open a requester's profile, or accept a request. Every server call goes through the view model's
 * single response LiveData. Each request is tagged with a code: 51 for the first page, 52 for the
 * next page and 54 for an accept. The observer switches on that code, where 0 carries an error
 * string and -1 a loading flag. The fields offset, total and limit hold paging state shared by the
 * refresh, load-more and accept paths, and initView sets up the view model and observer before the
 * first request.
 */
package mam.reader.ilibrary.epustaka.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.MemberELibraryListModel
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentEpustakaMemberlistBinding
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.epustaka.adapter.EpustakaMemberAdapter
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class EpustakaMemberRequestFrag : BaseBindingFragment(), OnClickListener,
    BottomSheetInfo.OnClickListener {
    private var _fragmentEpustakaMemberListBinding: FragmentEpustakaMemberlistBinding? = null
    /**
     * Throws if used after unbindFragment has cleared the backing field, so only touch it while
     * the view exists.
     */
    private val fragmentEpustakaMemberListBinding get() = _fragmentEpustakaMemberListBinding!!
    private lateinit var epustakaViewModel: EPustakaViewModel
    private var memberListEpustaka: MemberELibraryListModel? = null
    private var eLibraryID: String? = ""
    /**
     * Null means no search has been made yet; both request helpers turn it into an empty string
     * before sending.
     */
    private var filter: String? = null
    /**
     * Taken from the first page's meta and used only as the stop bound for load-more.
     */
    private var total = 0
    private var limit = 20
    /**
     * Start index of the next page: set to limit after the first page, raised by limit per extra
     * page, lowered by one per accept and reset to zero on refresh.
     */
    var offset = 0
    /**
     * Row picked for acceptance, kept so the code 54 response removes that same row.
     */
    private var position = 0

    private lateinit var eLibraryMemberAdapter: EpustakaMemberAdapter

    private lateinit var bottomSheet: BottomSheetInfo

    /**
     * Makes the update_e_request_library_member_list notification go out only once per fragment
     * instance, on the first page received.
     */
    private var updateProgress = false

    // The response last handled, so a value redelivered to a new view's observer is skipped.
    private var lastResponse: Any? = null

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentEpustakaMemberListBinding = FragmentEpustakaMemberlistBinding.inflate(inflater, container, false)
        return fragmentEpustakaMemberListBinding.root
    }

    override fun unbindFragment() {
        _fragmentEpustakaMemberListBinding = null
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) eLibraryID = requireArguments().getString("epustaka_id")

        initOnClick()
        initSwipeRefresh()
        setupRvMemberELibrary()
        setupViewModel()
        getResponse()
        // Runs after getResponse, so the observer is attached before the first response can
        // arrive.
        getMemberListELibrary(eLibraryID.toString())
        loadMore()

        // Only sets the empty-state texts; whether that view shows is decided later by
        // setupUserFollowAdapter.
        initView()
    }

    private fun initView() {
        fragmentEpustakaMemberListBinding.apply {
            fabAddUserToELibraryMember.visibility = View.GONE
            tvTitleEmpty.text = getString(R.string.label_not_any_request_join)
            tvDescEmpty.text = getString(R.string.label_not_any_request_join_desc)
        }
    }

    /**
     * Used for a 404 error: hides the list and shows a not-found message in the empty area.
     */
    private fun initViewNoEpustaka() {
        fragmentEpustakaMemberListBinding.apply {
            fabAddUserToELibraryMember.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
            incRvMemberList.swipeRv.visibility = View.GONE
            tvTitleEmpty.text = getString(R.string.label_error_title)
            tvDescEmpty.text = getString(R.string.message_epustaka_not_found)
        }
    }

    private fun initOnClick() {
        fragmentEpustakaMemberListBinding.apply {
            icSearchUserTabEpustakaMemberlist.setOnClickListener {
                // An empty query only shows a toast and leaves the current filter and list
                // untouched.
                if (etSearchUserTabEpustakaMemberList.text.toString().isEmpty())
                    requireContext().toast(getString(R.string.message_key_search_required))
                else {
                    filter = etSearchUserTabEpustakaMemberList.text.toString()
                    refresh()
                }
            }
            etSearchUserTabEpustakaMemberList.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (etSearchUserTabEpustakaMemberList.text.toString().isEmpty())
                        requireContext().toast(getString(R.string.message_key_search_required))
                    else {
                        filter = etSearchUserTabEpustakaMemberList.text.toString()
                        refresh()
                    }
                }
                // Returning false does not consume the editor action, so the default IME handling
                // still runs.
                false
            }
        }
    }

    private fun setupViewModel() {
        // Scoped to this fragment, so the same view model and its LiveData are reused while the
        // fragment lives.
        epustakaViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[EPustakaViewModel::class.java]
    }

    private fun initSwipeRefresh() {
        fragmentEpustakaMemberListBinding.incRvMemberList.swipeRv.setOnRefreshListener {
            // Pull-to-refresh drops any search text from the query but leaves the text field as it
            // is.
            filter = ""
            refresh()
        }
    }

    private fun setupRvMemberELibrary() {
        eLibraryMemberAdapter = EpustakaMemberAdapter(53)

        fragmentEpustakaMemberListBinding.incRvMemberList.rvContent.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = eLibraryMemberAdapter
        }
        // Row taps come back to onClick with the row position and an action code.
        eLibraryMemberAdapter.onClickListener = this
    }

    fun getMemberListELibrary(eLibraryId: String){
        eLibraryID = eLibraryId
        // A selection made before initView is left to initView, which loads the arguments' id.
        if (!::epustakaViewModel.isInitialized) return
        if (filter == null) filter = ""
        // Code 51 marks the response as a first page, which replaces the adapter's rows.
        epustakaViewModel.getMemberListELibrary(51, eLibraryID.toString(),0, limit, offset, filter.toString())
    }

    private fun getMemberListELibraryMore(){
        if (filter == null) filter = ""
        // Code 52 marks an appended page, requested from the current offset with the same filter.
        epustakaViewModel.getMemberListELibrary(52, eLibraryID.toString(),0, limit, offset, filter.toString())
    }

    private fun getResponse() {
        epustakaViewModel.response.observe(viewLifecycleOwner) { response ->
            if (response === lastResponse) return@observe
            lastResponse = response
            when (response.code) {
                /** GET MEMBER LIST E LIBRARY */
                51 -> {
                    // The first page replaces the list; setupUserFollowAdapter also decides
                    // between the list and the empty view.
                    memberListEpustaka = response.response as MemberELibraryListModel
                    setupUserFollowAdapter(memberListEpustaka!!)
                }

                // next page of the member list
                52 -> {
                    val data = response.response as MemberELibraryListModel
                    // Offset advances only when a page actually arrives, so a failed page is
                    // requested again from the same offset on the next scroll.
                    offset += limit
                    // Ends the loading state that loadMore started with setLoading, so further
                    // scrolls can trigger requests again.
                    eLibraryMemberAdapter.setLoaded()
                    data.data?.let { eLibraryMemberAdapter.addData(it as ArrayList<MemberELibraryListModel.Data>) }
                }

                // membership request accepted
                54 -> {
                    sendNotify("AcceptMembership", true)
                    eLibraryMemberAdapter.listData.removeAt(position)
                    eLibraryMemberAdapter.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so their click positions match the
                    // shifted list.
                    eLibraryMemberAdapter.notifyItemRangeChanged(position, eLibraryMemberAdapter.listData.size)
                    // The accepted request leaves the server list, so the next page starts one earlier.
                    offset--
                    if (eLibraryMemberAdapter.listData.isEmpty()) refresh()
                    callDialogInfo()
                }

                // error
                0 -> {
                    // Only 403 and 404 get their own handling; any other code just falls through
                    // to the cleanup below.
                    when (response.response as String?) {
                        "403" -> {
                            requireActivity().snackBar(requireActivity().findViewById(android.R.id.content), getString(R.string.label_access_denied))
                        }
                        "404" -> {
                            initViewNoEpustaka()
                        }
                    }

                    // The sheet only exists after a first accept, hence the initialization check.
                    if (::bottomSheet.isInitialized) bottomSheet.dismiss()
                    // Clears a pending load-more so a failed page does not block later scroll
                    // triggers.
                    if (eLibraryMemberAdapter.loadMore) eLibraryMemberAdapter.setLoaded()
                }

                // loading state
                -1 -> {
                    // While a next page loads, the swipe spinner is left alone and the adapter's
                    // own loading state covers it.
                    if (!eLibraryMemberAdapter.loadMore)
                        fragmentEpustakaMemberListBinding.incRvMemberList.swipeRv.isRefreshing = response.response as Boolean
                }
            }
        }
    }

    private fun setupUserFollowAdapter(data: MemberELibraryListModel) {
        // An empty first page shows the empty view and leaves total and offset as they were.
        if (data.data!!.isNotEmpty()){
            fragmentEpustakaMemberListBinding.apply {
                llEmpty.visibility = View.GONE
                incRvMemberList.swipeRv.visibility = View.VISIBLE
            }
            total = data.meta?.total!!
            eLibraryMemberAdapter.loadMore(false)
            eLibraryMemberAdapter.setDatas(data.data as ArrayList<MemberELibraryListModel.Data>)
            eLibraryMemberAdapter.swipeRefresh(false)
            // The next page starts at 20 even if the first page returned fewer rows.
            offset = limit
        } else {
            fragmentEpustakaMemberListBinding.apply {
                llEmpty.visibility = View.VISIBLE
                incRvMemberList.swipeRv.visibility = View.GONE
            }
        }

        if (!updateProgress) {
            updateProgress = true
            sendNotify("update_e_request_library_member_list", true)
        }
    }

    private fun loadMore() {
        fragmentEpustakaMemberListBinding.incRvMemberList.rvContent.apply {
            eLibraryMemberAdapter.addSupportLoadMore(this,1){
                // Keeps requesting pages while offset < total; with total 45, pages at 20 and 40
                // are fetched and 60 stops it.
                if (offset < total) {
                    // setLoading marks a page as in flight; the 52 or 0 response clears it again
                    // with setLoaded.
                    eLibraryMemberAdapter.setLoading()
                    getMemberListELibraryMore()
                }
            }
        }
    }

    override fun onClick(position: Int, action: Int) {
        // The 3 branch opens the requester's profile; any other action starts the accept request
        // for this row.
        val data = eLibraryMemberAdapter.listData[position] as MemberELibraryListModel.Data
        if (action == 3) {
            startActivity(
                Intent(requireActivity(), ProfileAct::class.java)
                    .putExtra("user_id", data.id))
        } else {
            // Stored before the request, because the response handler reads it to know which row
            // to drop.
            this.position = position
            verificationUser(position)
        }
    }

    private fun refresh() {
        // Paging starts over from zero, so the request made below fetches the first page.
        offset = 0
        eLibraryMemberAdapter.swipeRefresh(true)
        // Rows are cleared at once, so stale entries do not show while the new first page loads.
        eLibraryMemberAdapter.setDatas(emptyList())
        getMemberListELibrary(eLibraryID.toString())
    }

    private fun callDialogInfo(){
        // A new sheet is built for each accept, and the field keeps the latest one for onCancel
        // and error handling.
        bottomSheet = BottomSheetInfo(getString(R.string.label_successfully_to_add_member), getString(R.string.label_desc_successfully_to_add_member), resources.getString(R.string.close))
        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    override fun onCancel() {
        // Called through the sheet's listener and dismisses the sheet shown by callDialogInfo.
        bottomSheet.dismiss()
    }

    private fun verificationUser(position: Int) {
        val parameter = JsonObject().apply {
            // The body holds the row's membership_id and status 1. The code 54 response is handled
            // as an accepted request.
            addProperty("membership_id", (eLibraryMemberAdapter.listData[position] as MemberELibraryListModel.Data).membershipId)
            addProperty("status", 1)
        }

        // Tagged 54, so the observer removes the stored row, shifts the offset and shows the
        // success sheet.
        epustakaViewModel.verificationRequestMember(54, parameter)
    }

    companion object
}
