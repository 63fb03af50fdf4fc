/*
 * Shows a screen listing past user activity entries, each with a time label and a description. On
 * setup, the screen sets up the toolbar, fills a local list with fixed entries, and then hands
 * that list to a LogActivityAdapter on a vertical RecyclerView. The activity also registers itself
 * as the adapter's click listener. Pressing the toolbar home button closes the screen.
 */
package mam.reader.ilibrary.logactivity

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.LogActivityModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDetailLogActivityBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.logactivity.adapter.LogActivityAdapter

class DetailLogActivityAct : BaseBindingActivity(), OnClickListener {
    private lateinit var activityDetailLogActivityBinding: ActivityDetailLogActivityBinding
    private lateinit var logActivityAdapter: LogActivityAdapter
    /**
     * The list starts empty for each activity instance and is filled only by setData.
     */
    private var logActivityList: ArrayList<LogActivityModel.Data> = ArrayList()

    override fun setLayout(): View {
        activityDetailLogActivityBinding =
            ActivityDetailLogActivityBinding.inflate(layoutInflater)
        return activityDetailLogActivityBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.label_history_activity),
            R.color.white,
            4.0f
        )
        // setData must run before setupRecyclerView, because setDatas is given the list at that
        // point. Reversing the order would pass an empty list.
        setData()
        setupRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After finishing, the method still falls through to super, so the return value comes
            // from the base implementation.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * The entries are hard-coded and appended in the order shown, so the adapter receives exactly
     * five items. Calling this again would append duplicates to the same list.
     */
    private fun setData() {
        logActivityList.add(
            LogActivityModel.Data(
                "45 menit Lalu",
                "Mengakses Buku - Jika Tuhan Mahakuasa, Kenapa manusia Menderita"
            )
        )
        logActivityList.add(
            LogActivityModel.Data(
                "11:36, Senin, 20 July 2010",
                "Mengakses Audio - Kebangkitan UKM diera pandemi"
            )
        )
        logActivityList.add(
            LogActivityModel.Data(
                "21:53, Minggu, 19 July 2010",
                "Mengakses Video - Tutorial Cara Membuat Handsanitizer Sendiri"
            )
        )
        logActivityList.add(
            LogActivityModel.Data(
                "17:21, Jumat, 17 July 2010",
                "Mengakses Try Out Soshum"
            )
        )
        logActivityList.add(
            LogActivityModel.Data(
                "16:32, Kamis, 16 July 2010",
                "Mengakses Try Out Utul UGM"
            )
        )
    }

    private fun setupRecyclerView() {
        logActivityAdapter = LogActivityAdapter()
        // The RecyclerView sits inside an included swipe-refresh layout, so it is reached through
        // includeSwipeRefresh.
        activityDetailLogActivityBinding.includeSwipeRefresh.rvContent.adapter = logActivityAdapter
        activityDetailLogActivityBinding.includeSwipeRefresh.rvContent.layoutManager =
            LinearLayoutManager(this)
        // The listener is set before data is supplied, so rows bound from setDatas can already
        // report clicks back to onClick.
        logActivityAdapter.onClickListener = this
        logActivityAdapter.setDatas(logActivityList)

    }

    override fun onClick(position: Int, type: Int) {

    }
}
