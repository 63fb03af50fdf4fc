package mam.reader.ilibrary.landing.fragment_home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.AllActivityModel
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.EpustakaListModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.TrainingModel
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
import mam.reader.ilibrary.training.MoreMyTrainingListAct
import mam.reader.ilibrary.training.MoreTrainingListAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * First page of the home tab: section rows of ActivityCategoryAdapter (book recommendations,
 * e-libraries, online trainings, the user's training tickets, today's news), each shown as a
 * shimmer row until its list arrives. Sections whose list comes back empty are left out.
 */
class ActivityFragment : BaseBindingFragment(), OnClickListener, ActivityCategoryAction {

    private var _fragmentActivityBinding: FragmentActivityBinding? = null
    private val fragmentActivityBinding get() = _fragmentActivityBinding!!

    private lateinit var bookViewModel: BookViewModel
    private lateinit var landingViewModel: LandingViewModel
    private lateinit var adapter: ActivityCategoryAdapter
    private var epustakaList: EpustakaListModel? = null

    companion object {
        private const val LIMIT = 10

        // Section layouts of AllActivityModel, each with its shimmer row.
        private const val RECOMMENDATION = 1
        private const val ELIBRARY = 4
        private const val TRAINING = 6
        private const val TICKET = 7
        private const val NEWS = 9
        private val SHIMMER = mapOf(RECOMMENDATION to 83, ELIBRARY to 85, TRAINING to 83, TICKET to 83, NEWS to 89)

        fun newInstance() = ActivityFragment()
    }

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentActivityBinding = FragmentActivityBinding.inflate(inflater, container, false)
        return fragmentActivityBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        bookViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(BookViewModel::class.java)
        landingViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(LandingViewModel::class.java)
        adapter = ActivityCategoryAdapter()
        adapter.onClickListener = this
        adapter.action = this
        val rvContent = fragmentActivityBinding.vSwipeRecyclerview.rvContent
        rvContent.layoutManager = LinearLayoutManager(requireContext())
        rvContent.adapter = adapter
        fragmentActivityBinding.vSwipeRecyclerview.swipeRv.setOnRefreshListener {
            fragmentActivityBinding.vSwipeRecyclerview.swipeRv.isRefreshing = false
            loadSections()
        }
        bookViewModel.response.observe(viewLifecycleOwner) { onResponse(it) }
        bookViewModel.epustakaResponse.observe(viewLifecycleOwner) { onResponse(it) }
        landingViewModel.response.observe(viewLifecycleOwner) { onResponse(it) }
        landingViewModel.responseTraining.observe(viewLifecycleOwner) { onResponse(it) }
        landingViewModel.responseTrainingTicket.observe(viewLifecycleOwner) { onResponse(it) }
        loadSections()
    }

    private fun loadSections() {
        adapter.setDatas(SHIMMER.map { (layout, shimmer) -> AllActivityModel(shimmer, layout.toString(), null) })
        bookViewModel.getBookRecommend(RECOMMENDATION, null, LIMIT, 0)
        bookViewModel.getEpustakaList(ELIBRARY, LIMIT, 0, null, null)
        landingViewModel.getTrainingList(TRAINING, "latest", LIMIT, 0)
        landingViewModel.getTrainingTicketList(TICKET, LIMIT, 0)
        landingViewModel.getNewsList(NEWS, null, null, LIMIT, 0, null)
    }

    private fun onResponse(responseHelper: ResponseHelper) {
        when (responseHelper.code) {
            RECOMMENDATION -> {
                val model = responseHelper.response as BookMoreModel
                showSection(RECOMMENDATION, model, model.data.isNotEmpty())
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
            0 -> log(javaClass.simpleName, responseHelper.response.toString())
        }
    }

    /** Puts the section in place of its shimmer row, or drops the row when the list is empty. */
    private fun showSection(layout: Int, list: Any, hasData: Boolean) {
        val position = adapter.getListData().indexOfFirst { (it as AllActivityModel).getOrder() == layout.toString() }
        if (position < 0) return
        if (hasData) {
            adapter.changeItem(AllActivityModel(layout, layout.toString(), list), position)
        } else {
            adapter.deleteItem(position)
        }
    }

    /** Show-more of a section row; the type is the section code the adapter's rows send. */
    override fun onClick(position: Int, type: Int) {
        when (type) {
            1 -> startActivity(
                Intent(requireActivity(), BookMoreAct::class.java)
                    .putExtra("category_name", getString(R.string.recommendation))
                    .putExtra("load_from", 0)
            )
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

    // No suggested-friends section is loaded on this page, so no follow tap reaches here.
    override fun onSuggestFriendsFollow(position: Int, adapter: SuggestFriendsAdapter, data: List<ProfileModel.Data>) {}

    override fun unbindFragment() {
        _fragmentActivityBinding = null
    }
}
