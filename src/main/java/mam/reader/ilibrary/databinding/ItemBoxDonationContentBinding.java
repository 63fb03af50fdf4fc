/*
 * Binds one donation item row to typed view references, so code that fills the row can set covers,
 * titles, quantities and prices without looking them up again. inflate creates the row from its
 * layout, optionally attaches it to the parent, and hands it to bind. bind finds every required
 * child below the root in a fixed order and stops at the first one absent, reporting its resource
 * name. Only when all sixteen are found does it build the binding around the root
 * ConstraintLayout.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemBoxDonationContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCoverAudioItemDonation;

  @NonNull
  public final FrameLayout flCoverBookItemDonation;

  @NonNull
  public final FrameLayout flCoverVideoItemDonation;

  @NonNull
  public final TextView itemContributionsTvPricePcs;

  @NonNull
  public final ImageView ivCoverAudioItemDonation;

  @NonNull
  public final ImageView ivCoverBookItemDonation;

  @NonNull
  public final ImageView ivCoverVideoItemDonation;

  @NonNull
  public final ImageView ivMoreItemDonation;

  @NonNull
  public final TextView tvDestinationItemDonation;

  @NonNull
  public final TextView tvQtyCopyAuthorItemDonation;

  @NonNull
  public final TextView tvTitleItemDonation;

  @NonNull
  public final TextView tvTotalPriceItemDonation;

  /**
   * Receives sixteen child views but keeps twelve as public fields plus the root. bind still
   * insists on all sixteen, so deleting a view from the layout makes bind throw even when this
   * class exposes no field for it.
   */
  private ItemBoxDonationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCoverAudioItemDonation, @NonNull FrameLayout flCoverBookItemDonation,
      @NonNull FrameLayout flCoverVideoItemDonation, @NonNull TextView itemContributionsTvPricePcs,
      @NonNull ImageView ivCoverAudioItemDonation, @NonNull ImageView ivCoverBookItemDonation,
      @NonNull RelativeLayout ivCoverItemDonation, @NonNull ImageView ivCoverVideoItemDonation,
      @NonNull ImageView ivMoreItemDonation, @NonNull TextView textView7,
      @NonNull TextView tvDestinationItemDonation, @NonNull TextView tvQtyCopyAuthorItemDonation,
      @NonNull TextView tvTimeItemDonation, @NonNull TextView tvTitleItemDonation,
      @NonNull TextView tvTotalPaymentItemDonation, @NonNull TextView tvTotalPriceItemDonation) {
    this.rootView = rootView;
    this.flCoverAudioItemDonation = flCoverAudioItemDonation;
    this.flCoverBookItemDonation = flCoverBookItemDonation;
    this.flCoverVideoItemDonation = flCoverVideoItemDonation;
    this.itemContributionsTvPricePcs = itemContributionsTvPricePcs;
    this.ivCoverAudioItemDonation = ivCoverAudioItemDonation;
    this.ivCoverBookItemDonation = ivCoverBookItemDonation;
    this.ivCoverVideoItemDonation = ivCoverVideoItemDonation;
    this.ivMoreItemDonation = ivMoreItemDonation;
    this.tvDestinationItemDonation = tvDestinationItemDonation;
    this.tvQtyCopyAuthorItemDonation = tvQtyCopyAuthorItemDonation;
    this.tvTitleItemDonation = tvTitleItemDonation;
    this.tvTotalPriceItemDonation = tvTotalPriceItemDonation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxDonationContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching the row, while the parent still decides its
    // layout parameters; attachment happens only through the flag check below.
    View root = inflater.inflate(R.layout.item_box_donation_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxDonationContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // Lookups run in the order written, and the first null exits with id left at that view's id.
    // For example, a layout missing textView7 passes the first nine lookups, sets id to
    // R.id.textView7, gets null and breaks. The message then names textView7, and none of the
    // later ids are checked.
    missingId: {
      id = R.id.fl_cover_audio_item_donation;
      FrameLayout flCoverAudioItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (flCoverAudioItemDonation == null) {
        break missingId;
      }

      id = R.id.fl_cover_book_item_donation;
      FrameLayout flCoverBookItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (flCoverBookItemDonation == null) {
        break missingId;
      }

      id = R.id.fl_cover_video_item_donation;
      FrameLayout flCoverVideoItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (flCoverVideoItemDonation == null) {
        break missingId;
      }

      id = R.id.itemContributions_tvPricePcs;
      TextView itemContributionsTvPricePcs = ViewBindings.findChildViewById(rootView, id);
      if (itemContributionsTvPricePcs == null) {
        break missingId;
      }

      id = R.id.iv_cover_audio_item_donation;
      ImageView ivCoverAudioItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverAudioItemDonation == null) {
        break missingId;
      }

      id = R.id.iv_cover_book_item_donation;
      ImageView ivCoverBookItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBookItemDonation == null) {
        break missingId;
      }

      // The lookup result is assigned to a RelativeLayout. If the layout gives this id a view of
      // another type, the assignment throws ClassCastException instead of the missing-view message
      // below.
      id = R.id.iv_cover_item_donation;
      RelativeLayout ivCoverItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemDonation == null) {
        break missingId;
      }

      id = R.id.iv_cover_video_item_donation;
      ImageView ivCoverVideoItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverVideoItemDonation == null) {
        break missingId;
      }

      id = R.id.iv_more_item_donation;
      ImageView ivMoreItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreItemDonation == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_destination_item_donation;
      TextView tvDestinationItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationItemDonation == null) {
        break missingId;
      }

      id = R.id.tv_qty_copy_author_item_donation;
      TextView tvQtyCopyAuthorItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyCopyAuthorItemDonation == null) {
        break missingId;
      }

      id = R.id.tv_time_item_donation;
      TextView tvTimeItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeItemDonation == null) {
        break missingId;
      }

      id = R.id.tv_title_item_donation;
      TextView tvTitleItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemDonation == null) {
        break missingId;
      }

      id = R.id.tv_total_payment_item_donation;
      TextView tvTotalPaymentItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentItemDonation == null) {
        break missingId;
      }

      id = R.id.tv_total_price_item_donation;
      TextView tvTotalPriceItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceItemDonation == null) {
        break missingId;
      }

      // Arguments are positional and many share a type (several ImageViews and TextViews in a
      // row). Swapping two of them still compiles but would bind each field to the wrong view, so
      // this order must track the constructor's parameter list exactly.
      return new ItemBoxDonationContentBinding((ConstraintLayout) rootView,
          flCoverAudioItemDonation, flCoverBookItemDonation, flCoverVideoItemDonation,
          itemContributionsTvPricePcs, ivCoverAudioItemDonation, ivCoverBookItemDonation,
          ivCoverItemDonation, ivCoverVideoItemDonation, ivMoreItemDonation, textView7,
          tvDestinationItemDonation, tvQtyCopyAuthorItemDonation, tvTimeItemDonation,
          tvTitleItemDonation, tvTotalPaymentItemDonation, tvTotalPriceItemDonation);
    }
    // Reached only through a break. The lookup turns the numeric id into package:id/entry form, so
    // the exception text points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
