/*
 * Gives typed access to the five children of the item_shelf_category_history layout, which sit
 * under a LinearLayout root: an icon, a LinearLayout, a RecyclerView and two text views. inflate
 * creates the tree and passes the root to bind. bind finds each child by id in a fixed order and
 * returns a binding only when all five exist; otherwise it throws an exception naming the first
 * one missing.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Every view that bind looks up is kept as a field, so nothing it finds is dropped by the
 * constructor.
 */
public final class ItemShelfCategoryHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconHistory;

  @NonNull
  public final LinearLayout llMoreHistory;

  /**
   * The RecyclerView is exposed as it is found. Its adapter and layout manager are not set in this
   * class and must be supplied by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNameHistory;

  private ItemShelfCategoryHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconHistory, @NonNull LinearLayout llMoreHistory,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvCount,
      @NonNull TextView tvNameHistory) {
    this.rootView = rootView;
    this.ivIconHistory = ivIconHistory;
    this.llMoreHistory = llMoreHistory;
    this.rvHistory = rvHistory;
    this.tvCount = tvCount;
    this.tvNameHistory = tvNameHistory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfCategoryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only on request, so parent still supplies the layout
    // params even when the view is not added.
    View root = inflater.inflate(R.layout.item_shelf_category_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfCategoryHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon_history;
      ImageView ivIconHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHistory == null) {
        break missingId;
      }

      id = R.id.ll_more_history;
      LinearLayout llMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (llMoreHistory == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name_history;
      TextView tvNameHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHistory == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after all five lookups have succeeded.
      return new ItemShelfCategoryHistoryBinding((LinearLayout) rootView, ivIconHistory,
          llMoreHistory, rvHistory, tvCount, tvNameHistory);
    }
    // Reached only through a break. For example, if rv_history is missing, the first two lookups
    // pass, id is left at rv_history, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
