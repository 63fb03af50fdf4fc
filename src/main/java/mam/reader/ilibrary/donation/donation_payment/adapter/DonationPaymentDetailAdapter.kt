/*
 * Binds each order item of a donation into a description line and a total cost line.
 * onBindViewHolder casts every entry of the base adapter's data to OrderBoxDetailModel.Data, and
 * the holder's bind fills both views from it.
 */
package mam.reader.ilibrary.donation.donation_payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.OrderBoxDetailModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemDonationPaymentDetailContentBinding

/**
 * One row per order item in a donation payment detail list. Books, audio and video items get the
 * same text, as in the summary; rows of any other type are left as they are.
 */
class DonationPaymentDetailAdapter: BaseRecyclerAdapter() {

    /////////
    // Override Adapter
    /////////

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only one row layout exists, so viewType is not read.
        val binding =
            ItemDonationPaymentDetailContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentMethodHolder(binding)
    }

    /**
     * The cast throws ClassCastException if data holds anything other than
     * OrderBoxDetailModel.Data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentMethodHolder).bind(data[position] as OrderBoxDetailModel.Data)
    }

    /////////
    // Holder
    /////////

    inner class PaymentMethodHolder(private val itemDonationPaymentDetailContentBinding: ItemDonationPaymentDetailContentBinding):
        RecyclerView.ViewHolder(itemDonationPaymentDetailContentBinding.root){

        fun bind(item: OrderBoxDetailModel.Data){

            // A recycled holder whose new item has another order type keeps the text from its
            // previous bind.
            when(item.orderType){
                "BOOK", "AUDIO", "VIDEO" -> {
                    // Format arguments go in this order: title, copy count as text, unit price
                    // through idrFormat, epustaka name.
                    itemDonationPaymentDetailContentBinding.tvTypeDonationPaymentDetail.text =
                        MocoApp.appContext.getString(R.string.label_payment_detail,
                        item.orderObject.bookTitle,
                        item.numberOfCopy.toString(),
                        idrFormat(item.price),
                        item.epustaka.epustakaName
                        )

                    // The total is copies times unit price. For example, 3 copies at 25000 give
                    // 75000 before idrFormat formats it.
                    itemDonationPaymentDetailContentBinding.tvTotalCostDonationPaymentDetail.text =
                        idrFormat(item.numberOfCopy * item.price)

                }
            }
        }
    }

}
