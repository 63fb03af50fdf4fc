/*
 * Shows a paged timeline feed for one epustaka in a swipe-refresh RecyclerView, with taps opening
 * a detail screen and a button opening a post screen. initView reads the arguments, gets the view
 * model, wires refresh and load-more, asks for the first page and observes one LiveData whose code
 * field separates loading (-1), first page (1) and next page (2). The offset, limit and total
 * fields are shared by the observer, load-more and refresh. Offset grows by limit after each page,
 * and more pages are asked for only while offset is below total. A RESULT_OK return from the post
 * screen reloads the feed from the start.
 */
package mam.reader.ilibrary.epustaka.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.TimelineModel
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper

import mam.reader.ilibrary.databinding.FragmentEpustakaDetailTimelineBinding
import mam.reader.ilibrary.epustaka.adapter.EpustakaDetailTimelineAdapter
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.timeline.DetailTimelineAct
import mam.reader.ilibrary.timeline.PostActivityAct
import mam.reader.ilibrary.timeline.viewmodel.TimeLineViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Implements OnClickListener so the adapter can send item taps back to onClick here.
 */
class EpustakaDetailTimelineFragment : BaseBindingFragment(),OnClickListener {
    private var _fragmentELibraryDetailTimelineBinding: FragmentEpustakaDetailTimelineBinding?=null
    /**
     * This accessor is valid only between bindFragment and unbindFragment, because it throws once
     * the backing field is null.
     */
    private val fragmentELibraryDetailTimelineBinding get()=_fragmentELibraryDetailTimelineBinding!!
    private lateinit var eLibraryViewModel: EPustakaViewModel

    private lateinit var eLibraryModel: EpustakaModel.Data
    private lateinit var eLibraryId:String
    private lateinit var timelineAdapter: EpustakaDetailTimelineAdapter
    private var total:Int=0
    /**
     * Page size. With a total of 25, pages are asked for at offsets 0, 10 and 20, after which
     * offset is 30 and paging stops.
     */
    private var limit:Int=10
    private var offset:Int=0
    companion object{
        /**
         * Sent as the "load_from" extra to both the detail screen and the post screen.
         */
        const val LOAD_FROM_ELIBRARY=125
    }
    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentELibraryDetailTimelineBinding= FragmentEpustakaDetailTimelineBinding.inflate(inflater,container,false)
        return fragmentELibraryDetailTimelineBinding.root
    }

    /**
     * The order matters: the id must be read before any request, the view model must exist before
     * fetching or observing, and the adapter must exist before load-more is attached to it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgument()
        setupViewModel()
        initSwipeRefresh()
        setupRecyclerView()
        getFeedELibraryActivity()
        getResponse()
        loadMore()
        initOnClick()
    }



    override fun unbindFragment() {
        _fragmentELibraryDetailTimelineBinding=null
    }

    private fun initArgument(){
        // A missing id becomes an empty string rather than null.
        eLibraryId= arguments?.getString("epustaka_id")?:""
        // The cast is non-null, so an "epustaka" argument of this type must be present.
        eLibraryModel=arguments?.getSerializable("epustaka") as EpustakaModel.Data

    }

    private fun setupViewModel(){
        eLibraryViewModel= ViewModelProvider(this, ViewModelFactory.getInstance()).get(EPustakaViewModel::class.java)
        val timelineViewModel=ViewModelProvider(this, ViewModelFactory.getInstance()).get(TimeLineViewModel::class.java)
    }

    private fun initSwipeRefresh(){
        // Pull-to-refresh resets paging and reloads the first page through refresh.
        fragmentELibraryDetailTimelineBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener {
            refresh()
            ImageZoomHelper.setZoom(fragmentELibraryDetailTimelineBinding.incLSwipeRecyclerView.swipeRv, true)
        }
    }

    private fun setupRecyclerView(){
        timelineAdapter= EpustakaDetailTimelineAdapter().also {adapter->
            fragmentELibraryDetailTimelineBinding.incLSwipeRecyclerView.rvContent.also {
                it.layoutManager= LinearLayoutManager(requireActivity())
                it.adapter=adapter}
            // Routes adapter taps to onClick below.
            adapter.onClickListener = this@EpustakaDetailTimelineFragment
        }
    }

    // 1 = first page (refresh), 2 = next page (load more)
    private fun getFeedELibraryActivity()=eLibraryViewModel.getFeedsELibraryActivity(1,eLibraryId!!,limit!!,offset!!)
    /**
     * Passes page type 2, so the observer appends these results instead of replacing the list.
     */
    private fun getFeedELibraryActivityMore()=eLibraryViewModel.getFeedsELibraryActivity(2,eLibraryId,limit,offset)

    private fun getResponse(){
        eLibraryViewModel.getELibraryFeedsResponse().observe(viewLifecycleOwner){
            when(it.code){
                // loading state
                -1->{
                    // Code -1 carries a Boolean. The top spinner follows it only when no load-more
                    // is running, so paging does not show the swipe spinner.
                    if (!timelineAdapter.getLoadMore()) fragmentELibraryDetailTimelineBinding.incLSwipeRecyclerView.swipeRv.isRefreshing =it.response as Boolean
                }
                // first page loaded
                1->{
                    val responseUser=it.response as TimelineModel
                    if (!responseUser.data.isNullOrEmpty()){
                        fragmentELibraryDetailTimelineBinding.llEmpty.visibility=View.GONE
                        // Total is taken from the first page's meta and used by loadMore to decide
                        // when to stop.
                        total=responseUser.meta?.total!!
                        timelineAdapter.apply {
                            loadMore(false)
                            swipeRefresh(false)
                            setDatas(responseUser.data!!)
                            // Offset is set to limit, not to the returned count, so the next
                            // request starts after the first limit items.
                            offset=limit
                        }
                    }else{
                        // An empty first page shows the empty placeholder.
                        fragmentELibraryDetailTimelineBinding.llEmpty.visibility=View.VISIBLE
                    }
                    // This notification is sent whether or not the page had data.
                    sendNotify("update_progress_elibrary_timeline",true)
                }
                // next page loaded
                2->{
                    val responseUser=it.response as TimelineModel
                    // Offset moves forward by one page for each appended page, as in the worked
                    // example on limit.
                    offset+=limit
                    timelineAdapter.apply {
                        // Clears the loading state set by setLoading in loadMore.
                        setLoaded()
                        addData(responseUser.data)
                    }
                }
            }
        }
    }


    override fun onClick(position: Int, viewId: Int) {
        val feed=timelineAdapter.getListData()[position] as TimelineModel.Data
        when(viewId){
            // View ids 1 and 2 both open the detail screen, and any other id is ignored.
            1, 2->{
                val intent= Intent(requireActivity(),DetailTimelineAct::class.java).also {
                    it.putExtra("feed",feed)
                    it.putExtra("status", 4)
                    it.putExtra("load_from", LOAD_FROM_ELIBRARY)
                    it.putExtra("epustaka",eLibraryModel)
                }
                startActivity(intent)
            }
        }

    }

    private fun loadMore(){
        fragmentELibraryDetailTimelineBinding.incLSwipeRecyclerView.rvContent.apply {
            // The callback ignores itemCount and decides only from offset against total.
            timelineAdapter.addSupportLoadMore(this,1){itemCount->
                if (offset<total!!){
                    timelineAdapter.setLoading()
                    getFeedELibraryActivityMore()
                }
            }
        }
    }

    private fun refresh(){
        // Offset goes back to 0 and the adapter is emptied before the first page is requested
        // again.
        offset=0
        timelineAdapter.apply {
            swipeRefresh(true)
            setDatas(emptyList())
        }
        getFeedELibraryActivity()
    }

    private fun initOnClick(){
        fragmentELibraryDetailTimelineBinding.fabPostElibraryActivity.setOnClickListener {
            val intent= Intent(activity,PostActivityAct::class.java).also {
                it.putExtra("load_from", LOAD_FROM_ELIBRARY)
                it.putExtra("epustaka",eLibraryModel)
            }
            // Uses the registered launcher so the result comes back to the callback below.
            startActivityForResult.launch(intent)
        }
    }

    /**
     * Registered as a property initializer, so registration happens when the fragment is created,
     * before it is started.
     */
    private val startActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        // Any other result code, including a cancel, leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

}
