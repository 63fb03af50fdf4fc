/*
 * Holds typed references to the views of the item_vlog layout, so callers do not repeat id
 * lookups. inflate builds the hierarchy from the layout resource, optionally adds it to a parent,
 * and then hands the root to bind. bind finds each child by id and throws a NullPointerException
 * naming the first id it cannot find. The root view serves both as the RelativeLayout returned by
 * getRoot and as the vItemVlog field. Instances come only from bind, since the constructor is
 * private.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemVlogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoverItemVlog;

  @NonNull
  public final ProgressBar pgItemVlog;

  @NonNull
  public final TextView tvHastagVlog;

  @NonNull
  public final TextView tvTitleItemVlog;

  /**
   * Refers to the same object as the root returned by getRoot, because bind passes rootView for
   * both.
   */
  @NonNull
  public final RelativeLayout vItemVlog;

  @NonNull
  public final View vZero;

  private ItemVlogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPlayItemVlog,
      @NonNull ImageView ivCoverItemVlog, @NonNull ProgressBar pgItemVlog,
      @NonNull TextView tvHastagVlog, @NonNull TextView tvTitleItemVlog,
      @NonNull RelativeLayout vItemVlog, @NonNull View vZero) {
    this.rootView = rootView;
    this.ivCoverItemVlog = ivCoverItemVlog;
    this.pgItemVlog = pgItemVlog;
    this.tvHastagVlog = tvHastagVlog;
    this.tvTitleItemVlog = tvTitleItemVlog;
    this.vItemVlog = vItemVlog;
    this.vZero = vZero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the inflater builds layout params from the parent
    // but returns the inflated root itself, not the parent. If attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_vlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVlogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_play_item_vlog;
      ImageView btnPlayItemVlog = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayItemVlog == null) {
        break missingId;
      }

      id = R.id.iv_cover_item_vlog;
      ImageView ivCoverItemVlog = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemVlog == null) {
        break missingId;
      }

      id = R.id.pg_item_vlog;
      ProgressBar pgItemVlog = ViewBindings.findChildViewById(rootView, id);
      if (pgItemVlog == null) {
        break missingId;
      }

      id = R.id.tv_hastag_vlog;
      TextView tvHastagVlog = ViewBindings.findChildViewById(rootView, id);
      if (tvHastagVlog == null) {
        break missingId;
      }

      id = R.id.tv_title_item_vlog;
      TextView tvTitleItemVlog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemVlog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException; the cast runs
      // after the first five lookups have succeeded and before v_zero is looked up.
      RelativeLayout vItemVlog = (RelativeLayout) rootView;

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      return new ItemVlogBinding((RelativeLayout) rootView, btnPlayItemVlog, ivCoverItemVlog,
          pgItemVlog, tvHastagVlog, tvTitleItemVlog, vItemVlog, vZero);
    }
    // Turns the numeric id into its full resource name, such as package:id/v_zero when the last
    // lookup failed, so the message names a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
