/*
 * Binds the quiz listing layout, rooted in a ConstraintLayout, to typed references. inflate builds
 * the view tree and passes its root to bind. bind resolves every required child by id in a fixed
 * order and stops at the first absent one. Several include tags are wrapped in nested bindings:
 * load-more button, load-more progress and swipe recycler. The constructor then stores the root
 * plus eight views as public fields. The shimmer placeholder layout and the two empty-state
 * LinearLayouts are among the exposed views.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentQuizGenaralBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAchievement;

  @NonNull
  public final ImageView btnFilterTryOut;

  @NonNull
  public final Button btnRefreshFilter;

  @NonNull
  public final ImageView btnStatusHistoryTryOut;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incSwipeRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerTryOutLayout;

  @NonNull
  public final LinearLayout vEmptyData;

  @NonNull
  public final LinearLayout vEmptyFilter;

  /**
   * Receives every view that bind resolved, including the nested bindings, but assigns only the
   * root and the eight public fields. Being private, it is reached only through bind.
   */
  private FragmentQuizGenaralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appbarOfTryOut, @NonNull ImageView btnAchievement,
      @NonNull ImageView btnFilterTryOut, @NonNull Button btnRefreshFilter,
      @NonNull ImageView btnStatusHistoryTryOut,
      @NonNull FrameLayout flTryOutLayoutShimmer1,
      @NonNull FrameLayout flTryOutLayoutShimmer2,
      @NonNull FrameLayout flTryOutLayoutShimmer3,
      @NonNull FrameLayout flTryOutLayoutShimmer4,
      @NonNull FrameLayout flTryOutLayoutShimmer5,
      @NonNull LayoutLoadMoreButtonBinding incBtnLoadMore, @NonNull ItemLoadMoreBinding incPbLoadMore,
      @NonNull LayoutSwipeRecyclerViewBinding incSwipeRecyclerView,
      @NonNull ShimmerFrameLayout shimmerTryOutLayout, @NonNull TextView tvAppbarTitleTryOut,
      @NonNull TextView tvDescOfTitle, @NonNull TextView tvSubtitleShimmer1,
      @NonNull TextView tvSubtitleShimmer2, @NonNull TextView tvSubtitleShimmer3,
      @NonNull TextView tvSubtitleShimmer4, @NonNull TextView tvSubtitleShimmer5,
      @NonNull TextView tvTitleShimmer1, @NonNull TextView tvTitleShimmer2,
      @NonNull TextView tvTitleShimmer3, @NonNull TextView tvTitleShimmer4,
      @NonNull TextView tvTitleShimmer5, @NonNull LinearLayout vEmptyData,
      @NonNull LinearLayout vEmptyFilter) {
    this.rootView = rootView;
    this.btnAchievement = btnAchievement;
    this.btnFilterTryOut = btnFilterTryOut;
    this.btnRefreshFilter = btnRefreshFilter;
    this.btnStatusHistoryTryOut = btnStatusHistoryTryOut;
    this.incSwipeRecyclerView = incSwipeRecyclerView;
    this.shimmerTryOutLayout = shimmerTryOutLayout;
    this.vEmptyData = vEmptyData;
    this.vEmptyFilter = vEmptyFilter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizGenaralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create layout parameters without attaching. addView below
    // attaches only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_quiz_genaral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizGenaralBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block. id is reassigned before each search, so
    // after a break it names exactly the view that was absent.
    missingId: {
      // The lookup order below fixes which absent view gets reported when several are absent: the
      // first in this sequence wins.
      id = R.id.appbar_of_try_out;
      ConstraintLayout appbarOfTryOut = ViewBindings.findChildViewById(rootView, id);
      if (appbarOfTryOut == null) {
        break missingId;
      }

      id = R.id.btn_achievement;
      ImageView btnAchievement = ViewBindings.findChildViewById(rootView, id);
      if (btnAchievement == null) {
        break missingId;
      }

      id = R.id.btn_filter_try_out;
      ImageView btnFilterTryOut = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTryOut == null) {
        break missingId;
      }

      id = R.id.btn_refresh_filter;
      Button btnRefreshFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshFilter == null) {
        break missingId;
      }

      id = R.id.btn_status_history_try_out;
      ImageView btnStatusHistoryTryOut = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusHistoryTryOut == null) {
        break missingId;
      }

      // Five numbered shimmer frames are each required. Absence of any one, such as
      // fl_try_out_layout_shimmer_3, stops binding even if the other four exist.
      id = R.id.fl_try_out_layout_shimmer_1;
      FrameLayout flTryOutLayoutShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (flTryOutLayoutShimmer1 == null) {
        break missingId;
      }

      id = R.id.fl_try_out_layout_shimmer_2;
      FrameLayout flTryOutLayoutShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (flTryOutLayoutShimmer2 == null) {
        break missingId;
      }

      id = R.id.fl_try_out_layout_shimmer_3;
      FrameLayout flTryOutLayoutShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (flTryOutLayoutShimmer3 == null) {
        break missingId;
      }

      id = R.id.fl_try_out_layout_shimmer_4;
      FrameLayout flTryOutLayoutShimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (flTryOutLayoutShimmer4 == null) {
        break missingId;
      }

      id = R.id.fl_try_out_layout_shimmer_5;
      FrameLayout flTryOutLayoutShimmer5 = ViewBindings.findChildViewById(rootView, id);
      if (flTryOutLayoutShimmer5 == null) {
        break missingId;
      }

      id = R.id.inc_btn_load_more;
      View incBtnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incBtnLoadMore == null) {
        break missingId;
      }
      // The included load-more button layout is bound through its own binding class, which
      // resolves the views inside that include.
      LayoutLoadMoreButtonBinding binding_incBtnLoadMore = LayoutLoadMoreButtonBinding.bind(incBtnLoadMore);

      id = R.id.inc_pb_load_more;
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      // The progress include is wrapped the same way, so its inner views are found relative to the
      // included view rather than this root.
      ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

      id = R.id.inc_swipe_recycler_view;
      View incSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incSwipeRecyclerView == null) {
        break missingId;
      }
      // The swipe recycler include gets a nested binding, which is stored as the public
      // incSwipeRecyclerView field.
      LayoutSwipeRecyclerViewBinding binding_incSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incSwipeRecyclerView);

      id = R.id.shimmer_try_out_layout;
      // Read as a ShimmerFrameLayout, so the layout must declare that type for this id.
      ShimmerFrameLayout shimmerTryOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTryOutLayout == null) {
        break missingId;
      }

      id = R.id.tv_appbar_title_try_out;
      TextView tvAppbarTitleTryOut = ViewBindings.findChildViewById(rootView, id);
      if (tvAppbarTitleTryOut == null) {
        break missingId;
      }

      id = R.id.tv_desc_of_title;
      TextView tvDescOfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOfTitle == null) {
        break missingId;
      }

      // The five numbered subtitle placeholders come first, then the five title placeholders. Each
      // is required, and all ten must exist before the empty-state views are checked.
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

      // The two empty-state views come last in the order. They are reported only when every
      // earlier lookup succeeded.
      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      id = R.id.v_empty_filter;
      LinearLayout vEmptyFilter = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyFilter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      // All resolved views pass to the constructor in the same order as its parameter list.
      return new FragmentQuizGenaralBinding((ConstraintLayout) rootView, appbarOfTryOut,
          btnAchievement, btnFilterTryOut, btnRefreshFilter, btnStatusHistoryTryOut,
          flTryOutLayoutShimmer1, flTryOutLayoutShimmer2, flTryOutLayoutShimmer3,
          flTryOutLayoutShimmer4, flTryOutLayoutShimmer5, binding_incBtnLoadMore,
          binding_incPbLoadMore, binding_incSwipeRecyclerView, shimmerTryOutLayout,
          tvAppbarTitleTryOut, tvDescOfTitle, tvSubtitleShimmer1, tvSubtitleShimmer2,
          tvSubtitleShimmer3, tvSubtitleShimmer4, tvSubtitleShimmer5, tvTitleShimmer1,
          tvTitleShimmer2, tvTitleShimmer3, tvTitleShimmer4, tvTitleShimmer5, vEmptyData,
          vEmptyFilter);
    }
    // getResourceName turns the int id into a name such as one ending in id/tv_title_shimmer_4.
    // That name is joined to the fixed prefix and thrown as a NullPointerException, not returned
    // as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
