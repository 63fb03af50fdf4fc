/*
 * Gives typed access to the like icon and three like-related text views in item_feed_video.
 * inflate inflates the layout without attaching, adds it to the parent if asked, and then calls
 * bind. bind looks up the four ids in order and throws, naming the first one not found.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binding for item_feed_video: the like views that TimelineAdapter's VideoHolder updates.
 */
public final class ItemFeedVideoBinding {
  /**
   * Returned by getRoot. bind casts the bound view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLikeFeedVideo;

  @NonNull
  public final TextView tvTitik4FeedVideo;

  @NonNull
  public final TextView tvTotalLikeFeedVideo;

  @NonNull
  public final TextView tvYourLikeFeedVideo;

  private ItemFeedVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLikeFeedVideo,
      @NonNull TextView tvTitik4FeedVideo, @NonNull TextView tvTotalLikeFeedVideo,
      @NonNull TextView tvYourLikeFeedVideo) {
    this.rootView = rootView;
    this.ivLikeFeedVideo = ivLikeFeedVideo;
    this.tvTitik4FeedVideo = tvTitik4FeedVideo;
    this.tvTotalLikeFeedVideo = tvTotalLikeFeedVideo;
    this.tvYourLikeFeedVideo = tvYourLikeFeedVideo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the item binding, not the parent, because the view is inflated detached and added
   * afterwards only when attachToParent is true.
   */
  @NonNull
  public static ItemFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedVideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set, so the throw below reports that id.
    missingId: {
      id = R.id.iv_like_feed_video;
      ImageView ivLikeFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeFeedVideo == null) {
        break missingId;
      }

      id = R.id.tvTitik4_feed_video;
      TextView tvTitik4FeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik4FeedVideo == null) {
        break missingId;
      }

      id = R.id.tv_total_like_feed_video;
      TextView tvTotalLikeFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLikeFeedVideo == null) {
        break missingId;
      }

      id = R.id.tv_your_like_feed_video;
      TextView tvYourLikeFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLikeFeedVideo == null) {
        break missingId;
      }

      // Reached only when all four views are non-null.
      return new ItemFeedVideoBinding((LinearLayout) rootView, ivLikeFeedVideo, tvTitik4FeedVideo,
          tvTotalLikeFeedVideo, tvYourLikeFeedVideo);
    }
    // For instance, if tv_total_like_feed_video is missing, the first two lookups succeed and id
    // is left at that third id. Its resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
