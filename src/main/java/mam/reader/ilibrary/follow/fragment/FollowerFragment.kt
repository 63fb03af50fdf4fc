/*
 * Shows the signed-in user's followers as a paged list with name search, pull-to-refresh and
 * follow or unfollow through a confirmation bottom sheet. Each request goes to UserFollowViewModel
 * with a request code, and the one observer in getResponse branches on that code: 2 loads or
 * reloads a page, 4 appends the next page, 1 and 3 report a created or deleted follow, -1 carries
 * the loading flag and 0 dismisses the sheet. The fields offset, total, filter, position and
 * button carry state from a click to the dialog callback and on to the later response, so onClick
 * must set position and button before callConfirmDialog or onYes read them.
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
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.ProfileModel.Data
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentFollowerBinding
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.adapter.UserFollowAdapter
import mam.reader.ilibrary.profile.userfollow.UserFollowAct
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import kotlin.math.ceil

class FollowerFragment : BaseBindingFragment(), OnClickListener, BottomSheetWithIcon.OnClickListener {
    /**
     * Set once the first page has been handled, so the "update_follower" notification goes out at
     * most once per fragment instance.
     */
    private var updateProgress: Boolean = false
    /**
     * True after a confirmed follow, so the next code-2 response patches only the clicked row
     * instead of replacing the whole list.
     */
    private var isFollow: Boolean = false
    private lateinit var userFollowViewModel: UserFollowViewModel
    private lateinit var userFollowAdapter: UserFollowAdapter
    /**
     * Page size. offset is where the next page starts, and total is the server count from the
     * first page's meta.
     */
    private var limit: Int = 20
    private var offset: Int = 0
    private var total: Int = 0
    /**
     * Serialized JSON name filter. It stays null until the first request and an empty string means
     * no filter.
     */
    private var filter: String? = null
    private var position: Int = 0
    private var button: Int = 0
    private var bottomSheet: BottomSheetWithIcon? = null
    private var _fragmentFollowerBinding: FragmentFollowerBinding? = null
    /**
     * Throws if read after unbindFragment and before the next bindFragment.
     */
    private val fragmentFollowerBinding get() = _fragmentFollowerBinding!!
    /**
     * Holds the initNotify subscription. unbindFragment clears it.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentFollowerBinding = FragmentFollowerBinding.inflate(inflater, container, false)
        return fragmentFollowerBinding.root
    }

    /**
     * The adapter must be created before getResponse and loadMore run, because both use the
     * lateinit userFollowAdapter.
     */
    override fun initView(view: View, bundle: Bundle?) {
        setupViewModel()
        initSwipeRefresh()
        setupRvFollower()
        getUserFollowerList()
        initNotify()
        initOnClick()
        getResponse()
        loadMore()
    }

    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentFollowerBinding = null
    }

    private fun initOnClick() {
        fragmentFollowerBinding.icSearchUserTabFollower.setOnClickListener {
            if (fragmentFollowerBinding.etSearchUserTabFollower.text.toString().isNotEmpty()) {
                // Typing ann gives {"users.name":{"ilike":"%ann%"}}, a case-insensitive substring
                // match. refresh then starts again from offset 0.
                filter = JsonObject().apply {
                    add("users.name", JsonObject().apply {
                        addProperty("ilike", "%${fragmentFollowerBinding.etSearchUserTabFollower.text}%")
                    })
                }.toString()
                refresh()
            } else
                toast(requireContext(), getString(R.string.message_key_search_required))
        }
        fragmentFollowerBinding.etSearchUserTabFollower.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (fragmentFollowerBinding.etSearchUserTabFollower.text.toString().isNotEmpty()) {
                    filter = JsonObject().apply {
                        add("users.name", JsonObject().apply {
                            addProperty("ilike", "%${fragmentFollowerBinding.etSearchUserTabFollower.text}%")
                        })
                    }.toString()
                    refresh()
                } else
                    toast(requireContext(), getString(R.string.message_key_search_required))
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            return@setOnEditorActionListener false
        }
        fragmentFollowerBinding.tvLinkToFollow.setOnClickListener {
            startActivity(Intent(requireActivity(), UserFollowAct::class.java).apply {
                putExtra("load_from", 9)
            })
        }
    }

    private fun setupViewModel() {
        userFollowViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(UserFollowViewModel::class.java)
    }

    private fun setupRvFollower() {
        userFollowAdapter = UserFollowAdapter(7)
        fragmentFollowerBinding.incRvFollower.rvContent.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = userFollowAdapter
            // Row clicks come back to onClick with the row position and a button code.
            userFollowAdapter.onClickListener = this@FollowerFragment
        }
    }

    private fun initSwipeRefresh() {
        fragmentFollowerBinding.incRvFollower.swipeRv.setOnRefreshListener {
            // Clearing the filter makes the refresh reload the unfiltered list, and refresh then
            // keeps the current rows until the response replaces them.
            filter = ""
            refresh()
        }
    }

    private fun createUserFollow(userId: String) {
        // Links the target user to the current user as follower, with the current user's id read
        // from preferences.
        val jsonObject = JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("follower_id", PreferenceManager.getInstance().getString("user_id", ""))
        }
        // Wraps the attributes in a data object of type user_followers. The view model answers it
        // with code 1.
        val body = JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("type", "user_followers")
                add("attributes", jsonObject)
            })
        }
        userFollowViewModel.createUserFollow(1, body)
    }

    private fun getUserFollowerList() {
        // A null filter becomes empty, so the later filter!! and isNotEmpty checks have a value.
        filter = filter ?: ""
        userFollowViewModel.getUserFollowerList(2, PreferenceManager.getInstance().getString("user_id", "").toString(),
            filter!!,limit, offset, "users.name ")
    }

    private fun getUserFollowerListMore() {
        filter = filter ?: ""
        // Uses code 4 so the response is appended rather than replacing the list. offset only
        // advances when that response arrives.
        userFollowViewModel.getUserFollowerList(4,
            PreferenceManager.getInstance().getString("user_id", "").toString(),filter!!,limit, offset, "users.name ")
    }

    private fun deleteUserFollow(id: String) {
        userFollowViewModel.deleteUserFollow(3, id)
    }

    private fun getResponse() {
        userFollowViewModel.getResponse().observe(viewLifecycleOwner) {
            when (it.code) {
                -1 -> {
                    // The loading flag drives the pull-to-refresh spinner only when no next-page
                    // load is running, so paging does not show that spinner.
                    if (!userFollowAdapter.loadMore)
                        fragmentFollowerBinding.incRvFollower.swipeRv.isRefreshing = it.response as Boolean
                }
                2 -> {
                    val userFollower = it.response as UserFollowListModel
                    // A code-2 response after a follow comes from refreshDataPosition and is used
                    // only to pick up the new follow id for one row.
                    if (isFollow) {
                        updateUserFollowAdapter(userFollower)
                        isFollow = false
                    } else
                        setupUserFollowAdapter(userFollower)
                }
                3 -> {
                    snackBar(
                        requireActivity(),
                        requireActivity().findViewById(android.R.id.content),
                        resources.getString(R.string.unfollow_success)
                    )
                    sendNotify("following", true)
                }
                1 -> {
                    // The reloaded page supplies the followId that a later unfollow passes to
                    // deleteUserFollow.
                    refreshDataPosition()
                    sendNotify("following", true)
                    snackBar(
                        requireActivity(),
                        requireActivity().findViewById(android.R.id.content),
                        resources.getString(R.string.follow_success)
                    )
                }
                4 -> {
                    val userFollowerMore = it.response as UserFollowListModel
                    // With limit 20, offset goes from 20 after the first page to 40 after this
                    // one. The loadMore check compares it with total.
                    offset += limit
                    userFollowAdapter.setLoaded()
                    userFollowAdapter.addData(userFollowerMore.data)
                }
                0 -> {
                    bottomSheet?.dismiss()
                }
            }
        }
    }

    private fun setupUserFollowAdapter(userFollower: UserFollowListModel) {
        if (userFollower.data.isNotEmpty()) {
            fragmentFollowerBinding.llEmpty.visibility = View.GONE
            fragmentFollowerBinding.incEmptyDataSearch.vDataNotFound.visibility = View.GONE
            fragmentFollowerBinding.vSearchUserTabFollow.visibility = View.VISIBLE
            fragmentFollowerBinding.incRvFollower.swipeRv.visibility = View.VISIBLE
            // total becomes the upper bound for paging. A response without meta throws here.
            total = userFollower.meta?.total!!
            userFollowAdapter.loadMore(false)
            userFollowAdapter.setDatas(userFollower.data)
            userFollowAdapter.swipeRefresh(false)
            // The next page starts right after the first one.
            offset = limit
        } else {
            // An empty search result shows the not-found view and keeps the search bar. An empty
            // unfiltered list hides the search and the list and shows llEmpty.
            if (filter!!.isNotEmpty())
                fragmentFollowerBinding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
            else {
                fragmentFollowerBinding.llEmpty.visibility = View.VISIBLE
                fragmentFollowerBinding.vSearchUserTabFollow.visibility = View.GONE
                fragmentFollowerBinding.incRvFollower.swipeRv.visibility = View.GONE
            }
        }
        if (!updateProgress) {
            updateProgress = true
            sendNotify("update_follower", true)
        }
    }

    private fun updateUserFollowAdapter(userFollower: UserFollowListModel) {
        // Finds the clicked row's user in the reloaded page, copies its followId onto the row and
        // stops at the first match. Payload 4 asks for a partial rebind.
        val data = userFollowAdapter.getListData()[position] as Data
        userFollower.data.forEach {
            if (it.id  == data.id ) {
                log("Follow", "USER ID ${it.id}")
                data.followId = it.followId
                userFollowAdapter.notifyItemChanged(position, 4)
                return
            }
        }
    }

    private fun loadMore() {
        userFollowAdapter.addSupportLoadMore(fragmentFollowerBinding.incRvFollower.rvContent, 1) {
            // Requests another page only while offset is below the total from the first
            // page's meta.
            if (offset < total) {
                // Marks the adapter as loading before the request. Code 4 calls setLoaded when the
                // page arrives.
                userFollowAdapter.setLoading()
                getUserFollowerListMore()
            }
        }
    }

    override fun onClick(position: Int, button: Int) {
        // Button 3 opens the user's profile, and any other button goes on to the confirmation
        // dialog.
        val userFollower = userFollowAdapter.getListData()[position] as Data
        this.position = position
        this.button = button
        if (button == 3)
            startActivity(Intent(requireActivity(), ProfileAct::class.java).apply {
                putExtra("user_id", userFollower.id)
            })
        else
            callConfirmDialog()
    }

    private fun refresh() {
        // Resets paging. With a non-empty filter the old rows are cleared first, so stale results
        // don't show while the search runs.
        offset = 0
        userFollowAdapter.swipeRefresh(true)
        if (filter!!.isNotEmpty())
            userFollowAdapter.setDatas(emptyList())
        getUserFollowerList()
        userFollowAdapter.notifyItemRangeChanged(0, userFollowAdapter.getListData().size)
    }

    // Reloads the page that contains the item at the current position
    private fun refreshDataPosition() {
        // The page number for position is ceil((position+1)/limit), turned into an offset. With
        // limit 20, position 25 gives ceil(1.3)=2 and offset 20, and position 5 gives page 1 and
        // offset 0.
        var refreshPage = ceil(((position + 1) / limit.toDouble())).toInt()
        if (refreshPage > 1) refreshPage = refreshPage * limit - limit else refreshPage -= 1
        // Reuses code 2 so the isFollow branch patches just the clicked row. The field offset is
        // left unchanged.
        userFollowViewModel.getUserFollowerList(
            2,
            PreferenceManager.getInstance().getString("user_id", "").toString(),
            filter!!,
            limit,
            refreshPage,
            "users.name"
        )
    }

    private fun callConfirmDialog() {
        val userFollower = userFollowAdapter.getListData()[position] as Data
        // Button 1 opens the follow dialog and 2 opens the unfollow dialog. Any other value shows
        // nothing, and bottomSheet keeps its previous value.
        when (button) {
            1 -> {
                bottomSheet = BottomSheetWithIcon(
                    resources.getString(R.string.profile_info_user_follow_title),
                    resources.getString(R.string.profile_info_user_follow_desc, userFollower.name),
                    resources.getString(R.string.profile_info_user_follow_confirm),
                    resources.getString(R.string.profile_info_user_follow_cancel),
                    true,
                    userFollower.avatarUrl,
                    userFollower.name
                )
                bottomSheet!!.setListener(this)
                bottomSheet!!.show(childFragmentManager, bottomSheet!!.tag)
            }
            2 -> {
                bottomSheet = BottomSheetWithIcon(
                    resources.getString(R.string.profile_info_user_unfollow_title),
                    resources.getString(R.string.profile_info_user_unfollow_desc, userFollower.name),
                    resources.getString(R.string.profile_info_user_unfollow_confirm),
                    resources.getString(R.string.profile_info_user_follow_cancel),
                    false,
                    userFollower.avatarUrl,
                    userFollower.name
                )
                bottomSheet!!.setListener(this)
                bottomSheet!!.show(childFragmentManager, bottomSheet!!.tag)
            }
        }
    }

    /**
     * Flips the row's followed state at once, before the server replies. Unfollow deletes by the
     * row's followId, not by the user id.
     */
    override fun onYes() {
        val data = userFollowAdapter.getListData()[position] as Data
        when (button) {
            1 -> {
                createUserFollow(data.id.toString())
                data.followed = true
                userFollowAdapter.notifyItemChanged(position, 4)
            }
            2 -> {
                deleteUserFollow(data.followId.toString())
                data.followed = false
                userFollowAdapter.notifyItemChanged(position, 4)
            }
        }
        // Only a follow expects the follow-up reload, so an unfollow resets the flag.
        isFollow = button == 1
        bottomSheet!!.dismiss()
    }

    override fun onCancel() {
        bottomSheet!!.dismiss()
    }

    private fun initNotify() {
        // A "follower" notification carrying true reloads the list from the first page.
        getNotify(compositeDisposable) {
            if (it.getTAG() == "follower") {
                if (it.response as Boolean) refresh()
            }
        }
    }

    companion object
}
