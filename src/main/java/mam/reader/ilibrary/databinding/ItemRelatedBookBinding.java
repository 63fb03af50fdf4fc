/*
 * Holds typed references to the views of the item_related_book layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind checks three child ids in
 * order and returns a binding over the root, the cover image and a nested progress binding, or
 * throws with the resource name of the first id not found.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemRelatedBookBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoverMoreBookItem;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbMoreBookItem;

  /**
   * cardView2 must be found for bind to succeed, but it is not kept in a field, so callers reach
   * the card only through the root.
   */
  private ItemRelatedBookBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull ImageView ivCoverMoreBookItem,
      @NonNull LayoutProgressLoadCoverSmallBinding pbMoreBookItem) {
    this.rootView = rootView;
    this.ivCoverMoreBookItem = ivCoverMoreBookItem;
    this.pbMoreBookItem = pbMoreBookItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is done separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_related_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is checked first, so a layout missing both the card and the cover reports
      // cardView2.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.iv_cover_more_book_item;
      ImageView ivCoverMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverMoreBookItem == null) {
        break missingId;
      }

      id = R.id.pb_more_book_item;
      View pbMoreBookItem = ViewBindings.findChildViewById(rootView, id);
      if (pbMoreBookItem == null) {
        break missingId;
      }
      // The raw progress view is wrapped in its own binding; that wrapper, not the view, is what
      // pbMoreBookItem holds.
      LayoutProgressLoadCoverSmallBinding binding_pbMoreBookItem = LayoutProgressLoadCoverSmallBinding.bind(pbMoreBookItem);

      // The root is cast only after all lookups, so a root of another type passes the id checks
      // and then fails with ClassCastException.
      return new ItemRelatedBookBinding((ConstraintLayout) rootView, cardView2, ivCoverMoreBookItem,
          binding_pbMoreBookItem);
    }
    // The name is looked up from whichever id was assigned last before the break, e.g.
    // R.id.pb_more_book_item when only the progress child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
