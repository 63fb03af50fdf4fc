/*
 * Connects item_profile_info_video to typed fields for its cover image, its time and title texts,
 * and a nested small progress-cover binding. inflate builds the tree from the layout and passes
 * the root to bind. bind checks the four ids in order, wraps the progress view with
 * LayoutProgressLoadCoverSmallBinding.bind, and only then casts the root to LinearLayout inside
 * the constructor call. Any absent child stops bind with a NullPointerException naming it.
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

public final class ItemProfileInfoVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoverVideoProfileInfo;

  @NonNull
  public final TextView tvTimeVideoProfileInfo;

  @NonNull
  public final TextView tvTitleVideoProfileInfo;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding videoItemProgressProfileInfo;

  private ItemProfileInfoVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCoverVideoProfileInfo, @NonNull TextView tvTimeVideoProfileInfo,
      @NonNull TextView tvTitleVideoProfileInfo,
      @NonNull LayoutProgressLoadCoverSmallBinding videoItemProgressProfileInfo) {
    this.rootView = rootView;
    this.ivCoverVideoProfileInfo = ivCoverVideoProfileInfo;
    this.tvTimeVideoProfileInfo = tvTimeVideoProfileInfo;
    this.tvTitleVideoProfileInfo = tvTitleVideoProfileInfo;
    this.videoItemProgressProfileInfo = videoItemProgressProfileInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters without attaching the view. attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_profile_info_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoVideoBinding bind(@NonNull View rootView) {
    // Order matters only for the message: if both text views are missing, the time text id is
    // reported because it is looked up first.
    int id;
    missingId: {
      id = R.id.iv_cover_video_profile_info;
      ImageView ivCoverVideoProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverVideoProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_video_profile_info;
      TextView tvTimeVideoProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVideoProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_video_profile_info;
      TextView tvTitleVideoProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideoProfileInfo == null) {
        break missingId;
      }

      id = R.id.video_item_progress_profile_info;
      View videoItemProgressProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoItemProgressProfileInfo == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding binding_videoItemProgressProfileInfo = LayoutProgressLoadCoverSmallBinding.bind(videoItemProgressProfileInfo);

      // The cast happens here, after every lookup, so a wrong root type surfaces only when all
      // children were found.
      return new ItemProfileInfoVideoBinding((LinearLayout) rootView, ivCoverVideoProfileInfo,
          tvTimeVideoProfileInfo, tvTitleVideoProfileInfo, binding_videoItemProgressProfileInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
