/*
 * Wraps the activity_shelf_more_history layout, whose root is a LinearLayout rather than a
 * RelativeLayout. bind requires an app bar, a search EditText, an included list layout, a divider
 * and a search row. It exposes the list binding and the divider as fields, and getRoot returns the
 * root. inflate builds the tree and delegates to bind, which stops at the first of its five IDs
 * that is missing.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityShelfMoreHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding over the included list layout, built by bind from the include's root view.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvContent;

  @NonNull
  public final View lineSearch;

  /**
   * Reached only from bind, after all five lookups succeeded.
   */
  private ActivityShelfMoreHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EditText etSearch,
      @NonNull LayoutSwipeRecyclerViewBinding incRvContent, @NonNull View lineSearch,
      @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.incRvContent = incRvContent;
    this.lineSearch = lineSearch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShelfMoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelfMoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout params only. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_shelf_more_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelfMoreHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order: appbar, et_search, inc_rv_content, line_search, ll_search. A break
    // carries the current id to the error below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.inc_rv_content;
      View incRvContent = ViewBindings.findChildViewById(rootView, id);
      if (incRvContent == null) {
        break missingId;
      }
      // Wrapping happens before line_search is searched, so a missing divider is reported after
      // the include was bound.
      LayoutSwipeRecyclerViewBinding binding_incRvContent = LayoutSwipeRecyclerViewBinding.bind(incRvContent);

      id = R.id.line_search;
      View lineSearch = ViewBindings.findChildViewById(rootView, id);
      if (lineSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new ActivityShelfMoreHistoryBinding((LinearLayout) rootView, appbar, etSearch,
          binding_incRvContent, lineSearch, llSearch);
    }
    // id names the first missing view, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
