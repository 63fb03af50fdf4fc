/*
 * Maps the item_shelf_queue layout to a holder of its LinearLayout root and seven required
 * children. These include a progress layout bound as LayoutProgressLoadCoverSmallBinding and a
 * bare View. Inflation always passes through bind, which checks ids in field order and throws
 * naming the first absent one. The fields never change after the private constructor sets them.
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
 * Binds a queued book row.
 */
public final class ItemShelfQueueBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMoreOption;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding progress;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvQueue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so only the base View API is available on it.
   */
  @NonNull
  public final View vPositionZero;

  private ItemShelfQueueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivMoreOption,
      @NonNull LayoutProgressLoadCoverSmallBinding progress,
      @NonNull TextView tvAuthor,
      @NonNull TextView tvQueue,
      @NonNull TextView tvTitle,
      @NonNull View vPositionZero) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMoreOption = ivMoreOption;
    this.progress = progress;
    this.tvAuthor = tvAuthor;
    this.tvQueue = tvQueue;
    this.tvTitle = tvTitle;
    this.vPositionZero = vPositionZero;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the row, not the container, as the view passed to bind,
    // while a parent still provides layout params.
    View root = inflater.inflate(R.layout.item_shelf_queue, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfQueueBinding bind(@NonNull View rootView) {
    int id;
    // All breaks jump to the throw after this block; returning requires every lookup to succeed.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more_option;
      ImageView ivMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOption == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested binding maps the included layout's own children from the view found here.
      LayoutProgressLoadCoverSmallBinding binding_progress = LayoutProgressLoadCoverSmallBinding.bind(progress);

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_queue;
      TextView tvQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvQueue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_position_zero;
      View vPositionZero = ViewBindings.findChildViewById(rootView, id);
      if (vPositionZero == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemShelfQueueBinding((LinearLayout) rootView, ivCover, ivMoreOption, binding_progress, tvAuthor, tvQueue, tvTitle, vPositionZero);
    }
    // Example: if the first six lookups succeed and v_position_zero is missing, id is
    // R.id.v_position_zero and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
