/*
 * Holds typed references into the timeline screen layout, whose root is a CoordinatorLayout: an
 * add button, an included swipe-refresh list and an empty-state container. Callers either inflate
 * a new tree or bind an existing one, and both paths end in bind. bind resolves the three children
 * in order and stops at the first one that is missing.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentTimelineBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddFeedsActivity;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding lSwipeRecyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  private FragmentTimelineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddFeedsActivity,
      @NonNull LayoutSwipeRecyclerViewBinding lSwipeRecyclerView, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.fabAddFeedsActivity = fabAddFeedsActivity;
    this.lSwipeRecyclerView = lSwipeRecyclerView;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below and only when attachToParent is true, so the inflater is
    // never asked to attach here.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks ll_empty, the first two lookups succeed and id holds ll_empty's
    // ID at the break. The exception then reads "Missing required view with ID: " followed by that
    // resource's full name.
    missingId: {
      id = R.id.fab_add_feeds_activity;
      FloatingActionButton fabAddFeedsActivity = ViewBindings.findChildViewById(rootView, id);
      if (fabAddFeedsActivity == null) {
        break missingId;
      }

      id = R.id.l_swipe_recycler_view;
      View lSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_lSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(lSwipeRecyclerView);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The cast assumes the root of the passed tree is a CoordinatorLayout, and any other root
      // type throws ClassCastException here.
      return new FragmentTimelineBinding((CoordinatorLayout) rootView, fabAddFeedsActivity,
          binding_lSwipeRecyclerView, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
