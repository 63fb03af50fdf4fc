/*
 * Binds the book fragment layout's views to typed fields. inflate creates the tree from the layout
 * resource and hands it to bind. bind looks up each required child in a fixed order and, at the
 * first one that is absent, throws an exception naming that id. Of the views it finds, only the
 * swipe-list include, the shimmer container and the empty-data container are kept; the rest,
 * including the book-item cards, images and text views, must exist but are then dropped.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/**
 * Final fields are set once in the private constructor; callers must bind again if they replace
 * the view tree.
 */
public final class FragmentBookBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps an included layout in its own binding; its inner views come from that object, not from
   * lookups in this class.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding lSwipeRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerBookLayout;

  /**
   * The assignment in bind casts the found view to LinearLayout, so the element with this id must
   * be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout vEmptyData;

  /**
   * Takes every view that bind found, including those it does not keep; besides the root, only
   * three of them end up in fields.
   */
  private FragmentBookBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView4,
      @NonNull CardView cvBookItem, @NonNull CardView cvBookItem2,
      @NonNull ImageView ivCoverBookItem, @NonNull ImageView ivCoverBookItem2,
      @NonNull LayoutSwipeRecyclerViewBinding lSwipeRecyclerView,
      @NonNull ShimmerFrameLayout shimmerBookLayout, @NonNull TextView tvAuthorBookItem,
      @NonNull TextView tvAuthorBookItem2, @NonNull TextView tvMoreCategory,
      @NonNull TextView tvQtyBookItem, @NonNull TextView tvQtyBookItem2,
      @NonNull TextView tvTitleBookItem, @NonNull TextView tvTitleBookItem2,
      @NonNull TextView tvTitleCategory, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
    this.lSwipeRecyclerView = lSwipeRecyclerView;
    this.shimmerBookLayout = shimmerBookLayout;
    this.vEmptyData = vEmptyData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root; parent only
    // supplies layout parameters, and attachment happens below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, once a break leaves the block, the exception
      // below reports the id that was missing; lookups stop at the first miss, so later ids are
      // never checked.
      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cv_book_item;
      CardView cvBookItem = ViewBindings.findChildViewById(rootView, id);
      if (cvBookItem == null) {
        break missingId;
      }

      id = R.id.cv_book_item_2;
      CardView cvBookItem2 = ViewBindings.findChildViewById(rootView, id);
      if (cvBookItem2 == null) {
        break missingId;
      }

      id = R.id.iv_cover_book_item;
      ImageView ivCoverBookItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBookItem == null) {
        break missingId;
      }

      id = R.id.iv_cover_book_item_2;
      ImageView ivCoverBookItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBookItem2 == null) {
        break missingId;
      }

      id = R.id.l_swipe_recycler_view;
      View lSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRecyclerView == null) {
        break missingId;
      }
      // Only the include's root is checked here; its inner views are left to that layout's bind.
      LayoutSwipeRecyclerViewBinding binding_lSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(lSwipeRecyclerView);

      id = R.id.shimmer_book_layout;
      ShimmerFrameLayout shimmerBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBookLayout == null) {
        break missingId;
      }

      id = R.id.tv_author_book_item;
      TextView tvAuthorBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorBookItem == null) {
        break missingId;
      }

      id = R.id.tv_author_book_item_2;
      TextView tvAuthorBookItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorBookItem2 == null) {
        break missingId;
      }

      id = R.id.tv_more_category;
      TextView tvMoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCategory == null) {
        break missingId;
      }

      id = R.id.tv_qty_book_item;
      TextView tvQtyBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyBookItem == null) {
        break missingId;
      }

      id = R.id.tv_qty_book_item_2;
      TextView tvQtyBookItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyBookItem2 == null) {
        break missingId;
      }

      id = R.id.tv_title_book_item;
      TextView tvTitleBookItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBookItem == null) {
        break missingId;
      }

      id = R.id.tv_title_book_item_2;
      TextView tvTitleBookItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBookItem2 == null) {
        break missingId;
      }

      id = R.id.tv_title_category;
      TextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // a ClassCastException.
      return new FragmentBookBinding((ConstraintLayout) rootView, cardView4, cvBookItem,
          cvBookItem2, ivCoverBookItem, ivCoverBookItem2, binding_lSwipeRecyclerView,
          shimmerBookLayout, tvAuthorBookItem, tvAuthorBookItem2, tvMoreCategory, tvQtyBookItem,
          tvQtyBookItem2, tvTitleBookItem, tvTitleBookItem2, tvTitleCategory, vEmptyData);
    }
    // For example, with cv_book_item_2 absent, the break leaves id at R.id.cv_book_item_2, and the
    // message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
