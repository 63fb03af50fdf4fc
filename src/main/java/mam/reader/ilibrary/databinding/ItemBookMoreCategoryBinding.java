/*
 * Binds the item_book_more_category layout to typed fields: a cover image, a setting image, the
 * nested cover-loading progress binding and three text views, all under a ConstraintLayout root.
 * inflate creates the view tree and passes its root to bind, and bind works on any root built from
 * this layout. bind looks up every required id in the order written, returns an instance only when
 * all are found, and otherwise throws on the first id it cannot find. An instance holds only these
 * references and has no other state.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemBookMoreCategoryBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoverMoreBookItem;

  @NonNull
  public final ImageView ivSettingMoreBookItem;

  /**
   * A binding for an included layout rather than a single view, so its own views are reached
   * through this field.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbMoreBookItem;

  @NonNull
  public final TextView tvAuthorMoreBookItem;

  @NonNull
  public final TextView tvQtyMoreBookItem;

  @NonNull
  public final TextView tvTitleMoreBookItem;

  /**
   * Only bind calls this; the frame layout is one of the views bind requires to be present before
   * construction.
   */
  private ItemBookMoreCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivCoverMoreBookItem,
      @NonNull ImageView ivSettingMoreBookItem,
      @NonNull LayoutProgressLoadCoverSmallBinding pbMoreBookItem,
      @NonNull TextView tvAuthorMoreBookItem, @NonNull TextView tvQtyMoreBookItem,
      @NonNull TextView tvTitleMoreBookItem) {
    this.rootView = rootView;
    this.ivCoverMoreBookItem = ivCoverMoreBookItem;
    this.ivSettingMoreBookItem = ivSettingMoreBookItem;
    this.pbMoreBookItem = pbMoreBookItem;
    this.tvAuthorMoreBookItem = tvAuthorMoreBookItem;
    this.tvQtyMoreBookItem = tvQtyMoreBookItem;
    this.tvTitleMoreBookItem = tvTitleMoreBookItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookMoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params while
    // leaving the add step to the attachToParent flag.
    View root = inflater.inflate(R.layout.item_book_more_category, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a failing bind still leaves the root added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookMoreCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each null check below jumps out of this block to the throw, so id names exactly the view
    // that was missing; later ids are not checked.
    missingId: {
      id = R.id.frameLayout;
      // Removing frame_layout from the layout makes bind throw, even though no public field
      // exposes it.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover_more_book_item;
      ImageView ivCoverMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverMoreBookItem == null) {
        break missingId;
      }

      id = R.id.iv_setting_more_book_item;
      ImageView ivSettingMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingMoreBookItem == null) {
        break missingId;
      }

      id = R.id.pb_more_book_item;
      View pbMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (pbMoreBookItem == null) {
        break missingId;
      }
      // Skipped when pb_more_book_item is missing, because the null check above has already jumped
      // to the throw.
      LayoutProgressLoadCoverSmallBinding binding_pbMoreBookItem = LayoutProgressLoadCoverSmallBinding.bind(pbMoreBookItem);

      id = R.id.tv_author_more_book_item;
      TextView tvAuthorMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorMoreBookItem == null) {
        break missingId;
      }

      id = R.id.tv_qty_more_book_item;
      TextView tvQtyMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyMoreBookItem == null) {
        break missingId;
      }

      id = R.id.tv_title_more_book_item;
      TextView tvTitleMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoreBookItem == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties the layout's root tag to the getRoot type; a different
      // root type fails here with ClassCastException.
      return new ItemBookMoreCategoryBinding((ConstraintLayout) rootView, frameLayout,
          ivCoverMoreBookItem, ivSettingMoreBookItem, binding_pbMoreBookItem, tvAuthorMoreBookItem,
          tvQtyMoreBookItem, tvTitleMoreBookItem);
    }
    // For example, a missing iv_setting_more_book_item leaves that id in id, and its full resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
