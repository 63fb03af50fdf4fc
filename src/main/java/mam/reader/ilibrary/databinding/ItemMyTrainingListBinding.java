/*
 * Wraps the item_my_training_list layout: a cover image, a nested progress layout, date and title
 * texts and a v_zero view. bind checks six children in order (frameLayout, iv_cover, progress,
 * tv_date, tv_title, v_zero) and stops at the first absent one. The progress child is bound a
 * second time through LayoutProgressLoadCoverSmallBinding, so the result holds a nested binding
 * instead of a plain view. inflate is the entry point for a fresh row, and bind is the entry point
 * for an existing one.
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
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemMyTrainingListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * A nested binding built from the progress child; its inner views are reached through this field
   * rather than through lookups.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding progress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vZero;

  private ItemMyTrainingListBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivCover, @NonNull LayoutProgressLoadCoverSmallBinding progress,
      @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull View vZero) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.progress = progress;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.vZero = vZero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTrainingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_my_training_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTrainingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because its inner views are described by their own binding
      // class.
      View progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutProgressLoadCoverSmallBinding.bind is never
      // handed null.
      LayoutProgressLoadCoverSmallBinding binding_progress = LayoutProgressLoadCoverSmallBinding.bind(progress);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      // The tv_title id is taken from the com.gallelio R class, not from this module's R.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, com.gallelio.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, R.id.v_zero);
      if (vZero == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ItemMyTrainingListBinding((RelativeLayout) rootView, frameLayout, ivCover,
          binding_progress, tvDate, tvTitle, vZero);
    }
    // If tv_date is absent, id was last set to R.id.tv_date and the message names that entry; a
    // missing tv_title instead names the com.gallelio id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
