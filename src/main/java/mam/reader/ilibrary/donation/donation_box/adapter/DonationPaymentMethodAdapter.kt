/*
 * Lists payment method groups, each row showing the group's name above a nested vertical list of
 * its banks. Every row builds its own DonationBankListAdapter on bind and registers its holder as
 * that adapter's click listener. A click on a bank reads that bank's logo, name, type, fees and
 * tax, together with the group name shown in the row and the donation box id given to the adapter.
 * It then opens DonationPaymentSummaryAct with these values as extras.
 */
package mam.reader.ilibrary.donation.donation_box.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.BaseModel
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel

import mam.reader.ilibrary.databinding.ItemPaymentMethodListBinding
import mam.reader.ilibrary.donation.donation_payment.DonationPaymentSummaryAct
import mam.reader.ilibrary.interfaces.OnClickListener

class DonationPaymentMethodAdapter(private val donationBoxId: String) : BaseRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentMethodHolder(
            ItemPaymentMethodListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), donationBoxId
        )
    }

    /**
     * Every item must be a PaymentModel, because the cast throws on anything else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentMethodHolder).bind(data[position] as PaymentModel)
    }

    inner class PaymentMethodHolder(private val itemPaymentMethodListBinding: ItemPaymentMethodListBinding,
                                    private val donationBoxId: String) :
        RecyclerView.ViewHolder(itemPaymentMethodListBinding.root), OnClickListener {
        /**
         * Replaced on each bind, so onClick always indexes the bank list of the item this holder
         * currently shows.
         */
        private lateinit var bankAdapter: DonationBankListAdapter

        fun bind(item: PaymentModel) {
            bankAdapter = DonationBankListAdapter()
            itemPaymentMethodListBinding.tvTitlePaymentMethodItem.text = item.methodName
            itemPaymentMethodListBinding.rvBankPaymentMethodItem.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = bankAdapter
            }
            bankAdapter.setDatas(item.listMethod)
            // The holder itself receives bank clicks, which routes them to onClick below.
            bankAdapter.onClickListener = this
        }

        override fun onClick(position: Int, feature: Int) {
            // position indexes the nested adapter's listData, so it picks a bank inside this
            // group, not this row of the outer list.
            val bankLogo = (bankAdapter.listData[position] as PaymentMethodListModel.PaymentData.Method).iconUrl
            val bankName = (bankAdapter.listData[position] as PaymentMethodListModel.PaymentData.Method).displayName
            // The group name is read back from the title view, which bind filled from methodName.
            val bankMethod = itemPaymentMethodListBinding.tvTitlePaymentMethodItem.text.toString()
            val paymentType = (bankAdapter.listData[position] as PaymentMethodListModel.PaymentData.Method).paymentType
            val adminFeeCurrency = (bankAdapter.listData[position] as PaymentMethodListModel.PaymentData.Method).adminFee.valCurrency
            val adminFeePercentage = (bankAdapter.listData[position] as PaymentMethodListModel.PaymentData.Method).adminFee.valPercentage
            val taxPercentage = (bankAdapter.listData[position] as PaymentMethodListModel.PaymentData.Method).taxPercentage


            // The launch goes through the application context rather than an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required for it to start.
            MocoApp.appContext.startActivity(
                Intent(MocoApp.appContext, DonationPaymentSummaryAct::class.java)
                    .putExtra("bank_logo", bankLogo).putExtra("bank_name", bankName)
                    .putExtra("bank_method", bankMethod)
                    .putExtra("donation_box_id", donationBoxId).putExtra("payment_type", paymentType)
                    .putExtra("admin_fee_currency", adminFeeCurrency)
                    .putExtra("admin_fee_percentage", adminFeePercentage)
                    .putExtra("tax_percentage", taxPercentage)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    data class PaymentModel(val methodName: String, val listMethod: List<PaymentMethodListModel.PaymentData.Method>) :
        BaseModel {
        /**
         * Every group reports type -1, and onCreateViewHolder here ignores viewType, so all rows
         * get the same holder.
         */
        override fun getType() = -1
    }
}
