/*
 * Builds a typed holder over the activity_feeds_detail_comment tree, whose root is a LinearLayout,
 * exposing two circular avatar images, four text views and a reply RecyclerView as final fields.
 * The inflate overloads produce the tree and delegate to bind, and bind also accepts a tree
 * inflated elsewhere. bind checks the seven children in constructor-argument order. Either every
 * field is set, or bind throws and names the first id it could not find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Binding for activity_feeds_detail_comment: the comment header, the reply field and the reply list of FeedsDetailCommentAct.
 */
public final class ActivityFeedsDetailCommentBinding {
  /**
   * Private and reachable only through getRoot, typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatarDetailFeedComment;

  @NonNull
  public final CircleImageView ivAvatarReplyDetailFeedComment;

  @NonNull
  public final RecyclerView rvReplyDetailFeedComment;

  @NonNull
  public final TextView tvCommentDetailFeedComment;

  @NonNull
  public final TextView tvCommentReplyDetailFeedComment;

  @NonNull
  public final TextView tvTimeDetailFeedComment;

  @NonNull
  public final TextView tvUsernameDetailFeedComment;

  private ActivityFeedsDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatarDetailFeedComment, @NonNull CircleImageView ivAvatarReplyDetailFeedComment, @NonNull RecyclerView rvReplyDetailFeedComment, @NonNull TextView tvCommentDetailFeedComment, @NonNull TextView tvCommentReplyDetailFeedComment, @NonNull TextView tvTimeDetailFeedComment, @NonNull TextView tvUsernameDetailFeedComment) {
    this.rootView = rootView;
    this.ivAvatarDetailFeedComment = ivAvatarDetailFeedComment;
    this.ivAvatarReplyDetailFeedComment = ivAvatarReplyDetailFeedComment;
    this.rvReplyDetailFeedComment = rvReplyDetailFeedComment;
    this.tvCommentDetailFeedComment = tvCommentDetailFeedComment;
    this.tvCommentReplyDetailFeedComment = tvCommentReplyDetailFeedComment;
    this.tvTimeDetailFeedComment = tvTimeDetailFeedComment;
    this.tvUsernameDetailFeedComment = tvUsernameDetailFeedComment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root's layout params are not resolved against a
   * container and the root stays detached.
   */
  @NonNull
  public static ActivityFeedsDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedsDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout's own root rather
    // than the parent, which bind needs so that it can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_feeds_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedsDetailCommentBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read only after the labeled block is left, so it always
    // names the lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_avatar_detail_feed_comment;
      // The generic lookup takes CircleImageView from the assignment, so a view of another type
      // under this id fails with ClassCastException rather than returning null.
      CircleImageView ivAvatarDetailFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDetailFeedComment == null) {
        break missingId;
      }

      id = R.id.iv_avatar_reply_detail_feed_comment;
      CircleImageView ivAvatarReplyDetailFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarReplyDetailFeedComment == null) {
        break missingId;
      }

      id = R.id.rv_reply_detail_feed_comment;
      RecyclerView rvReplyDetailFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyDetailFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_detail_feed_comment;
      TextView tvCommentDetailFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDetailFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_detail_feed_comment;
      TextView tvCommentReplyDetailFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyDetailFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_time_detail_feed_comment;
      TextView tvTimeDetailFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDetailFeedComment == null) {
        break missingId;
      }

      id = R.id.tv_username_detail_feed_comment;
      TextView tvUsernameDetailFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameDetailFeedComment == null) {
        break missingId;
      }

      // Reached only after all seven views resolved; the root cast requires a LinearLayout root.
      return new ActivityFeedsDetailCommentBinding((LinearLayout) rootView, ivAvatarDetailFeedComment, ivAvatarReplyDetailFeedComment, rvReplyDetailFeedComment, tvCommentDetailFeedComment, tvCommentReplyDetailFeedComment, tvTimeDetailFeedComment, tvUsernameDetailFeedComment);
    }
    // Example: with tv_time_detail_feed_comment absent, the first five lookups succeed and the
    // sixth breaks out, so the message names tv_time_detail_feed_comment.
    // tv_username_detail_feed_comment is never checked, so a second missing id stays unreported
    // until the first is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
