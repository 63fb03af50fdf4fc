/*
 * Binds the profile timeline layout, whose root is a CoordinatorLayout, to typed references.
 * inflate produces the view tree and bind resolves the included swipe recycler view and the
 * empty-state LinearLayout by id. Both are exposed as final fields for the caller to show, hide or
 * fill.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentProfileTimelineBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  private FragmentProfileTimelineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView,
      @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the view is added to it only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block early; id keeps the id being searched, and
    // that id feeds the error message.
    missingId: {
      id = R.id.inc_l_swipe_recycler_view;
      View incLSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incLSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incLSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incLSwipeRecyclerView);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The root view must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FragmentProfileTimelineBinding((CoordinatorLayout) rootView,
          binding_incLSwipeRecyclerView, llEmpty);
    }
    // getResourceName yields a readable resource name. If only ll_empty is absent, the message
    // ends with that name, because the earlier lookup of inc_l_swipe_recycler_view already
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
