/*
 * Shows a list of payment methods, each row giving a method's display name and icon, and reports
 * row taps to the host through onClickListener. The host must assign onClickListener and supply
 * data through BaseRecyclerAdapter before rows are bound. Each bind casts the item at that
 * position to PaymentData.Method, so any other item type throws.
 */
package mam.reader.ilibrary.training.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBankListBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class TrainingBankListAdapter: BaseRecyclerAdapter() {
    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it and an unassigned
     * lateinit throws when accessed.
     */
    lateinit var onClickListener: OnClickListener
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemBankListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentMethodHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holders = holder as PaymentMethodHolder
        holders.bind(getData()[position] as PaymentMethodListModel.PaymentData.Method)
        holders.onClick(onClickListener)
    }

    class PaymentMethodHolder(private val itemBankListBinding: ItemBankListBinding): RecyclerView.ViewHolder(itemBankListBinding.root)
    {
        fun bind(item: PaymentMethodListModel.PaymentData.Method){
            itemBankListBinding.tvBankItem.text = item.displayName
            item.iconUrl.loadImage(itemBankListBinding.ivBankItem, R.color.colorBackground)

        }

        fun onClick(onClickListener: OnClickListener) {
            itemBankListBinding.root.setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, so it gives the row's
                // current place in the list; the second argument is always 0.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }
    }
}
