/*
 * Binds the activity_filter_tryout tree, a LinearLayout root holding an appcompat Toolbar, a
 * RelativeLayout, an ImageView and two buttons, to final fields. Both inflate overloads funnel
 * into bind, which checks the five children one by one and either constructs the binding or throws
 * a NullPointerException naming the first missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import mam.reader.bilibrary.R;

/**
 * Binding for the tryout filter screen: toolbar, the grade/category row, the free-only toggle and the cancel/apply buttons.
 */
public final class ActivityFilterTryoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout vGenre;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFilter;

  private ActivityFilterTryoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull RelativeLayout vGenre,
      @NonNull ImageView ivFree,
      @NonNull Button btnCancel,
      @NonNull Button btnFilter) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vGenre = vGenre;
    this.ivFree = ivFree;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the view to pass to
    // setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityFilterTryoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterTryoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout itself, not the parent, is returned and bound;
    // attaching happens separately below when requested.
    View root = inflater.inflate(R.layout.activity_filter_tryout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterTryoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field declaration order rather than by id name, so if both toolbar and
      // btn_filter are absent the message names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_genre;
      RelativeLayout vGenre = ViewBindings.findChildViewById(rootView, id);
      if (vGenre == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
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

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityFilterTryoutBinding((LinearLayout) rootView, toolbar, vGenre, ivFree, btnCancel, btnFilter);
    }
    // The id still holds the failed lookup's resource, and getResourceName turns it into a
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
