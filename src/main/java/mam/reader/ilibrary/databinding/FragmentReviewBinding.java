/*
 * Binds the review layout, rooted in a FrameLayout, to typed references. inflate builds the tree
 * and bind resolves the included review list and the empty-state LinearLayout by id. The included
 * list is wrapped in a nested swipe-recycler binding.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentReviewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvReview;

  @NonNull
  public final LinearLayout llEmpty;

  private FragmentReviewBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding incRvReview, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.incRvReview = incRvReview;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the absent view's id, which the message below
    // turns into a resource name.
    missingId: {
      id = R.id.inc_rv_review;
      View incRvReview = ViewBindings.findChildViewById(rootView, id);
      if (incRvReview == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvReview = LayoutSwipeRecyclerViewBinding.bind(incRvReview);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentReviewBinding((FrameLayout) rootView, binding_incRvReview, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
