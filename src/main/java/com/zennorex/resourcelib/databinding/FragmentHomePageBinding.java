/*
 * Binds the fragment_home_page layout, whose root is a LinearLayout, to typed fields for its app
 * bar, toolbars, category buttons, notify and scanner controls, search row and ViewPager2. inflate
 * creates the view tree and passes its root to bind, which looks up every required child by id,
 * builds a nested LayoutBannerBinding for the included banner, and throws if a lookup fails. The
 * fields are set once in the private constructor, and only bind calls it, after all its checks
 * pass.
 */
package com.zennorex.resourcelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zennorex.resourcelib.R;

/**
 * A view binding for <tt>fragment_home_page.xml</tt>.
 */
public final class FragmentHomePageBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts the root it is given to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnAchievementHomeFrag;

  @NonNull
  public final Button btnActHomeFrag;

  @NonNull
  public final Button btnBookHomeFrag;

  @NonNull
  public final Button btnPodCastHomeFrag;

  @NonNull
  public final Button btnTryOutHomeFrag;

  @NonNull
  public final Button btnVLogHomeFrag;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarHomeFrag;

  @NonNull
  public final ImageButton ibNotifyHomeFrag;

  @NonNull
  public final ImageButton ibScannerFrag;

  @NonNull
  public final ImageView iconSearch;

  /**
   * Not a view but the binding of the included banner layout, so the banner's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutBannerBinding lBanner;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlNotifyHomeFrag;

  @NonNull
  public final RelativeLayout rlQrScannerFrag;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final HorizontalScrollView vSecondToolbarHomePage;

  @NonNull
  public final ConstraintLayout viewToolbar;

  @NonNull
  public final ViewPager2 vpHomeFrag;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnAchievementHomeFrag,
      @NonNull Button btnActHomeFrag, @NonNull Button btnBookHomeFrag,
      @NonNull Button btnPodCastHomeFrag, @NonNull Button btnTryOutHomeFrag,
      @NonNull Button btnVLogHomeFrag, @NonNull CollapsingToolbarLayout collapsingToolbarHomeFrag,
      @NonNull ImageButton ibNotifyHomeFrag, @NonNull ImageButton ibScannerFrag,
      @NonNull ImageView iconSearch, @NonNull LayoutBannerBinding lBanner,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlNotifyHomeFrag,
      @NonNull RelativeLayout rlQrScannerFrag, @NonNull TextView txtSearch,
      @NonNull HorizontalScrollView vSecondToolbarHomePage, @NonNull ConstraintLayout viewToolbar,
      @NonNull ViewPager2 vpHomeFrag) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAchievementHomeFrag = btnAchievementHomeFrag;
    this.btnActHomeFrag = btnActHomeFrag;
    this.btnBookHomeFrag = btnBookHomeFrag;
    this.btnPodCastHomeFrag = btnPodCastHomeFrag;
    this.btnTryOutHomeFrag = btnTryOutHomeFrag;
    this.btnVLogHomeFrag = btnVLogHomeFrag;
    this.collapsingToolbarHomeFrag = collapsingToolbarHomeFrag;
    this.ibNotifyHomeFrag = ibNotifyHomeFrag;
    this.ibScannerFrag = ibScannerFrag;
    this.iconSearch = iconSearch;
    this.lBanner = lBanner;
    this.llSearch = llSearch;
    this.rlNotifyHomeFrag = rlNotifyHomeFrag;
    this.rlQrScannerFrag = rlQrScannerFrag;
    this.txtSearch = txtSearch;
    this.vSecondToolbarHomePage = vSecondToolbarHomePage;
    this.viewToolbar = viewToolbar;
    this.vpHomeFrag = vpHomeFrag;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand below, so the result
    // binds the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes this line
      // throw NullPointerException.
      parent.addView(root);
    }
    // Returns whatever bind builds from the inflated root, so inflated views and existing views
    // pass the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and the first failure wins: if both btn_act_home_frag and
    // txt_search were absent, the error would name btn_act_home_frag, since id still holds it when
    // the block is left.
    missingId: {
      // Each id is stored before its lookup so that, after a break, the code below the block knows
      // which view was not found.
      id = R.id.app_bar_layout;
      // findChildViewById walks the root's child views and their descendants; a match on the
      // root's own id is not counted.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_achievement_home_frag;
      Button btnAchievementHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (btnAchievementHomeFrag == null) {
        break missingId;
      }

      id = R.id.btn_act_home_frag;
      Button btnActHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (btnActHomeFrag == null) {
        break missingId;
      }

      id = R.id.btn_book_home_frag;
      Button btnBookHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (btnBookHomeFrag == null) {
        break missingId;
      }

      id = R.id.btn_pod_cast_home_frag;
      Button btnPodCastHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (btnPodCastHomeFrag == null) {
        break missingId;
      }

      id = R.id.btn_try_out_home_frag;
      Button btnTryOutHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (btnTryOutHomeFrag == null) {
        break missingId;
      }

      id = R.id.btn_v_log_home_frag;
      Button btnVLogHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (btnVLogHomeFrag == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_home_frag;
      CollapsingToolbarLayout collapsingToolbarHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarHomeFrag == null) {
        break missingId;
      }

      id = R.id.ib_notify_home_frag;
      ImageButton ibNotifyHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (ibNotifyHomeFrag == null) {
        break missingId;
      }

      id = R.id.ib_scanner_frag;
      ImageButton ibScannerFrag = ViewBindings.findChildViewById(rootView, id);
      if (ibScannerFrag == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      // l_banner is looked up as a plain View because it is the root of an included layout, which
      // is wrapped in its own binding next.
      id = R.id.l_banner;
      View lBanner = ViewBindings.findChildViewById(rootView, id);
      if (lBanner == null) {
        break missingId;
      }
      // Binding the banner here also checks the banner's children; if this call throws, the
      // exception leaves this method directly instead of reaching the missingId path.
      LayoutBannerBinding binding_lBanner = LayoutBannerBinding.bind(lBanner);

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_notify_home_frag;
      RelativeLayout rlNotifyHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyHomeFrag == null) {
        break missingId;
      }

      id = R.id.rl_qr_scanner_frag;
      RelativeLayout rlQrScannerFrag = ViewBindings.findChildViewById(rootView, id);
      if (rlQrScannerFrag == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.v_second_toolbar_home_page;
      HorizontalScrollView vSecondToolbarHomePage = ViewBindings.findChildViewById(rootView, id);
      if (vSecondToolbarHomePage == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      ConstraintLayout viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      id = R.id.vp_home_frag;
      ViewPager2 vpHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeFrag == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // type; the nested banner binding is passed in place of the raw banner view.
      return new FragmentHomePageBinding((LinearLayout) rootView, appBarLayout,
          btnAchievementHomeFrag, btnActHomeFrag, btnBookHomeFrag, btnPodCastHomeFrag,
          btnTryOutHomeFrag, btnVLogHomeFrag, collapsingToolbarHomeFrag, ibNotifyHomeFrag,
          ibScannerFrag, iconSearch, binding_lBanner, llSearch, rlNotifyHomeFrag,
          rlQrScannerFrag, txtSearch, vSecondToolbarHomePage, viewToolbar, vpHomeFrag);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/vp_home_frag when the last lookup fails; it throws Resources.NotFoundException itself if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type used here, so a caller catching it finds the
    // resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
