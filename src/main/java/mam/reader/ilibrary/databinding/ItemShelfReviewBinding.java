/*
 * Holds typed references to the views of the item_shelf_review layout. The layout is a
 * LinearLayout root with a rating bar, two review buttons, a cover image, text fields and a nested
 * cover-loading progress layout. A caller either uses inflate, which builds the layout and hands
 * it to bind, or calls bind directly on a view built elsewhere. bind looks up each required child
 * by id in a fixed order and builds the holder only when every one is found; otherwise it throws
 * naming the first absent id. All fields are final and set once in the private constructor.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemShelfReviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRatingBar acrbRate;

  @NonNull
  public final Button btEditReview;

  @NonNull
  public final Button btGiveReview;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llRating;

  /**
   * Not a raw view: bind converts the pb_load_cover view into this nested binding type, and
   * callers reach that part of the layout through it.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbLoadCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPositionZero;

  private ItemShelfReviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar acrbRate, @NonNull Button btEditReview,
      @NonNull Button btGiveReview, @NonNull ImageView ivCover, @NonNull LinearLayout llRating,
      @NonNull LayoutProgressLoadCoverSmallBinding pbLoadCover, @NonNull TextView tvAuthor,
      @NonNull TextView tvDescription, @NonNull TextView tvRate, @NonNull TextView tvTitle,
      @NonNull View vPositionZero) {
    this.rootView = rootView;
    this.acrbRate = acrbRate;
    this.btEditReview = btEditReview;
    this.btGiveReview = btGiveReview;
    this.ivCover = ivCover;
    this.llRating = llRating;
    this.pbLoadCover = pbLoadCover;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvRate = tvRate;
    this.tvTitle = tvTitle;
    this.vPositionZero = vPositionZero;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build the root's layout params
    // from parent, but leaves adding the view to the caller. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_shelf_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfReviewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break this variable still holds the id that
    // was not found. For example, if acrb_rate is found but bt_edit_review is not, the exception
    // names bt_edit_review and no later ids are checked.
    int id;
    missingId: {
      id = R.id.acrb_rate;
      AppCompatRatingBar acrbRate = ViewBindings.findChildViewById(rootView, id);
      if (acrbRate == null) {
        break missingId;
      }

      id = R.id.bt_edit_review;
      Button btEditReview = ViewBindings.findChildViewById(rootView, id);
      if (btEditReview == null) {
        break missingId;
      }

      id = R.id.bt_give_review;
      Button btGiveReview = ViewBindings.findChildViewById(rootView, id);
      if (btGiveReview == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.pb_load_cover;
      View pbLoadCover = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadCover == null) {
        break missingId;
      }
      // Runs only after the null check above, converting the found pb_load_cover view into the
      // nested LayoutProgressLoadCoverSmallBinding that the pbLoadCover field holds.
      LayoutProgressLoadCoverSmallBinding binding_pbLoadCover = LayoutProgressLoadCoverSmallBinding.bind(pbLoadCover);

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // This id comes from the com.gallelio R class, not this module's R, so the layout must
      // use that same id.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_position_zero;
      View vPositionZero = ViewBindings.findChildViewById(rootView, id);
      if (vPositionZero == null) {
        break missingId;
      }

      // The cast assumes the root of item_shelf_review is a LinearLayout; a root of another type
      // throws ClassCastException here, after all lookups have passed.
      return new ItemShelfReviewBinding((LinearLayout) rootView, acrbRate, btEditReview,
          btGiveReview, ivCover, llRating, binding_pbLoadCover, tvAuthor, tvDescription, tvRate,
          tvTitle, vPositionZero);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message, and the failure is reported as a NullPointerException rather than by
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
