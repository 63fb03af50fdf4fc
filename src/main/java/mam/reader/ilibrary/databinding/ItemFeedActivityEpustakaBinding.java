/*
 * Turns the item_feed_activity_epustaka layout into a typed holder of its root LinearLayout and
 * eleven required children, one of them a nested LayoutProgressLoadCoverMediumBinding. Both
 * inflate overloads funnel into bind. bind looks each child up by id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. Callers then read the public
 * final fields directly, and nothing in the holder changes after construction.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import mam.reader.ilibrary.databinding.LayoutProgressLoadCoverMediumBinding;

import mam.reader.bilibrary.R;

/** Binding for R.layout.item_feed_activity_epustaka. */
public final class ItemFeedActivityEpustakaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civAvatarFeedActivity;

  @NonNull
  public final FrameLayout flImageActivity;

  @NonNull
  public final ImageView ivCommentFeedActivity;

  @NonNull
  public final ImageView ivCoverFeedActivity;

  /**
   * Wraps an included layout rather than a single view, so the children of that layout are reached
   * through this nested binding, not through fields here.
   */
  @NonNull
  public final LayoutProgressLoadCoverMediumBinding progressFeedActivity;

  @NonNull
  public final TextView tvActivityFeedActivity;

  @NonNull
  public final TextView tvInformationFeedActivity;

  @NonNull
  public final TextView tvNameFeedActivity;

  @NonNull
  public final TextView tvShowCommentFeedActivity;

  @NonNull
  public final TextView tvTimeStampFeedActivity;

  @NonNull
  public final TextView tvTitik1FeedActivity;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemFeedActivityEpustakaBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civAvatarFeedActivity, @NonNull FrameLayout flImageActivity, @NonNull ImageView ivCommentFeedActivity, @NonNull ImageView ivCoverFeedActivity, @NonNull LayoutProgressLoadCoverMediumBinding progressFeedActivity, @NonNull TextView tvActivityFeedActivity, @NonNull TextView tvInformationFeedActivity, @NonNull TextView tvNameFeedActivity, @NonNull TextView tvShowCommentFeedActivity, @NonNull TextView tvTimeStampFeedActivity, @NonNull TextView tvTitik1FeedActivity) {
    this.rootView = rootView;
    this.civAvatarFeedActivity = civAvatarFeedActivity;
    this.flImageActivity = flImageActivity;
    this.ivCommentFeedActivity = ivCommentFeedActivity;
    this.ivCoverFeedActivity = ivCoverFeedActivity;
    this.progressFeedActivity = progressFeedActivity;
    this.tvActivityFeedActivity = tvActivityFeedActivity;
    this.tvInformationFeedActivity = tvInformationFeedActivity;
    this.tvNameFeedActivity = tvNameFeedActivity;
    this.tvShowCommentFeedActivity = tvShowCommentFeedActivity;
    this.tvTimeStampFeedActivity = tvTimeStampFeedActivity;
    this.tvTitik1FeedActivity = tvTitik1FeedActivity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemFeedActivityEpustakaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedActivityEpustakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false still lets a non-null parent supply layout params, and the
    // view is added by hand below. Inflating attached would return the parent instead, and bind
    // would then search the wrong root.
    View root = inflater.inflate(R.layout.item_feed_activity_epustaka, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedActivityEpustakaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it, while the
    // success path returns from inside, so reaching the end of the block always means a view was
    // missing.
    missingId: {
      id = R.id.civ_avatar_feed_activity;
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

      id = R.id.progress_feed_activity;
      View progressFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (progressFeedActivity == null) {
        break missingId;
      }
      // The found view becomes the root handed to the nested binding's bind, which maps the
      // included layout's own children.
      LayoutProgressLoadCoverMediumBinding binding_progressFeedActivity = LayoutProgressLoadCoverMediumBinding.bind(progressFeedActivity);

      id = R.id.tv_activity_feed_activity;
      TextView tvActivityFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFeedActivity == null) {
        break missingId;
      }

      id = R.id.tv_information_feed_activity;
      TextView tvInformationFeedActivity = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_titik1_feed_activity;
      TextView tvTitik1FeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik1FeedActivity == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type fails here
      // with ClassCastException instead of the missing-view error.
      return new ItemFeedActivityEpustakaBinding((LinearLayout) rootView, civAvatarFeedActivity, flImageActivity, ivCommentFeedActivity, ivCoverFeedActivity, binding_progressFeedActivity, tvActivityFeedActivity, tvInformationFeedActivity, tvNameFeedActivity, tvShowCommentFeedActivity, tvTimeStampFeedActivity, tvTitik1FeedActivity);
    }
    // Example: if the avatar and frame are found but iv_comment_feed_activity is not, id still
    // holds R.id.iv_comment_feed_activity at the break. Only that first missing name is reported,
    // even when later views are also absent, and getResourceName gives it in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
