/*
 * Holds typed references to the views of the item_related_video layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes it to bind. bind checks six child ids in
 * a fixed order and returns a binding over the cover, a nested progress binding and the time and
 * title texts, or throws naming the first id it could not find. Two further children are required
 * during the check but not kept afterwards.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemRelatedVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Nested binding over the progress child, built by LayoutProgressLoadCoverSmallBinding.bind; its
   * inner views are reached through this field.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding progressRelatedVideo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivCoverBlank and llTitle must exist for bind to succeed, but only the cover, progress, time
   * and title references are stored.
   */
  private ItemRelatedVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverBlank, @NonNull LinearLayout llTitle,
      @NonNull LayoutProgressLoadCoverSmallBinding progressRelatedVideo, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.progressRelatedVideo = progressRelatedVideo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true the view is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_related_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedVideoBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break carries the missing id to the
    // exception after the block.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The blank cover and the title container are checked even though neither is exposed, so
      // removing either from the layout makes bind throw.
      id = R.id.iv_cover_blank;
      ImageView ivCoverBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBlank == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_related_video;
      View progressRelatedVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressRelatedVideo == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before tv_time and tv_title
      // are checked.
      LayoutProgressLoadCoverSmallBinding binding_progressRelatedVideo = LayoutProgressLoadCoverSmallBinding.bind(progressRelatedVideo);

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The title id is taken from the gallelio R class, so the layout has to declare exactly
      // that id.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has passed, so a root that is not a LinearLayout
      // fails with ClassCastException at this point.
      return new ItemRelatedVideoBinding((LinearLayout) rootView, ivCover, ivCoverBlank, llTitle,
          binding_progressRelatedVideo, tvTime, tvTitle);
    }
    // Example: with every view present except tv_time, the checks pass through
    // progress_related_video, id is left at R.id.tv_time, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
