/*
 * Binds the activity_intro layout: it inflates the layout or takes an already inflated root, looks
 * up each required child by id, and exposes them as final fields. bind is the single path that
 * checks the views; both inflate overloads end in it, and it throws if any child is absent.
 */
package com.zennorex.resourcelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zennorex.resourcelib.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * A view binding for <tt>activity_intro.xml</tt>.
 */
public final class ActivityIntroBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView btnToc;

  @NonNull
  public final ViewPager2 introPager;

  @NonNull
  public final ScrollingPagerIndicator introPagerIndicator;

  @NonNull
  public final View statusBar;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnPrivacyPolicy, @NonNull Button btnRegister,
      @NonNull TextView btnToc, @NonNull ViewPager2 introPager,
      @NonNull ScrollingPagerIndicator introPagerIndicator,
      @NonNull RelativeLayout rootLayout, @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRegister = btnRegister;
    this.btnToc = btnToc;
    this.introPager = introPager;
    this.introPagerIndicator = introPagerIndicator;
    this.statusBar = statusBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without a parent's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params; attaching is done by hand below, so the
    // returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still naming the view that was not
    // found, which leads to the exception below.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_toc;
      TextView btnToc = ViewBindings.findChildViewById(rootView, id);
      if (btnToc == null) {
        break missingId;
      }

      id = R.id.intro_pager;
      ViewPager2 introPager = ViewBindings.findChildViewById(rootView, id);
      if (introPager == null) {
        break missingId;
      }

      id = R.id.intro_pager_indicator;
      ScrollingPagerIndicator introPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (introPagerIndicator == null) {
        break missingId;
      }

      // The root itself serves as rootLayout; if the root is not a RelativeLayout, this cast
      // throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityIntroBinding((RelativeLayout) rootView, btnLogin, btnPrivacyPolicy,
          btnRegister, btnToc, introPager, introPagerIndicator, rootLayout, statusBar);
    }
    // Turns the id into its full resource name of the form package:id/entry, for example ending in
    // id/btn_login when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
