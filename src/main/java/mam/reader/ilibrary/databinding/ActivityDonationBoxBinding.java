/*
 * Binds a two-view layout made of a tab strip and a pager. inflate turns the layout resource into
 * views and passes the root to bind. bind looks up the TabLayout and then the ViewPager2 by id and
 * builds the instance only if both exist. If either is absent, bind throws NullPointerException
 * naming the first id it could not find, so the tab strip is the one reported when both are
 * missing.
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

import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the donation box screen (status and history tabs).
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonationBoxBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutDonation;

  @NonNull
  public final ViewPager2 viewPagerDonation;

  private ActivityDonationBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutDonation,
      @NonNull ViewPager2 viewPagerDonation) {
    this.rootView = rootView;
    this.tabLayoutDonation = tabLayoutDonation;
    this.viewPagerDonation = viewPagerDonation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_donation_box, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_layout_donation;
      TabLayout tabLayoutDonation = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDonation == null) {
        break missingId;
      }

      id = R.id.view_pager_donation;
      ViewPager2 viewPagerDonation = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDonation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even though both
      // children were found.
      return new ActivityDonationBoxBinding((LinearLayout) rootView, tabLayoutDonation, viewPagerDonation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
