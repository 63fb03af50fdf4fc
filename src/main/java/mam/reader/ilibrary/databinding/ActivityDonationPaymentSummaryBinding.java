/*
 * Maps the activity_donation_payment_summary layout onto typed, final view fields, so screen code
 * can reach each view without doing its own lookups. Either inflate overload inflates the layout
 * and passes the root to bind. bind can also be called on a root that already exists. It looks up
 * fifteen child views by id, one after another, and builds the instance only if all of them are
 * found; otherwise it throws on the first one it cannot find. An instance keeps no state beyond
 * these references, and creating one does not change the views.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the donation payment summary screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonationPaymentSummaryBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPaymentSummary;

  @NonNull
  public final ImageView donationPaymentIvIndicator;

  @NonNull
  public final ImageView ivDonationPaymentSummaryBankLogo;

  @NonNull
  public final LinearLayout llDonationPaymentSummary;

  @NonNull
  public final ProgressBar pbDonationPaymentSummaryNominal;

  /**
   * Only the RecyclerView itself is bound here; this code sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDonationPaymentSummaryContributions;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDonationPaymentPayMethodManual;

  @NonNull
  public final TextView tvDonationPaymentSummaryNominal;

  @NonNull
  public final TextView tvServicePrice;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTaxAmount;

  @NonNull
  public final TextView tvTotalBill;

  /**
   * Kept as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View vDonationPaymentSummaryDetail;

  /**
   * Typed LinearLayout even though the name starts with v, like the plain View above. If the
   * layout gave this id another view type, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout vDonationPaymentSummaryPayMethodInformation;

  /**
   * Private, so every instance comes from bind after all fifteen lookups succeeded; it only stores
   * the references.
   */
  private ActivityDonationPaymentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPaymentSummary,
      @NonNull ImageView donationPaymentIvIndicator,
      @NonNull ImageView ivDonationPaymentSummaryBankLogo,
      @NonNull LinearLayout llDonationPaymentSummary,
      @NonNull ProgressBar pbDonationPaymentSummaryNominal,
      @NonNull RecyclerView rvDonationPaymentSummaryContributions,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvDonationPaymentPayMethodManual,
      @NonNull TextView tvDonationPaymentSummaryNominal,
      @NonNull TextView tvServicePrice,
      @NonNull TextView tvSubtotal,
      @NonNull TextView tvTaxAmount,
      @NonNull TextView tvTotalBill,
      @NonNull View vDonationPaymentSummaryDetail,
      @NonNull LinearLayout vDonationPaymentSummaryPayMethodInformation) {
    this.rootView = rootView;
    this.btnPaymentSummary = btnPaymentSummary;
    this.donationPaymentIvIndicator = donationPaymentIvIndicator;
    this.ivDonationPaymentSummaryBankLogo = ivDonationPaymentSummaryBankLogo;
    this.llDonationPaymentSummary = llDonationPaymentSummary;
    this.pbDonationPaymentSummaryNominal = pbDonationPaymentSummaryNominal;
    this.rvDonationPaymentSummaryContributions = rvDonationPaymentSummaryContributions;
    this.tvDiscount = tvDiscount;
    this.tvDonationPaymentPayMethodManual = tvDonationPaymentPayMethodManual;
    this.tvDonationPaymentSummaryNominal = tvDonationPaymentSummaryNominal;
    this.tvServicePrice = tvServicePrice;
    this.tvSubtotal = tvSubtotal;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTotalBill = tvTotalBill;
    this.vDonationPaymentSummaryDetail = vDonationPaymentSummaryDetail;
    this.vDonationPaymentSummaryPayMethodInformation = vDonationPaymentSummaryPayMethodInformation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build the root's layout params from,
   * and the root is returned unattached.
   */
  @NonNull
  public static ActivityDonationPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and adds the root by hand below. The parent is still
    // passed so that layout params for the root can be built from the XML.
    View root = inflater.inflate(R.layout.activity_donation_payment_summary, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws, the inflated view stays in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDonationPaymentSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was
    // missing. On success the return inside the block means the throw below is never reached.
    missingId: {
      // Lookups run in alphabetical order of id name. Example: if both tv_subtotal and tv_discount
      // were absent, the check for tv_discount breaks first and only that id is reported.
      id = R.id.btn_payment_summary;
      // findChildViewById returns null when no view with this id exists below rootView; the result
      // is cast to Button at this assignment.
      Button btnPaymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentSummary == null) {
        break missingId;
      }

      id = R.id.donation_payment_iv_indicator;
      ImageView donationPaymentIvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (donationPaymentIvIndicator == null) {
        break missingId;
      }

      id = R.id.iv_donation_payment_summary_bank_logo;
      ImageView ivDonationPaymentSummaryBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationPaymentSummaryBankLogo == null) {
        break missingId;
      }

      id = R.id.ll_donation_payment_summary;
      LinearLayout llDonationPaymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (llDonationPaymentSummary == null) {
        break missingId;
      }

      id = R.id.pb_donation_payment_summary_nominal;
      ProgressBar pbDonationPaymentSummaryNominal = ViewBindings.findChildViewById(rootView, id);
      if (pbDonationPaymentSummaryNominal == null) {
        break missingId;
      }

      id = R.id.rv_donation_payment_summary_contributions;
      RecyclerView rvDonationPaymentSummaryContributions = ViewBindings.findChildViewById(rootView, id);
      if (rvDonationPaymentSummaryContributions == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_donation_payment_pay_method_manual;
      TextView tvDonationPaymentPayMethodManual = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentPayMethodManual == null) {
        break missingId;
      }

      id = R.id.tv_donation_payment_summary_nominal;
      TextView tvDonationPaymentSummaryNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentSummaryNominal == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      TextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_tax_amount;
      TextView tvTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_bill;
      TextView tvTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBill == null) {
        break missingId;
      }

      id = R.id.v_donation_payment_summary_detail;
      View vDonationPaymentSummaryDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDonationPaymentSummaryDetail == null) {
        break missingId;
      }

      id = R.id.v_donation_payment_summary_pay_method_information;
      LinearLayout vDonationPaymentSummaryPayMethodInformation = ViewBindings.findChildViewById(rootView, id);
      if (vDonationPaymentSummaryPayMethodInformation == null) {
        break missingId;
      }

      // The cast works only when rootView is a LinearLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityDonationPaymentSummaryBinding((LinearLayout) rootView, btnPaymentSummary, donationPaymentIvIndicator, ivDonationPaymentSummaryBankLogo, llDonationPaymentSummary, pbDonationPaymentSummaryNominal, rvDonationPaymentSummaryContributions, tvDiscount, tvDonationPaymentPayMethodManual, tvDonationPaymentSummaryNominal, tvServicePrice, tvSubtotal, tvTaxAmount, tvTotalBill, vDonationPaymentSummaryDetail, vDonationPaymentSummaryPayMethodInformation);
    }
    // getResourceName turns the int id into a package:type/entry string, so for a missing
    // tv_total_bill the message ends in :id/tv_total_bill instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
