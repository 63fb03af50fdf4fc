/*
 * Shows a vertical list of video categories, each row holding a category name, a horizontal strip
 * of its videos and a show-more button, with a trailing load-more row. The outer adapter binds
 * each category into a VLogCategoryHolder, which fills its own VLogAdapter with the category's
 * items. Taps on a single video are handled inside the holder and open the video detail screen,
 * while the show-more button goes to the adapter's onClickListener. That listener has to be set
 * before the first row is bound.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MultimediaModel

import mam.reader.ilibrary.databinding.ItemCategoryBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.video.VideoDetailWithExoAct

class VLogCategoryAdapter : BaseRecyclerAdapter(){
    /**
     * Read on every bind, so leaving it unset throws UninitializedPropertyAccessException when the
     * first category row appears.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is a regular category row, anything else is the load-more row
        return when(viewType){
            -1 -> {
                val itemCategoryBinding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VLogCategoryHolder(itemCategoryBinding)
            }
            else -> {
                val itemLoadMoreBinding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadMoreHolder(itemLoadMoreBinding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Load-more rows get no binding or click handling; only category rows are filled.
        if (holder is VLogCategoryHolder){
            // The cast assumes every item at a category-row position is a MultimediaModel.Data,
            // and it throws otherwise.
            holder.bind(data[position] as MultimediaModel.Data)
            holder.initOnClick(onClickListener)
        }
    }


    class LoadMoreHolder(itemLoadMoreBinding: View) : RecyclerView.ViewHolder(itemLoadMoreBinding)
    class VLogCategoryHolder(private val itemCategoryBinding: ItemCategoryBinding) : RecyclerView.ViewHolder(itemCategoryBinding.root),
        OnClickListener{
        /**
         * Each holder keeps one inner adapter for its lifetime, and each rebind swaps that
         * adapter's data to the new category.
         */
        private val vLogAdapter = VLogAdapter()
        fun bind(vLogCategoryItem: MultimediaModel.Data) {
            vLogAdapter.setDatas(vLogCategoryItem.items as ArrayList<MediaModel>)
            itemCategoryBinding.apply {
                tvCategoryName.text = vLogCategoryItem.categoryName
                // The horizontal layout manager is rebuilt on every bind, so a recycled row starts
                // its strip fresh.
                rvContentDetail.layoutManager = LinearLayoutManager(rvContentDetail.context, LinearLayoutManager.HORIZONTAL, false)
                rvContentDetail.adapter = vLogAdapter
            }
            // The holder listens to its own inner adapter, so video taps stay here and never reach
            // the outer listener.
            vLogAdapter.onClickListener = this
        }

        // type 1 is a click on a single video of the category
        override fun onClick(position: Int, type: Int) {
            // The position indexes the inner adapter's video list, not the outer category list.
            val dataClicked = vLogAdapter.listData[position] as MediaModel
            if (type == 1){
                itemView.context.startActivity(Intent(itemView.context, VideoDetailWithExoAct::class.java).putExtra("media_id", dataClicked.id))
            }
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemCategoryBinding.btnShowMore.setOnClickListener {
                // Reports the category's position in the outer list with type 0, so the listener
                // can tell show-more apart from a video tap.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }
    }
}
