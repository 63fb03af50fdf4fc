/*
 * Binds the vlog screen layout, which has a ConstraintLayout root, and keeps three of its parts:
 * an included swipe-refresh list, a shimmer placeholder and an empty-data container. bind checks
 * twelve children in a fixed order and wraps the included list in its own binding. Only after all
 * twelve are found does it pass them to the private constructor, which keeps the three and drops
 * the other nine. inflate and bind share one failure mode: a NullPointerException naming the first
 * absent ID.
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

public final class FragmentVlogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding lSwipeRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerVLogLayout;

  @NonNull
  public final LinearLayout vEmptyData;

  /**
   * The parameter order follows the lookup order in bind, with the root first. The call in bind
   * must keep exactly this order, because neighbouring parameters share ImageView or TextView
   * types and a swap would still compile.
   */
  private FragmentVlogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlayItemVlog,
      @NonNull ImageView btnPlayItemVlog2, @NonNull CardView cardView9,
      @NonNull ImageView ivCoverItemVlog, @NonNull ImageView ivCoverItemVlog2,
      @NonNull LayoutSwipeRecyclerViewBinding lSwipeRecyclerView,
      @NonNull ShimmerFrameLayout shimmerVLogLayout, @NonNull TextView tvMoreCategory,
      @NonNull TextView tvTitleCategory, @NonNull TextView tvTitleItemVlog,
      @NonNull TextView tvTitleItemVlog2, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
    this.lSwipeRecyclerView = lSwipeRecyclerView;
    this.shimmerVLogLayout = shimmerVLogLayout;
    this.vEmptyData = vEmptyData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always targets fragment_vlog with attaching deferred, and attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVlogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_play_item_vlog;
      ImageView btnPlayItemVlog = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayItemVlog == null) {
        break missingId;
      }

      id = R.id.btn_play_item_vlog_2;
      ImageView btnPlayItemVlog2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayItemVlog2 == null) {
        break missingId;
      }

      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.iv_cover_item_vlog;
      ImageView ivCoverItemVlog = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemVlog == null) {
        break missingId;
      }

      id = R.id.iv_cover_item_vlog_2;
      ImageView ivCoverItemVlog2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemVlog2 == null) {
        break missingId;
      }

      id = R.id.l_swipe_recycler_view;
      // Looked up as a plain View because only the root of the included layout is needed here, and
      // the next line wraps it.
      View lSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_lSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(lSwipeRecyclerView);

      id = R.id.shimmer_v_log_layout;
      ShimmerFrameLayout shimmerVLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVLogLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_category;
      TextView tvMoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_category;
      TextView tvTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCategory == null) {
        break missingId;
      }

      id = R.id.tv_title_item_vlog;
      TextView tvTitleItemVlog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemVlog == null) {
        break missingId;
      }

      id = R.id.tv_title_item_vlog_2;
      TextView tvTitleItemVlog2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemVlog2 == null) {
        break missingId;
      }

      // This is the last lookup: once it succeeds the block can no longer break, so the error path
      // below is skipped for this call.
      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      return new FragmentVlogBinding((ConstraintLayout) rootView, btnPlayItemVlog, btnPlayItemVlog2,
          cardView9, ivCoverItemVlog, ivCoverItemVlog2, binding_lSwipeRecyclerView,
          shimmerVLogLayout, tvMoreCategory, tvTitleCategory, tvTitleItemVlog, tvTitleItemVlog2,
          vEmptyData);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so a missing
    // shimmer view yields a message ending in "id/shimmer_v_log_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
