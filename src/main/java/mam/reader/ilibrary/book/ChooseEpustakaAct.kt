/*
 * Lets the user pick an entry from a list and sends its id and join flag back to the calling
 * activity as a result. setLayout inflates the view binding, and setupUI then sets up the toolbar,
 * builds the RecyclerView with its adapter and hands dataList to the adapter. A tap on a row goes
 * to the click listener set in setupRecyclerView, which puts the extras on a result Intent and
 * closes the screen. The up arrow closes the screen without setting a result.
 */
package mam.reader.ilibrary.book

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.ChooseEpustakaAdapter
import mam.reader.ilibrary.databinding.ActivityChooseEpustakaBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ChooseEpustakaAct : BaseBindingActivity() {
    private var dataList: ArrayList<EpustakaModel.Data> = arrayListOf()

    private lateinit var adapter: ChooseEpustakaAdapter
    /**
     * Assigned in setLayout, and setupRecyclerView reads it, so setLayout has to run before
     * setupUI.
     */
    private lateinit var activityChooseEpustakaBinding : ActivityChooseEpustakaBinding

    override fun setLayout(): View {
        activityChooseEpustakaBinding = ActivityChooseEpustakaBinding.inflate(layoutInflater)
        return activityChooseEpustakaBinding.root
    }

    /**
     * setupRecyclerView must come before setDatas because it is what assigns the lateinit adapter;
     * reading it first throws UninitializedPropertyAccessException.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.choose_epustaka), R.color.white, 4f)
        setupRecyclerView()

        adapter.setDatas(dataList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // Finishing here sets no result, so the caller receives RESULT_CANCELED and no extras.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView(){
        adapter = ChooseEpustakaAdapter()
        activityChooseEpustakaBinding.rvEpustaka.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        activityChooseEpustakaBinding.rvEpustaka.adapter = adapter
        adapter.notifyDataSetChanged()

        adapter.onClickListener = object : OnClickListener {
            override fun onClick(position: Int, type: Int) {
                val intent = Intent()
                // position indexes dataList, the same list passed to the adapter in setupUI, so
                // adapter positions and list indices must stay aligned.
                intent.putExtra("epustaka_id", dataList[position].id)
                intent.putExtra("has_join", dataList[position].hasJoin)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }
}
