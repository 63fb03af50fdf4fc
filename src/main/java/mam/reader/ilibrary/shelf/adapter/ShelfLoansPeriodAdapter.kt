/*
 * Shows loan-period entries in a RecyclerView, with one ShelfLoanHolder for each
 * LoanPeriodModel.Data item from getData(). Each bind first attaches tap listeners that forward
 * the row position and an action code to onClickListener. It then fills the title, author and day
 * labels and loads the cover image.
 */
package mam.reader.ilibrary.shelf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.LoanPeriodModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemShelfLoanPeriodBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ShelfLoansPeriodAdapter : BaseRecyclerAdapter() {

    /**
     * Must be set before any row is bound, because onBindViewHolder passes it to every holder.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShelfLoanHolder(
            ItemShelfLoanPeriodBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShelfLoanHolder -> {
                holder.itemClick(onClickListener)
                holder.bind(getData()[position] as LoanPeriodModel.Data)
            }
        }
    }

    class ShelfLoanHolder(
        private val itemShelfLoanPeriodBinding: ItemShelfLoanPeriodBinding,
    ) : RecyclerView.ViewHolder(itemShelfLoanPeriodBinding.root) {

        fun bind(item: LoanPeriodModel.Data) {
            itemShelfLoanPeriodBinding.apply {

                tvTitle.text = item.title

                tvAuthor.text = "Zeusss Author"

                tvDay.text = "3 Hari"

                // The small progress view is made visible before the load starts. It is then
                // passed to loadImage together with the cover placeholder.
                progress.apply {
                    llPbCoverSmall.visibility = View.VISIBLE
                }


                item.cover.loadImage(
                    ivCover, R.drawable.ic_moco_placeholder_book, progress.progressCoverSmall
                )
            }
        }

        /**
         * bindingAdapterPosition is read when tapped. A cover tap sends code 1, and a tap on llDay
         * sends code 4.
         */
        fun itemClick(listener: OnClickListener) {
            with(itemShelfLoanPeriodBinding) {
                ivCover.setOnClickListener { listener.onClick(bindingAdapterPosition, 1) }
                llDay.setOnClickListener { listener.onClick(bindingAdapterPosition, 4) }
            }
        }

    }

}
