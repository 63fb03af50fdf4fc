/*
 * Shows a profile tab listing a user's article history as at most one row in a RecyclerView.
 * initView reads the fragment arguments into userId, article and allListItem, then builds
 * ProfileInfoCategoryAdapter from userId and gives it that list, so initExtras must run before
 * setupRecyclerView. Pull-to-refresh is turned off, and tapping the row of type 5 opens
 * ShelfLoanArticleMoreAct for the same user.
 */
package mam.reader.ilibrary.profile.profileinfo_tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.AllShelfProfileModel
import com.zalvivio.ilibrarycore.model.ArticleListModel

import mam.reader.ilibrary.databinding.FragmentProfileInfoScheduleBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.adapter.ProfileInfoCategoryAdapter
import mam.reader.ilibrary.shelf.more.ShelfLoanArticleMoreAct

class ProfileInfoArticleFragment : BaseBindingFragment(), OnClickListener {

    /**
     * Set in bindFragment and cleared in unbindFragment; the non-null getter below throws if it is
     * read outside that window.
     */
    private var _fragmentProfileInfoSchedule: FragmentProfileInfoScheduleBinding? = null
    private val fragmentProfileInfoScheduleBinding get() = _fragmentProfileInfoSchedule!!

    private lateinit var profileInfoCategoryAdapter: ProfileInfoCategoryAdapter
    private lateinit var userId: String

    private var article: ArticleListModel? = null

    /**
     * Each row's order number is what onClick later receives as its type.
     */
    private val allListItem: ArrayList<AllShelfProfileModel> = ArrayList()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentProfileInfoSchedule = FragmentProfileInfoScheduleBinding.inflate(inflater, container, false)
        return fragmentProfileInfoScheduleBinding.root
    }

    override fun initView(view: View, outState: Bundle?) {
        initExtras()
        setupRecyclerView()
        setupSwipeRefresh()
    }

    override fun unbindFragment() {
        _fragmentProfileInfoSchedule = null
    }

    private fun initExtras() {
        // userId is assigned only inside this block, so it stays uninitialized when the fragment
        // has no arguments.
        arguments?.let { extras ->
            userId = extras.getString("user_id").orEmpty()

            // A missing "article_history" leaves article null.
            article = extras.getSerializable("article_history") as ArticleListModel?

            if(article?.data.orEmpty().isNotEmpty()) {
                // The "!!" cannot fail because the check above needs a non-null article with
                // non-empty data; order 5 is the value onClick matches.
                allListItem.add(AllShelfProfileModel(5,"a", article!!))
                allListItem.sortBy { d -> d.order }
            }
        }
    }

    private fun setupRecyclerView() {
        profileInfoCategoryAdapter = ProfileInfoCategoryAdapter(userId)

        fragmentProfileInfoScheduleBinding.lSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = profileInfoCategoryAdapter
        }

        profileInfoCategoryAdapter.apply {
            onClickListener = this@ProfileInfoArticleFragment
            setDatas(allListItem)
        }
    }

    private fun setupSwipeRefresh() {

        fragmentProfileInfoScheduleBinding.lSwipeRecyclerView.apply {
            // With the layout disabled, a swipe does not start a refresh; the listener only hides
            // the spinner if one is started anyway.
            swipeRv.isEnabled = false

            swipeRv.setOnRefreshListener {

                swipeRv.isRefreshing = false

            }
        }

    }

    override fun onClick(position: Int, type: Int) {

        // position is not used; only the row type picks the screen to open.
        when(type) {

            5 -> {
                val intent = Intent(MocoApp.getAppContext(), ShelfLoanArticleMoreAct::class.java)
                intent.putExtra("user_id",userId)
                startActivity(intent)
            }

        }

    }

}
