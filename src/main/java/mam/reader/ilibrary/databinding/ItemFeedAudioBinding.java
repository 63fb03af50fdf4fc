/*
 * Maps the item_feed_audio layout onto a holder with its LinearLayout root and four required
 * children: one ImageView and three TextViews. Inflation always ends in bind, which looks the four
 * ids up in declaration order and either builds the unchanging holder or throws naming the first
 * id that is absent.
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

/**
 * Binding for item_feed_audio: the like views that TimelineAdapter's AudioHolder updates.
 */
public final class ItemFeedAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLikeFeedAudio;

  @NonNull
  public final TextView tvTitik4FeedAudio;

  @NonNull
  public final TextView tvTotalLikeFeedAudio;

  @NonNull
  public final TextView tvYourLikeFeedAudio;

  private ItemFeedAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLikeFeedAudio, @NonNull TextView tvTitik4FeedAudio, @NonNull TextView tvTotalLikeFeedAudio, @NonNull TextView tvYourLikeFeedAudio) {
    this.rootView = rootView;
    this.ivLikeFeedAudio = ivLikeFeedAudio;
    this.tvTitik4FeedAudio = tvTitik4FeedAudio;
    this.tvTotalLikeFeedAudio = tvTotalLikeFeedAudio;
    this.tvYourLikeFeedAudio = tvYourLikeFeedAudio;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the view is added manually, so bind always
    // works on the row itself, never on the container.
    View root = inflater.inflate(R.layout.item_feed_audio, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedAudioBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands at the throw below; finding all four views is the only way to return.
    missingId: {
      id = R.id.iv_like_feed_audio;
      ImageView ivLikeFeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeFeedAudio == null) {
        break missingId;
      }

      id = R.id.tvTitik4_feed_audio;
      TextView tvTitik4FeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik4FeedAudio == null) {
        break missingId;
      }

      id = R.id.tv_total_like_feed_audio;
      TextView tvTotalLikeFeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLikeFeedAudio == null) {
        break missingId;
      }

      id = R.id.tv_your_like_feed_audio;
      TextView tvYourLikeFeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLikeFeedAudio == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemFeedAudioBinding((LinearLayout) rootView, ivLikeFeedAudio, tvTitik4FeedAudio, tvTotalLikeFeedAudio, tvYourLikeFeedAudio);
    }
    // id is whatever was assigned just before the failed lookup. For example, it is
    // R.id.tv_total_like_feed_audio when the first two lookups succeed and the third returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
