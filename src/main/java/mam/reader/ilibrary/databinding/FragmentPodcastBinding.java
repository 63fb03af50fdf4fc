/*
 * Wraps the fragment_podcast layout in one object with typed references to its filter and sort
 * buttons, load-more button include, included swipe list, shimmer placeholder, title texts and
 * empty-data view. inflate creates the tree and passes its root to bind. bind checks seventeen ids
 * in a fixed order, among them an app bar, two cards, a guideline and paired cover images and
 * titles that are not exposed as fields. Every one of those ids must resolve: the first that does
 * not ends binding with a NullPointerException naming it, so a constructed instance never holds a
 * null field.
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

public final class FragmentPodcastBinding {
  /**
   * Available through getRoot. bind produces it by casting the supplied view to ConstraintLayout,
   * so a view with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageView btnSort;

  /**
   * Binding for the included view found by inc_btn_load_more, which is a different include type
   * from the item load-more layout that bind also requires.
   */
  @NonNull
  public final LayoutLoadMoreButtonBinding incBtnLoadMore;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding lSwipeRecyclerView;

  /**
   * The shimmer placeholder container, found by shimmer_pod_cast_layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerPodCastLayout;

  @NonNull
  public final TextView tvAppbarTitle;

  @NonNull
  public final TextView tvDescOfTitle;

  @NonNull
  public final LinearLayout vEmptyData;

  /**
   * Private, so bind is the only way in. Its parameters follow bind's lookup order; only some of
   * them are stored, and every one must have been found before this runs.
   */
  private FragmentPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appbarMorePodCast, @NonNull ImageView btnFilter,
      @NonNull ImageView btnSort, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull Guideline guidelineVertical, @NonNull LayoutLoadMoreButtonBinding incBtnLoadMore,
      @NonNull ItemLoadMoreBinding incPbLoadMore, @NonNull ImageView ivCoverItemPodcast,
      @NonNull ImageView ivCoverItemPodcast2, @NonNull LayoutSwipeRecyclerViewBinding lSwipeRecyclerView,
      @NonNull ShimmerFrameLayout shimmerPodCastLayout, @NonNull TextView tvAppbarTitle,
      @NonNull TextView tvDescOfTitle, @NonNull TextView tvTitleItemPodcast,
      @NonNull TextView tvTitleItemPodcast2, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.incBtnLoadMore = incBtnLoadMore;
    this.lSwipeRecyclerView = lSwipeRecyclerView;
    this.shimmerPodCastLayout = shimmerPodCastLayout;
    this.tvAppbarTitle = tvAppbarTitle;
    this.tvDescOfTitle = tvDescOfTitle;
    this.vEmptyData = vEmptyData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and adds the root to parent only when asked, so the inflater's return
   * value is always the fragment's own root, which bind searches.
   */
  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each of the seventeen lookups, so the break leaves id holding whichever
    // view was missing. If cardView2 is absent, the earlier lookups up to and including cardView1
    // succeeded and id equals R.id.cardView2.
    missingId: {
      id = R.id.appbar_more_pod_cast;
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

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.inc_btn_load_more;
      View incBtnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incBtnLoadMore == null) {
        break missingId;
      }
      // Each included layout found here is wrapped by its own binding class right after a
      // successful lookup, before the next id is tried.
      LayoutLoadMoreButtonBinding binding_incBtnLoadMore = LayoutLoadMoreButtonBinding.bind(incBtnLoadMore);

      id = R.id.inc_pb_load_more;
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

      id = R.id.iv_cover_item_podcast;
      ImageView ivCoverItemPodcast = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemPodcast == null) {
        break missingId;
      }

      id = R.id.iv_cover_item_podcast_2;
      ImageView ivCoverItemPodcast2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemPodcast2 == null) {
        break missingId;
      }

      id = R.id.l_swipe_recycler_view;
      View lSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_lSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(lSwipeRecyclerView);

      id = R.id.shimmer_pod_cast_layout;
      ShimmerFrameLayout shimmerPodCastLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPodCastLayout == null) {
        break missingId;
      }

      id = R.id.tv_appbar_title;
      TextView tvAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc_of_title;
      TextView tvDescOfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOfTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_item_podcast;
      TextView tvTitleItemPodcast = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemPodcast == null) {
        break missingId;
      }

      id = R.id.tv_title_item_podcast_2;
      TextView tvTitleItemPodcast2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemPodcast2 == null) {
        break missingId;
      }

      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      // Hands over everything in lookup order; the cast to ConstraintLayout happens only here,
      // after all lookups have succeeded.
      return new FragmentPodcastBinding((ConstraintLayout) rootView, appbarMorePodCast, btnFilter,
          btnSort, cardView1, cardView2, guidelineVertical, binding_incBtnLoadMore,
          binding_incPbLoadMore, ivCoverItemPodcast, ivCoverItemPodcast2, binding_lSwipeRecyclerView,
          shimmerPodCastLayout, tvAppbarTitle, tvDescOfTitle, tvTitleItemPodcast,
          tvTitleItemPodcast2, vEmptyData);
    }
    // Looks up the full package:type/entry name of the id that ended the block, so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
