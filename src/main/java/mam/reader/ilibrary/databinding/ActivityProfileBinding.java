/*
 * Binds the activity_profile layout, giving typed access to a toolbar-with-tabs include, a
 * progress bar and a ViewPager2. inflate creates the layout and passes its root to bind, which
 * requires the app bar, the include, the progress bar and the pager in that order and throws on
 * the first one missing.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included toolbar-and-tab layout; its own views are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final LayoutToolbarWithTablayoutBinding incTabLayout;

  @NonNull
  public final MaterialProgressBar toolbarProgressProfile;

  @NonNull
  public final ViewPager2 viewPagerProfile;

  /**
   * The app bar is received but not stored, so only bind's check depends on it.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarProfile, @NonNull LayoutToolbarWithTablayoutBinding incTabLayout,
      @NonNull MaterialProgressBar toolbarProgressProfile, @NonNull ViewPager2 viewPagerProfile) {
    this.rootView = rootView;
    this.incTabLayout = incTabLayout;
    this.toolbarProgressProfile = toolbarProgressProfile;
    this.viewPagerProfile = viewPagerProfile;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent just below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar_profile;
      AppBarLayout appbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (appbarProfile == null) {
        break missingId;
      }

      id = R.id.inc_tab_layout;
      View incTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (incTabLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped here; the nested bind can throw on its
      // own missing children before the progress bar is looked up.
      LayoutToolbarWithTablayoutBinding binding_incTabLayout = LayoutToolbarWithTablayoutBinding.bind(incTabLayout);

      id = R.id.toolbar_progress_profile;
      MaterialProgressBar toolbarProgressProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressProfile == null) {
        break missingId;
      }

      id = R.id.view_pager_profile;
      ViewPager2 viewPagerProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProfile == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; another root type fails here
      // with a ClassCastException.
      return new ActivityProfileBinding((ConstraintLayout) rootView, appbarProfile,
          binding_incTabLayout, toolbarProgressProfile, viewPagerProfile);
    }
    // Reached only through a break; id still holds the failed lookup, so a missing pager gives a
    // message ending in ":id/view_pager_profile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
