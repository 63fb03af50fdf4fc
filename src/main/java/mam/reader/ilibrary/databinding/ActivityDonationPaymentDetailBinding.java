/*
 * Binds the largest of these layouts: forty-five child references, made up of three buttons, six
 * ConstraintLayouts, eight ImageViews, six LinearLayouts, one RelativeLayout, one RecyclerView,
 * nineteen TextViews and one included progress layout held through its own binding. inflate turns
 * the layout resource into views and passes the root to bind. bind walks the ids one by one in a
 * fixed order, setting id before each lookup. Only when all forty-five lookups succeed does it
 * call the private constructor. The first absent view ends the walk, and its resource name goes
 * into a NullPointerException.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the donation order status screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonationPaymentDetailBinding {
  /**
   * Private and reached only through getRoot; its type requires the layout root to be a
   * LinearLayout, which bind enforces with a cast once the lookups are done.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three Button fields are looked up first, in this order, so a layout lacking one of them
   * reports it before any other missing view.
   */
  @NonNull
  public final Button btnAdminContactDonationPaymentDetail;

  @NonNull
  public final Button btnPaymentDonationNow;

  @NonNull
  public final Button btnUploadInvoiceDonationPaymentDetail;

  /**
   * The six ConstraintLayout fields are ordered by name, not by the numbers in their names: Five,
   * Four, RemainingTime, Three, Two, VerificationSuccess. bind checks them in that same order.
   */
  @NonNull
  public final ConstraintLayout clFiveDonationManualPayment;

  @NonNull
  public final ConstraintLayout clFourDonationPaymentDetail;

  @NonNull
  public final ConstraintLayout clRemainingTimeDonationPaymentDetail;

  @NonNull
  public final ConstraintLayout clThreeDonationPaymentDetail;

  @NonNull
  public final ConstraintLayout clTwoDonationPaymentDetail;

  @NonNull
  public final ConstraintLayout clVerificationSuccessDonationPaymentDetail;

  /**
   * Eight ImageView fields follow; this class holds the views only and sets no image on any of
   * them.
   */
  @NonNull
  public final ImageView ivAtmGuideArrowDonationPaymentDetail;

  @NonNull
  public final ImageView ivBankAccountNumberDonationPaymentDetail;

  @NonNull
  public final ImageView ivDonationPaymentSummaryAtmLogo;

  @NonNull
  public final ImageView ivDonationPaymentSummaryBankLogo;

  @NonNull
  public final ImageView ivIBankingGuideArrowDonationPaymentDetail;

  @NonNull
  public final ImageView ivInformationDonationPaymentDetail;

  @NonNull
  public final ImageView ivMBankingGuideArrowDonationPaymentDetail;

  @NonNull
  public final ImageView ivPaymentMethodDonationPaymentDetail;

  /**
   * Six LinearLayout fields; like every field here, each is found among the root's descendants, so
   * it may sit at any depth under the root.
   */
  @NonNull
  public final LinearLayout llAtmDonationPaymentDetail;

  @NonNull
  public final LinearLayout llGuideTransferDonationPaymentDetail;

  @NonNull
  public final LinearLayout llIBankingDonationPaymentDetail;

  @NonNull
  public final LinearLayout llInfoCodeDonationPaymentDetail;

  @NonNull
  public final LinearLayout llMBankingGuideDonationPaymentDetail;

  @NonNull
  public final LinearLayout llStatusDonationPaymentDetail;

  /**
   * Unlike the fields around it, this is a binding. It is built by passing the view with id
   * pb_loading to LayoutProgressSmallBinding.bind, and the included views are reached through it.
   */
  @NonNull
  public final LayoutProgressSmallBinding pbLoading;

  @NonNull
  public final RelativeLayout rlDonationPaymentDetail;

  /**
   * The only list in the layout; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvContentDonationPaymentDetail;

  /**
   * Nineteen TextView fields from here on; bind sets none of their text, so each shows whatever
   * the layout declares until its owner changes it.
   */
  @NonNull
  public final TextView tvAtmGuideDescDonationPaymentDetail;

  @NonNull
  public final TextView tvCongratulationsDonationPaymentDetail;

  @NonNull
  public final TextView tvDateDonationPaymentDetail;

  @NonNull
  public final TextView tvDetailOrderDonationPaymentDetail;

  @NonNull
  public final TextView tvDonationPaymentPayMethodManual;

  @NonNull
  public final TextView tvFinishTransactionKetDonationPaymentDetail;

  @NonNull
  public final TextView tvIBankingGuideDescDonationPaymentDetail;

  @NonNull
  public final TextView tvKetRemainingTimeDonationPaymentDetail;

  @NonNull
  public final TextView tvMBankingGuideDescDonationPaymentDetail;

  @NonNull
  public final TextView tvNameDonationPaymentDetail;

  @NonNull
  public final TextView tvNoticeDonationPaymentDetail;

  @NonNull
  public final TextView tvOrderIdDonationPaymentDetail;

  @NonNull
  public final TextView tvOrderTimeLimitDonationPaymentDetail;

  @NonNull
  public final TextView tvStatusTransactionDonationPaymentDetail;

  /**
   * Ids such as tv_total_discount carry no screen-specific part, but findChildViewById searches
   * only below this root, so the same id in another layout does not interfere.
   */
  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvTotalPaymentFinalDonationPaymentDetail;

  @NonNull
  public final TextView tvTotalPaymentNominalDonationPaymentDetail;

  @NonNull
  public final TextView tvTotalServiceFee;

  @NonNull
  public final TextView tvTotalTaxAmount;

  /**
   * Takes the root and all forty-five children in field order and stores them unchecked; because
   * it is private, only bind, after its lookups, can supply them.
   */
  private ActivityDonationPaymentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdminContactDonationPaymentDetail,
      @NonNull Button btnPaymentDonationNow,
      @NonNull Button btnUploadInvoiceDonationPaymentDetail,
      @NonNull ConstraintLayout clFiveDonationManualPayment,
      @NonNull ConstraintLayout clFourDonationPaymentDetail,
      @NonNull ConstraintLayout clRemainingTimeDonationPaymentDetail,
      @NonNull ConstraintLayout clThreeDonationPaymentDetail,
      @NonNull ConstraintLayout clTwoDonationPaymentDetail,
      @NonNull ConstraintLayout clVerificationSuccessDonationPaymentDetail,
      @NonNull ImageView ivAtmGuideArrowDonationPaymentDetail,
      @NonNull ImageView ivBankAccountNumberDonationPaymentDetail,
      @NonNull ImageView ivDonationPaymentSummaryAtmLogo,
      @NonNull ImageView ivDonationPaymentSummaryBankLogo,
      @NonNull ImageView ivIBankingGuideArrowDonationPaymentDetail,
      @NonNull ImageView ivInformationDonationPaymentDetail,
      @NonNull ImageView ivMBankingGuideArrowDonationPaymentDetail,
      @NonNull ImageView ivPaymentMethodDonationPaymentDetail,
      @NonNull LinearLayout llAtmDonationPaymentDetail,
      @NonNull LinearLayout llGuideTransferDonationPaymentDetail,
      @NonNull LinearLayout llIBankingDonationPaymentDetail,
      @NonNull LinearLayout llInfoCodeDonationPaymentDetail,
      @NonNull LinearLayout llMBankingGuideDonationPaymentDetail,
      @NonNull LinearLayout llStatusDonationPaymentDetail,
      @NonNull LayoutProgressSmallBinding pbLoading,
      @NonNull RelativeLayout rlDonationPaymentDetail,
      @NonNull RecyclerView rvContentDonationPaymentDetail,
      @NonNull TextView tvAtmGuideDescDonationPaymentDetail,
      @NonNull TextView tvCongratulationsDonationPaymentDetail,
      @NonNull TextView tvDateDonationPaymentDetail,
      @NonNull TextView tvDetailOrderDonationPaymentDetail,
      @NonNull TextView tvDonationPaymentPayMethodManual,
      @NonNull TextView tvFinishTransactionKetDonationPaymentDetail,
      @NonNull TextView tvIBankingGuideDescDonationPaymentDetail,
      @NonNull TextView tvKetRemainingTimeDonationPaymentDetail,
      @NonNull TextView tvMBankingGuideDescDonationPaymentDetail,
      @NonNull TextView tvNameDonationPaymentDetail,
      @NonNull TextView tvNoticeDonationPaymentDetail,
      @NonNull TextView tvOrderIdDonationPaymentDetail,
      @NonNull TextView tvOrderTimeLimitDonationPaymentDetail,
      @NonNull TextView tvStatusTransactionDonationPaymentDetail,
      @NonNull TextView tvTotalDiscount,
      @NonNull TextView tvTotalPaymentFinalDonationPaymentDetail,
      @NonNull TextView tvTotalPaymentNominalDonationPaymentDetail,
      @NonNull TextView tvTotalServiceFee,
      @NonNull TextView tvTotalTaxAmount) {
    this.rootView = rootView;
    // Each assignment keeps a reference only; the views stay in the tree under rootView, and the
    // fields keep pointing at them even if they are later detached from it.
    this.btnAdminContactDonationPaymentDetail = btnAdminContactDonationPaymentDetail;
    this.btnPaymentDonationNow = btnPaymentDonationNow;
    this.btnUploadInvoiceDonationPaymentDetail = btnUploadInvoiceDonationPaymentDetail;
    this.clFiveDonationManualPayment = clFiveDonationManualPayment;
    this.clFourDonationPaymentDetail = clFourDonationPaymentDetail;
    this.clRemainingTimeDonationPaymentDetail = clRemainingTimeDonationPaymentDetail;
    this.clThreeDonationPaymentDetail = clThreeDonationPaymentDetail;
    this.clTwoDonationPaymentDetail = clTwoDonationPaymentDetail;
    this.clVerificationSuccessDonationPaymentDetail = clVerificationSuccessDonationPaymentDetail;
    this.ivAtmGuideArrowDonationPaymentDetail = ivAtmGuideArrowDonationPaymentDetail;
    this.ivBankAccountNumberDonationPaymentDetail = ivBankAccountNumberDonationPaymentDetail;
    this.ivDonationPaymentSummaryAtmLogo = ivDonationPaymentSummaryAtmLogo;
    this.ivDonationPaymentSummaryBankLogo = ivDonationPaymentSummaryBankLogo;
    this.ivIBankingGuideArrowDonationPaymentDetail = ivIBankingGuideArrowDonationPaymentDetail;
    this.ivInformationDonationPaymentDetail = ivInformationDonationPaymentDetail;
    this.ivMBankingGuideArrowDonationPaymentDetail = ivMBankingGuideArrowDonationPaymentDetail;
    this.ivPaymentMethodDonationPaymentDetail = ivPaymentMethodDonationPaymentDetail;
    this.llAtmDonationPaymentDetail = llAtmDonationPaymentDetail;
    this.llGuideTransferDonationPaymentDetail = llGuideTransferDonationPaymentDetail;
    this.llIBankingDonationPaymentDetail = llIBankingDonationPaymentDetail;
    this.llInfoCodeDonationPaymentDetail = llInfoCodeDonationPaymentDetail;
    this.llMBankingGuideDonationPaymentDetail = llMBankingGuideDonationPaymentDetail;
    this.llStatusDonationPaymentDetail = llStatusDonationPaymentDetail;
    this.pbLoading = pbLoading;
    this.rlDonationPaymentDetail = rlDonationPaymentDetail;
    this.rvContentDonationPaymentDetail = rvContentDonationPaymentDetail;
    this.tvAtmGuideDescDonationPaymentDetail = tvAtmGuideDescDonationPaymentDetail;
    this.tvCongratulationsDonationPaymentDetail = tvCongratulationsDonationPaymentDetail;
    this.tvDateDonationPaymentDetail = tvDateDonationPaymentDetail;
    this.tvDetailOrderDonationPaymentDetail = tvDetailOrderDonationPaymentDetail;
    this.tvDonationPaymentPayMethodManual = tvDonationPaymentPayMethodManual;
    this.tvFinishTransactionKetDonationPaymentDetail = tvFinishTransactionKetDonationPaymentDetail;
    this.tvIBankingGuideDescDonationPaymentDetail = tvIBankingGuideDescDonationPaymentDetail;
    this.tvKetRemainingTimeDonationPaymentDetail = tvKetRemainingTimeDonationPaymentDetail;
    this.tvMBankingGuideDescDonationPaymentDetail = tvMBankingGuideDescDonationPaymentDetail;
    this.tvNameDonationPaymentDetail = tvNameDonationPaymentDetail;
    this.tvNoticeDonationPaymentDetail = tvNoticeDonationPaymentDetail;
    this.tvOrderIdDonationPaymentDetail = tvOrderIdDonationPaymentDetail;
    this.tvOrderTimeLimitDonationPaymentDetail = tvOrderTimeLimitDonationPaymentDetail;
    this.tvStatusTransactionDonationPaymentDetail = tvStatusTransactionDonationPaymentDetail;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalPaymentFinalDonationPaymentDetail = tvTotalPaymentFinalDonationPaymentDetail;
    this.tvTotalPaymentNominalDonationPaymentDetail = tvTotalPaymentNominalDonationPaymentDetail;
    this.tvTotalServiceFee = tvTotalServiceFee;
    this.tvTotalTaxAmount = tvTotalTaxAmount;
  }

  /**
   * Returns the same LinearLayout on every call; every child field lies beneath it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped, because LayoutInflater builds
    // layout params only against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; with true, the inflater
    // would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_donation_payment_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationPaymentDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the same order as the constructor's parameters. If both
    // cl_two_donation_payment_detail and tv_total_tax_amount are absent, the walk stops at the
    // first with id set to it, so only that name reaches the message and the later view is never
    // checked.
    missingId: {
      id = R.id.btn_admin_contact_donation_payment_detail;
      // findChildViewById looks through rootView's children and their subtrees, skipping rootView
      // itself, and returns null rather than throwing when nothing matches.
      Button btnAdminContactDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminContactDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.btn_payment_donation_now;
      Button btnPaymentDonationNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentDonationNow == null) {
        break missingId;
      }

      id = R.id.btn_upload_invoice_donation_payment_detail;
      Button btnUploadInvoiceDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadInvoiceDonationPaymentDetail == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment;
      // a view that has this id but a different class throws ClassCastException here instead of
      // producing the missing-view message.
      id = R.id.cl_five_donation_manual_payment;
      ConstraintLayout clFiveDonationManualPayment = ViewBindings.findChildViewById(rootView, id);
      if (clFiveDonationManualPayment == null) {
        break missingId;
      }

      id = R.id.cl_four_donation_payment_detail;
      ConstraintLayout clFourDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clFourDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.cl_remaining_time_donation_payment_detail;
      ConstraintLayout clRemainingTimeDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clRemainingTimeDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.cl_three_donation_payment_detail;
      ConstraintLayout clThreeDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clThreeDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.cl_two_donation_payment_detail;
      ConstraintLayout clTwoDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clTwoDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.cl_verification_success_donation_payment_detail;
      ConstraintLayout clVerificationSuccessDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationSuccessDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.iv_atm_guide_arrow_donation_payment_detail;
      ImageView ivAtmGuideArrowDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivAtmGuideArrowDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.iv_bank_account_number_donation_payment_detail;
      ImageView ivBankAccountNumberDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivBankAccountNumberDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.iv_donation_payment_summary_atm_logo;
      ImageView ivDonationPaymentSummaryAtmLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationPaymentSummaryAtmLogo == null) {
        break missingId;
      }

      id = R.id.iv_donation_payment_summary_bank_logo;
      ImageView ivDonationPaymentSummaryBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationPaymentSummaryBankLogo == null) {
        break missingId;
      }

      id = R.id.iv_i_banking_guide_arrow_donation_payment_detail;
      ImageView ivIBankingGuideArrowDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivIBankingGuideArrowDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.iv_information_donation_payment_detail;
      ImageView ivInformationDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivInformationDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.iv_m_banking_guide_arrow_donation_payment_detail;
      ImageView ivMBankingGuideArrowDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivMBankingGuideArrowDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.iv_payment_method_donation_payment_detail;
      ImageView ivPaymentMethodDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodDonationPaymentDetail == null) {
        break missingId;
      }

      // By this point seventeen views have been found. If ll_atm_donation_payment_detail, the
      // eighteenth, is missing, the walk ends with id set to it and the twenty-seven lookups after
      // it are skipped.
      id = R.id.ll_atm_donation_payment_detail;
      LinearLayout llAtmDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llAtmDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.ll_guide_transfer_donation_payment_detail;
      LinearLayout llGuideTransferDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llGuideTransferDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.ll_i_banking_donation_payment_detail;
      LinearLayout llIBankingDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llIBankingDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.ll_info_code_donation_payment_detail;
      LinearLayout llInfoCodeDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llInfoCodeDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.ll_m_banking_guide_donation_payment_detail;
      LinearLayout llMBankingGuideDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMBankingGuideDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.ll_status_donation_payment_detail;
      LinearLayout llStatusDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStatusDonationPaymentDetail == null) {
        break missingId;
      }

      // The include is found as a plain View by its id, then bound; if that view is absent, it is
      // reported like any other missing view.
      id = R.id.pb_loading;
      View pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      // Nothing catches an exception from the nested bind, so a problem inside the included layout
      // surfaces with that class's own message, and the lookups after this point are not reached.
      LayoutProgressSmallBinding binding_pbLoading = LayoutProgressSmallBinding.bind(pbLoading);

      id = R.id.rl_donation_payment_detail;
      RelativeLayout rlDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.rv_content_donation_payment_detail;
      RecyclerView rvContentDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvContentDonationPaymentDetail == null) {
        break missingId;
      }

      // Nineteen TextView lookups follow, the last stretch of the walk; tv_total_tax_amount is the
      // last of all forty-five to be checked.
      id = R.id.tv_atm_guide_desc_donation_payment_detail;
      TextView tvAtmGuideDescDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAtmGuideDescDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_congratulations_donation_payment_detail;
      TextView tvCongratulationsDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationsDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_date_donation_payment_detail;
      TextView tvDateDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_order_donation_payment_detail;
      TextView tvDetailOrderDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOrderDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_donation_payment_pay_method_manual;
      TextView tvDonationPaymentPayMethodManual = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationPaymentPayMethodManual == null) {
        break missingId;
      }

      id = R.id.tv_finish_transaction_ket_donation_payment_detail;
      TextView tvFinishTransactionKetDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTransactionKetDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_i_banking_guide_desc_donation_payment_detail;
      TextView tvIBankingGuideDescDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIBankingGuideDescDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_ket_remaining_time_donation_payment_detail;
      TextView tvKetRemainingTimeDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvKetRemainingTimeDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_m_banking_guide_desc_donation_payment_detail;
      TextView tvMBankingGuideDescDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMBankingGuideDescDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_name_donation_payment_detail;
      TextView tvNameDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_notice_donation_payment_detail;
      TextView tvNoticeDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_id_donation_payment_detail;
      TextView tvOrderIdDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_time_limit_donation_payment_detail;
      TextView tvOrderTimeLimitDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTimeLimitDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_status_transaction_donation_payment_detail;
      TextView tvStatusTransactionDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTransactionDonationPaymentDetail == null) {
        break missingId;
      }

      // The three short-named totals are checked in name order among the others: discount comes
      // before the final and nominal totals, and service fee and tax amount come after them.
      id = R.id.tv_total_discount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_total_payment_final_donation_payment_detail;
      TextView tvTotalPaymentFinalDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentFinalDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_total_payment_nominal_donation_payment_detail;
      TextView tvTotalPaymentNominalDonationPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentNominalDonationPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tv_total_service_fee;
      TextView tvTotalServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_total_tax_amount;
      TextView tvTotalTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTaxAmount == null) {
        break missingId;
      }

      // Reached only when all forty-five lookups succeed; the arguments follow the constructor's
      // order, with binding_pbLoading in the pbLoading slot. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityDonationPaymentDetailBinding((LinearLayout) rootView, btnAdminContactDonationPaymentDetail, btnPaymentDonationNow, btnUploadInvoiceDonationPaymentDetail, clFiveDonationManualPayment, clFourDonationPaymentDetail, clRemainingTimeDonationPaymentDetail, clThreeDonationPaymentDetail, clTwoDonationPaymentDetail, clVerificationSuccessDonationPaymentDetail, ivAtmGuideArrowDonationPaymentDetail, ivBankAccountNumberDonationPaymentDetail, ivDonationPaymentSummaryAtmLogo, ivDonationPaymentSummaryBankLogo, ivIBankingGuideArrowDonationPaymentDetail, ivInformationDonationPaymentDetail, ivMBankingGuideArrowDonationPaymentDetail, ivPaymentMethodDonationPaymentDetail, llAtmDonationPaymentDetail, llGuideTransferDonationPaymentDetail, llIBankingDonationPaymentDetail, llInfoCodeDonationPaymentDetail, llMBankingGuideDonationPaymentDetail, llStatusDonationPaymentDetail, binding_pbLoading, rlDonationPaymentDetail, rvContentDonationPaymentDetail, tvAtmGuideDescDonationPaymentDetail, tvCongratulationsDonationPaymentDetail, tvDateDonationPaymentDetail, tvDetailOrderDonationPaymentDetail, tvDonationPaymentPayMethodManual, tvFinishTransactionKetDonationPaymentDetail, tvIBankingGuideDescDonationPaymentDetail, tvKetRemainingTimeDonationPaymentDetail, tvMBankingGuideDescDonationPaymentDetail, tvNameDonationPaymentDetail, tvNoticeDonationPaymentDetail, tvOrderIdDonationPaymentDetail, tvOrderTimeLimitDonationPaymentDetail, tvStatusTransactionDonationPaymentDetail, tvTotalDiscount, tvTotalPaymentFinalDonationPaymentDetail, tvTotalPaymentNominalDonationPaymentDetail, tvTotalServiceFee, tvTotalTaxAmount);
    }
    // Only a break reaches here. getResourceName turns the int id into package:id/entry, so a
    // missing tv_notice_donation_payment_detail yields a message ending in
    // id/tv_notice_donation_payment_detail.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a layout that lacks any
    // required view fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
