/*
 * Binds the item_training_landing layout, whose root is a RelativeLayout, exposing the cover
 * image, the ll_free layout, the title text and the v_zero view. bind looks up the root and seven
 * child ids in a fixed order, and all of them must be present for a holder to be built. inflate
 * builds the layout and delegates to bind. Any missing child ends in a NullPointerException naming
 * it.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemTrainingLandingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vZero;

  private ItemTrainingLandingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llFree, @NonNull LayoutProgressLoadCoverSmallBinding progress,
      @NonNull FrameLayout rl1, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vItemVlog, @NonNull View vZero) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llFree = llFree;
    this.tvTitle = tvTitle;
    this.vZero = vZero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the item root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.item_training_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // The progress view is converted to its own nested binding right after its null check, so
      // the nested bind only ever receives a view that was found.
      LayoutProgressLoadCoverSmallBinding binding_progress = LayoutProgressLoadCoverSmallBinding.bind(progress);

      id = R.id.rl1;
      FrameLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Uses the id from the com.gallelio R class rather than this module's R.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The vlog container is the root itself, so it is taken by cast rather than looked up and
      // has no missing case. A root that is not a RelativeLayout throws ClassCastException here,
      // before v_zero is checked.
      RelativeLayout vItemVlog = (RelativeLayout) rootView;

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      return new ItemTrainingLandingBinding((RelativeLayout) rootView, ivCover, llFree,
          binding_progress, rl1, tvDate, tvTitle, vItemVlog, vZero);
    }
    // Reachable only through a break, so id is the first absent id in lookup order. For example,
    // it is R.id.rl1 when iv_cover, ll_free and progress are all found but rl1 is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
