/*
 * Lists epustaka entries as cards whose shape depends on how many entries the list holds.
 * onBindViewHolder runs bind, onClick and setLayout in that order for each row, passing the total
 * size. With exactly one entry, the card spans the full width and shows name, collection count and
 * description in horizontal texts. With more entries, each card has a fixed width and only the
 * short name. Taps are forwarded to the adapter's onClickListener as the row position.
 */
package mam.reader.ilibrary.landing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemEpustakaBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class EPustakaAdapter : BaseRecyclerAdapter() {

    /**
     * This must be assigned before the first bind. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    class EPustakaHolder(private val itemEpustakaBinding: ItemEpustakaBinding): RecyclerView.ViewHolder(itemEpustakaBinding.root){
        /**
         * The horizontal texts are filled only when size is 1, matching setLayout, which shows
         * them only in that case. Their strings are formatted through MocoApp.appContext rather
         * than the view's context.
         */
        fun bind(item: EpustakaModel.Data, size: Int) {
            itemEpustakaBinding.run {
                if (size == 1){
                    tvEpustakaNameHorizontal.text = item.epustakaName
                    tvEpustakaTotalCollectionHorizontal.text = MocoApp.appContext.getString(R.string.label_total_collection, item.collectionCount.toString())
                    tvEpustakaDescHorizontal.text = MocoApp.appContext.getString(R.string.label_epustaka_description, item.copyCount.toString(), item.memberCount.toString())
                }
                // Only the first row shows the vZero spacer.
                if (bindingAdapterPosition == 0) vZero.visibility = View.VISIBLE else vZero.visibility = View.GONE
                tvEpustakaName.text = item.epustakaName
                // A null or empty logo gets a letter tile generated from the name. Otherwise the
                // logo is loaded from its URL with a placeholder while the progress view is
                // active.
                if(item.epustakaLogo.isNullOrEmpty()){
                    ivLogo.setImageBitmap(LetterTile.getInstance().getLetterTitle(item.epustakaName))
                }
                else loadImage(item.epustakaLogo, ivLogo, R.drawable.ic_moco_placeholder_epustaka, progress)
            }
        }

        /**
         * The position is read when the tap happens, not when the row was bound, so it follows
         * later moves. The second argument is always 0.
         */
        fun onClick(onClickListener: OnClickListener) {
            itemEpustakaBinding.root.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }

        /**
         * Example: with one entry the card matches the parent's width and the horizontal texts
         * appear. With two or more entries the card is distance_150dp wide and only tvEpustakaName
         * is visible.
         */
        fun setLayout(size: Int){
            itemEpustakaBinding.run {
                if (size == 1){
                    rlMainContentEpustaka.layoutParams = (rlMainContentEpustaka.layoutParams as RecyclerView.LayoutParams).apply {
                        width = RecyclerView.LayoutParams.MATCH_PARENT
                        height = RecyclerView.LayoutParams.WRAP_CONTENT
                    }

                    cardView.layoutParams = (cardView.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = RelativeLayout.LayoutParams.MATCH_PARENT
                        height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    }

                    tvEpustakaName.visibility = View.GONE
                    tvEpustakaNameHorizontal.visibility = View.VISIBLE
                    tvEpustakaTotalCollectionHorizontal.visibility = View.VISIBLE
                    tvEpustakaDescHorizontal.visibility = View.VISIBLE

                }else {
                    rlMainContentEpustaka.layoutParams = (rlMainContentEpustaka.layoutParams as RecyclerView.LayoutParams).apply {
                        width = RecyclerView.LayoutParams.WRAP_CONTENT
                        height = RecyclerView.LayoutParams.WRAP_CONTENT
                    }

                    cardView.layoutParams = (cardView.layoutParams as RelativeLayout.LayoutParams).apply {
                        // getDimension returns a float in pixels, and toInt truncates any
                        // fraction.
                        width = MocoApp.appContext.resources.getDimension(com.radaee.viewlib.R.dimen.distance_150dp).toInt()
                        height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    }

                    tvEpustakaName.visibility = View.VISIBLE
                    tvEpustakaNameHorizontal.visibility = View.GONE
                    tvEpustakaTotalCollectionHorizontal.visibility = View.GONE
                    tvEpustakaDescHorizontal.visibility = View.GONE

                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = EPustakaHolder(ItemEpustakaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The holder cast is unchecked, so any other holder type throws. The same size value drives
     * both the text filling in bind and the layout in setLayout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val size = data.size
        (holder as EPustakaHolder).bind(data[position] as EpustakaModel.Data, size)
        holder.onClick(onClickListener)
        holder.setLayout(size)
    }
}
