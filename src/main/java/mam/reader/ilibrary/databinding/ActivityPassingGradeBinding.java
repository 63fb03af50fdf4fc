/*
 * Binds the activity_passing_grade layout, whose content is an included swipe-refresh list layout
 * exposed as its own binding object. inflate builds the layout and passes the root to bind, which
 * requires the app bar and the include, in that order, before constructing anything.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityPassingGradeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout, created by that class's bind from the view with id
   * include_swipe_refresh.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding includeSwipeRefresh;

  private ActivityPassingGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarPassingGrade,
      @NonNull LayoutSwipeRecyclerViewBinding includeSwipeRefresh) {
    this.rootView = rootView;
    this.includeSwipeRefresh = includeSwipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassingGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassingGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_passing_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassingGradeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar_passing_grade;
      AppBarLayout appbarPassingGrade = ViewBindings.findChildViewById(rootView, id);
      if (appbarPassingGrade == null) {
        break missingId;
      }

      id = R.id.include_swipe_refresh;
      View includeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (includeSwipeRefresh == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped here; the nested bind can itself throw if
      // the included layout lacks its own required children.
      LayoutSwipeRecyclerViewBinding binding_includeSwipeRefresh = LayoutSwipeRecyclerViewBinding.bind(includeSwipeRefresh);

      return new ActivityPassingGradeBinding((ConstraintLayout) rootView, appbarPassingGrade,
          binding_includeSwipeRefresh);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
