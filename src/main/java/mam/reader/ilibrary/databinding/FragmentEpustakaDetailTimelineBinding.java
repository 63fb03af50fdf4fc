/*
 * Gives typed access to the epustaka timeline layout: a floating action button, an included layout
 * and a LinearLayout. inflate builds the tree, and bind resolves the three required views in
 * order. bind throws a NullPointerException naming the first view that is absent.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/** Binding for R.layout.fragment_epustaka_detail_timeline. */
public final class FragmentEpustakaDetailTimelineBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabPostElibraryActivity;

  /**
   * Held as the included layout's binding class, imported from another package, rather than as the
   * include's raw view. The views inside the include are reached through it.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  private FragmentEpustakaDetailTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fabPostElibraryActivity, @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.fabPostElibraryActivity = fabPostElibraryActivity;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpustakaDetailTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpustakaDetailTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's own root for bind, and parent only
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_epustaka_detail_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpustakaDetailTimelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fab_post_elibrary_activity;
      FloatingActionButton fabPostElibraryActivity = ViewBindings.findChildViewById(rootView, id);
      if (fabPostElibraryActivity == null) {
        break missingId;
      }

      id = R.id.inc_lswipe_recycler_view;
      // The include's root view is found and null-checked first, then handed to that layout's
      // bind, so the constructor receives the nested binding.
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

      // Casts to ConstraintLayout, so a root of another type throws ClassCastException here.
      return new FragmentEpustakaDetailTimelineBinding((ConstraintLayout) rootView, fabPostElibraryActivity, binding_incLSwipeRecyclerView, llEmpty);
    }
    // With ll_empty absent, for example, id is R.id.ll_empty at this point and the message ends
    // with package:id/ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
