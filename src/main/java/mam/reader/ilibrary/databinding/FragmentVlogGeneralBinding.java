/*
 * Binds the general vlog listing screen, a ConstraintLayout root holding an app bar, filter and
 * sort buttons, and a shimmer placeholder built from five repeated slots. It also holds two
 * included layouts bound through LayoutLoadMoreButtonBinding and ItemLoadMoreBinding, an included
 * swipe-refresh list and an empty-data container. bind resolves twenty-five children in a fixed
 * order, wrapping the three included ones in their own bindings as it goes. The constructor keeps
 * eight of them as fields beside the root, so the other seventeen act only as required-presence
 * checks. Any absent child stops bind with a NullPointerException that names its ID.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentVlogGeneralBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageView btnSort;

  /**
   * Typed binding of the included load-more button layout, built in bind from the view found under
   * inc_btn_load_more.
   */
  @NonNull
  public final LayoutLoadMoreButtonBinding incBtnLoadMore;

  /**
   * Wraps the included swipe-refresh list, and callers reach its inner views through this nested
   * binding.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incSwipeRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerVLogLayout;

  @NonNull
  public final TextView tvAppbarTitle;

  @NonNull
  public final TextView tvDescOfTitle;

  @NonNull
  public final LinearLayout vEmptyData;

  /**
   * Takes every view bind found, twenty-five plus the root, but keeps only eight of them as
   * fields. The rest, including the incPbLoadMore binding and the ten shimmer text views, are
   * dropped after the call. The argument list in bind must follow this order exactly, since many
   * neighbouring parameters share the TextView or FrameLayout type.
   */
  private FragmentVlogGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appbarMoreVlog, @NonNull ImageView btnFilter,
      @NonNull ImageView btnSort, @NonNull FrameLayout flVLogLayoutShimmer1,
      @NonNull FrameLayout flVLogLayoutShimmer2, @NonNull FrameLayout flVLogLayoutShimmer3,
      @NonNull FrameLayout flVLogLayoutShimmer4, @NonNull FrameLayout flVLogLayoutShimmer5,
      @NonNull LayoutLoadMoreButtonBinding incBtnLoadMore,
      @NonNull ItemLoadMoreBinding incPbLoadMore,
      @NonNull LayoutSwipeRecyclerViewBinding incSwipeRecyclerView,
      @NonNull ShimmerFrameLayout shimmerVLogLayout, @NonNull TextView tvAppbarTitle,
      @NonNull TextView tvDescOfTitle, @NonNull TextView tvSubtitleShimmer1,
      @NonNull TextView tvSubtitleShimmer2, @NonNull TextView tvSubtitleShimmer3,
      @NonNull TextView tvSubtitleShimmer4, @NonNull TextView tvSubtitleShimmer5,
      @NonNull TextView tvTitleShimmer1, @NonNull TextView tvTitleShimmer2,
      @NonNull TextView tvTitleShimmer3, @NonNull TextView tvTitleShimmer4,
      @NonNull TextView tvTitleShimmer5, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.incBtnLoadMore = incBtnLoadMore;
    this.incSwipeRecyclerView = incSwipeRecyclerView;
    this.shimmerVLogLayout = shimmerVLogLayout;
    this.tvAppbarTitle = tvAppbarTitle;
    this.tvDescOfTitle = tvDescOfTitle;
    this.vEmptyData = vEmptyData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVlogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same deferred-attach pattern: the parent only shapes layout params unless attachToParent is
    // true, and in that case it must be non-null.
    View root = inflater.inflate(R.layout.fragment_vlog_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVlogGeneralBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs. Every lookup assigns id first, so a
    // break leaves the failing ID behind for the message after the block.
    missingId: {
      id = R.id.appbar_more_vlog;
      ConstraintLayout appbarMoreVlog = ViewBindings.findChildViewById(rootView, id);
      if (appbarMoreVlog == null) {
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

      // The five shimmer frames, and further down the five subtitle and five title texts, must all
      // exist. Removing any one of them from the layout makes bind throw, even though none is
      // stored.
      id = R.id.fl_v_log_layout_shimmer_1;
      FrameLayout flVLogLayoutShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (flVLogLayoutShimmer1 == null) {
        break missingId;
      }

      id = R.id.fl_v_log_layout_shimmer_2;
      FrameLayout flVLogLayoutShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (flVLogLayoutShimmer2 == null) {
        break missingId;
      }

      id = R.id.fl_v_log_layout_shimmer_3;
      FrameLayout flVLogLayoutShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (flVLogLayoutShimmer3 == null) {
        break missingId;
      }

      id = R.id.fl_v_log_layout_shimmer_4;
      FrameLayout flVLogLayoutShimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (flVLogLayoutShimmer4 == null) {
        break missingId;
      }

      id = R.id.fl_v_log_layout_shimmer_5;
      FrameLayout flVLogLayoutShimmer5 = ViewBindings.findChildViewById(rootView, id);
      if (flVLogLayoutShimmer5 == null) {
        break missingId;
      }

      id = R.id.inc_btn_load_more;
      // The include's view is found by its include ID and then passed to the nested bind before
      // the following lookups run. An exception from that bind propagates out of this method.
      View incBtnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incBtnLoadMore == null) {
        break missingId;
      }
      LayoutLoadMoreButtonBinding binding_incBtnLoadMore = LayoutLoadMoreButtonBinding.bind(incBtnLoadMore);

      id = R.id.inc_pb_load_more;
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      // This nested binding goes only to the constructor, which does not keep it.
      ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

      id = R.id.inc_swipe_recycler_view;
      View incSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incSwipeRecyclerView);

      id = R.id.shimmer_v_log_layout;
      ShimmerFrameLayout shimmerVLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVLogLayout == null) {
        break missingId;
      }

      // tv_appbar_title and tv_desc_of_title are the two text views kept as fields, and the other
      // ten texts are only checked.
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

      id = R.id.tv_subtitle_shimmer_1;
      TextView tvSubtitleShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleShimmer1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_shimmer_2;
      TextView tvSubtitleShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleShimmer2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_shimmer_3;
      TextView tvSubtitleShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleShimmer3 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_shimmer_4;
      TextView tvSubtitleShimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleShimmer4 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_shimmer_5;
      TextView tvSubtitleShimmer5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleShimmer5 == null) {
        break missingId;
      }

      id = R.id.tv_title_shimmer_1;
      TextView tvTitleShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShimmer1 == null) {
        break missingId;
      }

      id = R.id.tv_title_shimmer_2;
      TextView tvTitleShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShimmer2 == null) {
        break missingId;
      }

      id = R.id.tv_title_shimmer_3;
      TextView tvTitleShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShimmer3 == null) {
        break missingId;
      }

      id = R.id.tv_title_shimmer_4;
      TextView tvTitleShimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShimmer4 == null) {
        break missingId;
      }

      id = R.id.tv_title_shimmer_5;
      TextView tvTitleShimmer5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShimmer5 == null) {
        break missingId;
      }

      // This is the final check, so reaching the return means all twenty-five lookups succeeded.
      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. inflate always supplies
      // fragment_vlog_general's root, while a tree from another layout fails here or earlier at a
      // lookup.
      return new FragmentVlogGeneralBinding((ConstraintLayout) rootView, appbarMoreVlog, btnFilter,
          btnSort, flVLogLayoutShimmer1, flVLogLayoutShimmer2, flVLogLayoutShimmer3,
          flVLogLayoutShimmer4, flVLogLayoutShimmer5, binding_incBtnLoadMore, binding_incPbLoadMore,
          binding_incSwipeRecyclerView, shimmerVLogLayout, tvAppbarTitle, tvDescOfTitle,
          tvSubtitleShimmer1, tvSubtitleShimmer2, tvSubtitleShimmer3, tvSubtitleShimmer4,
          tvSubtitleShimmer5, tvTitleShimmer1, tvTitleShimmer2, tvTitleShimmer3, tvTitleShimmer4,
          tvTitleShimmer5, vEmptyData);
    }
    // Worked case: if tv_title_shimmer_3 is absent, the lookups up to tv_title_shimmer_2 succeed
    // and the break leaves id at tv_title_shimmer_3's ID. getResourceName then expands it, so the
    // thrown message ends with id/tv_title_shimmer_3.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate passes it to its caller without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
