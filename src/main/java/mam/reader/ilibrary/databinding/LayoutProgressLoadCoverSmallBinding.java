/*
 * Binds a LinearLayout root, exposed both through getRoot and as llPbCoverSmall, that must contain
 * a ProgressBar with id progress_cover_small. bind casts the root, looks up the bar and returns
 * the binding. If the bar is absent, it throws a NullPointerException naming the id.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class LayoutProgressLoadCoverSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPbCoverSmall;

  @NonNull
  public final ProgressBar progressCoverSmall;

  private LayoutProgressLoadCoverSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPbCoverSmall, @NonNull ProgressBar progressCoverSmall) {
    // rootView and llPbCoverSmall always hold the same view, because the private constructor is
    // called only from bind, which passes the one cast root for both.
    this.rootView = rootView;
    this.llPbCoverSmall = llPbCoverSmall;
    this.progressCoverSmall = progressCoverSmall;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressLoadCoverSmallBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the progress bar
      // is looked up.
      LinearLayout llPbCoverSmall = (LinearLayout) rootView;

      id = R.id.progress_cover_small;
      ProgressBar progressCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (progressCoverSmall == null) {
        break missingId;
      }

      return new LayoutProgressLoadCoverSmallBinding((LinearLayout) rootView, llPbCoverSmall,
          progressCoverSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
