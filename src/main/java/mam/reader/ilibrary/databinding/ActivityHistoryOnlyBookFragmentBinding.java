/*
 * Binds the activity_history_only_book_fragment tree, a RelativeLayout root, to final fields: a
 * search button and text field, a nested binding for the included list layout, and three linear
 * layouts. The single inflate overload takes an optional parent and passes the new root to bind,
 * which can also wrap a root inflated elsewhere. bind resolves six children in declaration order
 * and only then calls the private constructor. If any is absent it throws a NullPointerException
 * naming the first missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/**
 * Binding for the activity_history_only_book_fragment layout (HistoryOnlyBookFragment): a search
 * bar over the book history list, with the empty and not-found views.
 */
public final class ActivityHistoryOnlyBookFragmentBinding {
  /**
   * Exposed only through getRoot; typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * Stores the included layout's own binding object, so its inner views are reached through this
   * field rather than through findViewById.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvBookHistory;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout vDataNotFound;

  private ActivityHistoryOnlyBookFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull EditText etSearch,
      @NonNull LayoutSwipeRecyclerViewBinding incRvBookHistory, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout vDataNotFound) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.incRvBookHistory = incRvBookHistory;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.vDataNotFound = vDataNotFound;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryOnlyBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what gets bound. A true
    // attachToParent with a null parent reaches addView below and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_history_only_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryOnlyBookFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.inc_rv_book_history;
      // The include is looked up as a plain View because its binding is built in a separate step
      // below.
      View incRvBookHistory = ViewBindings.findChildViewById(rootView, id);
      if (incRvBookHistory == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a found view;
      // whatever it throws is not routed through the missingId path.
      LayoutSwipeRecyclerViewBinding binding_incRvBookHistory = LayoutSwipeRecyclerViewBinding.bind(incRvBookHistory);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.v_data_not_found;
      LinearLayout vDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vDataNotFound == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityHistoryOnlyBookFragmentBinding((RelativeLayout) rootView, btnSearch,
          etSearch, binding_incRvBookHistory, llEmpty, llSearch, vDataNotFound);
    }
    // Example: if ll_search is absent, the first four lookups succeed, id holds R.id.ll_search,
    // and v_data_not_found is never checked, so the message names ll_search alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
