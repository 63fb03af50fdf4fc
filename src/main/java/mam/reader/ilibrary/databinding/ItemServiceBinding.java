/*
 * Binds the item_service layout, whose root is a RelativeLayout, to fields for the cover image,
 * the description and title text views, and the v_zero view. inflate creates the tree and calls
 * bind. bind checks each required child in order and throws an exception naming the first one that
 * is missing.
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
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemServiceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vZero;

  /**
   * llFree, the progress binding, rl1 and vItemVlog are passed in but not assigned, so their only
   * effect is that bind fails when one of them is absent.
   */
  private ItemServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llFree,
      @NonNull LayoutProgressLoadCoverSmallBinding progress,
      @NonNull FrameLayout rl1, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vItemVlog, @NonNull View vZero) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vZero = vZero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is created detached and added by hand only when attachToParent is true, so bind
    // receives the same root either way.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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
      // The progress view is wrapped in a LayoutProgressLoadCoverSmallBinding, which is a
      // different nested binding type from the one the search and donation items use.
      LayoutProgressLoadCoverSmallBinding binding_progress = LayoutProgressLoadCoverSmallBinding.bind(progress);

      id = R.id.rl1;
      FrameLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // tv_title is taken from the gallelio R class, unlike the other ids looked up here.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup is made here because the root itself serves as vItemVlog. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout, and that happens before
      // v_zero is checked.
      RelativeLayout vItemVlog = (RelativeLayout) rootView;

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      return new ItemServiceBinding((RelativeLayout) rootView, ivCover, llFree,
          binding_progress, rl1, tvDesc, tvTitle, vItemVlog, vZero);
    }
    // id still holds the value from the failed lookup. For example, when only tv_desc is missing,
    // the message carries the resource name of tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
