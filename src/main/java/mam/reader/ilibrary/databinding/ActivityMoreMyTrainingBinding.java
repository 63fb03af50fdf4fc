/*
 * Binds the activity_more_my_training layout. bind checks an app bar and three included layouts
 * under the ConstraintLayout root. Each include is wrapped by its own binding class immediately
 * after its lookup. Only the root and the training-list binding become fields. Lookups stop at the
 * first missing ID, which the thrown NullPointerException names.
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

public final class ActivityMoreMyTrainingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvMyTrainingList;

  /**
   * Receives the app bar and all three nested bindings, but keeps only incRvMyTrainingList.
   */
  private ActivityMoreMyTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarMoreMyTraining, @NonNull LayoutLoadMoreButtonBinding btnLoadMore,
      @NonNull IncDownloadDialogProgressBinding incDownloadProgress,
      @NonNull LayoutSwipeRecyclerViewBinding incRvMyTrainingList) {
    this.rootView = rootView;
    this.incRvMyTrainingList = incRvMyTrainingList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreMyTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreMyTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added to parent only when attachToParent is true. A
    // null parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_more_my_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMyTrainingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar_more_my_training;
      AppBarLayout appbarMoreMyTraining = ViewBindings.findChildViewById(rootView, id);
      if (appbarMoreMyTraining == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      View btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }
      // Binding the load-more include validates its own children, and a failure there throws from
      // inside that call before the next lookup.
      LayoutLoadMoreButtonBinding binding_btnLoadMore = LayoutLoadMoreButtonBinding.bind(btnLoadMore);

      id = R.id.inc_download_progress;
      View incDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (incDownloadProgress == null) {
        break missingId;
      }
      // The download-progress include is bound even though the result only reaches the
      // constructor.
      IncDownloadDialogProgressBinding binding_incDownloadProgress = IncDownloadDialogProgressBinding.bind(incDownloadProgress);

      id = R.id.inc_rv_my_training_list;
      View incRvMyTrainingList = ViewBindings.findChildViewById(rootView, id);
      if (incRvMyTrainingList == null) {
        break missingId;
      }
      // This nested binding is the one exposed through incRvMyTrainingList.
      LayoutSwipeRecyclerViewBinding binding_incRvMyTrainingList = LayoutSwipeRecyclerViewBinding.bind(incRvMyTrainingList);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMoreMyTrainingBinding((ConstraintLayout) rootView, appbarMoreMyTraining,
          binding_btnLoadMore, binding_incDownloadProgress, binding_incRvMyTrainingList);
    }
    // For example, if the app bar and load-more include are found but inc_download_progress is
    // not, id is R.id.inc_download_progress and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
