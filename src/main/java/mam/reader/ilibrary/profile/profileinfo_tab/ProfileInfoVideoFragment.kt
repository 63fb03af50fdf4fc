/*
 * Shows a user's video history as one category row and starts ShelfLoanAudioVideoMoreAct when that
 * row is clicked. initExtras turns the arguments into userId and at most one list entry,
 * setupRecyclerView hands both to ProfileInfoCategoryAdapter and registers this fragment as its
 * click listener, and onClick passes the same userId on.
 */
package mam.reader.ilibrary.profile.profileinfo_tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.AllShelfProfileModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import mam.reader.ilibrary.databinding.FragmentProfileInfoVideoBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.adapter.ProfileInfoCategoryAdapter
import mam.reader.ilibrary.shelf.more.ShelfLoanAudioVideoMoreAct

class ProfileInfoVideoFragment : BaseBindingFragment(), OnClickListener {

    private var _fragmentProfileInfoVideoBinding: FragmentProfileInfoVideoBinding? = null
    /**
     * Reading this before bindFragment or after unbindFragment throws NullPointerException through
     * the !!.
     */
    private val fragmentProfileInfoVideoBinding get() = _fragmentProfileInfoVideoBinding!!
    private lateinit var profileInfoCategoryAdapter: ProfileInfoCategoryAdapter
    private var video: MoreMultimediaModel? = null
    private val allListItem = arrayListOf<AllShelfProfileModel>()
    /**
     * This is assigned only when arguments exist; without them, setupRecyclerView reads it and
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentProfileInfoVideoBinding =
            FragmentProfileInfoVideoBinding.inflate(inflater, container, false)
        return fragmentProfileInfoVideoBinding.root
    }

    override fun unbindFragment() {
        _fragmentProfileInfoVideoBinding = null
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // This must run first, because setupRecyclerView reads the userId and allListItem that it
        // fills.
        initExtras()
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun initExtras() {
        arguments?.let {
            userId = it.getString("user_id") ?: ""
            video = it.getSerializable("video_history") as MoreMultimediaModel?

            if (!video?.data.isNullOrEmpty()) {
                // This is reached only when video and its data are both present. A null video
                // makes video?.data null and isNullOrEmpty true, so the block is skipped and
                // video!! cannot fail here.
                allListItem.add(AllShelfProfileModel(4, "a", video!!))
                allListItem.sortWith { o1, o2 ->
                    o1.order.compareTo(o2.order)
                }
            }
        }

    }

    private fun setupRecyclerView() {
        profileInfoCategoryAdapter = ProfileInfoCategoryAdapter(userId)
        with(fragmentProfileInfoVideoBinding.lSwipeRecyclerView.rvContent) {
            layoutManager = LinearLayoutManager(activity)
            adapter = profileInfoCategoryAdapter
        }

        profileInfoCategoryAdapter.onClickListener = this
        profileInfoCategoryAdapter.setDatas(allListItem)
    }

    private fun setupSwipeRefresh() {
        with(fragmentProfileInfoVideoBinding.lSwipeRecyclerView) {
            // Pull-to-refresh is off, and if a refresh ever starts, the listener clears the
            // spinner at once.
            swipeRv.isEnabled = false
            swipeRv.setOnRefreshListener {
                swipeRv.isRefreshing = false
            }
        }
    }


    override fun onClick(position: Int, type: Int) {
        when (type) {
            // Only type 4 is handled; any other type does nothing.
            4 -> {

                startActivity(
                    Intent(
                        requireActivity(), ShelfLoanAudioVideoMoreAct::class.java
                    ).putExtra("user_id", userId).putExtra(
                        "load_from",
                        123
                    ).putExtra("load_type", 202)
                )
            }
        }
    }
}
