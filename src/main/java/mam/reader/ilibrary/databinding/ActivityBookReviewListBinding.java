/*
 * Binds the layout R.layout.activity_book_review_list. inflate creates the views, and bind
 * requires an app bar and two included layouts, a load-more item and a swipe list. bind builds a
 * nested binding for each include and throws an exception naming the first id it cannot find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityBookReviewListBinding {
  /**
   * Top view, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvBookReview;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private ActivityBookReviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aplToolbar, @NonNull ItemLoadMoreBinding incLoadMoreReview,
      @NonNull LayoutSwipeRecyclerViewBinding incRvBookReview) {
    this.rootView = rootView;
    this.incRvBookReview = incRvBookReview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value. Attaching uses addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookReviewListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is apl_toolbar, inc_load_more_review, inc_rv_book_review. The first one
    // that is null ends the block with id set to it.
    missingId: {
      id = R.id.apl_toolbar;
      AppBarLayout aplToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aplToolbar == null) {
        break missingId;
      }

      id = R.id.inc_load_more_review;
      View incLoadMoreReview = ViewBindings.findChildViewById(rootView, id);
      if (incLoadMoreReview == null) {
        break missingId;
      }
      // The include's root view becomes the root of its own binding.
      ItemLoadMoreBinding binding_incLoadMoreReview = ItemLoadMoreBinding.bind(incLoadMoreReview);

      id = R.id.inc_rv_book_review;
      View incRvBookReview = ViewBindings.findChildViewById(rootView, id);
      if (incRvBookReview == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvBookReview = LayoutSwipeRecyclerViewBinding.bind(incRvBookReview);

      return new ActivityBookReviewListBinding((ConstraintLayout) rootView, aplToolbar,
          binding_incLoadMoreReview, binding_incRvBookReview);
    }
    // Reached only through a break; the message carries the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
