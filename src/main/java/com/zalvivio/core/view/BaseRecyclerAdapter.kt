package com.zalvivio.core.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalvivio.core.model.BaseModel

/**
 * A list adapter over BaseModel items. Rows take their view type from the item; a null item is the
 * load-more placeholder that setLoading appends and setLoaded removes.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows; subclasses read it as data or getData(), other classes as listData or getListData().
     */
    @get:JvmName("data")
    val data: ArrayList<Any?> = ArrayList()

    fun getData(): ArrayList<Any?> = data

    @get:JvmName("listData")
    val listData: ArrayList<Any?>
        get() = data

    fun getListData(): ArrayList<Any?> = data

    /**
     * True from setLoading until setLoaded (or loadMore(false)); no further page is asked for
     * meanwhile.
     */
    @get:JvmName("loadMore")
    var loadMore: Boolean = false

    fun getLoadMore(): Boolean = loadMore

    fun loadMore(isLoadMore: Boolean) {
        loadMore = isLoadMore
    }

    /**
     * True while a pull-to-refresh reloads the list; no further page is asked for meanwhile.
     */
    private var isSwipeRefresh = false

    fun swipeRefresh(isRefresh: Boolean) {
        isSwipeRefresh = isRefresh
    }

    @get:JvmName("datas")
    @set:JvmName("datas")
    var datas: List<Any?>
        get() = data
        set(value) = setDatas(value)

    /**
     * Replaces the rows; a null list leaves none.
     */
    fun setDatas(list: List<Any?>?) {
        data.clear()
        data.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    /**
     * Appends a page of rows; a null page adds none.
     */
    fun addData(list: List<Any?>?) {
        val start = data.size
        data.addAll(list.orEmpty())
        notifyItemRangeInserted(start, data.size - start)
    }

    fun addItem(item: Any?) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun changeItem(item: Any?, position: Int) {
        data[position] = item
        notifyItemChanged(position)
    }

    fun deleteItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends the load-more placeholder row.
     */
    fun setLoading() {
        loadMore = true
        data.add(null)
        notifyItemInserted(data.size - 1)
    }

    /**
     * Removes the load-more placeholder row, if it is the last row.
     */
    fun setLoaded() {
        loadMore = false
        if (data.isNotEmpty() && data.last() == null) {
            data.removeAt(data.size - 1)
            notifyItemRemoved(data.size)
        }
    }

    /**
     * Calls onLoadMore with the row count when the user scrolls to within maxItemTreshHold rows of
     * the end, unless a page or a refresh is already loading.
     */
    fun addSupportLoadMore(recyclerView: RecyclerView, maxItemTreshHold: Int, onLoadMore: (Int) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A layout pass reports 0, 0: only the user's scroll to the end asks for the next page.
                if (dx == 0 && dy == 0) return
                val lastVisible = when (val layoutManager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                    is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
                    else -> return
                }
                val itemCount = itemCount
                if (!loadMore && !isSwipeRefresh && itemCount > 0 && lastVisible + maxItemTreshHold >= itemCount - 1) {
                    onLoadMore(itemCount)
                }
            }
        })
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int =
        data[position]?.let { (it as BaseModel).getType() } ?: VIEW_TYPE_LOAD_MORE

    companion object {
        /**
         * The placeholder's view type; no model uses it, so adapters send it to their load-more
         * row.
         */
        const val VIEW_TYPE_LOAD_MORE = Int.MIN_VALUE
    }
}
