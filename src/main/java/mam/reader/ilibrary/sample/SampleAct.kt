/*
 * Shows a vertical list of eleven sample rows. setLayout inflates the view binding, and setupUI
 * attaches a SampleAdapter to the RecyclerView and fills it with SampleModel items, so setupUI
 * needs setLayout to have run first.
 */
package mam.reader.ilibrary.sample

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.model.BaseModel
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseRecyclerAdapter
import mam.reader.ilibrary.databinding.ActivitySampleBinding

class SampleAct : BaseBindingActivity() {
    private lateinit var activitySampleBinding: ActivitySampleBinding
    lateinit var adapter: SampleAdapter
    override fun setLayout(): View {
        activitySampleBinding = ActivitySampleBinding.inflate(layoutInflater)
        return activitySampleBinding.root
    }

    override fun statusBarColor() = 0

    override fun setupUI(savedInstanceState: Bundle?) {
        val item = ArrayList<Any>()
        adapter = SampleAdapter()
        activitySampleBinding.rvSample.apply {
            layoutManager = LinearLayoutManager(this@SampleAct)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // activity's field is named explicitly.
            adapter = this@SampleAct.adapter
        }
        // The range is inclusive, giving eleven items titled sample-0 to sample-10.
        for (i in 0..10){
            item.add(SampleModel(i.toString(),"sample-$i"))
        }
        // Only BaseModel instances are kept; anything else is dropped without an error.
        adapter.setDatas(item.mapNotNull { it as? BaseModel })
    }

}
