/*
 * Shows a profile tab listing a user's audio history as at most one row in a RecyclerView. Setup
 * reads the arguments first, because the adapter is built from userId and filled with the rows
 * collected there. A null or empty audio model leaves the list empty. Pull-to-refresh is disabled,
 * and a tap on the row of type 3 opens ShelfLoanAudioVideoMoreAct with the user id and two load
 * extras.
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

import mam.reader.ilibrary.databinding.FragmentProfileInfoAudioBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.adapter.ProfileInfoCategoryAdapter
import mam.reader.ilibrary.shelf.more.ShelfLoanAudioVideoMoreAct

class ProfileInfoAudioFragment : BaseBindingFragment(), OnClickListener {

    /**
     * Valid only between bindFragment and unbindFragment; the getter below throws once
     * unbindFragment has set this to null.
     */
    private var _fragmentProfileInfoAudioBinding: FragmentProfileInfoAudioBinding? = null
    private val fragmentProfileInfoAudioBinding get() = _fragmentProfileInfoAudioBinding!!

    private lateinit var profileInfoCategoryAdapter: ProfileInfoCategoryAdapter
    private lateinit var userId: String

    private var audio: MoreMultimediaModel? = null

    /**
     * Rows passed to the adapter; the order number of each row comes back as the type in onClick.
     */
    private val allListItem: ArrayList<AllShelfProfileModel> = ArrayList()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentProfileInfoAudioBinding = FragmentProfileInfoAudioBinding.inflate(inflater, container, false)
        return fragmentProfileInfoAudioBinding.root
    }

    override fun initView(view: View, outState: Bundle?) {
        initExtras()
        setupRecyclerView()
        setupSwipeRefresh()
    }

    override fun unbindFragment() {
        _fragmentProfileInfoAudioBinding = null
    }

    private fun initExtras() {
        // Without arguments nothing is read and userId stays uninitialized, which
        // setupRecyclerView then reads.
        arguments?.let { extras ->
            userId = extras.getString("user_id").orEmpty()

            // A missing "audio_history" leaves audio null.
            audio = extras.getSerializable("audio_history") as MoreMultimediaModel?

            if(audio?.data.orEmpty().isNotEmpty()) {
                // audio is non-null here because the condition above requires non-empty data;
                // order 3 is matched in onClick.
                allListItem.add(AllShelfProfileModel(3,"a", audio!!))
                allListItem.sortBy { d -> d.order }
            }
        }
    }

    private fun setupRecyclerView() {
        profileInfoCategoryAdapter = ProfileInfoCategoryAdapter(userId)

        fragmentProfileInfoAudioBinding.lSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = profileInfoCategoryAdapter
        }

        profileInfoCategoryAdapter.apply {
            onClickListener = this@ProfileInfoAudioFragment
            setDatas(allListItem)
        }
    }

    private fun setupSwipeRefresh() {

        fragmentProfileInfoAudioBinding.lSwipeRecyclerView.apply {
            // Swiping is turned off; the listener only clears the refreshing state.
            swipeRv.isEnabled = false

            swipeRv.setOnRefreshListener {

                swipeRv.isRefreshing = false

            }
        }

    }

    override fun onClick(position: Int, type: Int) {

        when(type) {

            3 -> {
                // load_from is 123 and load_type is 201 for this screen; the receiving activity
                // reads them under these keys.
                val intent = Intent(requireActivity(), ShelfLoanAudioVideoMoreAct::class.java)
                    .putExtra("user_id", userId)
                    .putExtra("load_from", 123)
                    .putExtra("load_type", 201)

                startActivity(intent)
            }

        }
    }

}
