/*
 * Wraps the activity_tryout_category_filter layout, rooted in a ConstraintLayout. It exposes the
 * two buttons, a divider view and the bindings of two included layouts: a swipe list and a light
 * toolbar. Both inflate overloads end in bind, which checks nine views in a fixed order. bind
 * turns each include's view into its own nested binding as soon as that view is found, and throws
 * on the first lookup that fails.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;
import com.zennorex.resourcelib.databinding.LayoutToolbarLightBinding;

import mam.reader.bilibrary.R;

public final class ActivityTryoutCategoryFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final LayoutToolbarLightBinding incToolbarLight;

  /**
   * Held as a plain View, because bind looks it up without any narrower type.
   */
  @NonNull
  public final View vDivider;

  /**
   * Views passed in without a matching field are still required. bind looks each of them up, so
   * the layout must contain them for binding to succeed.
   */
  private ActivityTryoutCategoryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnCancel, @NonNull Button btnFilter,
      @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView,
      @NonNull LayoutToolbarLightBinding incToolbarLight, @NonNull LinearLayout linearLayout5,
      @NonNull EditText searchEtTitleFilter, @NonNull ImageButton searchIbSearchFilter,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.incToolbarLight = incToolbarLight;
    this.vDivider = vDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTryoutCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTryoutCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind then checks. The
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_tryout_category_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTryoutCategoryFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This id is read from com.gallelio.R, not this package's R, so a missing view is
      // reported under that resource's name.
      id = com.gallelio.R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      Button btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.inc_l_swipe_recycler_view;
      View incLSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incLSwipeRecyclerView == null) {
        break missingId;
      }
      // Binding the swipe include right away means a fault inside it surfaces before the later
      // lookups run. The exception then comes from the nested bind, not from the throw at the end.
      LayoutSwipeRecyclerViewBinding binding_incLSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incLSwipeRecyclerView);

      id = R.id.inc_toolbar_light;
      View incToolbarLight = ViewBindings.findChildViewById(rootView, id);
      if (incToolbarLight == null) {
        break missingId;
      }
      // This runs only after the swipe include has bound. For example, if
      // inc_l_swipe_recycler_view is absent, the method breaks out with that id and never looks up
      // inc_toolbar_light.
      LayoutToolbarLightBinding binding_incToolbarLight = LayoutToolbarLightBinding.bind(incToolbarLight);

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.search_etTitleFilter;
      EditText searchEtTitleFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchEtTitleFilter == null) {
        break missingId;
      }

      id = R.id.search_ibSearchFilter;
      ImageButton searchIbSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchIbSearchFilter == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // nine lookups have passed.
      return new ActivityTryoutCategoryFilterBinding((ConstraintLayout) rootView, appBarLayout,
          btnCancel, btnFilter, binding_incLSwipeRecyclerView, binding_incToolbarLight,
          linearLayout5, searchEtTitleFilter, searchIbSearchFilter, vDivider);
    }
    // id still holds whichever lookup broke out, so the message names exactly one view. If that
    // view's id is read from com.gallelio.R, the message names that view instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
