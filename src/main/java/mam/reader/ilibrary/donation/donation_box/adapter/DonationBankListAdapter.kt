/*
 * Shows a list of payment methods, one row each, with a display name and an icon loaded from the
 * item's URL over a background-colour placeholder. onCreateViewHolder inflates the same row layout
 * for every position, onBindViewHolder casts the entry from the inherited data list and binds it,
 * and the holder passes row taps on to the adapter's listener.
 */
package mam.reader.ilibrary.donation.donation_box.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemBankListBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class DonationBankListAdapter : BaseRecyclerAdapter() {

    /**
     * This must be assigned before the first row binds, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemBankListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentMethodHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as PaymentMethodHolder
        // Every entry in data must be a Method, or this cast throws ClassCastException.
        holderItem.bind(data[position] as PaymentMethodListModel.PaymentData.Method)
        holderItem.onClick(onClickListener)

    }

    class PaymentMethodHolder(private val itemBankListBinding: ItemBankListBinding) :
        RecyclerView.ViewHolder(itemBankListBinding.root) {

        fun bind(item: PaymentMethodListModel.PaymentData.Method) {
            itemBankListBinding.apply {
                tvBankItem.text = item.displayName
                loadImage(item.iconUrl, ivBankItem, R.color.colorBackground)
            }
        }

        fun onClick(onClickListener: OnClickListener) {
            itemBankListBinding.root.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }


    }

}
