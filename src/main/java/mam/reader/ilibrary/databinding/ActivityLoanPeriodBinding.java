/*
 * Binds the activity_loan_period layout. inflate builds the view tree and hands its root to bind,
 * which checks every required child ID in a fixed order and then wraps the root. The binding keeps
 * the RelativeLayout root, the included swipe-list binding and the line_search view. The other
 * views it looks up must still exist for binding to succeed. If a listed child is removed or its
 * ID is renamed, bind throws at runtime with that ID's name.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityLoanPeriodBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvLoanPeriod;

  @NonNull
  public final View lineSearch;

  /**
   * Receives every view that bind found, but stores only rootView, incRvLoanPeriod and lineSearch
   * as fields.
   */
  private ActivityLoanPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EditText etSearch,
      @NonNull LayoutSwipeRecyclerViewBinding incRvLoanPeriod, @NonNull View lineSearch,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llSave, @NonNull LinearLayout llSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.incRvLoanPeriod = incRvLoanPeriod;
    this.lineSearch = lineSearch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the root detached until the explicit addView below. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_loan_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanPeriodBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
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

      id = R.id.inc_rv_loan_period;
      View incRvLoanPeriod = ViewBindings.findChildViewById(rootView, id);
      if (incRvLoanPeriod == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class, which checks its own children
      // and can throw before the lookups that follow here run.
      LayoutSwipeRecyclerViewBinding binding_incRvLoanPeriod = LayoutSwipeRecyclerViewBinding.bind(incRvLoanPeriod);

      id = R.id.line_search;
      View lineSearch = ViewBindings.findChildViewById(rootView, id);
      if (lineSearch == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // This ID comes from another module's R class, not R.id.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityLoanPeriodBinding((RelativeLayout) rootView, appbar, etSearch,
          binding_incRvLoanPeriod, lineSearch, llFilter, llSave, llSearch, tvTitle);
    }
    // Reached only through a break, so id holds the first ID that was not found. For example, if
    // appbar is found but et_search is absent, id is R.id.et_search and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
