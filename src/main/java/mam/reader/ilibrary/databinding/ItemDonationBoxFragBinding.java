/*
 * Wraps the item_donation_box_frag layout, whose root is a LinearLayout, exposing six text views
 * for status, total collect, total pay, transaction code, its title and transaction time. bind
 * checks seven ids in a fixed order, the extra one being tv_status_title_donationbox. It returns a
 * binding only when all seven are present. Otherwise id keeps the value that failed and the
 * exception reports its resource name. inflate only creates the tree and passes its root to bind,
 * so both entry points fail the same way on an incomplete layout.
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

public final class ItemDonationBoxFragBinding {
  /**
   * The bound root, cast to LinearLayout in bind and returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatusDonationbox;

  @NonNull
  public final TextView tvTotalCollectDonationbox;

  @NonNull
  public final TextView tvTotalPayDonationbox;

  /**
   * tvTransactionCodeDonationbox and the next field are separate views: one under
   * tv_transaction_code_donationbox, the other under tv_transaction_code_title_donationbox.
   */
  @NonNull
  public final TextView tvTransactionCodeDonationbox;

  @NonNull
  public final TextView tvTransactionCodeTitleDonationbox;

  @NonNull
  public final TextView tvTransactionTimeDonationbox;

  private ItemDonationBoxFragBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatusDonationbox, @NonNull TextView tvStatusTitleDonationbox,
      @NonNull TextView tvTotalCollectDonationbox, @NonNull TextView tvTotalPayDonationbox,
      @NonNull TextView tvTransactionCodeDonationbox,
      @NonNull TextView tvTransactionCodeTitleDonationbox,
      @NonNull TextView tvTransactionTimeDonationbox) {
    this.rootView = rootView;
    this.tvStatusDonationbox = tvStatusDonationbox;
    this.tvTotalCollectDonationbox = tvTotalCollectDonationbox;
    this.tvTotalPayDonationbox = tvTotalPayDonationbox;
    this.tvTransactionCodeDonationbox = tvTransactionCodeDonationbox;
    this.tvTransactionCodeTitleDonationbox = tvTransactionCodeTitleDonationbox;
    this.tvTransactionTimeDonationbox = tvTransactionTimeDonationbox;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonationBoxFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the inflated root, which bind must receive; the parent's
    // layout params still apply.
    View root = inflater.inflate(R.layout.item_donation_box_frag, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationBoxFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_status_donationbox;
      // A lookup only finds views below rootView; if rootView itself had this id it would not
      // count.
      TextView tvStatusDonationbox = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDonationbox == null) {
        break missingId;
      }

      // Looked up and required like the others; a missing tv_status_title_donationbox makes bind
      // throw even though the exposed fields do not include it.
      id = R.id.tv_status_title_donationbox;
      TextView tvStatusTitleDonationbox = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitleDonationbox == null) {
        break missingId;
      }

      id = R.id.tv_total_collect_donationbox;
      TextView tvTotalCollectDonationbox = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCollectDonationbox == null) {
        break missingId;
      }

      id = R.id.tv_total_pay_donationbox;
      TextView tvTotalPayDonationbox = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayDonationbox == null) {
        break missingId;
      }

      id = R.id.tv_transaction_code_donationbox;
      TextView tvTransactionCodeDonationbox = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCodeDonationbox == null) {
        break missingId;
      }

      id = R.id.tv_transaction_code_title_donationbox;
      TextView tvTransactionCodeTitleDonationbox = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCodeTitleDonationbox == null) {
        break missingId;
      }

      // Last id checked; the exception names it only when all six earlier lookups succeeded.
      id = R.id.tv_transaction_time_donationbox;
      TextView tvTransactionTimeDonationbox = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTimeDonationbox == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast still needs rootView to be a LinearLayout.
      return new ItemDonationBoxFragBinding((LinearLayout) rootView, tvStatusDonationbox,
          tvStatusTitleDonationbox, tvTotalCollectDonationbox, tvTotalPayDonationbox,
          tvTransactionCodeDonationbox, tvTransactionCodeTitleDonationbox,
          tvTransactionTimeDonationbox);
    }
    // Example: if tv_total_pay_donationbox is the first missing view, id was last set to
    // R.id.tv_total_pay_donationbox before the break, so its name appears after "Missing required
    // view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
