/*
 * Shows the members of one e-library in a paged, searchable list and lets the user open a member's
 * profile, remove a member or add new ones. Each request goes to EPustakaViewModel with a numeric
 * code, and the single observer in getResponse branches on result.code: 61 replaces the list, 62
 * appends a page and 64 follows a removal. offset, total and limit are shared by the first-page
 * load, the load-more callback and refresh. The view model has to exist before any request, so
 * initView sets it up before the first load.
 */
package mam.reader.ilibrary.epustaka.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.MemberELibraryListModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentEpustakaMemberlistBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.epustaka.EpustakaAddMemberAct
import mam.reader.ilibrary.epustaka.adapter.EpustakaMemberAdapter
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class EpustakaMemberListFrag : BaseBindingFragment(), OnClickListener,
        BottomSheetInfo.OnClickListener,
        BottomSheetConfirm.OnClickListener {

    /**
     * Backing field for the binding; the non-null getter below throws if used before bindFragment
     * or after unbindFragment sets this back to null.
     */
    private var _fragmentELibraryMemberListBinding: FragmentEpustakaMemberlistBinding? = null
    private val fragmentELibraryMemberListBinding: FragmentEpustakaMemberlistBinding get() = _fragmentELibraryMemberListBinding!!

    private lateinit var epustakaViewModel: EPustakaViewModel

    /**
     * Set once a removal result (64) arrives; together with addMemberClick it delays opening the
     * add screen until a fresh list has loaded.
     */
    private var afterDelete: Boolean = false
    private var addMemberClick: Boolean = false
    private lateinit var eLibraryMemberAdapter: EpustakaMemberAdapter
    /**
     * Latest first-page result from branch 61, passed to the add screen as the "e_library_member"
     * extra.
     */
    private var eLibraryMemberList: MemberELibraryListModel? = null

    /**
     * Number of rows already requested. It is set to limit after a non-empty first page and grows
     * by limit with each further page.
     */
    var offset = 0
    /**
     * Taken from meta.total of a non-empty first page; the load-more callback stops once offset
     * reaches it.
     */
    private var total = 0
    /**
     * Ensures the "update_e_library_member_list" notification is sent only once per fragment
     * instance.
     */
    private var updateProgress: Boolean = false

    private var limit = 20
    private var eLibraryID: String? = ""
    /**
     * Search text sent with every request; search sets it and swipe-to-refresh clears it.
     */
    private var filter: String = ""
    /**
     * Adapter index of the member picked for removal, read later by onYes.
     */
    private var position: Int = 0

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentELibraryMemberListBinding =
                FragmentEpustakaMemberlistBinding.inflate(inflater, container, false)
        return fragmentELibraryMemberListBinding.root
    }

    /**
     * Order matters here: the adapter exists before loadMore uses it, and the view model exists
     * before getResponse observes it and before the first page is requested.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            eLibraryID = requireArguments().getString("epustaka_id")
        }
        setupRvMemberELibrary()
        initView()
        initSwipeRefresh()
        setupViewModel()
        getResponse()
        getMemberListELibrary(eLibraryID.toString())
        initNotify()
        initOnClick()
        loadMore()
    }

    /**
     * Cancels the notification subscription made in initNotify, then drops the binding.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentELibraryMemberListBinding = null
    }

    private fun initView() {
        with(fragmentELibraryMemberListBinding) {
            fabAddUserToELibraryMember.visibility = View.VISIBLE
            tvTitleEmpty.text = getString(R.string.label_has_no_member_yet)
            tvDescEmpty.text = getString(R.string.label_has_no_member_yet_desc)
        }
    }

    /**
     * Used when a code 0 result carries "404": hides the add button and the list, and reuses the
     * empty panel as an error message.
     */
    private fun initViewNoEpustaka() {
        with(fragmentELibraryMemberListBinding) {
            fabAddUserToELibraryMember.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
            incRvMemberList.swipeRv.visibility = View.GONE
            tvTitleEmpty.text = getString(R.string.label_error_title)
            tvDescEmpty.text = getString(R.string.message_epustaka_not_found)

        }
    }

    /**
     * The search icon and the keyboard's search action follow the same path. Empty text only shows
     * a toast; otherwise the text becomes the filter and refresh restarts paging from offset 0.
     */
    private fun initOnClick() = with(fragmentELibraryMemberListBinding) {
        icSearchUserTabEpustakaMemberlist.setOnClickListener {
            if (etSearchUserTabEpustakaMemberList.text?.toString()?.isEmpty() == true) toast(
                requireContext(),
                getString(R.string.message_key_search_required)
            )
            else {
                filter = etSearchUserTabEpustakaMemberList.text.toString()
                refresh()
            }
        }
        etSearchUserTabEpustakaMemberList.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearchUserTabEpustakaMemberList.text?.toString()?.isEmpty() == true) toast(
                    requireContext(),
                    getString(R.string.message_key_search_required)
                )
                else {
                    filter = etSearchUserTabEpustakaMemberList.text.toString()
                    refresh()
                }
            }
            // Returning false leaves the editor action unconsumed, so the default keyboard
            // handling still runs.
            false
        }
        fabAddUserToELibraryMember.setOnClickListener {
            if (afterDelete) {
                // reload the member list first, the add screen is opened once it arrives
                offset = 0
                getMemberListELibrary(eLibraryID.toString())
                addMemberClick = true
            } else {
                startActivityForResult.launch(
                    Intent(
                        activity,
                        EpustakaAddMemberAct::class.java
                    ).putExtra("epustaka_id", eLibraryID)
                        .putExtra("e_library_member", eLibraryMemberList)
                )
            }

        }
    }

    private fun setupViewModel() {
        epustakaViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[EPustakaViewModel::class.java]
    }

    /**
     * Pulling to refresh drops any search filter, so the full member list is reloaded.
     */
    private fun initSwipeRefresh() = fragmentELibraryMemberListBinding.run {
        incRvMemberList.swipeRv.setOnRefreshListener {
            filter = ""
            refresh()
        }
    }

    private fun setupRvMemberELibrary() {
        eLibraryMemberAdapter = EpustakaMemberAdapter(63)
        fragmentELibraryMemberListBinding.incRvMemberList.rvContent.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = eLibraryMemberAdapter
            // Row clicks from the adapter arrive in onClick below.
            eLibraryMemberAdapter.onClickListener = this@EpustakaMemberListFrag
        }
    }

    /**
     * Public entry point that also replaces eLibraryID, which later page and refresh requests
     * reuse.
     */
    fun getMemberListELibrary(eLibraryId: String) {
        eLibraryID = eLibraryId
        // A selection made before initView is left to initView, which loads the arguments' id.
        if (!::epustakaViewModel.isInitialized) return
        // Sent with code 61, so the result is handled by the branch that rebuilds the whole list.
        epustakaViewModel.getMemberListELibrary(
            61,
            eLibraryID.toString(),
            1,
            limit,
            offset,
            filter
        )
    }

    /**
     * Same query as the first page, but with code 62, whose result is appended to the adapter and
     * advances offset.
     */
    private fun getMemberListELibraryMore() {
        epustakaViewModel.getMemberListELibrary(
            62,
            eLibraryID.toString(),
            1,
            limit,
            offset,
            filter
        )
    }

    /**
     * onYes passes the row's membershipId here; the result comes back under code 64.
     */
    private fun dropUserFromELibraryMember(userId: String): Job =
        epustakaViewModel.dropUserFromELibraryMember(
            64,
            userId
        )

    /**
     * Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
     */
    private fun getResponse() = epustakaViewModel.getResponse().observe(viewLifecycleOwner) { result ->
        // -1 carries the loading state
        if (result.code == -1)
            // During a load-more request the adapter shows its own progress, so the
            // pull-to-refresh spinner is left alone.
            if (!eLibraryMemberAdapter.loadMore)
                fragmentELibraryMemberListBinding.incRvMemberList.swipeRv.isRefreshing =
                    result.response as Boolean
        when (result.code) {
            0 -> {
                // bottomSheet is lateinit and exists only after a removal was confirmed, so it is
                // checked before dismissing.
                if (::bottomSheet.isInitialized) {
                    bottomSheet.dismiss()
                }
                if (result.response as String? == "404") {
                    initViewNoEpustaka()
                }
            }
            61 -> {
                val list: MemberELibraryListModel = result.response as MemberELibraryListModel

                setupUserFollowAdapter(list)

                    eLibraryMemberList = list
                    // Both flags are set only when the add button was pressed after a removal. The
                    // add screen then opens with this fresh list, and the flags are cleared so
                    // later reloads do not reopen it.
                    if (afterDelete && addMemberClick) {
                        startActivityForResult.launch(
                            Intent(
                                activity,
                                EpustakaAddMemberAct::class.java
                            ).putExtra("epustaka_id", eLibraryID)
                                .putExtra("e_library_member", eLibraryMemberList)
                        )
                        afterDelete = false
                        addMemberClick = false
                    }


            }
            62 -> {
                val data: MemberELibraryListModel = result.response as MemberELibraryListModel
                // offset moves before the rows are appended; with limit 20, the first page leaves
                // it at 20 and this page raises it to 40.
                offset += limit
                eLibraryMemberAdapter.setLoaded()
                eLibraryMemberAdapter.addData((data.data as ArrayList<MemberELibraryListModel.Data>))
            }
            // The row was already removed locally in onYes; this only shows the success sheet,
            // stops the spinner and marks that the list is stale for the add button.
            64 -> {
                callDialogInfoSuccess()
                fragmentELibraryMemberListBinding.incRvMemberList.swipeRv.isRefreshing = false
                afterDelete = true
            }
        }
    }

    private fun setupUserFollowAdapter(data: MemberELibraryListModel) {
        // data must be non-null here. An empty page shows the empty panel and leaves total and
        // offset as they were.
        val dt = data.data!!
        if (dt.isNotEmpty()) {
            fragmentELibraryMemberListBinding.llEmpty.visibility = View.GONE
            fragmentELibraryMemberListBinding.incRvMemberList.swipeRv.visibility = View.VISIBLE
            total = data.meta?.total!!

            eLibraryMemberAdapter.apply {
                loadMore(false)
                setDatas(data.data as ArrayList<MemberELibraryListModel.Data>)
                swipeRefresh(false)
            }
            // After a non-empty first page the next request starts at limit, for example offset 20
            // when limit is 20.
            offset = limit
        } else {
            fragmentELibraryMemberListBinding.llEmpty.visibility = View.VISIBLE
            fragmentELibraryMemberListBinding.incRvMemberList.swipeRv.visibility = View.GONE
        }


        if (!updateProgress) {
            updateProgress = true
            sendNotify("update_e_library_member_list", true)
        }
    }

    private fun loadMore() = fragmentELibraryMemberListBinding.run {
        eLibraryMemberAdapter.addSupportLoadMore(incRvMemberList.rvContent, 1) {
            // Pages keep being requested while the offset is below the reported total; with
            // total 45, requests go out at offsets 20 and 40, and none at 60.
            if (offset < total) {
                eLibraryMemberAdapter.setLoading()
                getMemberListELibraryMore()
            }
        }
    }

    /**
     * Type 3 opens the member's profile by id; any other type stores the position and asks for
     * confirmation before removal.
     */
    override fun onClick(position: Int, statusEditType: Int) {
        val d = eLibraryMemberAdapter.listData.get(position) as MemberELibraryListModel.Data
        when (statusEditType) {
            3 -> startActivity(
                Intent(
                    requireActivity(),
                    ProfileAct::class.java
                ).putExtra("user_id", d.id)
            )
            else -> {
                this.position = position
                callDialogInfo()
            }
        }
    }

    /**
     * Resets paging, clears the shown rows, puts the adapter in refresh mode and reloads the first
     * page with the current filter.
     */
    private fun refresh() {
        offset = 0
        eLibraryMemberAdapter.apply {
            swipeRefresh(true)
            setDatas(listOf())
        }
        getMemberListELibrary(eLibraryID.toString())
    }

    private lateinit var bottomSheet: BottomSheetConfirm
    private lateinit var bottomSheetSuccess: BottomSheetInfo

    /**
     * Records which sheet is showing so that onCancel, which both sheets call, dismisses the right
     * one: 1 for confirm, 2 for success.
     */
    private var callDialog = 0
    private var callDialogConfirm = 1
    private var callDialogSuccess = 2

    private fun callDialogInfo() {
        bottomSheet = BottomSheetConfirm.newInstance(
            getString(R.string.label_remove_member), getString(R.string.label_remove_member_desc),
            getString(R.string.label_remove_member),
            resources.getString(R.string.profile_info_user_follow_cancel)
        )
        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
        callDialog = callDialogConfirm
    }

    /**
     * Shown from the code 64 branch once a removal result arrives.
     */
    private fun callDialogInfoSuccess() {
        bottomSheetSuccess = BottomSheetInfo(
            getString(R.string.label_get_it_out_successfully),
            getString(R.string.label_get_it_out_successfully_desc),
            resources.getString(R.string.close)
        )
        bottomSheetSuccess.setListener(this)
        bottomSheetSuccess.show(childFragmentManager, bottomSheetSuccess.tag)
        callDialog = callDialogSuccess
    }

    /**
     * The removal request reads the row before it is taken out of the adapter.
     * notifyItemRangeChanged rebinds the rows after it, whose indices have shifted down by one.
     */
    override fun onYes() {
        dropUserFromELibraryMember((eLibraryMemberAdapter.listData.get(position) as MemberELibraryListModel.Data).membershipId.toString())
        eLibraryMemberAdapter.listData.removeAt(position)
        eLibraryMemberAdapter.notifyItemRemoved(position)
        eLibraryMemberAdapter.notifyItemRangeChanged(
            position,
            eLibraryMemberAdapter.listData.size
        )
        bottomSheet.dismiss()
    }

    /**
     * Both sheets report cancel here. callDialog decides which one closes, and any value other
     * than confirm dismisses the success sheet.
     */
    override fun onCancel() {
        if (callDialog == callDialogConfirm) {
            bottomSheet.dismiss()
        } else {
            bottomSheetSuccess.dismiss()
        }
    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Set by an "AcceptMembership" notification; the reload is deferred to onResume rather than
     * done inside the notification callback.
     */
    private var refreshMemberList = false
    private fun initNotify() {
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "AcceptMembership" -> refreshMemberList = it.response as Boolean
            }
        }
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created. A RESULT_OK from the add screen reloads the list from the
     * first page.
     */
    private val startActivityForResult: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    refresh()
                }
            }

    /**
     * Runs a pending reload requested by an "AcceptMembership" notification, then clears the flag
     * so it happens only once.
     */
    override fun onResume() {
        if (refreshMemberList) {
            refresh()
            refreshMemberList = false
        }
        super.onResume()
    }

    companion object

}
