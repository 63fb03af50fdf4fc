/*
 * Wraps a download progress layout that was inflated elsewhere and whose root is a FrameLayout.
 * bind looks up six child views by id in a fixed order and keeps two of them as public fields. The
 * class has no inflate method, so callers must pass in the root view. If any child is not found,
 * bind stops at the first missing one and throws instead of returning a partial binding.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * An instance holds references that bind found once, so reading these fields later does no further
 * view lookups.
 */
public final class IncDownloadDialogProgressBinding {
  @NonNull
  public final FrameLayout flDownloadProgressContent;

  @NonNull
  public final TextView tvDownloadProgress;

  private IncDownloadDialogProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDownloadProgress, @NonNull FrameLayout flDownloadProgressContent,
      @NonNull LinearLayout llProgress, @NonNull TextView tvDownloadDetail,
      @NonNull TextView tvDownloadProgress, @NonNull TextView tvDownloadTitle) {
    this.flDownloadProgressContent = flDownloadProgressContent;
    this.tvDownloadProgress = tvDownloadProgress;
  }

  /**
   * Returns a binding only when all six ids resolve. rootView must itself be a FrameLayout, or the
   * cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static IncDownloadDialogProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the
    // failing id. For example, if tv_download_detail is absent, the block exits at the fourth
    // check and the two later ids are never searched.
    missingId: {
      id = R.id.fl_download_progress;
      FrameLayout flDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (flDownloadProgress == null) {
        break missingId;
      }

      id = R.id.fl_download_progress_content;
      FrameLayout flDownloadProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (flDownloadProgressContent == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_detail;
      TextView tvDownloadDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDetail == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      return new IncDownloadDialogProgressBinding((FrameLayout) rootView, flDownloadProgress,
          flDownloadProgressContent, llProgress, tvDownloadDetail, tvDownloadProgress,
          tvDownloadTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
