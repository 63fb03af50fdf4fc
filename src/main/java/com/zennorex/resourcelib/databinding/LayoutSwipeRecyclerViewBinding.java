/*
 * Binds a pull-to-refresh list layout. bind finds the rv_content RecyclerView anywhere under the
 * given view, then casts that view to SwipeRefreshLayout for both the root and swipeRv, so those
 * two fields are one object.
 */
package com.zennorex.resourcelib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.R;

/**
 * The SwipeRefreshLayout root is exposed as swipeRv, and an rv_content RecyclerView must exist
 * below it. Only includers bind it.
 */
public final class LayoutSwipeRecyclerViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRv;

  private LayoutSwipeRecyclerViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull SwipeRefreshLayout swipeRv) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.swipeRv = swipeRv;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the block breaks with id set to R.id.rv_content. The code after the block turns
    // that id into a NullPointerException naming the resource.
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast happens only after the list is found, so a missing list is reported before a
      // wrong root type could throw ClassCastException.
      SwipeRefreshLayout swipeRv = (SwipeRefreshLayout) rootView;

      return new LayoutSwipeRecyclerViewBinding((SwipeRefreshLayout) rootView, rvContent, swipeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
