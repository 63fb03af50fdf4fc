/*
 * Connects item_podcast_more_audio to typed fields for its cover, publisher and title texts, a
 * loading overlay view, and a nested pb_loading binding. inflate creates the view tree and calls
 * bind. bind looks up eight ids in a fixed order, breaks out on the first one not found, and
 * throws with that id's resource name. The pb_loading child is wrapped by
 * LayoutProgressLoadCoverSearchBinding.bind before construction, so callers reach its inner views
 * through pbLoading. The root must be a ConstraintLayout.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemPodcastMoreAudioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudioCover;

  @NonNull
  public final LayoutProgressLoadCoverSearchBinding pbLoading;

  @NonNull
  public final TextView tvAudioPublisher;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final View vPbLoading;

  private ItemPodcastMoreAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPodCastLayout, @NonNull ImageView ivAudioCover,
      @NonNull ImageView ivMoreAudioSetting, @NonNull ProgressBar pbItemMorePodCast,
      @NonNull LayoutProgressLoadCoverSearchBinding pbLoading,
      @NonNull TextView tvAudioPublisher, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvTimeAudio, @NonNull View vPbLoading) {
    this.rootView = rootView;
    this.ivAudioCover = ivAudioCover;
    this.pbLoading = pbLoading;
    this.tvAudioPublisher = tvAudioPublisher;
    this.tvAudioTitle = tvAudioTitle;
    this.vPbLoading = vPbLoading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastMoreAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. Attaching happens separately, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_podcast_more_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastMoreAudioBinding bind(@NonNull View rootView) {
    int id;
    // The frame layout, settings icon, item progress bar and time text are required as well: a
    // layout lacking any of them makes bind throw.
    missingId: {
      id = R.id.fl_pod_cast_layout;
      FrameLayout flPodCastLayout = ViewBindings.findChildViewById(rootView, id);
      if (flPodCastLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio_cover;
      ImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.iv_more_audio_setting;
      ImageView ivMoreAudioSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAudioSetting == null) {
        break missingId;
      }

      id = R.id.pb_item_more_pod_cast;
      ProgressBar pbItemMorePodCast = ViewBindings.findChildViewById(rootView, id);
      if (pbItemMorePodCast == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      View pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      // The nested binding is built as soon as pb_loading is found, so it is complete before the
      // later lookups run.
      LayoutProgressLoadCoverSearchBinding binding_pbLoading = LayoutProgressLoadCoverSearchBinding.bind(pbLoading);

      id = R.id.tv_audio_publisher;
      TextView tvAudioPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPublisher == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_audio;
      TextView tvTimeAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAudio == null) {
        break missingId;
      }

      id = R.id.v_pb_loading;
      View vPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (vPbLoading == null) {
        break missingId;
      }

      return new ItemPodcastMoreAudioBinding((ConstraintLayout) rootView, flPodCastLayout,
          ivAudioCover, ivMoreAudioSetting, pbItemMorePodCast, binding_pbLoading, tvAudioPublisher,
          tvAudioTitle, tvTimeAudio, vPbLoading);
    }
    // getResourceName yields the full package:type/entry form, for example pkg:id/tv_time_audio
    // when only the time text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
