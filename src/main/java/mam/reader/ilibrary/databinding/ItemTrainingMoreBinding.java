/*
 * Binds the item_training_more layout, a LinearLayout root with a frame layout, a cover image, the
 * ll_free layout, a nested cover-loading progress, date and title texts and the v_position_zero
 * view. inflate creates the layout and hands it to bind. bind first takes the root as the book
 * item, then finds the remaining ids in order and wraps the progress view in its nested binding. A
 * holder is returned only when every lookup succeeds; otherwise a NullPointerException names the
 * first missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemTrainingMoreBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llFree;

  /**
   * Holds the nested binding built from the progress view, not the view itself.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding progress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPositionZero;

  private ItemTrainingMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bookItem,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivCover, @NonNull LinearLayout llFree,
      @NonNull LayoutProgressLoadCoverSmallBinding progress, @NonNull TextView tvDate,
      @NonNull TextView tvTitle, @NonNull View vPositionZero) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llFree = llFree;
    this.progress = progress;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.vPositionZero = vPositionZero;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; the root is then inflated without
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.item_training_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any id is assigned, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with a missing-view message.
      LinearLayout bookItem = (LinearLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_free;
      LinearLayout llFree = ViewBindings.findChildViewById(rootView, id);
      if (llFree == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so a missing progress view reports R.id.progress
      // rather than reaching the nested bind.
      LayoutProgressLoadCoverSmallBinding binding_progress = LayoutProgressLoadCoverSmallBinding.bind(progress);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The title id comes from the com.gallelio R class, not this module's R.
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

      return new ItemTrainingMoreBinding((LinearLayout) rootView, bookItem, frameLayout, ivCover,
          llFree, binding_progress, tvDate, tvTitle, vPositionZero);
    }
    // Example: with frame_layout, iv_cover and ll_free found but progress absent, id was last set
    // to R.id.progress and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
