/*
 * Lists podcast categories vertically, and each row holds its own horizontal PodCastAdapter of
 * that category's media. View type -1 builds a category row, and any other type builds a load-more
 * row that binds nothing. Tapping Show more forwards the row position with 1 to the outer
 * onClickListener. Tapping a media card inside a row goes to that row's holder, which opens
 * AudioDetailWithExoAct for the media's id.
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
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.databinding.ItemCategoryBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class PodCastCategoryAdapter : BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        // -1 is the regular category row, every other view type shows the load-more row
        when(viewType) {
            -1 -> {
                val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                vh = PodCastCategoryHolder(binding)
            }

            else -> {
                val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                vh = LoadMoreHolder(binding.root)
            }
        }
        // Both branches assign vh, so this assertion never fails.
        return vh!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only category rows are bound; a load-more holder matches no branch and is left as
        // inflated.
        when(holder) {
            is PodCastCategoryHolder -> {
                holder.apply {
                    // The item at this position must be a MultimediaModel.Data, or the cast
                    // throws.
                    bind(data[position] as MultimediaModel.Data)
                    initOnClick(onClickListener)
                }
            }
        }
    }

    class PodCastCategoryHolder(
        private val itemCategoryBinding: ItemCategoryBinding
    ) : RecyclerView.ViewHolder(itemCategoryBinding.root), OnClickListener {
        /**
         * Each holder has one inner adapter, reused across rebinds, and setDatas swaps in the new
         * category's items.
         */
        private val podCastAdapter = PodCastAdapter()

        fun bind(podCastItem: MultimediaModel.Data) {
            // At runtime items must be an ArrayList, or this cast throws.
            podCastAdapter.setDatas(podCastItem.items as ArrayList<MediaModel>)

            itemCategoryBinding.tvCategoryName.text = podCastItem.categoryName
            with(itemCategoryBinding.rvContentDetail) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = podCastAdapter
                // The holder receives taps from its inner list; PodCastAdapter needs this set
                // before it binds any card.
                podCastAdapter.onClickListener = this@PodCastCategoryHolder
            }
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemCategoryBinding.btnShowMore.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }

        override fun onClick(position: Int, orientation: Int) {
            // position indexes the inner list and the second argument is ignored; the media id is
            // passed under the media_id extra.
            val media = podCastAdapter.listData[position] as MediaModel
            itemView.context.startActivity(
                Intent(itemView.context, AudioDetailWithExoAct::class.java)
                    .putExtra("media_id", media.id)
            )
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)
}
