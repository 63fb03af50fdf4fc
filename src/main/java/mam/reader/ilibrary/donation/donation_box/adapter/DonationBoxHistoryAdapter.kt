/*
 * Lists past donation box orders, plus a load-more footer; each row shows the transaction code,
 * item count, total payment, creation time and a coloured payment status. onCreateViewHolder
 * chooses the row holder or the footer holder by view type. onBindViewHolder binds only rows from
 * the inherited data list and attaches the shared click listener. The row holder switches on
 * paymentStatus: the three handled statuses fill the same fields and differ only in status text
 * and colour. A tap anywhere on a row is reported to the listener with the row's current position.
 */
package mam.reader.ilibrary.donation.donation_box.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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

class DonationBoxHistoryAdapter : BaseRecyclerAdapter() {

     /**
      * Must be set before rows are bound; accessing it while unset throws
      * UninitializedPropertyAccessException.
      */
     lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // View type -1 is a regular item row, anything else is the load-more footer
        return when (viewType) {

            -1 -> {
                val binding = ItemDonationBoxFragBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DonationBoxHistoryHolder(binding)

            }
            else -> {
                val binding =
                    ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadMoreHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders match no branch, so nothing is bound to them.
        when (holder) {
            is DonationBoxHistoryHolder -> {
                // Entries at item positions must be OrderBoxListModel.Data, or this cast throws
                // ClassCastException.
                holder.bind(data[position] as OrderBoxListModel.Data)
                holder.onClick(onClickListener)
            }

        }

    }

    /**
     * Footer holder with nothing to bind; onBindViewHolder never touches it.
     */
    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class DonationBoxHistoryHolder(
        private val itemDonationBoxFragBinding: ItemDonationBoxFragBinding
    ) : RecyclerView.ViewHolder(itemDonationBoxFragBinding.root) {

        /**
         * Each handled status sets every field again, because recycled holders keep old values. A
         * paymentStatus outside 3, 4 and 5 matches no branch, so the row keeps whatever text,
         * visibility and colours the holder last showed.
         */
        fun bind(donationBoxModel: OrderBoxListModel.Data) {
            // Payment status: 3 verified, 4 failed, 5 cancelled
            when (donationBoxModel.paymentStatus) {
                3 -> {
                    // Forced visible in each handled branch, so the transaction code always shows
                    // for these statuses.
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.isVisible = true
                    itemDonationBoxFragBinding.tvTransactionCodeTitleDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_box_transaction_id)
                    // The item count is passed as a string into label_total_book_title.
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.text =
                        MocoApp.appContext.getString(
                            R.string.label_total_book_title,
                            donationBoxModel.itemCount.toString()
                        )
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.text =
                        donationBoxModel.transactionCode

                    itemDonationBoxFragBinding.tvTotalPayDonationbox.text =
                        donationBoxModel.calculatePaymentAsIdr()

                    // createdAt is formatted with the same parseDate arguments in all three
                    // branches, so the time reads the same way whatever the status.
                    itemDonationBoxFragBinding.tvTransactionTimeDonationbox.text =
                        donationBoxModel.createdAt.parseDate(1, 1, false)

                    itemDonationBoxFragBinding.tvStatusDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_payment_status_verified)

                    // Verified orders use the primary colour, while failed and cancelled orders
                    // below both use the light red platform colour.
                    itemDonationBoxFragBinding.tvStatusDonationbox.setTextColor(
                        ContextCompat.getColor(
                            MocoApp.appContext,
                            R.color.mocoColorPrimary
                        )
                    )
                }
                4 -> {
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.isVisible = true
                    itemDonationBoxFragBinding.tvTransactionCodeTitleDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_box_transaction_id)
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.text =
                        MocoApp.appContext.getString(
                            R.string.label_total_book_title,
                            donationBoxModel.itemCount.toString()
                        )
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.text =
                        donationBoxModel.transactionCode

                    itemDonationBoxFragBinding.tvTotalPayDonationbox.text =
                        donationBoxModel.calculatePaymentAsIdr()

                    itemDonationBoxFragBinding.tvTransactionTimeDonationbox.text =
                        donationBoxModel.createdAt.parseDate(1, 1, false)

                    itemDonationBoxFragBinding.tvStatusDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_payment_status_failed)

                    // Failed shares its red with the cancelled case; only the status string tells
                    // them apart.
                    itemDonationBoxFragBinding.tvStatusDonationbox.setTextColor(
                        ContextCompat.getColor(
                            MocoApp.appContext,
                            android.R.color.holo_red_light
                        )
                    )
                }
                5 -> {
                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.isVisible = true
                    itemDonationBoxFragBinding.tvTransactionCodeTitleDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_box_transaction_id)
                    itemDonationBoxFragBinding.tvTotalCollectDonationbox.text =
                        MocoApp.appContext.getString(
                            R.string.label_total_book_title,
                            donationBoxModel.itemCount.toString()
                        )

                    itemDonationBoxFragBinding.tvTransactionCodeDonationbox.text =
                        donationBoxModel.transactionCode

                    itemDonationBoxFragBinding.tvTotalPayDonationbox.text =
                        donationBoxModel.calculatePaymentAsIdr()

                    itemDonationBoxFragBinding.tvTransactionTimeDonationbox.text =
                        donationBoxModel.createdAt.parseDate(1, 1, false)

                    itemDonationBoxFragBinding.tvStatusDonationbox.text =
                        MocoApp.appContext.getString(R.string.donation_payment_status_cancel)

                    itemDonationBoxFragBinding.tvStatusDonationbox.setTextColor(
                        ContextCompat.getColor(
                            MocoApp.appContext,
                            android.R.color.holo_red_light
                        )
                    )
                }
            }

        }

        fun onClick(onClickListener: OnClickListener) {
            itemDonationBoxFragBinding.root.setOnClickListener {
                // The position is taken at tap time through bindingAdapterPosition and can be
                // NO_POSITION (-1) when the holder is unbound; the second argument is always 0.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }
    }

}
