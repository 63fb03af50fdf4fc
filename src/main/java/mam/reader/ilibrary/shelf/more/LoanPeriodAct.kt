/*
 * Shows a list of loan-period rows in a RecyclerView, with pull-to-refresh, and opens a per-row
 * popup menu. setLayout inflates the binding that every other member reads. setupUI then builds
 * the adapter, wires the swipe listener and pushes two fixed entries through listItems into
 * adapter.setDatas. The swipe listener empties both the activity list and the adapter's list, then
 * pushes the same entries again. The adapter reports row clicks back through onClick, and only
 * type 4 opens a popup anchored on that row's ll_day view.
 */
package mam.reader.ilibrary.shelf.more

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.LoanPeriodModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityLoanPeriodBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.shelf.adapter.ShelfLoansPeriodAdapter
import java.util.ArrayList

class LoanPeriodAct : BaseBindingActivity(), OnClickListener {
    override fun statusBarColor(): Int = 0

    /**
     * Assigned in setLayout; it must exist before setupUI or any listener touches it.
     */
    private lateinit var activityLoanPeriodBinding: ActivityLoanPeriodBinding
    private lateinit var adapter: ShelfLoansPeriodAdapter
    /**
     * The activity's own row list; it is refilled on each refresh and passed whole to
     * adapter.setDatas.
     */
    private val listItems = ArrayList<LoanPeriodModel.Data>()

    override fun setLayout(): View {
        activityLoanPeriodBinding = ActivityLoanPeriodBinding.inflate(layoutInflater)
        return activityLoanPeriodBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.label_set_loan_period_1), R.color.white, 4f)

        hiddenKeyboardInFirst(window)
        // Must run before adapter.setDatas below, because adapter is lateinit and would throw if
        // it were read before assignment.
        initRecyclerView()
        initSwipeRefresh()


        listItems.add(LoanPeriodModel.Data("https://www.thesprucecrafts.com/thmb/4EGi1e8H5TAnHgSKKpIsSAEdqvc=/960x0/filters:no_upscale():max_bytes(150000):strip_icc():format(webp)/DIY-Terrazzo-Style-Notebooks-5-593ed9343df78c537b573dff.jpg", "Buku Pink Syalalalala"))
        listItems.add(LoanPeriodModel.Data("https://ssvr.bukukita.com/babacms/displaybuku/113314_f.jpg", "Harianku Bersamamu"))

        adapter.setDatas(listItems)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        // Home finishes the activity but still falls through to super, so the returned value
        // always comes from the base class.
        return super.onOptionsItemSelected(item)
    }

    private fun initSwipeRefresh() {
        activityLoanPeriodBinding.incRvLoanPeriod.swipeRv.setOnRefreshListener {
            isRefresh(true)
            // Both lists are cleared before refilling; if listItems kept its old rows, the two add
            // calls would leave four rows, then six, and so on.
            listItems.clear()
            adapter.listData.clear()
            adapter.notifyDataSetChanged()

            listItems.add(LoanPeriodModel.Data("https://www.thesprucecrafts.com/thmb/4EGi1e8H5TAnHgSKKpIsSAEdqvc=/960x0/filters:no_upscale():max_bytes(150000):strip_icc():format(webp)/DIY-Terrazzo-Style-Notebooks-5-593ed9343df78c537b573dff.jpg", "Buku Pink Syalalalala"))
            listItems.add(LoanPeriodModel.Data("https://ssvr.bukukita.com/babacms/displaybuku/113314_f.jpg", "Harianku Bersamamu"))

            adapter.setDatas(listItems)


            // The reload runs synchronously inside the callback, so the spinner is switched off
            // before the listener returns.
            isRefresh(false)
        }
    }

    private fun isRefresh(isRefresh: Boolean) {
        activityLoanPeriodBinding.incRvLoanPeriod.run {
            swipeRv.isRefreshing = isRefresh
        }
    }

    private fun initRecyclerView() {
        adapter = ShelfLoansPeriodAdapter()
        adapter.onClickListener = this

        activityLoanPeriodBinding.incRvLoanPeriod.run {
            rvContent.run {
                layoutManager = LinearLayoutManager(this@LoanPeriodAct)
                adapter = this@LoanPeriodAct.adapter
            }
        }
    }

    override fun onClick(position: Int, type: Int) {
        // Other click types from the adapter are ignored here.
        if (type == 4) {
            showOptionMenu(position)
        }
    }

    private fun showOptionMenu(position: Int) {
        // The clicked row must currently be laid out, because the holder is looked up by layout
        // position and then forced non-null.
        val holder = activityLoanPeriodBinding.incRvLoanPeriod.rvContent.findViewHolderForLayoutPosition(position)!!
        val button = holder.itemView.findViewById<View>(R.id.ll_day)

        setPopupMenu(this, button, R.menu.menu_shelf_item_loan_period) { menuItem ->  }
    }
}
