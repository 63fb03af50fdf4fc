/*
 * Binds a LinearLayout root that must contain a ProgressBar with id progress_cover_medium, and
 * exposes only that bar; a missing bar raises a NullPointerException with its resource name.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class LayoutProgressLoadCoverMediumBinding {
  @NonNull
  public final ProgressBar progressCoverMedium;

  private LayoutProgressLoadCoverMediumBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCoverMedium) {
    this.progressCoverMedium = progressCoverMedium;
  }

  @NonNull
  public static LayoutProgressLoadCoverMediumBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports progress_cover_medium.
      id = R.id.progress_cover_medium;
      ProgressBar progressCoverMedium = ViewBindings.findChildViewById(rootView, id);
      if (progressCoverMedium == null) {
        break missingId;
      }

      // The root cast happens after the lookup succeeds, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new LayoutProgressLoadCoverMediumBinding((LinearLayout) rootView, progressCoverMedium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
