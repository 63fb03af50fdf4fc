/*
 * Binds the activity_more_training_list layout. bind checks an app bar, a load-more include and a
 * swipe-list include under the ConstraintLayout root, wrapping each include with its own binding
 * class. Only the root and the training-list binding are kept. The first missing ID ends binding
 * with a NullPointerException that names it.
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

public final class ActivityMoreTrainingListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvTraining;

  /**
   * Takes the app bar and both nested bindings, but only incRvTraining is assigned.
   */
  private ActivityMoreTrainingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarMoreVideo, @NonNull LayoutLoadMoreButtonBinding btnLoadMore,
      @NonNull LayoutSwipeRecyclerViewBinding incRvTraining) {
    this.rootView = rootView;
    this.incRvTraining = incRvTraining;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreTrainingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreTrainingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the addView below dereferences it.
    View root = inflater.inflate(R.layout.activity_more_training_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreTrainingListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // This layout's app bar is found by the ID appbar_more_video, the same ID that
      // ActivityMoreVideoBinding looks up.
      id = R.id.appbar_more_video;
      AppBarLayout appbarMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (appbarMoreVideo == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      View btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }
      // The load-more include's own bind validates its children and can throw before
      // inc_rv_training is looked up.
      LayoutLoadMoreButtonBinding binding_btnLoadMore = LayoutLoadMoreButtonBinding.bind(btnLoadMore);

      id = R.id.inc_rv_training;
      View incRvTraining = ViewBindings.findChildViewById(rootView, id);
      if (incRvTraining == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvTraining = LayoutSwipeRecyclerViewBinding.bind(incRvTraining);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMoreTrainingListBinding((ConstraintLayout) rootView, appbarMoreVideo,
          binding_btnLoadMore, binding_incRvTraining);
    }
    // For example, with appbar_more_video found and btn_load_more missing, id is
    // R.id.btn_load_more and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
