/*
 * Wraps the item_donation_payment_detail_content layout, rooted at a ConstraintLayout, exposing
 * the total cost and type text views. inflate creates the views and passes the root to bind. bind
 * finds both children by id in that order and throws, naming the first id it could not find, if
 * either is missing.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemDonationPaymentDetailContentBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTotalCostDonationPaymentDetail;

  @NonNull
  public final TextView tvTypeDonationPaymentDetail;

  private ItemDonationPaymentDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTotalCostDonationPaymentDetail,
      @NonNull TextView tvTypeDonationPaymentDetail) {
    this.rootView = rootView;
    this.tvTotalCostDonationPaymentDetail = tvTotalCostDonationPaymentDetail;
    this.tvTypeDonationPaymentDetail = tvTypeDonationPaymentDetail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonationPaymentDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, not parent, which is what bind has to search.
    View root = inflater.inflate(R.layout.item_donation_payment_detail_content, parent, false);
    // Only with attachToParent true is parent touched, and then it must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationPaymentDetailContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_total_cost_donation_payment_detail;
      TextView tvTotalCostDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCostDonationPaymentDetail == null) {
        break missingId;
      }

      // Reached only after the total cost view was found, so a missing
      // tv_type_donation_payment_detail is reported on its own. If both are missing, the total
      // cost id is named.
      id = R.id.tv_type_donation_payment_detail;
      TextView tvTypeDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDonationPaymentDetail == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemDonationPaymentDetailContentBinding((ConstraintLayout) rootView,
          tvTotalCostDonationPaymentDetail, tvTypeDonationPaymentDetail);
    }
    // Example: with only tv_type_donation_payment_detail absent, id equals
    // R.id.tv_type_donation_payment_detail here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
