/*
 * Lists payment method groups, each with a name, a bank count and a nested list of banks. A bank
 * tap becomes a "regist_training_paid" notification carrying that bank's Method. Every bind of a
 * group row creates a new TrainingBankListAdapter, fills it from the group's list_data and
 * registers the holder itself as that adapter's click listener. The holder's onClick then maps the
 * bank position back to the item in the nested adapter's list.
 */
package mam.reader.ilibrary.training.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel
import com.zalvivio.ilibrarycore.model.mapper.PaymentMethodMapping

import mam.reader.ilibrary.databinding.ItemPaymentMethodListBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class TrainingSelectPaymentAdapter: BaseRecyclerAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemPaymentMethodListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentMethodHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holders = holder as PaymentMethodHolder
        // Every item must be a PaymentMethodMapping, or the cast throws.
        holders.bind(getData()[position] as PaymentMethodMapping)
    }

    /**
     * Implements OnClickListener so that it can receive taps from its own nested bank list.
     */
    inner class PaymentMethodHolder(private val itemPaymentMethodListBinding: ItemPaymentMethodListBinding): RecyclerView.ViewHolder(itemPaymentMethodListBinding.root), OnClickListener
    {
        private lateinit var bankAdapter: TrainingBankListAdapter

        fun bind(item: PaymentMethodMapping){
            // A new adapter is created on each bind, so a recycled holder does not keep the
            // previous group's banks or listener.
            bankAdapter = TrainingBankListAdapter()
            itemPaymentMethodListBinding.tvTitlePaymentMethodItem.text = item.name_method
            // When list_data is non-null, the info text becomes "( n )" with the bank count.
            // Otherwise the view keeps whatever text it already had.
            var lengthData = "( "
            if (item.list_data != null){
                lengthData += "${item.list_data!!.size} )"
                itemPaymentMethodListBinding.tvBankInfoPaymentMethodItem.text = lengthData
            }
            itemPaymentMethodListBinding.rvBankPaymentMethodItem.layoutManager = LinearLayoutManager(itemPaymentMethodListBinding.rvBankPaymentMethodItem.context, LinearLayoutManager.VERTICAL, false)
            itemPaymentMethodListBinding.rvBankPaymentMethodItem.adapter = bankAdapter
            // A null list_data leaves the bank list empty. Otherwise it must be an ArrayList of
            // Method, and any other list type fails the cast.
            if (item.list_data != null) {
                bankAdapter.setDatas(item.list_data!! as ArrayList<PaymentMethodListModel.PaymentData.Method>)
            }
            // Set after the data but still within this bind, before the nested list binds its
            // rows, because TrainingBankListAdapter reads this lateinit field in onBindViewHolder.
            bankAdapter.onClickListener = this
        }

        override fun onClick(position: Int, key: Int) {
            // position comes from the tapped bank row's bindingAdapterPosition, and key is
            // ignored.
            sendNotify("regist_training_paid" ,bankAdapter.getListData()[position] as PaymentMethodListModel.PaymentData.Method)
        }

    }
}
