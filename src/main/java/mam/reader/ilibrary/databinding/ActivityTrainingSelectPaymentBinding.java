/*
 * Wraps the activity_training_select_payment layout, whose root is a LinearLayout. It exposes that
 * root and the binding of one included swipe-list layout. inflate leads to bind, which first
 * requires the app bar. It then finds the include and hands that view to
 * LayoutSwipeRecyclerViewBinding.bind, whose result becomes the exposed field.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityTrainingSelectPaymentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvTrainingSelect;

  private ActivityTrainingSelectPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout abToolbar,
      @NonNull LayoutSwipeRecyclerViewBinding incRvTrainingSelect) {
    this.rootView = rootView;
    this.incRvTrainingSelect = incRvTrainingSelect;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that bind receives this layout's root and
    // not the parent. Attaching happens separately, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_training_select_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingSelectPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ab_toolbar;
      AppBarLayout abToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abToolbar == null) {
        break missingId;
      }

      id = R.id.inc_rv_training_select;
      // The include is looked up as a plain View, because its inner views are resolved by the
      // nested binding class and not here.
      View incRvTrainingSelect = ViewBindings.findChildViewById(rootView, id);
      if (incRvTrainingSelect == null) {
        break missingId;
      }
      // The nested bind does its own presence checks. A view missing inside the include fails
      // there, so this method's throw is never reached for it.
      LayoutSwipeRecyclerViewBinding binding_incRvTrainingSelect = LayoutSwipeRecyclerViewBinding.bind(incRvTrainingSelect);

      // The root must be a LinearLayout, or this cast throws after every lookup has succeeded.
      return new ActivityTrainingSelectPaymentBinding((LinearLayout) rootView, abToolbar,
          binding_incRvTrainingSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
