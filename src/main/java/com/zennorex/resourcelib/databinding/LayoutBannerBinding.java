/*
 * Wraps an inflated banner layout so callers reach its pager and indicator views as typed fields
 * instead of repeated lookups. The only way to build one is bind. It looks up each required child
 * by id and, once all are found, casts the given view to the RelativeLayout root.
 */
package com.zennorex.resourcelib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennorex.resourcelib.R;

/**
 * Binding for the home banner include: a view_pager_banner ViewPager and a banner_indicator
 * LinearLayout that the caller fills with dots.
 */
public final class LayoutBannerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicator;

  @NonNull
  public final ViewPager viewPagerBanner;

  private LayoutBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerIndicator, @NonNull ViewPager viewPagerBanner) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.viewPagerBanner = viewPagerBanner;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs the lookups in order. A miss breaks out with id still holding the id
    // that failed, so the error names that view. For example, when only the indicator is found,
    // the message names R.id.view_pager_banner.
    missingId: {
      id = R.id.banner_indicator;
      LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_banner;
      ViewPager viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      // The given view must itself be a RelativeLayout. Any other type fails here with
      // ClassCastException rather than the missing-id error.
      return new LayoutBannerBinding((RelativeLayout) rootView, bannerIndicator, viewPagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
