/*
 * Lists audio items from LandingViewModel a page at a time, scoped to an e-library by its id and,
 * when given, narrowed to one category by a JSON filter. setupUI reads the extras, which also
 * choose the toolbar title, then builds the list, wires swipe refresh and scroll paging, sends the
 * first request and then registers the response observer. Responses are tagged: 1 replaces the
 * list, 2 appends a page and advances offset, and -1 toggles the refresh spinner. The request
 * builders, the observer and the load-more callback share offset and total. Tapping an item opens
 * the player only when the e-library's memberStatus is 1.
 */
package mam.reader.ilibrary.audio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.MultimediaModel
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.bilibrary.R.id as ViewIds
import mam.reader.ilibrary.audio.adapter.AudioMoreAdapter
import mam.reader.ilibrary.databinding.ActivityMoreAudioBinding
import mam.reader.ilibrary.dialog.ComingSoonDialog
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class MoreAudioAct : BaseBindingActivity(), OnClickListener {
    private lateinit var activityMoreAudioBinding: ActivityMoreAudioBinding
    private val viewModel: LandingViewModel by viewModels { ViewModelFactory.getInstance() }

    /**
     * Stays null unless a category model was passed, so requests then go out unfiltered by
     * category.
     */
    private var filter: String? = null
    private lateinit var audioMoreAdapter: AudioMoreAdapter

    private var offset = 0
    /**
     * The page size, which is also the offset the second page starts from after any non-empty
     * first page.
     */
    private var limit = 10
    private var total = 0

    /**
     * Supplies the id that scopes each request and the memberStatus that gates playback; it is
     * null when no "epustaka" extra is given.
     */
    private var eLibrary: EpustakaModel.Data? = null
    private var audioModel: MultimediaModel.Data? = null

    override fun setLayout(): View {
        activityMoreAudioBinding = ActivityMoreAudioBinding.inflate(layoutInflater)
        return activityMoreAudioBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        initExtras()
        setupRecyclerView()
        initSwipeRefresh()
        getMultimediaList()
        loadMore()
        getResponse()
    }

    private fun initExtras() {
        if (intent != null && intent.hasExtra("audio_model"))
            audioModel = intent.getSerializableExtra("audio_model") as MultimediaModel.Data

        // When an e-library is passed, its name wins the toolbar title over the category name;
        // each falls back to the generic audio-list label.
        if (intent != null && intent.hasExtra("epustaka")) {
            eLibrary = intent.getSerializableExtra("epustaka") as EpustakaModel.Data
            setupToolbar(
                ViewIds.toolbar,
                true,
                eLibrary?.epustakaName ?: getString(R.string.label_audio_list),
                R.color.white,
                4f
            )
        } else {
            setupToolbar(
                ViewIds.toolbar,
                true,
                audioModel?.categoryName ?: getString(R.string.label_audio_list),
                R.color.white,
                4f
            )
        }
    }

    private fun getMultimediaList() {
        if (audioModel != null) {
            // Builds a filter such as {"smc.id": <categoryId>}, rebuilt on each call from the same
            // category.
            filter = JsonObject().apply {
                addProperty("smc.id", audioModel?.categoryId)
            }.toString()
        }
        // Tag 1 marks this as a first-page load, so the observer replaces the adapter's data
        // instead of appending.
        viewModel.getMultimediaList(
            1,
            eLibrary?.id,
            "audio",
            limit,
            offset,
            filter,
            ""
        )
    }

    /**
     * Sends the same request as getMultimediaList but with tag 2, so the observer appends the page
     * and moves offset forward.
     */
    private fun getMultimediaListMore() {
        if (audioModel != null) {
            filter = JsonObject().apply {
                addProperty("smc.id", audioModel?.categoryId)
            }.toString()
        }
        viewModel.getMultimediaList(
            2,
            eLibrary?.id,
            "audio",
            limit,
            offset,
            filter,
            ""
        )
    }

    override fun statusBarColor(): Int = R.color.mocoColorPrimary

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_more_landing, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Returns RESULT_OK to the caller before closing.
                setResult(Activity.RESULT_OK)
                finish()
            }
            ViewIds.menu_search -> {
                startActivity(Intent(this, SearchAct::class.java))
            }
            // Filter and sort only open a coming-soon dialog.
            ViewIds.menu_filter, ViewIds.menu_sort -> {
                ComingSoonDialog(this)
                    .setCloseButtonClick()
                    .show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        audioMoreAdapter = AudioMoreAdapter()
        activityMoreAudioBinding.incSwipeRecyclerView.rvContent.run {
            layoutManager = LinearLayoutManager(this@MoreAudioAct)
            adapter = audioMoreAdapter
        }
        audioMoreAdapter.onClickListener = this
    }

    private fun initSwipeRefresh() {
        activityMoreAudioBinding.incSwipeRecyclerView.swipeRv.setOnRefreshListener {
            // Restarts from the first page; the tag-1 response then replaces the list and sets
            // offset to limit.
            offset = 0
            getMultimediaList()
        }
    }

    override fun onClick(position: Int, type: Int) {
        // Each adapter entry is expected to be a MediaModel; the cast fails for anything else.
        val data = audioMoreAdapter.listData[position] as MediaModel
        when (type) {
            1 -> {
                // memberStatus 1 opens the player with the media and e-library ids. Status 3 shows
                // the expired-membership message, and any other value, including a null e-library,
                // shows the not-member message.
                if (eLibrary?.memberStatus == 1) {
                    startActivity(
                        Intent(this, AudioDetailWithExoAct::class.java)
                            .putExtra("media_id", data.id)
                            .putExtra("epustaka_id", eLibrary?.id)
                    )
                } else {
                    val rootView = findViewById<View>(android.R.id.content)
                    if (eLibrary?.memberStatus == 3)
                        snackBar(
                            this,
                            rootView,
                            getString(R.string.label_expired_member_in_e_library)
                        )
                    else
                        snackBar(
                            this,
                            rootView,
                            getString(R.string.label_not_member_in_e_library)
                        )
                }
            }
        }
    }

    private fun getResponse() {
        // One observer handles every request; helper.code tells which request produced the
        // response.
        viewModel.getResponse().observe(this) { helper ->
            val response = helper.response
            when (helper.code) {
                1 -> {
                    val data = response as MoreMultimediaModel
                    if (data.data!!.isNotEmpty()) {
                        // total is what the load-more check compares offset against. The non-null
                        // assertions make a response without data or meta.total throw.
                        total = data.meta?.total!!
                        audioMoreAdapter.loadMore(false)
                        audioMoreAdapter.swipeRefresh(false)
                        data.data?.let { audioMoreAdapter.setDatas(it) }
                        // After a non-empty first page, the next request starts at limit, whatever
                        // offset was before. An empty first page empties the list and its total.
                        offset = limit
                    } else {
                        total = data.meta?.total ?: 0
                        audioMoreAdapter.setDatas(emptyList())
                    }
                }
                2 -> {
                    val data = response as MoreMultimediaModel
                    // Each appended page moves offset by limit: after the first page it is 10, and
                    // one page response makes it 20.
                    offset += limit
                    // Clears the loading state set by setLoading before the page request, so a
                    // later scroll can trigger the next page.
                    audioMoreAdapter.setLoaded()
                    data.data?.let {
                        audioMoreAdapter.addData(it)
                    }
                }
                -1 -> {
                    // A -1 response carries a Boolean that shows or hides the swipe-refresh
                    // spinner.
                    activityMoreAudioBinding.incSwipeRecyclerView.swipeRv
                        .isRefreshing = response as Boolean
                }
            }
        }
    }

    private fun loadMore() {
        activityMoreAudioBinding.incSwipeRecyclerView.rvContent.run {
            // The callback runs when the list scrolls near its end, with 1 as the adapter's
            // load-more argument.
            audioMoreAdapter.addSupportLoadMore(this, 1) {
                // Pages keep loading while offset < total. For example, with limit 10 and total
                // 25, requests go out at offsets 10 and 20, and the next offset of 30 stops
                // paging.
                if (offset < total) {
                    audioMoreAdapter.setLoading()
                    getMultimediaListMore()
                }
            }
        }
    }

    companion object
}
