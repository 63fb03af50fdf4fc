/*
 * Shows the signed-in user's following list as a paged, pull-to-refresh list with name search and
 * unfollow. Every request goes through UserFollowViewModel with a request code: 1 for the first
 * page, 3 for a further page and 2 for an unfollow. The single observer in getResponse switches on
 * the code carried back in the response. The fields offset, limit and total are shared by the
 * first-page handler, the load-more callback, refresh and onYes. The field filter holds the
 * current search as a JSON string, where empty means no search. A "following" notification from
 * getNotify reloads the list.
 */
package mam.reader.ilibrary.follow.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import mam.reader.ilibrary.databinding.FragmentFollowingBinding
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.adapter.UserFollowAdapter
import mam.reader.ilibrary.profile.userfollow.UserFollowAct
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class FollowingFragment : BaseBindingFragment(), OnClickListener,
    BottomSheetWithIcon.OnClickListener {

    private var _fragmentFollowingBinding: FragmentFollowingBinding? = null
    /**
     * Valid only between bindFragment and unbindFragment; reading it after unbindFragment throws a
     * NullPointerException.
     */
    private val fragmentFollowingBinding get() = _fragmentFollowingBinding!!
    /**
     * Set on the first handled first-page response, so "update_following" is sent at most once per
     * fragment instance.
     */
    private var updateProgress: Boolean = false


    companion object

    private lateinit var userFollowAdapter: UserFollowAdapter
    private var limit: Int = 20
    /**
     * Start of the next page to request. refresh sets it to 0, the first page sets it to limit,
     * each further page adds limit, and each unfollow subtracts one.
     */
    private var offset: Int = 0
    /**
     * Server-side count taken from the first page's meta; load-more stops once offset reaches it.
     */
    private var total: Int = 0
    private lateinit var userFollowViewModel: UserFollowViewModel
    /**
     * Serialized JSON filter passed to the view model; an empty string requests the unfiltered
     * list.
     */
    private lateinit var filter: String
    private lateinit var bottomSheet: BottomSheetWithIcon
    /**
     * Row last clicked; callConfirmDialog and onYes read it later, after the dialog answers.
     */
    private var position: Int = 0
    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentFollowingBinding = FragmentFollowingBinding.inflate(inflater, container, false)
        return fragmentFollowingBinding.root
    }

    /**
     * setupViewModel must run first because the later steps use userFollowViewModel, and
     * setupRvFollowing must come before getResponse and loadMore, which use userFollowAdapter.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViewModel()
        initSwipeRefresh()
        setupRvFollowing()
        getUserFollowingList()
        initNotify()
        initOnClick()
        getResponse()
        loadMore()
    }

    override fun unbindFragment() {
        // Disposes the notify subscriptions so they stop calling refresh, then drops the binding.
        compositeDisposable.clear()
        _fragmentFollowingBinding = null
    }

    private fun initOnClick() {
        fragmentFollowingBinding.apply {
            icSearchUserTabFollowing.setOnClickListener {
                // Both the icon and the keyboard search build the same filter: the text "an"
                // becomes {"users.name":{"ilike":"%an%"}}, with % wrapped around the typed text.
                if (etSearchUserTabFollowing.text.toString().isEmpty()) {
                    requireContext().toast(getString(mam.reader.bilibrary.R.string.message_key_search_required))
                } else {
                    val params = JsonObject()
                    val name = JsonObject()
                    name.addProperty(
                        "ilike",
                        "%" + etSearchUserTabFollowing.text + "%"
                    )
                    params.add("users.name", name)
                    filter = params.toString()
                    refresh()
                }
            }

            etSearchUserTabFollowing.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearchUserTabFollowing.text.toString().isEmpty()) {
                        requireContext().toast(getString(mam.reader.bilibrary.R.string.message_key_search_required))
                    } else {
                        val params = JsonObject()
                        val name = JsonObject()
                        name.addProperty(
                            "ilike",
                            "%" + etSearchUserTabFollowing.text + "%"
                        )
                        params.add("users.name", name)
                        filter = params.toString()
                        refresh()
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default keyboard
                // handling still runs.
                false
            }
            tvLinkToFollow.setOnClickListener {
                val intent = Intent(requireActivity(), UserFollowAct::class.java)
                intent.putExtra("load_from", 9)
                startActivity(intent)
            }
        }
    }

    private fun setupViewModel() {
        userFollowViewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance())[UserFollowViewModel::class.java]
    }

    private fun initSwipeRefresh() {
        fragmentFollowingBinding.incRvFollowing.swipeRv.setOnRefreshListener {
            // Pull-to-refresh drops any active search before reloading.
            filter = ""
            refresh()
        }
    }

    private fun setupRvFollowing() {
        userFollowAdapter = UserFollowAdapter(8)
        fragmentFollowingBinding.incRvFollowing.rvContent.apply {
            this.layoutManager = LinearLayoutManager(activity)
            adapter = userFollowAdapter
        }
        // Row taps come back through onClick with the row position and a status.
        userFollowAdapter.onClickListener = this
    }

    private fun getUserFollowingList() {
        // A search may already have set filter; it is defaulted only when still unset, because
        // reading an unset lateinit throws.
        if (!this::filter.isInitialized) {
            filter = ""
        }

        val usersId =
            PreferenceManager.getInstance().getString("user_id", "").toString()
        // Code 1 makes the result arrive in the first-page branch of getResponse, which resets the
        // list.
        userFollowViewModel.getUserFollowingList(
            1,
            usersId,
            filter,
            limit,
            offset,
            "users.name "
        )
    }

    /**
     * Relies on filter being set, which getUserFollowingList always does before load-more can
     * fire.
     */
    private fun getUserFollowingListMore() {
        val usersId =
            PreferenceManager.getInstance().getString("user_id", "").toString()
        // Code 3 routes the result to the branch that appends rows and advances offset.
        userFollowViewModel.getUserFollowingList(
            3,
            usersId,
            filter,
            limit,
            offset,
            "users.name "
        )
    }

    private fun deleteUserFollow(followingId: String): Job {
        // Code 2 makes completion show the unfollow snackbar in getResponse.
        return userFollowViewModel.deleteUserFollow(2, followingId)
    }

    private fun getResponse() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed, the same point
        // at which the binding is cleared.
        userFollowViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                // loading state
                -1 -> {
                    // While the adapter is loading more, the pull-to-refresh spinner is left alone
                    // and the adapter's own loading state is shown.
                    if (!userFollowAdapter.loadMore) {
                        fragmentFollowingBinding.incRvFollowing.swipeRv.isRefreshing =
                            it.response as Boolean
                    }
                }
                // first page
                1 -> {
                    setupUserFollowAdapter(it.response as UserFollowListModel)
                }
                // unfollow done
                2 -> {
                    requireActivity().snackBar(
                        requireActivity().findViewById(android.R.id.content),
                        resources.getString(mam.reader.bilibrary.R.string.unfollow_success)
                    )
                    // Tells listeners on "follower" that a follow was removed.
                    sendNotify("follower", true)
                }
                // next page
                3 -> {
                    val response = it.response as UserFollowListModel
                    // Worked case: after the second page, offset moves from 20 to 40.
                    offset += limit
                    userFollowAdapter.setLoaded()
                    userFollowAdapter.addData(response.data)
                }
                0 -> {
                    // The sheet exists only after the first unfollow prompt, so the check avoids
                    // reading an unset lateinit.
                    if (this::bottomSheet.isInitialized) {
                        bottomSheet.dismiss()
                    }
                }
            }
        }
    }

    /**
     * With rows, this replaces the list with the first page and resets paging. With no rows, it
     * shows the not-found view while searching, or otherwise the empty state with search and list
     * hidden.
     */
    private fun setupUserFollowAdapter(response: UserFollowListModel) {
        if (response.data.isNotEmpty()) {
            fragmentFollowingBinding.llEmpty.visibility = View.GONE
            fragmentFollowingBinding.incEmptyDataSearch.vDataNotFound.visibility = View.GONE
            fragmentFollowingBinding.vSearchUserTabFollow.visibility = View.VISIBLE
            fragmentFollowingBinding.incRvFollowing.swipeRv.visibility = View.VISIBLE

            // Throws if the response has no meta or no total.
            total = response.meta?.total!!
            userFollowAdapter.loadMore(false)
            userFollowAdapter.setDatas(response.data)
            userFollowAdapter.swipeRefresh(false)
            // The next page starts after limit items even if fewer came back; loadMore then
            // compares offset with total before requesting.
            offset = limit
        } else {
            if (filter.isNotEmpty()) {
                fragmentFollowingBinding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
            } else {
                fragmentFollowingBinding.llEmpty.visibility = View.VISIBLE
                fragmentFollowingBinding.vSearchUserTabFollow.visibility = View.GONE
                fragmentFollowingBinding.incRvFollowing.swipeRv.visibility = View.GONE
            }
        }
        if(!updateProgress){
            updateProgress = true
            sendNotify("update_following", true)
        }
    }

    private fun loadMore() {
        fragmentFollowingBinding.incRvFollowing.rvContent.apply {
            userFollowAdapter.addSupportLoadMore(this, 1) {
                // With limit 20 and total 45, further pages are requested at offsets 20 and 40 and
                // stop at 60.
                if (offset < total) {
                    userFollowAdapter.setLoading()
                    getUserFollowingListMore()
                }
            }
        }
    }

    /**
     * Status 3 opens the tapped user's profile; any other status asks to confirm an unfollow.
     */
    override fun onClick(position: Int, status: Int) {
        val data = userFollowAdapter.getListData()[position] as ProfileModel.Data
        // Stored because the confirm dialog and onYes act on this row later.
        this.position = position

        if (status == 3) {
            startActivity(
                Intent(
                    requireActivity(),
                    ProfileAct::class.java
                ).putExtra("user_id", data.id)
            )
        } else {
            callConfirmDialog()
        }
    }

    /**
     * Resets paging to the start. The first-page handler then sets offset to limit again.
     */
    private fun refresh() {
        offset = 0
        userFollowAdapter.swipeRefresh(true)
        // When searching, old rows are cleared at once so they are not shown while the filtered
        // page loads.
        if (filter.isNotEmpty()) {
            userFollowAdapter.setDatas(emptyList())
        }
        getUserFollowingList()
        userFollowAdapter.notifyItemRangeChanged(0, userFollowAdapter.getListData().size)
    }

    private fun callConfirmDialog() {
        val data = userFollowAdapter.getListData()[position] as ProfileModel.Data
        bottomSheet = BottomSheetWithIcon(
            title = resources.getString(mam.reader.bilibrary.R.string.profile_info_user_unfollow_title),
            description = resources.getString(
                mam.reader.bilibrary.R.string.profile_info_user_unfollow_desc,
                data.name
            ),
            btnYes = resources.getString(mam.reader.bilibrary.R.string.profile_info_user_unfollow_confirm),
            btnNo = resources.getString(mam.reader.bilibrary.R.string.profile_info_user_follow_cancel),
            flag = false,
            imgUrl = data.avatarUrl,
            name = data.name
        )
        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    override fun onYes() {
        // The row is removed locally right away, without waiting for the code 2 response.
        deleteUserFollow((userFollowAdapter.getListData()[position] as ProfileModel.Data).followId.toString())
        userFollowAdapter.getListData().removeAt(position)
        // Removing one followed user shifts later server rows back by one. For example, offset 40
        // becomes 39, so the next page begins at the row that moved up instead of skipping it.
        if (offset > 0) {
            offset--
        }
        userFollowAdapter.notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their stored positions match their new
        // indexes.
        userFollowAdapter.notifyItemRangeChanged(position, userFollowAdapter.getListData().size)
        bottomSheet.dismiss()
    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }

    private fun initNotify() {
        getNotify(compositeDisposable) {
            // The Boolean cast is evaluated only for the "following" tag; a true value reloads the
            // list with the current filter.
            if (it.TAG == "following" && it.response as Boolean) {
                refresh()
            }
        }
    }
}
