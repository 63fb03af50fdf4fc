/*
 * Gives typed access to the search screen: a back button, a text field with autocomplete, search
 * and filter buttons, a suggestion text, and tabs with a ViewPager2 pager. inflate creates the
 * layout and passes the root to bind, which looks up each required id in order. It builds the
 * binding only when all of them are found, and otherwise throws a NullPointerException naming the
 * first id it could not find. The tab layout and pager are exposed side by side; linking them is
 * up to the caller.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

public final class ActivitySearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final AutoCompleteTextView etKey;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSugestFriends;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind with views that were already checked to be non-null. llSearch is among
   * the required views but is not stored in a field.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFilter,
      @NonNull ImageButton btnSearch, @NonNull AutoCompleteTextView etKey,
      @NonNull ImageButton ibBack, @NonNull LinearLayout llSearch, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSugestFriends, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.etKey = etKey;
    this.ibBack = ibBack;
    this.tabLayout = tabLayout;
    this.tvSugestFriends = tvSugestFriends;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // After a break, id holds the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // This id is written in camelCase in the layout, unlike the snake_case ids around it, so it
      // has to be renamed with care.
      id = R.id.etKey;
      AutoCompleteTextView etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_search;
      // The search row container must be present for bind to succeed.
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_sugest_friends;
      TextView tvSugestFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvSugestFriends == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The last required lookup; reaching the return below means all eight were found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, btnFilter, btnSearch, etKey,
          ibBack, llSearch, tabLayout, tvSugestFriends, viewPager);
    }
    // getResourceName maps the failing id to its full name, so the exception names, for example,
    // view_pager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
