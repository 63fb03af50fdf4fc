/*
 * Resolves the five text views of one book row in a donation payment summary, covering copies,
 * destination, price, title and total pay. Both inflate overloads go through bind, so a row view
 * built elsewhere can be bound the same way. bind checks each id in order and either returns an
 * instance or throws naming the first absent view. With attachToParent false, the caller remains
 * responsible for adding the row to its container.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Holds the views of one book row of the payment summary.
 * Every field is non-null once an instance exists.
 */
public final class ItemDonationPaymentSummaryDetailBookBinding {
  /**
   * bind casts the row's top view to LinearLayout, so a different root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDonationPaymentSummaryBookCopy;

  @NonNull
  public final TextView tvDonationPaymentSummaryBookEpustakaDestination;

  @NonNull
  public final TextView tvDonationPaymentSummaryBookPrice;

  @NonNull
  public final TextView tvDonationPaymentSummaryBookTitle;

  @NonNull
  public final TextView tvDonationPaymentSummaryBookTotalPay;

  /**
   * Private, so instances come only from bind, which builds one after all five lookups have
   * returned non-null.
   */
  private ItemDonationPaymentSummaryDetailBookBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDonationPaymentSummaryBookCopy,
      @NonNull TextView tvDonationPaymentSummaryBookEpustakaDestination,
      @NonNull TextView tvDonationPaymentSummaryBookPrice,
      @NonNull TextView tvDonationPaymentSummaryBookTitle,
      @NonNull TextView tvDonationPaymentSummaryBookTotalPay) {
    this.rootView = rootView;
    this.tvDonationPaymentSummaryBookCopy = tvDonationPaymentSummaryBookCopy;
    this.tvDonationPaymentSummaryBookEpustakaDestination = tvDonationPaymentSummaryBookEpustakaDestination;
    this.tvDonationPaymentSummaryBookPrice = tvDonationPaymentSummaryBookPrice;
    this.tvDonationPaymentSummaryBookTitle = tvDonationPaymentSummaryBookTitle;
    this.tvDonationPaymentSummaryBookTotalPay = tvDonationPaymentSummaryBookTotalPay;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the row's top view, which is what a caller adds to or measures in its container.
    return rootView;
  }

  @NonNull
  public static ItemDonationPaymentSummaryDetailBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDonationPaymentSummaryDetailBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match it. Adding to the parent
    // happens below, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_donation_payment_summary_detail_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationPaymentSummaryDetailBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order copy, destination, price, title, total pay, so if several views
    // are absent the message names the earliest of them in that order.
    missingId: {
      id = R.id.tv_donation_payment_summary_book_copy;
      TextView tvDonationPaymentSummaryBookCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentSummaryBookCopy == null) {
        break missingId;
      }

      id = R.id.tv_donation_payment_summary_book_epustaka_destination;
      TextView tvDonationPaymentSummaryBookEpustakaDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentSummaryBookEpustakaDestination == null) {
        break missingId;
      }

      id = R.id.tv_donation_payment_summary_book_price;
      TextView tvDonationPaymentSummaryBookPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentSummaryBookPrice == null) {
        break missingId;
      }

      id = R.id.tv_donation_payment_summary_book_title;
      TextView tvDonationPaymentSummaryBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentSummaryBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_donation_payment_summary_book_total_pay;
      TextView tvDonationPaymentSummaryBookTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentSummaryBookTotalPay == null) {
        break missingId;
      }

      // All five views were found, so the constructor receives only non-null references.
      return new ItemDonationPaymentSummaryDetailBookBinding((LinearLayout) rootView, tvDonationPaymentSummaryBookCopy, tvDonationPaymentSummaryBookEpustakaDestination, tvDonationPaymentSummaryBookPrice, tvDonationPaymentSummaryBookTitle, tvDonationPaymentSummaryBookTotalPay);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
