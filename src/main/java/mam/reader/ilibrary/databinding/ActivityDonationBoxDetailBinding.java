/*
 * Binds a layout made of two buttons, a progress bar, a total text and an included layout that has
 * a binding type of its own. bind checks the views in order. For the included one, it first finds
 * the include's root view by id and then hands that view to the nested binding's bind, whose
 * result becomes the incRvContent field. The instance is built only after all five lookups
 * succeed; otherwise a NullPointerException names the first missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the donation box contents screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonationBoxDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boxDonationBtnAdd;

  @NonNull
  public final Button boxDonationBtnContinueToPay;

  /**
   * A binding, not a view: the included layout's views are reached through it, and this class's
   * bind creates it from the view with id inc_rv_content.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvContent;

  @NonNull
  public final ProgressBar pbDonationPayment;

  @NonNull
  public final TextView tvDonationBoxTotalPay;

  private ActivityDonationBoxDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button boxDonationBtnAdd,
      @NonNull Button boxDonationBtnContinueToPay,
      @NonNull LayoutSwipeRecyclerViewBinding incRvContent,
      @NonNull ProgressBar pbDonationPayment,
      @NonNull TextView tvDonationBoxTotalPay) {
    this.rootView = rootView;
    this.boxDonationBtnAdd = boxDonationBtnAdd;
    this.boxDonationBtnContinueToPay = boxDonationBtnContinueToPay;
    this.incRvContent = incRvContent;
    this.pbDonationPayment = pbDonationPayment;
    this.tvDonationBoxTotalPay = tvDonationBoxTotalPay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationBoxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationBoxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attaching is requested, it happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_donation_box_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationBoxDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.box_donation_btn_add;
      Button boxDonationBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (boxDonationBtnAdd == null) {
        break missingId;
      }

      id = R.id.box_donation_btn_continue_to_pay;
      Button boxDonationBtnContinueToPay = ViewBindings.findChildViewById(rootView, id);
      if (boxDonationBtnContinueToPay == null) {
        break missingId;
      }

      id = R.id.inc_rv_content;
      // Kept as a plain View; only the nested binding's bind reads its contents.
      View incRvContent = ViewBindings.findChildViewById(rootView, id);
      if (incRvContent == null) {
        break missingId;
      }
      // Nothing here catches an exception thrown by the nested bind, so it propagates with that
      // class's own message rather than the one built at the end of this method, and the two
      // lookups after it are skipped.
      LayoutSwipeRecyclerViewBinding binding_incRvContent = LayoutSwipeRecyclerViewBinding.bind(incRvContent);

      id = R.id.pb_donation_payment;
      ProgressBar pbDonationPayment = ViewBindings.findChildViewById(rootView, id);
      if (pbDonationPayment == null) {
        break missingId;
      }

      id = R.id.tv_donation_box_total_pay;
      TextView tvDonationBoxTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationBoxTotalPay == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException here.
      return new ActivityDonationBoxDetailBinding((LinearLayout) rootView, boxDonationBtnAdd, boxDonationBtnContinueToPay, binding_incRvContent, pbDonationPayment, tvDonationBoxTotalPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
