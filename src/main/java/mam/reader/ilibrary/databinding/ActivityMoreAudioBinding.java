/*
 * Binds the activity_more_audio layout. inflate builds the views and bind checks an app bar, a
 * load-more include and a swipe-list include under the ConstraintLayout root. Each include is
 * wrapped by its own binding class right after it is found. Only the root and the swipe-list
 * binding are kept. The first missing ID stops binding with a NullPointerException naming it.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityMoreAudioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incSwipeRecyclerView;

  private ActivityMoreAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarMoreAudio, @NonNull LayoutLoadMoreButtonBinding btnLoadMore,
      @NonNull LayoutSwipeRecyclerViewBinding incSwipeRecyclerView) {
    this.rootView = rootView;
    this.incSwipeRecyclerView = incSwipeRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens below when requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAudioBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_more_audio;
      AppBarLayout appBarMoreAudio = ViewBindings.findChildViewById(rootView, id);
      if (appBarMoreAudio == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      View btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }
      // The load-more include's own bind runs here, so its children are checked too, and it can
      // throw before inc_swipe_recycler_view is looked up.
      LayoutLoadMoreButtonBinding binding_btnLoadMore = LayoutLoadMoreButtonBinding.bind(btnLoadMore);

      id = R.id.inc_swipe_recycler_view;
      View incSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incSwipeRecyclerView == null) {
        break missingId;
      }
      // The swipe-list include is bound the same way, and this nested binding is the one the field
      // holds.
      LayoutSwipeRecyclerViewBinding binding_incSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incSwipeRecyclerView);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMoreAudioBinding((ConstraintLayout) rootView, appBarMoreAudio,
          binding_btnLoadMore, binding_incSwipeRecyclerView);
    }
    // For example, with the app bar found but btn_load_more absent, id is R.id.btn_load_more and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
