/*
 * Shows a profile tab with up to two book sections for a user, donated books and reading history,
 * in a RecyclerView. initExtras collects a row for each section that has data, and
 * setupRecyclerView hands those rows to an adapter built from userId. Each row's order number, 1
 * for donations and 2 for history, is the type onClick receives and decides which list
 * ProfileInfoBookMoreAct shows. Pull-to-refresh is disabled, and its listener only empties the row
 * lists.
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
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentProfileInfoBookBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileInfoBookMoreAct
import mam.reader.ilibrary.profile.adapter.ProfileInfoCategoryAdapter

class ProfileInfoBookFragment : BaseBindingFragment(), OnClickListener {

    /**
     * Set in bindFragment and nulled in unbindFragment; the getter below throws if used after
     * that.
     */
    private var _fragmentProfileInfoBook: FragmentProfileInfoBookBinding? = null
    private val fragmentProfileInfoBook get() = _fragmentProfileInfoBook!!

    private lateinit var profileInfoCategoryAdapter: ProfileInfoCategoryAdapter
    private lateinit var userId: String

    private var bookDonation: BookMoreModel? = null
    private var bookHistory: ShelfHistoryModel? = null

    /**
     * Holds at most two rows, one per section, sorted by order.
     */
    private val allListItem: ArrayList<AllShelfProfileModel> = ArrayList()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentProfileInfoBook = FragmentProfileInfoBookBinding.inflate(inflater, container, false)
        return fragmentProfileInfoBook.root
    }

    override fun initView(view: View, outState: Bundle?) {
        initExtras()
        setupRecyclerView()
        setupSwipeRefresh()
    }

    override fun unbindFragment() {
        _fragmentProfileInfoBook = null
    }

    private fun initExtras() {
        // userId is assigned only here, so a fragment without arguments leaves it uninitialized
        // for setupRecyclerView.
        arguments?.let { extras ->
            userId = extras.getString("user_id").orEmpty()

            // A missing "book_donation" or "book_history" leaves its field null.
            bookDonation = extras.getSerializable("book_donation") as BookMoreModel?

            if(bookDonation?.data.orEmpty().isNotEmpty()) {
                // Donations get order 1 and label "a"; sorting after each add keeps rows ordered
                // by that number.
                allListItem.add(AllShelfProfileModel(1,"a", bookDonation!!))
                allListItem.sortBy { d -> d.order }
            }

            bookHistory = extras.getSerializable("book_history") as ShelfHistoryModel?

            if (bookHistory?.data.orEmpty().isNotEmpty()) {
                // With both sections present the list becomes [order 1 donation, order 2 history];
                // with only history it is [order 2].
                allListItem.add(AllShelfProfileModel(2,"b", bookHistory!!))
                allListItem.sortBy { d -> d.order }
            }
        }
    }

    private fun setupRecyclerView() {
        profileInfoCategoryAdapter = ProfileInfoCategoryAdapter(userId)

        fragmentProfileInfoBook.lSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = profileInfoCategoryAdapter
        }

        profileInfoCategoryAdapter.apply {
            onClickListener = this@ProfileInfoBookFragment
            setDatas(allListItem)
        }
    }

    private fun setupSwipeRefresh() {

        fragmentProfileInfoBook.lSwipeRecyclerView.apply {
            // Swiping is off, so this listener runs only if a refresh is started in some other
            // way.
            swipeRv.isEnabled = false

            swipeRv.setOnRefreshListener {

                // Empties both the fragment's list and the adapter's listData; no new rows are
                // loaded here.
                allListItem.clear()
                profileInfoCategoryAdapter.listData.clear()

            }
        }

    }

    override fun onClick(position: Int, type: Int) {

        when(type) {

            // Type 1 opens the donated-books list: load_from 1 and the donation title string.
            1 -> {
                val intent = Intent(requireActivity(), ProfileInfoBookMoreAct::class.java)
                    .putExtra("toolbar_title", getString(R.string.profile_info_book_donation_collection))
                    .putExtra("user_id", userId)
                    .putExtra("load_from", 1)

                startActivity(intent)
            }

            // Type 2 opens the reading history with load_from 2 and the history title; any other
            // type does nothing.
            2 -> {
                val intent = Intent(requireActivity(), ProfileInfoBookMoreAct::class.java)
                    .putExtra("toolbar_title", getString(R.string.profile_info_book_read_history))
                    .putExtra("user_id", userId)
                    .putExtra("load_from", 2)

                startActivity(intent)
            }

        }

    }

}
