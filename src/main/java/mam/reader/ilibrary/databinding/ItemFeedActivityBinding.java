/*
 * Binds the feed post card: an avatar, a cover image inside a frame with an included medium
 * progress layout, like and comment icons, a web view for the post body and a set of text views
 * for name, activity, time, counts and separators. The inflate overloads create the view tree and
 * pass it to bind. bind resolves seventeen child ids in a fixed order, wraps the included progress
 * layout in its own binding, and then builds an instance. The first lookup that returns null stops
 * the method with an exception naming that id. No instance exists with a missing view.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Binding for item_feed_activity: the post card that TimelineAdapter's ActivityHolder fills.
 */
public final class ItemFeedActivityBinding {
  /**
   * bind casts the card's top view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so the layout element with this id must be that class, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final CircleImageView civAvatarFeedActivity;

  /**
   * The frame that holds the cover image. It is bound separately so the whole image area can be
   * handled as one view.
   */
  @NonNull
  public final FrameLayout flImageActivity;

  @NonNull
  public final ImageView ivCommentFeedActivity;

  @NonNull
  public final ImageView ivCoverFeedActivity;

  @NonNull
  public final ImageView ivLikeFeedActivity;

  /**
   * Binding of the included medium progress layout. Its inner views are reached through this
   * field, not through this class.
   */
  @NonNull
  public final LayoutProgressLoadCoverMediumBinding progressFeedActivity;

  @NonNull
  public final TextView tvActivityFeedActivity;

  /**
   * Although the name starts with tv, this is a WebView, so its content is set through WebView
   * methods rather than setText.
   */
  @NonNull
  public final WebView tvInformationFeedActivity;

  @NonNull
  public final TextView tvNameFeedActivity;

  @NonNull
  public final TextView tvShowCommentFeedActivity;

  @NonNull
  public final TextView tvTimeStampFeedActivity;

  /**
   * The three tvTitik fields are separate TextViews, each found by its own mixed-case id that must
   * match the layout exactly.
   */
  @NonNull
  public final TextView tvTitikFeedActivity;

  @NonNull
  public final TextView tvTitik1FeedActivity;

  @NonNull
  public final TextView tvTitik2FeedActivity;

  @NonNull
  public final TextView tvTotalLikeFeedActivity;

  @NonNull
  public final TextView tvTotalShareFeedActivity;

  @NonNull
  public final TextView tvYourLikeFeedActivity;

  /**
   * The arguments are positional and many share the TextView type, so swapping two in the call
   * from bind would still compile while wiring the wrong views.
   */
  private ItemFeedActivityBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civAvatarFeedActivity, @NonNull FrameLayout flImageActivity, @NonNull ImageView ivCommentFeedActivity, @NonNull ImageView ivCoverFeedActivity, @NonNull ImageView ivLikeFeedActivity, @NonNull LayoutProgressLoadCoverMediumBinding progressFeedActivity, @NonNull TextView tvActivityFeedActivity, @NonNull WebView tvInformationFeedActivity, @NonNull TextView tvNameFeedActivity, @NonNull TextView tvShowCommentFeedActivity, @NonNull TextView tvTimeStampFeedActivity, @NonNull TextView tvTitikFeedActivity, @NonNull TextView tvTitik1FeedActivity, @NonNull TextView tvTitik2FeedActivity, @NonNull TextView tvTotalLikeFeedActivity, @NonNull TextView tvTotalShareFeedActivity, @NonNull TextView tvYourLikeFeedActivity) {
    this.rootView = rootView;
    this.civAvatarFeedActivity = civAvatarFeedActivity;
    this.flImageActivity = flImageActivity;
    this.ivCommentFeedActivity = ivCommentFeedActivity;
    this.ivCoverFeedActivity = ivCoverFeedActivity;
    this.ivLikeFeedActivity = ivLikeFeedActivity;
    this.progressFeedActivity = progressFeedActivity;
    this.tvActivityFeedActivity = tvActivityFeedActivity;
    this.tvInformationFeedActivity = tvInformationFeedActivity;
    this.tvNameFeedActivity = tvNameFeedActivity;
    this.tvShowCommentFeedActivity = tvShowCommentFeedActivity;
    this.tvTimeStampFeedActivity = tvTimeStampFeedActivity;
    this.tvTitikFeedActivity = tvTitikFeedActivity;
    this.tvTitik1FeedActivity = tvTitik1FeedActivity;
    this.tvTitik2FeedActivity = tvTitik2FeedActivity;
    this.tvTotalLikeFeedActivity = tvTotalLikeFeedActivity;
    this.tvTotalShareFeedActivity = tvTotalShareFeedActivity;
    this.tvYourLikeFeedActivity = tvYourLikeFeedActivity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens after inflation so bind gets
    // the card root, and attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Every break from this block skips construction and ends at the throw below.
    missingId: {
      id = R.id.civ_avatar_feed_activity;
      // findChildViewById returns the type the variable expects, so if the found view is of a
      // different class, the assignment fails with ClassCastException rather than returning null.
      CircleImageView civAvatarFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (civAvatarFeedActivity == null) {
        break missingId;
      }

      id = R.id.fl_image_activity;
      FrameLayout flImageActivity = ViewBindings.findChildViewById(rootView, id);
      if (flImageActivity == null) {
        break missingId;
      }

      id = R.id.iv_comment_feed_activity;
      ImageView ivCommentFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentFeedActivity == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_activity;
      ImageView ivCoverFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedActivity == null) {
        break missingId;
      }

      id = R.id.iv_like_feed_activity;
      ImageView ivLikeFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeFeedActivity == null) {
        break missingId;
      }

      id = R.id.progress_feed_activity;
      // Found as a plain View. The nested bind below resolves the views inside the included
      // layout.
      View progressFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (progressFeedActivity == null) {
        break missingId;
      }
      // The included layout's bind validates its own children and may throw with an id from that
      // layout before the later lookups here run.
      LayoutProgressLoadCoverMediumBinding binding_progressFeedActivity = LayoutProgressLoadCoverMediumBinding.bind(progressFeedActivity);

      id = R.id.tv_activity_feed_activity;
      TextView tvActivityFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_information_feed_activity;
      WebView tvInformationFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationFeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_name_feed_activity;
      TextView tvNameFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_show_comment_feed_activity;
      TextView tvShowCommentFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCommentFeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_time_stamp_feed_activity;
      TextView tvTimeStampFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStampFeedActivity == null) {
        break missingId;
      }

      id = R.id.tvTitik_feed_activity;
      TextView tvTitikFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitikFeedActivity == null) {
        break missingId;
      }

      id = R.id.tvTitik1_feed_activity;
      TextView tvTitik1FeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik1FeedActivity == null) {
        break missingId;
      }

      id = R.id.tvTitik2_feed_activity;
      TextView tvTitik2FeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik2FeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_total_like_feed_activity;
      TextView tvTotalLikeFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLikeFeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_total_share_feed_activity;
      TextView tvTotalShareFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalShareFeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_your_like_feed_activity;
      TextView tvYourLikeFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLikeFeedActivity == null) {
        break missingId;
      }

      // All seventeen children and the nested progress binding are non-null here, and they are
      // passed in field order.
      return new ItemFeedActivityBinding((LinearLayout) rootView, civAvatarFeedActivity, flImageActivity, ivCommentFeedActivity, ivCoverFeedActivity, ivLikeFeedActivity, binding_progressFeedActivity, tvActivityFeedActivity, tvInformationFeedActivity, tvNameFeedActivity, tvShowCommentFeedActivity, tvTimeStampFeedActivity, tvTitikFeedActivity, tvTitik1FeedActivity, tvTitik2FeedActivity, tvTotalLikeFeedActivity, tvTotalShareFeedActivity, tvYourLikeFeedActivity);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
