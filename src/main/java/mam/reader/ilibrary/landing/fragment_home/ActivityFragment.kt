/*
 * Builds the home tab's first page from seven section requests, sent together across four view
 * models and each tagged with its section code. loadSections fills the adapter with placeholder
 * rows that carry that code as text. Each section answer, arriving in any order, goes through
 * onResponse to showSection, which finds its row by code and fills or removes it. Follow taps are
 * queued in follows and paired with their answers in send order by onFollowed.
 */
package mam.reader.ilibrary.landing.fragment_home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.AllActivityModel
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.EpustakaListModel
import com.zalvivio.ilibrarycore.model.LoanModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.TrainingModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookMoreAct
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.FragmentActivityBinding
import mam.reader.ilibrary.epustaka.EPustakaAct
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.ActivityCategoryAction
import mam.reader.ilibrary.landing.adapter.ActivityCategoryAdapter
import mam.reader.ilibrary.landing.adapter.SuggestFriendsAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.news.NewsMoreAct
import mam.reader.ilibrary.profile.userfollow.UserFollowAct
import mam.reader.ilibrary.profile.viewmodel.UserFollowViewModel
import mam.reader.ilibrary.shelf.ShelfAct
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.training.MoreMyTrainingListAct
import mam.reader.ilibrary.training.MoreTrainingListAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * First page of the home tab: section rows of ActivityCategoryAdapter (book recommendations,
 * the user's loans with their read progress, suggested friends, e-libraries, online trainings,
 * the user's training tickets, today's news), each shown as a shimmer row until its list arrives.
 * Sections whose list comes back empty are left out.
 */
class ActivityFragment : BaseBindingFragment(), OnClickListener, ActivityCategoryAction {

    /**
     * Set in bindFragment and cleared in unbindFragment; the getter's !! throws if the binding is
     * read outside that span.
     */
    private var _fragmentActivityBinding: FragmentActivityBinding? = null
    private val fragmentActivityBinding get() = _fragmentActivityBinding!!

    private lateinit var bookViewModel: BookViewModel
    private lateinit var landingViewModel: LandingViewModel
    private lateinit var shelfViewModel: ShelfViewModel
    private lateinit var userFollowViewModel: UserFollowViewModel
    private lateinit var adapter: ActivityCategoryAdapter
    /**
     * The last ELIBRARY answer, kept so a card tap can be mapped to its epustaka id; while it is
     * null, taps do nothing.
     */
    private var epustakaList: EpustakaListModel? = null
    /** Follows sent from the suggestions row, oldest first, each with the user and that row's adapter and list. */
    private val follows = ArrayDeque<Triple<ProfileModel.Data, SuggestFriendsAdapter, MutableList<ProfileModel.Data>>>()

    companion object {
        private const val LIMIT = 10

        // Section layouts of AllActivityModel, each with its shimmer row.
        private const val RECOMMENDATION = 1
        private const val LAST_READ = 2
        private const val SUGGEST_FRIEND = 3
        private const val ELIBRARY = 4
        private const val TRAINING = 6
        private const val TICKET = 7
        private const val NEWS = 9
        // Not a section: it is the request code of a follow, so that answer on
        // userFollowViewModel.response can be told apart from the SUGGEST_FRIEND list.
        private const val FOLLOW = 10
        // Maps each section code to its shimmer code. mapOf keeps insertion order, so placeholders
        // appear from RECOMMENDATION down to NEWS; several sections share one shimmer code.
        private val SHIMMER = mapOf(RECOMMENDATION to 83, LAST_READ to 81, SUGGEST_FRIEND to 84, ELIBRARY to 85, TRAINING to 83, TICKET to 83, NEWS to 89)

        fun newInstance() = ActivityFragment()
    }

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentActivityBinding = FragmentActivityBinding.inflate(inflater, container, false)
        return fragmentActivityBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        bookViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(BookViewModel::class.java)
        landingViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(LandingViewModel::class.java)
        shelfViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(ShelfViewModel::class.java)
        userFollowViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(UserFollowViewModel::class.java)
        adapter = ActivityCategoryAdapter()
        adapter.onClickListener = this
        adapter.action = this
        val rvContent = fragmentActivityBinding.vSwipeRecyclerview.rvContent
        rvContent.layoutManager = LinearLayoutManager(requireContext())
        rvContent.adapter = adapter
        fragmentActivityBinding.vSwipeRecyclerview.swipeRv.setOnRefreshListener {
            // The spinner stops at once; the shimmer rows that loadSections puts in show the
            // reload instead.
            fragmentActivityBinding.vSwipeRecyclerview.swipeRv.isRefreshing = false
            loadSections()
        }
        // Every section's answer, from any of these LiveData, goes to the one onResponse, which
        // dispatches on the code.
        bookViewModel.response.observe(viewLifecycleOwner) { onResponse(it) }
        bookViewModel.epustakaResponse.observe(viewLifecycleOwner) { onResponse(it) }
        landingViewModel.response.observe(viewLifecycleOwner) { onResponse(it) }
        landingViewModel.responseTraining.observe(viewLifecycleOwner) { onResponse(it) }
        landingViewModel.responseTrainingTicket.observe(viewLifecycleOwner) { onResponse(it) }
        shelfViewModel.response.observe(viewLifecycleOwner) { onResponse(it) }
        userFollowViewModel.response.observe(viewLifecycleOwner) {
            // && binds before ||. A FOLLOW answer, or a code 0 answer while follows are queued,
            // goes to onFollowed, counted as stored only for FOLLOW. Anything else, including code
            // 0 with none queued, goes to onResponse.
            if (it.code == FOLLOW || it.code == 0 && follows.isNotEmpty()) onFollowed(it.code == FOLLOW) else onResponse(it)
        }
        loadSections()
    }

    private fun loadSections() {
        // Each placeholder is AllActivityModel(shimmer code, section code as text, null); for
        // example, LAST_READ gives AllActivityModel(81, "2", null). showSection later finds the
        // row by that text.
        adapter.setDatas(SHIMMER.map { (layout, shimmer) -> AllActivityModel(shimmer, layout.toString(), null) })
        // Seven requests go out at once, and the answers may arrive in any order because each one
        // finds its own row by code.
        bookViewModel.getBookRecommend(RECOMMENDATION, null, LIMIT, 0)
        shelfViewModel.shelfBorrowBook(LAST_READ, null, LIMIT, 0)
        userFollowViewModel.getUserSuggestFriend(SUGGEST_FRIEND, null, LIMIT, 0, "u.name")
        bookViewModel.getEpustakaList(ELIBRARY, LIMIT, 0, null, null)
        landingViewModel.getTrainingList(TRAINING, "latest", LIMIT, 0)
        landingViewModel.getTrainingTicketList(TICKET, LIMIT, 0)
        landingViewModel.getNewsList(NEWS, null, null, LIMIT, 0, null)
    }

    /**
     * Casts by code, so an answer whose body is not the model its code expects throws
     * ClassCastException; any other code is ignored.
     */
    private fun onResponse(responseHelper: ResponseHelper) {
        when (responseHelper.code) {
            RECOMMENDATION -> {
                val model = responseHelper.response as BookMoreModel
                showSection(RECOMMENDATION, model, model.data.isNotEmpty())
            }
            LAST_READ -> {
                val model = responseHelper.response as LoanModel
                // LoanModel and TrainingModel data are checked with isNullOrEmpty, so a null list
                // counts as empty.
                showSection(LAST_READ, model, !model.data.isNullOrEmpty())
            }
            SUGGEST_FRIEND -> {
                val model = responseHelper.response as UserFollowListModel
                showSection(SUGGEST_FRIEND, model, model.data.isNotEmpty())
            }
            ELIBRARY -> {
                val model = responseHelper.response as EpustakaListModel
                epustakaList = model
                showSection(ELIBRARY, model, model.data.isNotEmpty())
            }
            TRAINING, TICKET -> {
                val model = responseHelper.response as TrainingModel
                showSection(responseHelper.code, model, !model.data.isNullOrEmpty())
            }
            NEWS -> {
                val model = responseHelper.response as ArticleListModel
                showSection(NEWS, model, model.data.isNotEmpty())
            }
            // A code 0 answer names no section, so the failed section's shimmer row stays until
            // the next loadSections.
            0 -> log(javaClass.simpleName, responseHelper.response.toString())
        }
    }

    /** Puts the section in place of its shimmer row, or drops the row when the list is empty. */
    private fun showSection(layout: Int, list: Any, hasData: Boolean) {
        // Matches getOrder() against the code as text; for example, a NEWS answer looks for "9". A
        // filled row keeps this text, so a later answer finds it again.
        val position = adapter.getListData().indexOfFirst { (it as AllActivityModel).getOrder() == layout.toString() }
        // No row is found when it was already dropped as empty; the answer is then ignored until
        // the next loadSections.
        if (position < 0) return
        if (hasData) {
            adapter.changeItem(AllActivityModel(layout, layout.toString(), list), position)
        } else {
            adapter.deleteItem(position)
        }
    }

    /** Show-more of a section row; the type is the section code the adapter's rows send. */
    override fun onClick(position: Int, type: Int) {
        // type is compared with literal numbers, and any other type does nothing.
        when (type) {
            1 -> startActivity(
                Intent(requireActivity(), BookMoreAct::class.java)
                    .putExtra("category_name", getString(R.string.recommendation))
                    .putExtra("load_from", 0)
            )
            2 -> startActivity(Intent(requireActivity(), ShelfAct::class.java))
            3 -> startActivity(Intent(requireActivity(), UserFollowAct::class.java).putExtra("load_from", 9))
            4 -> startActivity(Intent(requireActivity(), EPustakaAct::class.java))
            6 -> startActivity(Intent(requireActivity(), MoreTrainingListAct::class.java))
            7 -> startActivity(Intent(requireActivity(), MoreMyTrainingListAct::class.java))
            8 -> startActivity(Intent(requireActivity(), NewsMoreAct::class.java))
        }
    }

    override fun onElibraryItemClick(position: Int) {
        val item = epustakaList?.data?.getOrNull(position) ?: return
        startActivity(Intent(requireActivity(), EPustakaDetailAct::class.java).putExtra("epustaka_id", item.id))
    }

    /** Follows the user of the suggestions row's item [position], with the body UserFollowAct sends. */
    override fun onSuggestFriendsFollow(position: Int, adapter: SuggestFriendsAdapter, data: List<ProfileModel.Data>) {
        // Queued before the request so the answer can be paired with it. The row's list is kept as
        // MutableList so onFollowed can remove the user from it.
        follows.addLast(Triple(data[position], adapter, data as MutableList<ProfileModel.Data>))
        val attributes = JsonObject().apply {
            addProperty("user_id", data[position].id)
            // follower_id is the signed-in user's stored id, or an empty string when none is
            // stored.
            addProperty("follower_id", PreferenceManager.getInstance().getString("user_id", ""))
        }
        // Sent as {"data":{"type":"user_followers","attributes":{user_id, follower_id}}} under
        // code FOLLOW.
        userFollowViewModel.createUserFollow(FOLLOW, JsonObject().apply {
            add("data", JsonObject().apply { addProperty("type", "user_followers"); add("attributes", attributes) })
        })
    }

    /** The oldest follow's answer: a stored one takes the user out of the row, a failed one brings the button back. */
    private fun onFollowed(stored: Boolean) {
        // Answers are paired with follows first in, first out; with none queued, nothing happens.
        val (user, adapter, data) = follows.removeFirstOrNull() ?: return
        // Looked up by value because earlier removals shift positions: after following items 2 and
        // 5, the second user sits at 4 once the first is removed.
        val at = data.indexOf(user)
        if (at < 0) return
        if (stored) {
            // The list and the adapter drop the same index, which keeps the two aligned.
            data.removeAt(at)
            adapter.deleteItem(at)
        } else {
            adapter.notifyItemChanged(at)
            toast(requireContext(), getString(R.string.rv_something_wrong_content))
        }
        // Following the last suggested user drops the whole suggestions section row.
        if (data.isEmpty()) showSection(SUGGEST_FRIEND, data, false)
    }

    override fun unbindFragment() {
        _fragmentActivityBinding = null
    }
}
