package mam.reader.edoo.donation.donation_box

import com.zalvivio.core.utils.idrFormat
import com.zalvivio.ilibrarycore.model.OrderBoxListModel

/**
 * The amount to pay for a donation box, in rupiah: amount less discount plus service fee and tax,
 * the same total that DonationPaymentDetailAct shows.
 */
fun OrderBoxListModel.Data.calculatePaymentAsIdr(): String =
    idrFormat(getAmount() - getDiscountAmount() + getServiceFeeAmount() + getTaxAmount())
