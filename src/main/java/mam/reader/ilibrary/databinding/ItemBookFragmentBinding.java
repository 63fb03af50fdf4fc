/*
 * Wraps the item_book_fragment layout so callers reach its cover image, the nested cover-loading
 * progress binding, three text views and the v_zero view through typed fields instead of their own
 * lookups. inflate builds the view tree and hands its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind checks each required id in a fixed order and either returns an
 * instance with every public field set or throws on the first id it cannot find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemBookFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoverBookItem;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbBookItem;

  @NonNull
  public final TextView tvAuthorBookItem;

  @NonNull
  public final TextView tvQtyBookItem;

  @NonNull
  public final TextView tvTitleBookItem;

  @NonNull
  public final View vZero;

  /**
   * Private, so instances come only from bind, which has already found and checked every argument.
   */
  private ItemBookFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBookItem, @NonNull ImageView ivCoverBookItem,
      @NonNull ImageView ivPlaceHolderItem, @NonNull LayoutProgressLoadCoverSmallBinding pbBookItem,
      @NonNull TextView tvAuthorBookItem, @NonNull TextView tvQtyBookItem,
      @NonNull TextView tvTitleBookItem, @NonNull View vZero) {
    this.rootView = rootView;
    this.ivCoverBookItem = ivCoverBookItem;
    this.pbBookItem = pbBookItem;
    this.tvAuthorBookItem = tvAuthorBookItem;
    this.tvQtyBookItem = tvQtyBookItem;
    this.tvTitleBookItem = tvTitleBookItem;
    this.vZero = vZero;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to that parent, but with
    // attachToRoot false, so the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root, never the parent, even after the root has been
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemBookFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id that was not found; only the return inside the block avoids the throw.
    missingId: {
      id = R.id.cv_book_item;
      CardView cvBookItem = ViewBindings.findChildViewById(rootView, id);
      if (cvBookItem == null) {
        break missingId;
      }

      id = R.id.iv_cover_book_item;
      ImageView ivCoverBookItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBookItem == null) {
        break missingId;
      }

      id = R.id.iv_place_holder_item;
      ImageView ivPlaceHolderItem = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolderItem == null) {
        break missingId;
      }

      id = R.id.pb_book_item;
      View pbBookItem = ViewBindings.findChildViewById(rootView, id);
      if (pbBookItem == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, so the included progress layout is
      // wrapped here as well.
      LayoutProgressLoadCoverSmallBinding binding_pbBookItem = LayoutProgressLoadCoverSmallBinding.bind(pbBookItem);

      id = R.id.tv_author_book_item;
      TextView tvAuthorBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorBookItem == null) {
        break missingId;
      }

      id = R.id.tv_qty_book_item;
      TextView tvQtyBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyBookItem == null) {
        break missingId;
      }

      id = R.id.tv_title_book_item;
      TextView tvTitleBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBookItem == null) {
        break missingId;
      }

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every id is present.
      return new ItemBookFragmentBinding((ConstraintLayout) rootView, cvBookItem, ivCoverBookItem,
          ivPlaceHolderItem, binding_pbBookItem, tvAuthorBookItem, tvQtyBookItem, tvTitleBookItem,
          vZero);
    }
    // For example, if tv_qty_book_item is absent, id holds that id and getResourceName returns a
    // name of the form package:id/tv_qty_book_item for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
