/*
 * Shows each order item of a donation as a summary block with title, copies, unit price,
 * destination epustaka and total to pay. Every entry of the base adapter's data is cast to
 * OrderBoxDetailModel.Data and passed to the holder. The holder picks the title label by order
 * type and fills the other four views with the same book labels for every type. Items whose type
 * is not BOOK, AUDIO or VIDEO are not written at all.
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
import mam.reader.ilibrary.databinding.ItemDonationPaymentSummaryDetailBookBinding

class DonationPaymentSummaryAdapter: BaseRecyclerAdapter() {

    /**
     * One layout serves every row, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemDonationPaymentSummaryDetailBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DonationPaymentSummaryHolder(binding)
    }

    /**
     * The cast throws ClassCastException if data holds another type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DonationPaymentSummaryHolder).bind(data[position] as OrderBoxDetailModel.Data)
    }

    inner class DonationPaymentSummaryHolder(private val itemDonationPaymentSummaryDetailBookBinding: ItemDonationPaymentSummaryDetailBookBinding)
        :RecyclerView.ViewHolder(itemDonationPaymentSummaryDetailBookBinding.root){
        fun bind(donationBoxDetailModel: OrderBoxDetailModel.Data){
            // The three branches differ only in the title string resource. A change to copies,
            // price, destination or total must be made in all three to keep them alike. Any other
            // order type leaves a recycled row showing its previous item.
            when(donationBoxDetailModel.orderType){
                "BOOK"-> {
                    // BOOK uses label_book_title.
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookTitle.text = MocoApp.appContext.getString(R.string.label_book_title, donationBoxDetailModel.orderObject.bookTitle)
                    // The copy count is passed as a string, so label_book_copy receives text
                    // rather than a number.
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookCopy.text = MocoApp.appContext.getString(R.string.label_book_copy, donationBoxDetailModel.numberOfCopy.toString())
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookPrice.text = MocoApp.appContext.getString(R.string.label_book_price, idrFormat(donationBoxDetailModel.price))
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookEpustakaDestination.text = MocoApp.appContext.getString(R.string.label_book_epustaka_destination, donationBoxDetailModel.epustaka.epustakaName)
                    // The total is unit price times copies, for example 12000 × 4 = 48000, and
                    // idrFormat then formats it.
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookTotalPay.text = MocoApp.appContext.getString(R.string.label_book_total_price, idrFormat(donationBoxDetailModel.price * donationBoxDetailModel.numberOfCopy))
                }
                "AUDIO"-> {
                    // AUDIO differs only in using label_audio_title, and its other views reuse the
                    // book labels.
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookTitle.text = MocoApp.appContext.getString(R.string.label_audio_title, donationBoxDetailModel.orderObject.bookTitle)
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookCopy.text = MocoApp.appContext.getString(R.string.label_book_copy, donationBoxDetailModel.numberOfCopy.toString())
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookPrice.text = MocoApp.appContext.getString(R.string.label_book_price, idrFormat(donationBoxDetailModel.price))
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookEpustakaDestination.text = MocoApp.appContext.getString(R.string.label_book_epustaka_destination, donationBoxDetailModel.epustaka.epustakaName)
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookTotalPay.text = MocoApp.appContext.getString(R.string.label_book_total_price, idrFormat(donationBoxDetailModel.price * donationBoxDetailModel.numberOfCopy))
                }
                "VIDEO"-> {
                    // VIDEO differs only in using label_video_title, and its other views reuse the
                    // book labels.
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookTitle.text = MocoApp.appContext.getString(R.string.label_video_title, donationBoxDetailModel.orderObject.bookTitle)
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookCopy.text = MocoApp.appContext.getString(R.string.label_book_copy, donationBoxDetailModel.numberOfCopy.toString())
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookPrice.text = MocoApp.appContext.getString(R.string.label_book_price, idrFormat(donationBoxDetailModel.price))
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookEpustakaDestination.text = MocoApp.appContext.getString(R.string.label_book_epustaka_destination, donationBoxDetailModel.epustaka.epustakaName)
                    itemDonationPaymentSummaryDetailBookBinding.tvDonationPaymentSummaryBookTotalPay.text = MocoApp.appContext.getString(R.string.label_book_total_price, idrFormat(donationBoxDetailModel.price * donationBoxDetailModel.numberOfCopy))
                }
            }
        }
    }

}
