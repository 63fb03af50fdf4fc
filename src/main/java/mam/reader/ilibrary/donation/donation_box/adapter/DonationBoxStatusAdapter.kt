/*
 * Binds a list of donation-box orders into rows whose labels and visible fields depend on each
 * order's payment status, plus a bare row for loading more. The view type picks the holder: -1
 * inflates a donation row, and any other value inflates a load-more row that is never filled. On
 * bind, each donation row takes its model from the base adapter's data at that position. It then
 * wires a click that reports the row's current position with feature 1 to the shared
 * onClickListener, which must be assigned before any row binds.
 */
package mam.reader.ilibrary.donation.donation_box.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.OrderBoxListModel

import mam.reader.bilibrary.R
import mam.reader.edoo.donation.donation_box.calculatePaymentAsIdr
import mam.reader.ilibrary.databinding.ItemDonationBoxFragBinding
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class DonationBoxStatusAdapter : BaseRecyclerAdapter() {
    /**
     * Must be set by the owner before the first bind, because reading a lateinit earlier in
     * onBindViewHolder throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type -1 gets the donation row layout; every other view type gets the load-more layout,
        // whose holder carries no logic.
        return if (viewType == -1)
            DonationBoxStatusHolder(
                ItemDonationBoxFragBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        else
            LoadMoreHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Load-more holders match no branch, so nothing is bound to them. For donation rows, the
        // item at position is cast to OrderBoxListModel.Data, so any other model there throws
        // ClassCastException.
        when (holder) {
            is DonationBoxStatusHolder -> {
                holder.bind(data[position] as OrderBoxListModel.Data)
                holder.onClick(onClickListener)
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class DonationBoxStatusHolder(private val itemDonationBoxFragBinding: ItemDonationBoxFragBinding) :
        RecyclerView.ViewHolder(itemDonationBoxFragBinding.root) {
        fun bind(donationBoxModel: OrderBoxListModel.Data) {
            // Ambil status pembayaran dari model
            val paymentStatus = donationBoxModel.paymentStatus

            // Only statuses 0, 1 and 2 have branches; any other value changes nothing, so a
            // recycled row keeps whatever the previous bind put in it.
            when (paymentStatus) {
                // Status 0 hides the transaction code and collect count and puts the item count in
                // the pay field instead of an amount; for example, itemCount 3 fills
                // label_total_book_title with "3".
                0 -> {
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.visibility = View.GONE
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.visibility = View.GONE
                    itemDonationBoxFragBinding.tvTransactionCodeTitleDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_box)
                    itemDonationBoxFragBinding.tvTotalPayDonationbox.text =
                        MocoApp.appContext.getString(R.string.label_total_book_title,
                            donationBoxModel.itemCount.toString())
                    itemDonationBoxFragBinding.tvTransactionTimeDonationbox.text =
                        parseDate(donationBoxModel.createdAt, 1, 1, false)
                    itemDonationBoxFragBinding.tvStatusDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_payment_status_waiting)
                }

                1 -> {
                    // Visibility is set back here because holders are recycled, and a row last
                    // bound with status 0 would otherwise keep these views gone.
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.visibility = View.VISIBLE
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.visibility = View.VISIBLE
                    itemDonationBoxFragBinding.tvTransactionCodeTitleDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_box_transaction_id)
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.text =
                        MocoApp.appContext.getString(R.string.label_total_book_title,
                        donationBoxModel.itemCount.toString())
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.text =
                        donationBoxModel.transactionCode
                    // The amount comes from the calculatePaymentAsIdr extension on the model
                    // rather than from a stored field.
                    itemDonationBoxFragBinding.tvTotalPayDonationbox.text =
                        donationBoxModel.calculatePaymentAsIdr()
                    itemDonationBoxFragBinding.tvTransactionTimeDonationbox.text =
                        parseDate(donationBoxModel.createdAt, 1, 1, false)
                    itemDonationBoxFragBinding.tvStatusDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_payment_status_waiting_payment)
                }

                // Same fields as status 1; only the status label differs.
                2 -> {
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.visibility = View.VISIBLE
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.visibility = View.VISIBLE
                    itemDonationBoxFragBinding.tvTransactionCodeTitleDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_box_transaction_id)
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.text =
                        MocoApp.appContext.getString(R.string.label_total_book_title,
                        donationBoxModel.itemCount.toString())
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.text =
                        donationBoxModel.transactionCode
                    itemDonationBoxFragBinding.tvTotalPayDonationbox.text =
                        donationBoxModel.calculatePaymentAsIdr()
                    itemDonationBoxFragBinding.tvTransactionTimeDonationbox.text =
                        parseDate(donationBoxModel.createdAt, 1, 1, false)
                    itemDonationBoxFragBinding.tvStatusDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_payment_status_verificatin_proccess)
                }
            }
        }

        /**
         * Runs on every bind and replaces the previous listener on the root view.
         */
        fun onClick(onClickListener: OnClickListener) {
            itemDonationBoxFragBinding.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so the listener gets the row's
                // current position even after items shift; feature is always 1.
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    companion object
}
