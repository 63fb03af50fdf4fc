/*
 * Holds direct references to the views of the item_search_video_result layout so callers can reach
 * them without repeated id lookups. inflate builds the view tree from that layout and passes its
 * root to bind. bind looks up each required child in a fixed order and either returns a filled
 * instance or throws at the first child it cannot find. The progress child is wrapped in its own
 * LayoutProgressLoadCoverSearchBinding, so its inner views are reached through that object. Every
 * field is final and is set only in the private constructor, so an instance never changes after
 * bind returns it.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Only bind creates instances, so every exposed field holds a view whose lookup succeeded under
 * the root.
 */
public final class ItemSearchVideoResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreVideoSearch;

  @NonNull
  public final View vZeroVideo;

  @NonNull
  public final ImageView videoItemSearchIvvideoCover;

  @NonNull
  public final LayoutProgressLoadCoverSearchBinding videoItemSearchProgress;

  @NonNull
  public final TextView videoItemSearchTvqueue;

  @NonNull
  public final TextView videoItemSearchTvtime;

  @NonNull
  public final TextView videoItemSearchTvvideoTittle;

  @NonNull
  public final View view;

  /**
   * Receives every view bind located, including the settings icon, the blank cover and the frame
   * layout, but keeps only the root and the views exposed as fields.
   */
  private ItemSearchVideoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreVideoSearch, @NonNull View vZeroVideo,
      @NonNull ImageView videoItemSearchIvmoreSetting,
      @NonNull ImageView videoItemSearchIvvideoCover,
      @NonNull ImageView videoItemSearchIvvideoCoverBlank,
      @NonNull FrameLayout videoItemSearchLayout,
      @NonNull LayoutProgressLoadCoverSearchBinding videoItemSearchProgress,
      @NonNull TextView videoItemSearchTvqueue, @NonNull TextView videoItemSearchTvtime,
      @NonNull TextView videoItemSearchTvvideoTittle, @NonNull View view) {
    this.rootView = rootView;
    this.ivMoreVideoSearch = ivMoreVideoSearch;
    this.vZeroVideo = vZeroVideo;
    this.videoItemSearchIvvideoCover = videoItemSearchIvvideoCover;
    this.videoItemSearchProgress = videoItemSearchProgress;
    this.videoItemSearchTvqueue = videoItemSearchTvqueue;
    this.videoItemSearchTvtime = videoItemSearchTvtime;
    this.videoItemSearchTvvideoTittle = videoItemSearchTvvideoTittle;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent supplying the layout params, and is added to
    // parent only when attachToParent is true; bind sees the same root on both paths.
    View root = inflater.inflate(R.layout.item_search_video_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_more_video_search;
      ImageView ivMoreVideoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreVideoSearch == null) {
        break missingId;
      }

      id = R.id.v_zero_video;
      View vZeroVideo = ViewBindings.findChildViewById(rootView, id);
      if (vZeroVideo == null) {
        break missingId;
      }

      // This view and the blank cover and frame layout below are not kept as fields, yet each one
      // is required: if any is absent, bind throws just as it does for the exposed views.
      id = R.id.video_item_search_ivmore_setting;
      ImageView videoItemSearchIvmoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchIvmoreSetting == null) {
        break missingId;
      }

      id = R.id.video_item_search_ivvideo_cover;
      ImageView videoItemSearchIvvideoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchIvvideoCover == null) {
        break missingId;
      }

      id = R.id.video_item_search_ivvideo_cover_blank;
      ImageView videoItemSearchIvvideoCoverBlank = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchIvvideoCoverBlank == null) {
        break missingId;
      }

      id = R.id.video_item_search_layout;
      FrameLayout videoItemSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchLayout == null) {
        break missingId;
      }

      id = R.id.video_item_search_progress;
      View videoItemSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchProgress == null) {
        break missingId;
      }
      // The found progress view is wrapped in its own binding, and the field exposes that wrapper
      // rather than the raw View.
      LayoutProgressLoadCoverSearchBinding binding_videoItemSearchProgress = LayoutProgressLoadCoverSearchBinding.bind(videoItemSearchProgress);

      id = R.id.video_item_search_tvqueue;
      TextView videoItemSearchTvqueue = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchTvqueue == null) {
        break missingId;
      }

      id = R.id.video_item_search_tvtime;
      TextView videoItemSearchTvtime = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchTvtime == null) {
        break missingId;
      }

      id = R.id.video_item_search_tvvideo_tittle;
      TextView videoItemSearchTvvideoTittle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSearchTvvideoTittle == null) {
        break missingId;
      }

      // This id comes from the gallelio R class rather than this library's ids, so the layout
      // must use that resource's id.
      id = com.gallelio.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A layout with another root type
      // passes every lookup and then fails here with ClassCastException.
      return new ItemSearchVideoResultBinding((ConstraintLayout) rootView, ivMoreVideoSearch,
          vZeroVideo, videoItemSearchIvmoreSetting, videoItemSearchIvvideoCover,
          videoItemSearchIvvideoCoverBlank, videoItemSearchLayout, binding_videoItemSearchProgress,
          videoItemSearchTvqueue, videoItemSearchTvtime, videoItemSearchTvvideoTittle, view);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null. For
    // example, if both v_zero_video and the title view are missing, the message names v_zero_video
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
