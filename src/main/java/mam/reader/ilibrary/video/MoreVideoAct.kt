/*
 * Shows a paged list of video items, scoped by an e-library and a category read from the launching
 * intent. setupUI reads the extras, builds the list, attaches swipe refresh and scroll load-more,
 * requests the first page, then observes the view model's shared response stream. Each request
 * carries a tag: 1 for a first page and 2 for a follow-up page. The observer routes replies by
 * code and updates offset and total, which gate later page requests. Taps open the player only
 * when the e-library reports an active membership.
 */
package mam.reader.ilibrary.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.snackBar
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.MultimediaModel
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityMoreVideoBinding
import mam.reader.ilibrary.dialog.ComingSoonDialog
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.video.adapter.VideoMoreAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class MoreVideoAct :BaseBindingActivity(),OnClickListener {
    private lateinit var activityMoreVideoBinding:ActivityMoreVideoBinding
    private val viewModel:LandingViewModel by viewModels { ViewModelFactory.getInstance() }
    private lateinit var videoMoreAdapter:VideoMoreAdapter
    private var videoModel:MultimediaModel.Data?=null
    private var eLibrary:EpustakaModel.Data?=null
    private var filter:String?=null
    /**
     * Start index of the next page request: reset to 0 on refresh, set to limit after a first
     * page, then raised by limit after each appended page.
     */
    private var offset:Int=0
    /**
     * Item count taken from the first page's meta; load-more asks for pages only while offset is
     * below it, so it stays 0 until a non-empty first page arrives.
     */
    private var total:Int=0
    private var limit:Int=10

    override fun setLayout(): View {
        activityMoreVideoBinding=ActivityMoreVideoBinding.inflate(layoutInflater)
        return activityMoreVideoBinding.root
    }
    /**
     * Order matters: extras must be read before the first request uses eLibrary and the category
     * filter, and the adapter must exist before loadMore and the observer touch it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        initExtras()
        setupRecyclerView()
        initSwipeRefresh()
        getMultimediaList()
        loadMore()
        getResponse()
    }

    private fun initExtras(){
        if(intent!=null&&intent.hasExtra("video_model")){
            videoModel=intent.getSerializableExtra("video_model")as MultimediaModel.Data
        }
        // The toolbar title prefers the e-library name, then the category name, then the default
        // video list label.
        if(intent!=null&&intent.hasExtra("epustaka")){
            eLibrary=intent.getSerializableExtra("epustaka")as EpustakaModel.Data
            setupToolbar(R.id.toolbar,true,eLibrary?.epustakaName?:getString(R.string.label_video_list), R.color.white, 4f)
        } else {
            setupToolbar(R.id.toolbar,true,videoModel?.categoryName?:getString(R.string.label_video_list), R.color.white, 4f)
        }
    }

    private fun getMultimediaList(){
        // Builds a JSON filter such as {"smc.id": categoryId}; without a video model, filter keeps
        // its current value, null at first.
        videoModel?.let {
            val filterObj = JsonObject()
            filterObj.addProperty("smc.id",it.categoryId)
            filter=filterObj.toString()
        }
        // Tag 1 makes the observer treat the reply as a fresh first page.
        viewModel.getMultimediaList(1,eLibrary?.id,"video",limit,offset,filter,"")
    }

    private fun getMultimediaListMore(){
        videoModel?.let {
            val data= JsonObject()
            data.addProperty("smc.id",it.categoryId)
            filter=data.toString()
        }
        // Tag 2 makes the observer append the reply and advance offset.
        viewModel.getMultimediaList(2,eLibrary?.id,"video",limit,offset,filter,"")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_more_landing,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.menu_search->{
                startActivity(Intent(this, SearchAct::class.java))
            }
            R.id.menu_sort->{
                ComingSoonDialog(this).setCloseButtonClick().show()
            }
            R.id.menu_filter->{
                ComingSoonDialog(this).setCloseButtonClick().show()
            }
        }
        // Every branch, including home, still falls through to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView(){
        videoMoreAdapter= VideoMoreAdapter()
        activityMoreVideoBinding.incRvContent.rvContent.apply {
            layoutManager=LinearLayoutManager(this@MoreVideoAct)
            adapter=videoMoreAdapter
        }
        // Row taps come back to this activity's onClick with the row position and an action code.
        videoMoreAdapter.onClickListener = this
    }

    private fun initSwipeRefresh(){
        activityMoreVideoBinding.incRvContent.swipeRv.setOnRefreshListener {
            // Resetting offset makes the refresh fetch the first page again.
            offset=0
            getMultimediaList()
        }
    }

    override fun onClick(position: Int, action: Int) {
        // Only action 1 is handled; any other action code does nothing.
        val data= videoMoreAdapter.listData[position]
        when(action){
            1-> {
                // memberStatus 1 = active member, 3 = expired member
                if(eLibrary?.memberStatus!=1){
                    val view=findViewById<View>(android.R.id.content)
                    // Any status other than 1 and 3, including a missing e-library, shows the
                    // not-member message.
                    if(eLibrary?.memberStatus==3){
                        snackBar(this,view,getString(R.string.label_expired_member_in_e_library))
                    } else {
                        snackBar(this,view,getString(R.string.label_not_member_in_e_library))
                    }
                } else {
                    startActivity(Intent(this,VideoDetailWithExoAct::class.java)
                        .putExtra("media_model",data as MediaModel).putExtra("epustaka_id",eLibrary?.id))
                }
            }
        }
    }

    private fun getResponse(){
        viewModel.response.observe(this){
            val data= it
            when(data.code){
                -1-> activityMoreVideoBinding.incRvContent.swipeRv.isRefreshing=data.response as Boolean
                1-> {
                    val response = data.response as MoreMultimediaModel
                    response.data!!.let { datas ->
                        if (datas.isNotEmpty()) {
                            total = response.meta?.total!!
                            videoMoreAdapter.loadMore(false)
                            videoMoreAdapter.setDatas(datas)
                            videoMoreAdapter.swipeRefresh(false)
                            // The first page covered items 0 to limit-1, so with limit 10 the next
                            // request starts at 10.
                            offset = limit
                        }
                    }
                }
                2->{
                    val response = data.response as MoreMultimediaModel
                    // Offset moves past the page just received, so 10 becomes 20 for the following
                    // request.
                    offset += limit
                    videoMoreAdapter.setLoaded()
                    response.data?.let { videoMoreAdapter.addData(it) }
                }
                // Code 0 carries an error message string, which is only logged.
                0-> log("Err", (data.response as String))
            }
        }
    }

    private fun loadMore(){
        videoMoreAdapter.addSupportLoadMore(activityMoreVideoBinding.incRvContent.rvContent, 1){
            // Pages are requested only while offset < total. With total 25, requests go out at
            // offsets 10 and 20, and stop once offset reaches 30.
            if(offset<total){
                // setLoading here pairs with setLoaded when the tag-2 reply arrives.
                videoMoreAdapter.setLoading()
                getMultimediaListMore()
            }
        }
    }

    override fun statusBarColor(): Int {
        // Status bar color used by the base activity.
        return R.color.mocoColorPrimary
    }

    companion object
}
