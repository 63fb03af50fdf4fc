/*
 * Shows a paged list of try-out quizzes in a swipe-to-refresh RecyclerView, fetched through
 * TryOutViewModel with filter values held in fields. The fragment handles the results it observes
 * by code: -1 toggles the shimmer, 0 shows an error, 1 replaces the list and 2 appends the next
 * page. The filter activity result and a completed profile both rewrite the filter fields and call
 * refresh, which reloads from offset 0 with a new adapter. setupViewModel and setupRecyclerView
 * must run before getResponse and loadMore, because those read the lateinit viewModel and
 * quizAdapter; the first fetch is sent from onResume.
 */
package mam.reader.ilibrary.landing.fragment_home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.TryOutDetailModel
import com.zalvivio.ilibrarycore.model.TryOutListModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.achievement.AchievementAct
import mam.reader.ilibrary.databinding.FragmentQuizGenaralBinding
import mam.reader.ilibrary.dialog.BottomSheetProfileCompleted
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.TryoutFilterAct
import mam.reader.ilibrary.landing.adapter.QuizAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingGraphViewModel
import mam.reader.ilibrary.landing.viewmodel.TryOutViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Receives adapter item clicks through OnClickListener; only type 1 is acted on in onClick.
 */
class QuizGeneralFragment : BaseBindingFragment(), OnClickListener {

    private var _fragmentQuizGeneralBinding: FragmentQuizGenaralBinding? = null
    /**
     * Throws if read before bindFragment or after unbindFragment has nulled the backing field.
     */
    private val fragmentQuizGeneralBinding get() = _fragmentQuizGeneralBinding!!

    /**
     * Filter values sent with every list request; null stands for an unset value, as initView and
     * the filter result map 0, empty or false to null.
     */
    private var schoolCategory: String? = null
    private var gradeLevel : Int? = null
    private var categoryId : String? = null
    private var isFree : Boolean? = null

    private lateinit var bottomSheetConfirm : BottomSheetProfileCompleted
    private lateinit var quizAdapter: QuizAdapter

    /**
     * Set from outside; the scroll listener checks isInitialized, so it may stay unset.
     */
    lateinit var childHomePageListener: ChildHomePageListener

    private lateinit var viewModel: TryOutViewModel

    private val landingViewModel : LandingGraphViewModel by viewModels { ViewModelFactory.getInstance() }

    private var isFilter = false

    /**
     * Start index of the next request: 0 for the first page, then advanced by limit per page
     * received.
     */
    private var offset = 0
    /**
     * Total item count from the first page's meta; load-more requests stop once offset reaches it.
     */
    private var total = 0
    private var isLoadMore = false
    /**
     * Lets onResume send the first request once per fragment instance, not on every resume.
     */
    private var firstLoad = true
    private var limit = 10

    /**
     * Updated by notify events tagged "profiling_validation"; while false, onResume skips the
     * profile dialog.
     */
    private var profiling = true
    private var roleCode: Int? = 0

    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        _fragmentQuizGeneralBinding = FragmentQuizGenaralBinding.inflate(inflater, container, false)

        return fragmentQuizGeneralBinding.root
    }

    private fun setupViewModel(){
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[TryOutViewModel::class.java]
    }

    override fun initView(view: View, savedInstance: Bundle?) {
        setupViewModel()
        setupRecyclerView()
        initSwipeRefresh()
        getResponse()
        initOnClick()
        loadMore()
        showHiddenToolbar()
        initNotify()

        // A stored 0 means no grade, so it is turned into null before any request uses it.
        gradeLevel = PreferenceManager.getInstance().getInt("grade_level", 0)
        if (gradeLevel == 0){
            gradeLevel = null
        }

        // An empty stored category is likewise turned into null.
        schoolCategory = PreferenceManager.getInstance().getString("school_category", "")
        if (schoolCategory?.isEmpty() == true){
            schoolCategory = null
        }

        roleCode = PreferenceManager.getInstance().getInt("role_code", 0)

    }

    private fun showCompleteProfileDialog(){
        // Reads the stored grade, not the gradeLevel field, so a grade picked only in the filter
        // does not suppress the dialog.
        if (PreferenceManager.getInstance().getInt("grade_level", 0) == 0){
            // Only these roles are asked to complete their profile
            if (roleCode == 303 || roleCode == 301){
                completeProfileDialog()
            }
        }
    }

    /**
     * Clears the notify subscription and drops the binding; any later read of
     * fragmentQuizGeneralBinding throws.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentQuizGeneralBinding = null
    }

    private fun initSwipeRefresh(){
        fragmentQuizGeneralBinding.incSwipeRecyclerView.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Order matters: offset goes back to 0 and a fresh adapter replaces the old one before page 1
     * is requested; the load-more hook is attached again only when branch 1 of the observer calls
     * loadMore.
     */
    private fun refresh() {
        offset = 0
        setupRecyclerView()
        fragmentQuizGeneralBinding.incSwipeRecyclerView.swipeRv.isRefreshing = false
        fragmentQuizGeneralBinding.shimmerTryOutLayout.visibility = View.VISIBLE
        quizAdapter.setDatas(listOf())
        getTryOutList()

    }

    private fun getTryOutList(): Job {
        // The leading 1 pairs with branch 1 of the response observer, which replaces the list.
        return viewModel.getTryOutList(1, limit, offset, schoolCategory, gradeLevel, isFree)
    }

    private fun getTryOutListMore(): Job {
        // The leading 2 pairs with branch 2, which appends instead of replacing.
        return viewModel.getTryOutList(2, limit, offset, schoolCategory, gradeLevel, isFree)
    }

    private fun getResponse() {
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.response.observe(viewLifecycleOwner) { response ->
            when (response.code) {
                // Loading state
                -1 -> {
                    if (!isLoadMore) {
                        // The full-screen shimmer is skipped while the adapter shows its load-more
                        // state, so paging does not flash the placeholder.
                        if (!quizAdapter.loadMore) {
                            if (response.response as Boolean) {
                                fragmentQuizGeneralBinding.shimmerTryOutLayout.visibility = View.VISIBLE
                            } else {
                                fragmentQuizGeneralBinding.shimmerTryOutLayout.visibility = View.GONE
                            }
                        }
                    }
                }
                // Request failed
                0 -> {
                    // Clears the loading state so a later scroll can request the page again.
                    quizAdapter.setLoaded()
                    toast(requireActivity(), response.response as String)
                }
                // First page loaded
                1 -> {
                    val tryOutList = response.response as TryOutListModel
                    fragmentQuizGeneralBinding.shimmerTryOutLayout.visibility = View.GONE

                    if (tryOutList.data.isNotEmpty()) {

                        // Throws if meta or its total is null.
                        total = tryOutList.meta?.total!!
                        val listData = tryOutList.data

                        quizAdapter.setDatas(listData)
                        // Attaches the load-more callback to the current adapter, which refresh
                        // may have replaced.
                        loadMore()
                        quizAdapter.setLoaded()
                        // The next page starts after the first one: with limit 10, offset becomes
                        // 10.
                        offset = limit

                        fragmentQuizGeneralBinding.vEmptyFilter.visibility = View.GONE
                        fragmentQuizGeneralBinding.vEmptyData.visibility = View.GONE

                    } else {
                        // Only one empty view is made visible here; the other keeps whatever
                        // visibility it already had.
                        if (isFilter){
                            fragmentQuizGeneralBinding.vEmptyFilter.visibility = View.VISIBLE
                        }else{
                            fragmentQuizGeneralBinding.vEmptyData.visibility = View.VISIBLE
                        }
                    }

                }
                // Next page loaded
                2 -> {
                    val response = response.response as TryOutListModel
                    // Advanced at once, before the delayed append: from 10 it becomes 20, so the
                    // next load-more asks for items 20 onward.
                    offset += limit
                    // The loading state is cleared before the page is appended, both on the main
                    // thread 500 ms after the response, on the adapter that asked for it.
                    val adapter = quizAdapter
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.setLoaded()
                        adapter.addData(response.data)
                    }, 500L)
                }
            }
        }

        landingViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                // Profile updated
                3 -> {
                    snackBar(
                        requireActivity(),
                        requireActivity().findViewById(android.R.id.content),
                        getString(R.string.label_successful_completes_the_class)
                    )
                    // Saves the values updateProfile just set, so the next
                    // showCompleteProfileDialog finds a non-zero grade and stays silent.
                    PreferenceManager.getInstance().putInt("grade_level", gradeLevel ?: 0)
                    PreferenceManager.getInstance().putString("school_category", "$schoolCategory")
                    // Reloads the list with the new grade and category as filters.
                    refresh()

                    // The sheet field is assigned only when the dialog has been shown; the check
                    // avoids an uninitialized-property exception.
                    if (::bottomSheetConfirm.isInitialized) {
                        bottomSheetConfirm.dismiss()
                    }

                }
                // Update failed
                0 -> {
                    val message = it.response as String
                    snackBar(
                        requireActivity(),
                        requireActivity().findViewById(android.R.id.content),
                        message
                    )
                }
            }
        }
    }

    override fun onResume() {

        // firstLoad is never set back to true, so a recreated view relies on refresh or filters to
        // load again.
        if (firstLoad){
            getTryOutList()
            firstLoad = false
        }
        // The profile prompt can come back on every resume while profiling is true and the stored
        // grade is 0.
        if (profiling){
            showCompleteProfileDialog()
        }
        super.onResume()
    }

    private fun setupRecyclerView() {

        // A new adapter on each call, so pages still arriving for the old adapter do not land in
        // the new list.
        quizAdapter = QuizAdapter()

        with(fragmentQuizGeneralBinding.incSwipeRecyclerView.rvContent) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = quizAdapter
        }
        quizAdapter.onClickListener = this
    }

    private fun initOnClick() {

        fragmentQuizGeneralBinding.btnFilterTryOut.setOnClickListener {
            goToFilter()
        }

        fragmentQuizGeneralBinding.btnRefreshFilter.setOnClickListener {
            goToFilter()
        }

        fragmentQuizGeneralBinding.btnAchievement.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    AchievementAct::class.java
                )
            )
        }
        fragmentQuizGeneralBinding.btnStatusHistoryTryOut.setOnClickListener {
            // Started by class name rather than by class reference.
            startActivity(Intent().setClassName(requireActivity(), "com.zalvivio.quiz.payment.PaymentAct"))
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires.
     */
    private val resultFilter: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Set even when the result has no extras; then refresh runs with the old filters.
                isFilter = true
                val dataIntent: Intent? = result.data
                // Extras are read only when a grade_level extra is present.
                if (dataIntent != null && dataIntent.hasExtra("grade_level")) {
                    val from = dataIntent.extras?.getString("load_from")

                    categoryId = dataIntent.extras?.getString("category_id")
                    isFree = dataIntent.extras?.getBoolean("is_free")
                    // Only true is kept, so the free filter is either on or unset.
                    if (isFree == false){
                        isFree = null
                    }

                    val schoolCategory = dataIntent.extras?.getString("school_category")
                    // This exact category_id and school_category pair clears both category and
                    // grade.
                    if (categoryId == "000" && schoolCategory == "UMUM"){
                        this.schoolCategory = null
                        this.gradeLevel = null
                    }else{
                        // The category is kept only if it is "SMK" or the result echoes this
                        // fragment's own load_from; otherwise it becomes null while the grade is
                        // still taken.
                        this.schoolCategory = if (schoolCategory == "SMK" || from == QuizGeneralFragment::class.java.canonicalName) schoolCategory else null
                        gradeLevel = dataIntent.extras?.getInt("grade_level")
                    }

                }
                refresh()
            }
        }

    private fun goToFilter() {
        // An unset free flag is sent as false, so the filter screen always gets a Boolean.
        if (isFree == null){
            isFree = false
        }
        val intent = Intent(requireActivity(), TryoutFilterAct::class.java)
        intent.putExtra("category_id", categoryId)
        intent.putExtra("school_category", schoolCategory)
        intent.putExtra("grade_level", gradeLevel)
        intent.putExtra("is_free", isFree)
        // Passes this class's name so the result can be recognised as coming from this fragment's
        // launch.
        intent.putExtra("load_from", QuizGeneralFragment::class.java.canonicalName)
        resultFilter.launch(intent)
    }

    private fun showHiddenToolbar() {
        // Holds only the latest dy, not a running sum.
        var mScroll = 0
        fragmentQuizGeneralBinding.incSwipeRecyclerView.rvContent.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mScroll = dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (this@QuizGeneralFragment::childHomePageListener.isInitialized){
                    // Any drag start reports a scroll up.
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        childHomePageListener.onScrollUp()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, a last dy of 0 or below reports scroll down; a
                        // positive dy such as 12 resets the value and reports scroll up.
                        if (mScroll <= 0) {
                            childHomePageListener.onScrollDown()
                        } else {
                            mScroll = 0
                            childHomePageListener.onScrollUp()
                        }
                    }
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun onClick(position: Int, type: Int) {
        if (type == 1) {
            // Casts the item at the clicked position; any other model type there would throw.
            val data = quizAdapter.listData[position] as TryOutDetailModel
            val goToDetail =
                Intent().setClassName(MocoApp.getAppContext(), "com.zalvivio.quiz.detail.DetailTryOutAct").putExtra("quizId", data.id)
            startActivity(goToDetail)
        }
    }

    private fun loadMore() {

        quizAdapter.addSupportLoadMore(
            fragmentQuizGeneralBinding.incSwipeRecyclerView.rvContent,
            1
        ) {
            // Further pages are requested only while offset is below total. With total 25
            // and limit 10, pages load at offsets 10 and 20; at 30 they stop.
            if (offset < total) {
                // Marks the adapter as loading before the request; branch 2 or 0 of the observer
                // clears it with setLoaded.
                quizAdapter.setLoading()
                getTryOutListMore()
            }
        }
    }

    private fun completeProfileDialog(){
        // A new sheet each time; the field always points to the latest one, which the code 3
        // handler dismisses.
        bottomSheetConfirm = BottomSheetProfileCompleted()
        bottomSheetConfirm.setListener(object : BottomSheetProfileCompleted.OnClickListener{
            override fun onYes(schoolCategory: String, schoolGrade: Int, studyField : String, isMajorRequired: Boolean) {
                // When a major is required, the study field must also be filled; otherwise
                // category and a non-zero grade suffice. Missing data shows a toast and keeps the
                // sheet open.
                if (isMajorRequired){
                    if (schoolCategory.isNotEmpty() && schoolGrade != 0 && studyField.isNotEmpty()){
                        updateProfile(schoolCategory, schoolGrade, studyField)
                    }else{
                        toast(requireActivity(), getString(R.string.label_profiling_is_not_completed))
                    }
                }else{
                    if (schoolCategory.isNotEmpty() && schoolGrade != 0){
                        updateProfile(schoolCategory, schoolGrade, studyField)
                    }else{
                        toast(requireActivity(), getString(R.string.label_profiling_is_not_completed))
                    }
                }


            }

            override fun onCancel() {
                bottomSheetConfirm.dismiss()
            }

        })

        bottomSheetConfirm.show(childFragmentManager, bottomSheetConfirm.tag)
    }

    private fun updateProfile(
        schoolCategory: String,
        schoolGrade: Int,
        studyField: String
    ) {
        // The filter fields change before the request, so the code 3 handler saves and reloads
        // with them; on code 0 they stay changed anyway.
        this.gradeLevel = schoolGrade
        this@QuizGeneralFragment.schoolCategory = schoolCategory

        // Both fall back to an empty string when nothing is stored.
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        val username = PreferenceManager.getInstance().getString("username", "")
        landingViewModel.updateProfileById(
            3,
            "$userId", username, schoolCategory, schoolGrade, studyField
        )
    }

    private fun initNotify() {
        // The subscription is added to compositeDisposable, so unbindFragment ends it; tags other
        // than "profiling_validation" are ignored.
        compositeDisposable.getNotify {
            when (it.TAG) {
                "profiling_validation" -> {
                    profiling = it.response as Boolean
                }
            }
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments; filters come from preferences and the filter
         * result.
         */
        fun newInstance(): QuizGeneralFragment {
            return QuizGeneralFragment()
        }
    }
}
