/*
 * Maps the item_shelf_loan_period layout to a holder with its LinearLayout root and six required
 * children, one being an included progress layout wrapped as LayoutProgressLoadCoverSmallBinding.
 * Both inflate overloads end in bind, which checks the ids in field order and throws naming the
 * first missing one, so a returned holder always has every field set.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binds a loan period row; llDay holds the day count.
 */
public final class ItemShelfLoanPeriodBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a LinearLayout container and found by its own id, checked independently of tvDay.
   */
  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding progress;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTitle;

  private ItemShelfLoanPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover,
      @NonNull LinearLayout llDay,
      @NonNull LayoutProgressLoadCoverSmallBinding progress,
      @NonNull TextView tvAuthor,
      @NonNull TextView tvDay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llDay = llDay;
    this.progress = progress;
    this.tvAuthor = tvAuthor;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfLoanPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfLoanPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflated row as the view handed to bind; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_shelf_loan_period, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfLoanPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits to the throw below; the return inside is reached only when all six lookups
    // succeed.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The included layout's root is passed on, so its children are reached through the nested
      // binding.
      LayoutProgressLoadCoverSmallBinding binding_progress = LayoutProgressLoadCoverSmallBinding.bind(progress);

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShelfLoanPeriodBinding((LinearLayout) rootView, ivCover, llDay, binding_progress, tvAuthor, tvDay, tvTitle);
    }
    // Example: with iv_cover and ll_day present but progress absent, id is R.id.progress and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
