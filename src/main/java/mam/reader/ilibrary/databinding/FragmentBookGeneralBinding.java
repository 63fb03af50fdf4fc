/*
 * Binds the views of layout fragment_book_general to typed fields so callers can reach them
 * without repeated lookups. inflate builds the view tree and passes it to bind. bind looks up
 * every required id in a fixed order, wraps the two included layouts in their own binding objects,
 * and hands everything to the private constructor. If any lookup returns null, bind stops and
 * throws, naming the resource of the first absent id. The finished object keeps the root plus
 * eight child references, all final and set once.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentBookGeneralBinding {
  /**
   * Set from the view given to bind, which casts it to ConstraintLayout, so a root of any other
   * class fails with ClassCastException before this field is ever assigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageView btnSort;

  /**
   * Holds a binding object for the include with id l_swipe_recycler_view, built in bind from that
   * include's root view, rather than the raw View itself.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding lSwipeRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerBookLayout;

  @NonNull
  public final TextView tvAppbarTitle;

  @NonNull
  public final TextView tvDescOfTitle;

  @NonNull
  public final LinearLayout vEmptyData;

  @NonNull
  public final View vLevel;

  /**
   * Called only from bind with references already checked for null, so no check is repeated here.
   * The argument order must match the call in bind: many parameters share a type, such as the
   * eight TextViews, and the compiler would not catch two of them being swapped.
   */
  private FragmentBookGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appbarMorePodCast, @NonNull ImageView btnFilter,
      @NonNull ImageView btnSort, @NonNull CardView cardView4, @NonNull CardView cvBookItem,
      @NonNull CardView cvBookItem2, @NonNull Guideline guidelineVertical,
      @NonNull ItemLoadMoreBinding incPbLoadMore, @NonNull ImageView ivCoverBookItem,
      @NonNull ImageView ivCoverBookItem2, @NonNull LayoutSwipeRecyclerViewBinding lSwipeRecyclerView,
      @NonNull ShimmerFrameLayout shimmerBookLayout, @NonNull TextView tvAppbarTitle,
      @NonNull TextView tvAuthorBookItem, @NonNull TextView tvAuthorBookItem2,
      @NonNull TextView tvDescOfTitle, @NonNull TextView tvQtyBookItem,
      @NonNull TextView tvQtyBookItem2, @NonNull TextView tvTitleBookItem,
      @NonNull TextView tvTitleBookItem2, @NonNull LinearLayout vEmptyData,
      @NonNull View vLevel) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.lSwipeRecyclerView = lSwipeRecyclerView;
    this.shimmerBookLayout = shimmerBookLayout;
    this.tvAppbarTitle = tvAppbarTitle;
    this.tvDescOfTitle = tvDescOfTitle;
    this.vEmptyData = vEmptyData;
    this.vLevel = vLevel;
  }

  /**
   * Returns the view bind was given, cast to ConstraintLayout; it is the top of the tree whose
   * descendants the public fields point into.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout params be built for the parent's type
    // without attaching it; attaching happens only below, and with attachToParent true a null
    // parent makes addView fail with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_book_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind means inflate and bind enforce exactly the same set of required ids.
    return bind(root);
  }

  @NonNull
  public static FragmentBookGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Checks run top to bottom, so if both btn_sort and v_level were absent, the exception would
      // name btn_sort, the earlier one.
      id = R.id.appbar_more_pod_cast;
      // findChildViewById searches beneath rootView and returns null when the id is not found; the
      // result is assigned to the declared type without a check, so that id on a view of another
      // class surfaces as ClassCastException.
      ConstraintLayout appbarMorePodCast = ViewBindings.findChildViewById(rootView, id);
      if (appbarMorePodCast == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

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

      // Every looked-up id must exist, including views like this guideline that get no public
      // field; if one is absent, binding fails.
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.inc_pb_load_more;
      // Included layouts are looked up as a plain View, so the null check here covers only the
      // include's root before it goes to its own binding class.
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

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
      // The nested binding, not the raw view found above, is what the lSwipeRecyclerView field
      // ends up holding.
      LayoutSwipeRecyclerViewBinding binding_lSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(lSwipeRecyclerView);

      id = R.id.shimmer_book_layout;
      ShimmerFrameLayout shimmerBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBookLayout == null) {
        break missingId;
      }

      id = R.id.tv_appbar_title;
      TextView tvAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppbarTitle == null) {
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

      id = R.id.tv_desc_of_title;
      TextView tvDescOfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOfTitle == null) {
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

      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      id = R.id.v_level;
      View vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast requires rootView itself to
      // be a ConstraintLayout.
      return new FragmentBookGeneralBinding((ConstraintLayout) rootView, appbarMorePodCast,
          btnFilter, btnSort, cardView4, cvBookItem, cvBookItem2, guidelineVertical,
          binding_incPbLoadMore, ivCoverBookItem, ivCoverBookItem2, binding_lSwipeRecyclerView,
          shimmerBookLayout, tvAppbarTitle, tvAuthorBookItem, tvAuthorBookItem2, tvDescOfTitle,
          tvQtyBookItem, tvQtyBookItem2, tvTitleBookItem, tvTitleBookItem2, vEmptyData, vLevel);
    }
    // Turns the numeric id left by the break into its full resource name, such as one ending in
    // :id/btn_sort, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
