/*
 * Binds the activity_more_participant_training layout. inflate builds the views, and bind checks
 * two children of the ConstraintLayout root: an app bar and a swipe-list include. The include is
 * wrapped by its own binding class, and that binding plus the root are what callers get. A missing
 * ID raises a NullPointerException naming it.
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

public final class ActivityMoreParticipantTrainingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvParticipantTraining;

  /**
   * appbarMoreParticipantTraining is required by bind but not stored.
   */
  private ActivityMoreParticipantTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarMoreParticipantTraining,
      @NonNull LayoutSwipeRecyclerViewBinding incRvParticipantTraining) {
    this.rootView = rootView;
    this.incRvParticipantTraining = incRvParticipantTraining;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreParticipantTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreParticipantTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params, and the root is added to it below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_participant_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreParticipantTrainingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Only two lookups sit in this block, and a null result from either one breaks to the throw.
    missingId: {
      id = R.id.appbar_more_participant_training;
      AppBarLayout appbarMoreParticipantTraining = ViewBindings.findChildViewById(rootView, id);
      if (appbarMoreParticipantTraining == null) {
        break missingId;
      }

      id = R.id.inc_rv_participant_training;
      View incRvParticipantTraining = ViewBindings.findChildViewById(rootView, id);
      if (incRvParticipantTraining == null) {
        break missingId;
      }
      // The nested bind checks the include's own children and may throw its own exception.
      LayoutSwipeRecyclerViewBinding binding_incRvParticipantTraining = LayoutSwipeRecyclerViewBinding.bind(incRvParticipantTraining);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMoreParticipantTrainingBinding((ConstraintLayout) rootView,
          appbarMoreParticipantTraining, binding_incRvParticipantTraining);
    }
    // For example, if the app bar exists but inc_rv_participant_training does not, the message
    // ends with the full resource name of inc_rv_participant_training.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
