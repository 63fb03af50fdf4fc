/*
 * Binds the layout R.layout.activity_book_more. inflate creates the views, and bind resolves an
 * app bar, a ConstraintLayout Group, two included load-more layouts, an included swipe list, an
 * image and a text. bind throws an exception naming the first id it cannot find. Three of the
 * children are included layouts, and each is turned into its own binding from the view found under
 * its include id. Callers therefore reach those inner views through the nested binding fields.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityBookMoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together. bind looks
   * it up like any other child.
   */
  @NonNull
  public final Group gDataFilterNotFound;

  /**
   * Binding of an included layout, built from the view found under inc_btn_load_more.
   */
  @NonNull
  public final LayoutLoadMoreButtonBinding incBtnLoadMore;

  /**
   * Binding of the included layout found under inc_pb_load_more; its type differs from the one
   * above.
   */
  @NonNull
  public final ItemLoadMoreBinding incPbLoadMore;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvBookMore;

  /**
   * Receives eight resolved views in lookup order; only bind calls it.
   */
  private ActivityBookMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aplToolbar, @NonNull Group gDataFilterNotFound,
      @NonNull LayoutLoadMoreButtonBinding incBtnLoadMore,
      @NonNull ItemLoadMoreBinding incPbLoadMore,
      @NonNull LayoutSwipeRecyclerViewBinding incRvBookMore,
      @NonNull ImageView ivDataFilterNotFound, @NonNull TextView tvDataFilterNotFound) {
    this.rootView = rootView;
    this.gDataFilterNotFound = gDataFilterNotFound;
    this.incBtnLoadMore = incBtnLoadMore;
    this.incPbLoadMore = incPbLoadMore;
    this.incRvBookMore = incRvBookMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before the lookup, so a break carries the failing id. If inc_btn_load_more
    // is missing, inc_pb_load_more is never checked and the error names inc_btn_load_more.
    missingId: {
      id = R.id.apl_toolbar;
      AppBarLayout aplToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aplToolbar == null) {
        break missingId;
      }

      id = R.id.g_data_filter_not_found;
      Group gDataFilterNotFound = ViewBindings.findChildViewById(rootView, id);
      if (gDataFilterNotFound == null) {
        break missingId;
      }

      id = R.id.inc_btn_load_more;
      View incBtnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incBtnLoadMore == null) {
        break missingId;
      }
      // Built only once the include view is known to be non-null; the nested binding takes that
      // view as its own root.
      LayoutLoadMoreButtonBinding binding_incBtnLoadMore = LayoutLoadMoreButtonBinding.bind(incBtnLoadMore);

      id = R.id.inc_pb_load_more;
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

      id = R.id.inc_rv_book_more;
      View incRvBookMore = ViewBindings.findChildViewById(rootView, id);
      if (incRvBookMore == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvBookMore = LayoutSwipeRecyclerViewBinding.bind(incRvBookMore);

      id = R.id.iv_data_filter_not_found;
      ImageView ivDataFilterNotFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDataFilterNotFound == null) {
        break missingId;
      }

      id = R.id.tv_data_filter_not_found;
      TextView tvDataFilterNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvDataFilterNotFound == null) {
        break missingId;
      }

      // The cast matches the return type of getRoot. A root that is not a ConstraintLayout would
      // throw here, after all lookups had passed.
      return new ActivityBookMoreBinding((ConstraintLayout) rootView, aplToolbar, gDataFilterNotFound,
          binding_incBtnLoadMore, binding_incPbLoadMore, binding_incRvBookMore, ivDataFilterNotFound,
          tvDataFilterNotFound);
    }
    // Reached only through a break, so id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
