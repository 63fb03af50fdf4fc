/*
 * Wraps the activity_user_follow layout, rooted in a ConstraintLayout. It exposes the search box
 * and button, an empty-state row with its text, a line view and three included layouts: a
 * not-found message, a light toolbar and a swipe list. Both inflate overloads call bind after
 * inflating. bind checks eleven views in order, binding each include through its own nested class
 * right after finding it. It throws with the resource name of the first view that is missing.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSearchIsNotFoundBinding;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;
import com.zennorex.resourcelib.databinding.LayoutToolbarLightBinding;

import mam.reader.bilibrary.R;

public final class ActivityUserFollowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSearchUserFollow;

  @NonNull
  public final EditText etSearchUserFollow;

  /**
   * A nested binding rather than a view, so the not-found layout's inner views are reached through
   * this field.
   */
  @NonNull
  public final LayoutSearchIsNotFoundBinding incEmptyDataSearch;

  @NonNull
  public final LayoutToolbarLightBinding incLToolbar;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvUserFollow;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final View vLine;

  /**
   * The app bar and vSearchFollow are passed in but not stored. bind still requires both, so
   * removing either from the layout makes binding fail.
   */
  private ActivityUserFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appToolbar, @NonNull ImageButton btnSearchUserFollow,
      @NonNull EditText etSearchUserFollow,
      @NonNull LayoutSearchIsNotFoundBinding incEmptyDataSearch,
      @NonNull LayoutToolbarLightBinding incLToolbar,
      @NonNull LayoutSwipeRecyclerViewBinding incRvUserFollow, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvEmptyData, @NonNull View vLine, @NonNull ConstraintLayout vSearchFollow) {
    this.rootView = rootView;
    this.btnSearchUserFollow = btnSearchUserFollow;
    this.etSearchUserFollow = etSearchUserFollow;
    this.incEmptyDataSearch = incEmptyDataSearch;
    this.incLToolbar = incLToolbar;
    this.incRvUserFollow = incRvUserFollow;
    this.llEmpty = llEmpty;
    this.tvEmptyData = tvEmptyData;
    this.vLine = vLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the returned view is this layout's root, not the
    // parent. Any parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_user_follow, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFollowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      AppBarLayout appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.btn_search_user_follow;
      ImageButton btnSearchUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchUserFollow == null) {
        break missingId;
      }

      id = R.id.et_search_user_follow;
      EditText etSearchUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserFollow == null) {
        break missingId;
      }

      id = R.id.inc_empty_data_search;
      View incEmptyDataSearch = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyDataSearch == null) {
        break missingId;
      }
      // The three includes are bound in the order they are found. A failure inside one, thrown by
      // its nested bind, stops the method before the later lookups.
      LayoutSearchIsNotFoundBinding binding_incEmptyDataSearch = LayoutSearchIsNotFoundBinding.bind(incEmptyDataSearch);

      id = R.id.inc_l_toolbar;
      View incLToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incLToolbar == null) {
        break missingId;
      }
      LayoutToolbarLightBinding binding_incLToolbar = LayoutToolbarLightBinding.bind(incLToolbar);

      id = R.id.inc_rv_user_follow;
      View incRvUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (incRvUserFollow == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvUserFollow = LayoutSwipeRecyclerViewBinding.bind(incRvUserFollow);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This is the last lookup. A missing v_search_follow leaves id at R.id.v_search_follow, so
      // the message names it even though every earlier view was found.
      id = R.id.v_search_follow;
      ConstraintLayout vSearchFollow = ViewBindings.findChildViewById(rootView, id);
      if (vSearchFollow == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityUserFollowBinding((ConstraintLayout) rootView, appToolbar,
          btnSearchUserFollow, etSearchUserFollow, binding_incEmptyDataSearch, binding_incLToolbar,
          binding_incRvUserFollow, llEmpty, tvEmptyData, vLine, vSearchFollow);
    }
    // getResourceName maps the failed id back to its package:type/entry name. The exception
    // message therefore points to the layout entry that is missing, not to a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
