/*
 * Binds the notification screen's views to typed fields, with a RelativeLayout as the root instead
 * of a ConstraintLayout. inflate builds the tree from R.layout.activity_notification and passes
 * its root to bind. bind checks seven children in order and wraps the included swipe recycler
 * layout in its own binding. Only that binding and the empty-state layout are kept as fields; the
 * app bar, notify button, Lottie animation, quantity layout and quantity text must exist for
 * binding to succeed.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityNotificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included swipe recycler layout, through which its list and refresh
   * views are reached.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Takes every looked-up view in bind's order, but copies only the swipe recycler binding and
   * llEmpty into fields.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageButton ibNotify,
      @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llNotifyQty, @NonNull TextView tvNotifyQty) {
    this.rootView = rootView;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, reaches bind; passing
    // true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ib_notify;
      ImageButton ibNotify = ViewBindings.findChildViewById(rootView, id);
      if (ibNotify == null) {
        break missingId;
      }

      // Uses the same ID as the category filter screen's include, so both layouts share the nested
      // binding type under one ID.
      id = R.id.inc_l_swipe_recycler_view;
      View incLSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incLSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incLSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incLSwipeRecyclerView);

      // This ID is taken from the com.gallelio R class, not the module's own R, so the layout
      // must use that same ID.
      id = com.gallelio.R.id.lav_loading;
      // The LottieAnimationView comes from the Lottie library and plays an animation; here it only
      // has to be present for binding to succeed.
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_notify_qty;
      LinearLayout llNotifyQty = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyQty == null) {
        break missingId;
      }

      id = R.id.tv_notify_qty;
      TextView tvNotifyQty = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyQty == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a ConstraintLayout root, like those of the other
      // screens, would throw ClassCastException after all seven lookups had passed.
      return new ActivityNotificationBinding((RelativeLayout) rootView, appbar, ibNotify,
          binding_incLSwipeRecyclerView, lavLoading, llEmpty, llNotifyQty, tvNotifyQty);
    }
    // For example, a missing tv_notify_qty is the last check, so id holds R.id.tv_notify_qty and
    // the message carries its full package:id/tv_notify_qty name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
