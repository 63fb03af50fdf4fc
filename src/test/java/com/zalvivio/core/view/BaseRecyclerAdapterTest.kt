/*
 * Puts ten rows into a RowAdapter under a laid-out 300 by 300 RecyclerView and hooks
 * addSupportLoadMore with a threshold of 1. Scrolling then checks when the load-more callback
 * fires, that setLoading adds a null placeholder row and holds back further calls, and that
 * setLoaded followed by addData replaces the placeholder with the new page.
 */
package com.zalvivio.core.view

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.BaseModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerAdapterTest {

    private class Row(val title: String) : BaseModel {
        /**
         * Any type other than VIEW_TYPE_LOAD_MORE; the test checks that a row of the second page
         * reports it.
         */
        override fun getType(): Int = -1
    }

    private class RowAdapter : BaseRecyclerAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                // Every row, the placeholder included, is 100 px high. Ten rows are therefore 1000
                // px, and the 300 px list shows three at a time.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun pagingAddsAndRemovesThePlaceholderAndAsksForTheNextPageAtTheThreshold() {
        val adapter = RowAdapter()
        val recyclerView = RecyclerView(MocoApp.appContext).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setDatas((1..10).map { Row("buku $it") })
        recyclerView.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 300, 300)

        val asked = mutableListOf<Int>()
        // The callback records the item count it is given and calls setLoading itself.
        adapter.addSupportLoadMore(recyclerView = recyclerView, maxItemTreshHold = 1, onLoadMore = { itemCount ->
            asked.add(itemCount)
            adapter.setLoading()
        })

        // Rows 0-4 visible of 10: far from the end.
        recyclerView.scrollBy(0, 200)
        assertEquals(emptyList<Int>(), asked)

        // Rows 7-9 visible: the last row is within the threshold.
        recyclerView.scrollBy(0, 500)
        assertEquals(listOf(10), asked)
        assertEquals(11, adapter.itemCount)
        assertNull(adapter.listData.last())
        assertEquals(BaseRecyclerAdapter.VIEW_TYPE_LOAD_MORE, adapter.getItemViewType(10))
        assertEquals(true, adapter.loadMore)

        // While the page loads, scrolling asks for nothing more.
        recyclerView.scrollBy(0, 100)
        assertEquals(listOf(10), asked)

        // setLoaded runs first, so the placeholder is gone before the five rows are added: 10 + 5
        // gives 15, not 16.
        adapter.setLoaded()
        adapter.addData((11..15).map { Row("buku $it") })
        assertEquals(15, adapter.itemCount)
        assertEquals("buku 11", (adapter.listData[10] as Row).title)
        assertEquals(-1, adapter.getItemViewType(14))
        assertEquals(false, adapter.getLoadMore())
    }
}
