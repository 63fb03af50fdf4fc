/*
 * Binds a LinearLayout root that is exposed as llPbCoverSmall and must hold a ProgressBar with id
 * progress_cover_small. bind casts the root first, then looks up the bar, and throws a
 * NullPointerException with its resource name when the bar is absent.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class LayoutProgressLoadCoverSearchBinding {
  @NonNull
  public final LinearLayout llPbCoverSmall;

  @NonNull
  public final ProgressBar progressCoverSmall;

  private LayoutProgressLoadCoverSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPbCoverSmall, @NonNull ProgressBar progressCoverSmall) {
    this.llPbCoverSmall = llPbCoverSmall;
    this.progressCoverSmall = progressCoverSmall;
  }

  @NonNull
  public static LayoutProgressLoadCoverSearchBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before id is assigned, so a wrong root type throws ClassCastException
      // before any lookup.
      LinearLayout llPbCoverSmall = (LinearLayout) rootView;

      id = R.id.progress_cover_small;
      ProgressBar progressCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (progressCoverSmall == null) {
        break missingId;
      }

      return new LayoutProgressLoadCoverSearchBinding((LinearLayout) rootView, llPbCoverSmall,
          progressCoverSmall);
    }
    // id can only be R.id.progress_cover_small here, since that is its sole assignment before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
