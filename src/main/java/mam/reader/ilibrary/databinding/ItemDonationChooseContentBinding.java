/*
 * Wraps the item_donation_choose_content layout, whose root is a ConstraintLayout. Its bind
 * requires fifteen children: three FrameLayouts, four ImageViews, a RelativeLayout under
 * iv_cover_donation, three included progress layouts and four text views. Each included layout is
 * found as a plain View and wrapped at once by passing it to
 * LayoutProgressLoadCoverSmallBinding.bind. The binding exposes the book cover image and its
 * progress binding, plus the author, price and title texts. The lookups run in a fixed order, and
 * the first one that returns null ends the block; its id is then reported in the exception.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemDonationChooseContentBinding {
  /**
   * The bound root, kept private and returned by getRoot exactly as cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoverBookItemDonation;

  /**
   * A nested binding object, not a View; it was built from the view found under
   * pb_cover_book_item_donation.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbCoverBookItemDonation;

  @NonNull
  public final TextView tvAuthorDonation;

  @NonNull
  public final TextView tvPriceDonation;

  @NonNull
  public final TextView tvTitleDonation;

  private ItemDonationChooseContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAudioItemLayoutDonation, @NonNull FrameLayout flBookItemLayoutDonation,
      @NonNull FrameLayout flVideoItemLayoutDonation, @NonNull ImageView ivCoverAudioItemDonation,
      @NonNull ImageView ivCoverBookItemDonation, @NonNull RelativeLayout ivCoverDonation,
      @NonNull ImageView ivCoverVideoItemDonation, @NonNull ImageView ivEmblem,
      @NonNull LayoutProgressLoadCoverSmallBinding pbCoverAudioItemDonation,
      @NonNull LayoutProgressLoadCoverSmallBinding pbCoverBookItemDonation,
      @NonNull LayoutProgressLoadCoverSmallBinding pbCoverVideoItemDonation,
      @NonNull TextView tvAuthorDonation, @NonNull TextView tvPriceDonation,
      @NonNull TextView tvTimeDonation, @NonNull TextView tvTitleDonation) {
    this.rootView = rootView;
    this.ivCoverBookItemDonation = ivCoverBookItemDonation;
    this.pbCoverBookItemDonation = pbCoverBookItemDonation;
    this.tvAuthorDonation = tvAuthorDonation;
    this.tvPriceDonation = tvPriceDonation;
    this.tvTitleDonation = tvTitleDonation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonationChooseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets inflate return the layout's own root for bind; parent, if given, only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.item_donation_choose_content, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationChooseContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_audio_item_layout_donation;
      // Lookups search the children of rootView, so a rootView that is not a ViewGroup fails here
      // at the first id, fl_audio_item_layout_donation.
      FrameLayout flAudioItemLayoutDonation = ViewBindings.findChildViewById(rootView, id);
      if (flAudioItemLayoutDonation == null) {
        break missingId;
      }

      id = R.id.fl_book_item_layout_donation;
      FrameLayout flBookItemLayoutDonation = ViewBindings.findChildViewById(rootView, id);
      if (flBookItemLayoutDonation == null) {
        break missingId;
      }

      id = R.id.fl_video_item_layout_donation;
      FrameLayout flVideoItemLayoutDonation = ViewBindings.findChildViewById(rootView, id);
      if (flVideoItemLayoutDonation == null) {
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

      id = R.id.iv_cover_donation;
      // The view under iv_cover_donation is assigned as a RelativeLayout, so it must be a
      // RelativeLayout or subclass; an ImageView there throws ClassCastException despite the id's
      // prefix.
      RelativeLayout ivCoverDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverDonation == null) {
        break missingId;
      }

      id = R.id.iv_cover_video_item_donation;
      ImageView ivCoverVideoItemDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverVideoItemDonation == null) {
        break missingId;
      }

      id = R.id.ivEmblem;
      ImageView ivEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblem == null) {
        break missingId;
      }

      id = R.id.pb_cover_audio_item_donation;
      // Found as a plain View because this id marks the root of an included layout, which is
      // wrapped in its own binding on the next line.
      View pbCoverAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (pbCoverAudioItem == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, so anything it throws surfaces before
      // tv_author_donation and the rest are looked up.
      LayoutProgressLoadCoverSmallBinding pbCoverAudioItemDonation = LayoutProgressLoadCoverSmallBinding.bind(pbCoverAudioItem);

      id = R.id.pb_cover_book_item_donation;
      // Same pattern as the audio cover: find the included root, then wrap it, and only this one
      // is kept as a public field.
      View pbCoverBookItem = ViewBindings.findChildViewById(rootView, id);
      if (pbCoverBookItem == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding pbCoverBookItemDonation = LayoutProgressLoadCoverSmallBinding.bind(pbCoverBookItem);

      id = R.id.pb_cover_video_item_donation;
      // If this id is missing, id holds R.id.pb_cover_video_item_donation at the break, so that
      // name is reported even when later text views are also absent.
      View pbCoverVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (pbCoverVideoItem == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding pbCoverVideoItemDonation = LayoutProgressLoadCoverSmallBinding.bind(pbCoverVideoItem);

      id = R.id.tv_author_donation;
      TextView tvAuthorDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorDonation == null) {
        break missingId;
      }

      id = R.id.tv_price_donation;
      TextView tvPriceDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDonation == null) {
        break missingId;
      }

      id = R.id.tv_time_donation;
      TextView tvTimeDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDonation == null) {
        break missingId;
      }

      // Last of the fifteen lookups; reaching the return below means every required child was
      // found.
      id = R.id.tv_title_donation;
      TextView tvTitleDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDonation == null) {
        break missingId;
      }

      // The constructor receives all fifteen children; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new ItemDonationChooseContentBinding((ConstraintLayout) rootView,
          flAudioItemLayoutDonation, flBookItemLayoutDonation, flVideoItemLayoutDonation,
          ivCoverAudioItemDonation, ivCoverBookItemDonation, ivCoverDonation,
          ivCoverVideoItemDonation, ivEmblem, pbCoverAudioItemDonation, pbCoverBookItemDonation,
          pbCoverVideoItemDonation, tvAuthorDonation, tvPriceDonation, tvTimeDonation,
          tvTitleDonation);
    }
    // Runs only after a break, so id is the value set just before the failed lookup;
    // getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
