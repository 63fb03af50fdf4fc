/*
 * Maps the activity_donation_program_detail layout onto sixteen typed final view fields below a
 * LinearLayout root. These are a search box with its button, a list with a progress bar and a
 * count, three cover cards plus one cover image, and seven getTotal-prefixed controls: two
 * buttons, an EditText and four text views. The inflate overloads inflate the layout and pass the
 * root to bind, which finds each view by id in alphabetical order of id name. If all sixteen are
 * present it builds the instance through the private constructor; otherwise it throws, naming the
 * first id it could not find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the screen that puts a book in the donation box.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonationProgramDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with etSearchEpustakaDonationDetail below; bind attaches no listeners to either.
   */
  @NonNull
  public final ImageButton btnSearchEpustakaDonationDetail;

  @NonNull
  public final EditText etSearchEpustakaDonationDetail;

  @NonNull
  public final Button getTotalBtnCancel;

  @NonNull
  public final Button getTotalBtnContinue;

  /**
   * An EditText, so its content is editable; nothing here sets its text.
   */
  @NonNull
  public final EditText getTotalEtChooseTotalCopy;

  @NonNull
  public final TextView getTotalTvAuthorOrDuration;

  @NonNull
  public final TextView getTotalTvTittle;

  @NonNull
  public final TextView getTotalTvTotalPayment;

  @NonNull
  public final TextView getTotalTvTotalPaymentContentDonation;

  @NonNull
  public final CardView itemDonationAudioItemCvCover;

  /**
   * Of the three cover cards, only the book one has a matching ImageView field; the audio and
   * video cards expose just the CardView.
   */
  @NonNull
  public final CardView itemDonationBookItemCvCover;

  @NonNull
  public final ImageView itemDonationBookItemIvCover;

  @NonNull
  public final CardView itemDonationVideoItemCvCover;

  @NonNull
  public final ProgressBar pbEpustakaDonationDetail;

  /**
   * No adapter is attached by this code; only the reference is stored.
   */
  @NonNull
  public final RecyclerView rvEpustakaDonationDetail;

  @NonNull
  public final TextView tvEpustakaCount;

  /**
   * Private, so instances exist only after bind has found all sixteen views.
   */
  private ActivityDonationProgramDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSearchEpustakaDonationDetail,
      @NonNull EditText etSearchEpustakaDonationDetail,
      @NonNull Button getTotalBtnCancel,
      @NonNull Button getTotalBtnContinue,
      @NonNull EditText getTotalEtChooseTotalCopy,
      @NonNull TextView getTotalTvAuthorOrDuration,
      @NonNull TextView getTotalTvTittle,
      @NonNull TextView getTotalTvTotalPayment,
      @NonNull TextView getTotalTvTotalPaymentContentDonation,
      @NonNull CardView itemDonationAudioItemCvCover,
      @NonNull CardView itemDonationBookItemCvCover,
      @NonNull ImageView itemDonationBookItemIvCover,
      @NonNull CardView itemDonationVideoItemCvCover,
      @NonNull ProgressBar pbEpustakaDonationDetail,
      @NonNull RecyclerView rvEpustakaDonationDetail,
      @NonNull TextView tvEpustakaCount) {
    this.rootView = rootView;
    this.btnSearchEpustakaDonationDetail = btnSearchEpustakaDonationDetail;
    this.etSearchEpustakaDonationDetail = etSearchEpustakaDonationDetail;
    this.getTotalBtnCancel = getTotalBtnCancel;
    this.getTotalBtnContinue = getTotalBtnContinue;
    this.getTotalEtChooseTotalCopy = getTotalEtChooseTotalCopy;
    this.getTotalTvAuthorOrDuration = getTotalTvAuthorOrDuration;
    this.getTotalTvTittle = getTotalTvTittle;
    this.getTotalTvTotalPayment = getTotalTvTotalPayment;
    this.getTotalTvTotalPaymentContentDonation = getTotalTvTotalPaymentContentDonation;
    this.itemDonationAudioItemCvCover = itemDonationAudioItemCvCover;
    this.itemDonationBookItemCvCover = itemDonationBookItemCvCover;
    this.itemDonationBookItemIvCover = itemDonationBookItemIvCover;
    this.itemDonationVideoItemCvCover = itemDonationVideoItemCvCover;
    this.pbEpustakaDonationDetail = pbEpustakaDonationDetail;
    this.rvEpustakaDonationDetail = rvEpustakaDonationDetail;
    this.tvEpustakaCount = tvEpustakaCount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the explicit addView
    // below, never by LayoutInflater.
    View root = inflater.inflate(R.layout.activity_donation_program_detail, parent, false);
    // A true flag with a null parent fails here with NullPointerException before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view leaves the new root already inside
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDonationProgramDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the id assignments matters: moving one after its lookup would make a failure
    // report the previous view's id.
    missingId: {
      id = R.id.btn_search_epustaka_donation_detail;
      ImageButton btnSearchEpustakaDonationDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchEpustakaDonationDetail == null) {
        break missingId;
      }

      id = R.id.et_search_epustaka_donation_detail;
      EditText etSearchEpustakaDonationDetail = ViewBindings.findChildViewById(rootView, id);
      if (etSearchEpustakaDonationDetail == null) {
        break missingId;
      }

      // Alphabetical order puts the getTotal views after both search views. So with
      // et_search_epustaka_donation_detail and get_total_btn_cancel both missing, the error names
      // et_search_epustaka_donation_detail.
      id = R.id.get_total_btn_cancel;
      Button getTotalBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (getTotalBtnCancel == null) {
        break missingId;
      }

      id = R.id.get_total_btn_continue;
      Button getTotalBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (getTotalBtnContinue == null) {
        break missingId;
      }

      id = R.id.get_total_et_choose_total_copy;
      // The found view is cast to EditText at this assignment; a view of another type under this
      // id throws ClassCastException instead of reaching the null check.
      EditText getTotalEtChooseTotalCopy = ViewBindings.findChildViewById(rootView, id);
      if (getTotalEtChooseTotalCopy == null) {
        break missingId;
      }

      id = R.id.get_total_tv_author_or_duration;
      TextView getTotalTvAuthorOrDuration = ViewBindings.findChildViewById(rootView, id);
      if (getTotalTvAuthorOrDuration == null) {
        break missingId;
      }

      id = R.id.get_total_tv_tittle;
      TextView getTotalTvTittle = ViewBindings.findChildViewById(rootView, id);
      if (getTotalTvTittle == null) {
        break missingId;
      }

      id = R.id.get_total_tv_total_payment;
      TextView getTotalTvTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (getTotalTvTotalPayment == null) {
        break missingId;
      }

      id = R.id.get_total_tv_total_payment_content_donation;
      TextView getTotalTvTotalPaymentContentDonation = ViewBindings.findChildViewById(rootView, id);
      if (getTotalTvTotalPaymentContentDonation == null) {
        break missingId;
      }

      id = R.id.item_donation_audio_item_cv_cover;
      CardView itemDonationAudioItemCvCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDonationAudioItemCvCover == null) {
        break missingId;
      }

      id = R.id.item_donation_book_item_cv_cover;
      CardView itemDonationBookItemCvCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDonationBookItemCvCover == null) {
        break missingId;
      }

      id = R.id.item_donation_book_item_iv_cover;
      ImageView itemDonationBookItemIvCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDonationBookItemIvCover == null) {
        break missingId;
      }

      id = R.id.item_donation_video_item_cv_cover;
      CardView itemDonationVideoItemCvCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDonationVideoItemCvCover == null) {
        break missingId;
      }

      id = R.id.pb_epustaka_donation_detail;
      ProgressBar pbEpustakaDonationDetail = ViewBindings.findChildViewById(rootView, id);
      if (pbEpustakaDonationDetail == null) {
        break missingId;
      }

      id = R.id.rv_epustaka_donation_detail;
      RecyclerView rvEpustakaDonationDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvEpustakaDonationDetail == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_count;
      TextView tvEpustakaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaCount == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; otherwise ClassCastException follows even
      // after all sixteen lookups passed.
      return new ActivityDonationProgramDetailBinding((LinearLayout) rootView, btnSearchEpustakaDonationDetail, etSearchEpustakaDonationDetail, getTotalBtnCancel, getTotalBtnContinue, getTotalEtChooseTotalCopy, getTotalTvAuthorOrDuration, getTotalTvTittle, getTotalTvTotalPayment, getTotalTvTotalPaymentContentDonation, itemDonationAudioItemCvCover, itemDonationBookItemCvCover, itemDonationBookItemIvCover, itemDonationVideoItemCvCover, pbEpustakaDonationDetail, rvEpustakaDonationDetail, tvEpustakaCount);
    }
    // Produces a package:type/entry name, so a missing tv_epustaka_count is reported as
    // :id/tv_epustaka_count rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
