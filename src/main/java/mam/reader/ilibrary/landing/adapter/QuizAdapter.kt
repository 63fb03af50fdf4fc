/*
 * Lists try-out items as cards plus a load-more row, using the card only for view type -1. Each
 * card shows the title and then one of two states: free items get the free label in gray with the
 * folder placeholder, while paid items get an orange price formatted by idrFormat. When the
 * personal discount is positive, the original price is also shown struck through. A tap sends the
 * position and the value 1 to onClickListener, which must be set before binding because it is
 * lateinit.
 */
package mam.reader.ilibrary.landing.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.TryOutDetailModel
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemTryOutListBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class QuizAdapter : BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == -1) {
            val itemTryOutListBinding = ItemTryOutListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            Holder(itemTryOutListBinding)
        } else {
            val itemLoadMoreBinding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Load-more rows are never bound by onBindViewHolder.
            LoadMoreHolder(itemLoadMoreBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            holder.bind(data[position] as TryOutDetailModel)
            holder.initOnClick(onClickListener)
        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) : RecyclerView.ViewHolder(itemLoadMoreBinding.root)

    class Holder(private val itemTryOutListBinding: ItemTryOutListBinding) : RecyclerView.ViewHolder(itemTryOutListBinding.root) {

        fun bind(item: TryOutDetailModel) {
            itemTryOutListBinding.tvTitleOfTryOut.text = item.title
            val tryOutImage = item.imageUrl

            // A non-empty image URL removes the folder view's padding so the picture fills it;
            // with no URL this bind leaves the padding as it is.
            if (!tryOutImage.isNullOrEmpty()) {
                itemTryOutListBinding.ivTryOutFolder.setPadding(0, 0, 0, 0)
            }

            // The free branch hides the discount text so a recycled row that showed a discount
            // does not keep it.
            if (item.isFree) {
                itemTryOutListBinding.tvStatusOfTryOut.text = itemView.context.getString(mam.reader.bilibrary.R.string.label_free)
                itemTryOutListBinding.ivTryOutFolder.loadImage(tryOutImage, mam.reader.bilibrary.R.drawable.ic_moco_try_out_folder)
                itemTryOutListBinding.tvStatusOfTryOutDiscount.visibility = View.GONE
                itemTryOutListBinding.tvStatusOfTryOut.setTextColor(ContextCompat.getColor(itemView.context, mam.reader.bilibrary.R.color.colorGray))
            } else {
                // Three cases: no discount, a discount of zero or less (both show the plain
                // price), and a positive discount.
                if (item.personalDiscountAmount != null) {
                    if (item.personalDiscountAmount!! > 0) {
                        itemTryOutListBinding.tvStatusOfTryOutDiscount.visibility = View.VISIBLE
                        // OR-ing adds the strike-through while keeping the view's other paint
                        // flags.
                        itemTryOutListBinding.tvStatusOfTryOutDiscount.paintFlags = itemTryOutListBinding.tvStatusOfTryOutDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        itemTryOutListBinding.tvStatusOfTryOutDiscount.text = item.price?.idrFormat()
                        // For example, price 100000 with discount 25000 shows 100000 struck
                        // through above 75000; a null price leaves both texts null.
                        itemTryOutListBinding.tvStatusOfTryOut.text = item.price?.minus(item.personalDiscountAmount!!)?.idrFormat()
                    } else {
                        itemTryOutListBinding.tvStatusOfTryOutDiscount.visibility = View.GONE
                        itemTryOutListBinding.tvStatusOfTryOut.text = item.price?.idrFormat()
                    }
                } else {
                    itemTryOutListBinding.tvStatusOfTryOutDiscount.visibility = View.GONE
                    itemTryOutListBinding.tvStatusOfTryOut.text = item.price?.idrFormat()
                }
                // Paid items use a different placeholder from free ones when the image is missing
                // or fails.
                itemTryOutListBinding.ivTryOutFolder.loadImage(tryOutImage, mam.reader.bilibrary.R.drawable.ic_com_tryout_placeholder)
                itemTryOutListBinding.tvStatusOfTryOut.setTextColor(ContextCompat.getColor(itemView.context, mam.reader.bilibrary.R.color.colorOrange))
            }
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // The position is read at tap time, so it stays correct after items shift.
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }
}
