/*
 * Wraps the landing-page layout in one object: a LinearLayout root that holds the bottom
 * navigation, an included layout and a ViewPager2. inflate builds the tree and hands it to bind.
 * bind looks up the three children by id and returns a binding only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import mam.reader.bilibrary.R;

/**
 * Holds the views of R.layout.activity_landing_page: the DLS bar included as mdls, the pager of
 * the three pages and the bottom navigation that switches them.
 */
public final class ActivityLandingPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  /**
   * Not a view but the nested binding made from the included layout, so its views are reached as
   * mdls fields rather than through this class.
   */
  @NonNull
  public final LayoutMdlsBinding mdls;

  @NonNull
  public final ViewPager2 pager;

  private ActivityLandingPageBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull LayoutMdlsBinding mdls,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.mdls = mdls;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached and without parent layout parameters; the caller is left to attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching happens on the next lines and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.mdls;
      // The include is first found as a plain View, because its binding is built from it on the
      // next step rather than cast.
      View mdls = ViewBindings.findChildViewById(rootView, id);
      if (mdls == null) {
        break missingId;
      }
      // Wrapping happens before the pager lookup. If the pager is then missing, this nested
      // binding is dropped along with the failed call.
      LayoutMdlsBinding binding_mdls = LayoutMdlsBinding.bind(mdls);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityLandingPageBinding((LinearLayout) rootView, bottomNavView, binding_mdls,
          pager);
    }
    // id still holds the id of the lookup that broke out, so the message names the first missing
    // view in the order bottomNavView, mdls, pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
