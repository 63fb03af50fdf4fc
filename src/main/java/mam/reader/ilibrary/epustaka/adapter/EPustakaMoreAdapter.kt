/*
 * Lists e-pustaka entries as cards with a name, a collection count, copy and follower counts and a
 * logo, and opens the detail screen when a card is tapped. onCreateViewHolder recomputes a cover
 * height from the parent's width and stores it in coverHeight, and every later bind applies that
 * height to the logo image. View type -1 gets a card holder. Any other view type gets a load-more
 * row that binds nothing.
 */
package mam.reader.ilibrary.epustaka.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemEpustakaMoreBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.epustaka.EPustakaDetailAct

class EPustakaMoreAdapter : BaseRecyclerAdapter() {
    class EPustakaHolder(
        private val itemEpustakaMoreBinding: ItemEpustakaMoreBinding
    ) : RecyclerView.ViewHolder(itemEpustakaMoreBinding.root) {
        fun bind(item: EpustakaModel.Data, height: Int) {
            itemEpustakaMoreBinding.apply {
                // Sets the image height to the value derived from the parent width and requests
                // layout so the new size takes effect; with a 1080-pixel parent the cover becomes
                // 524 pixels tall.
                ivCoverEpustaka.layoutParams.height = height
                ivCoverEpustaka.requestLayout()

                tvEpustakaName.text = item.epustakaName
                tvCountCollection.text = MocoApp.appContext.getString(
                    R.string.label_total_collection,
                    item.collectionCount.toString()
                )
                val totalCopy = MocoApp.appContext.getString(
                    R.string.label_total_copy,
                    item.copyCount.toString()
                )
                val totalFollower = MocoApp.appContext.getString(
                    R.string.label_total_follower,
                    item.memberCount.toString()
                )
                tvQty.text = "$totalCopy, $totalFollower"

                item.epustakaLogo.loadImage(
                    ivCoverEpustaka,
                    R.drawable.ic_moco_placeholder_epustaka,
                    pbCoverEpustaka.llPbCoverSmall
                )
            }

            // The listener is set inside bind, so each rebind replaces it with one that captures
            // the current item's id.
            itemView.setOnClickListener {
                val intent =
                    Intent(MocoApp.appContext, EPustakaDetailAct::class.java).apply {
                        putExtra("epustaka_id", item.id)
                    }
                // The intent is built with the application context but started from the row's own
                // context.
                itemView.context.startActivity(intent)
            }
        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

    private var coverHeight = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Runs for each new holder, so coverHeight follows the parent's latest width and is shared
        // by every card bound afterwards.
        coverHeight = resizeBook(parent)

        return when (viewType) {
            -1 -> {
                val binding = ItemEpustakaMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                EPustakaHolder(binding)
            }
            else -> {
                val binding = ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                LoadMoreHolder(binding)
            }
        }

    }

    /**
     * Only card holders are bound; load-more rows keep their inflated layout unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EPustakaHolder -> {
                holder.bind(data[position] as EpustakaModel.Data, coverHeight)
            }
        }
    }

    private fun resizeBook(group: ViewGroup): Int {
        // Half the parent width in pixels minus 16, for example 1080 / 2 − 16 = 524.
        val width = (group.width / 2) - 16

        return width
    }
}
