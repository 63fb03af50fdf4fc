/*
 * Binds the item_book_reply_of_review layout to typed fields for one reply: a round avatar, report
 * image, username, time and comment texts, an action row with edit and delete texts, and a divider
 * view under a ConstraintLayout root. inflate builds the view tree and passes its root to bind,
 * and bind can also wrap a root inflated elsewhere. bind looks up eleven ids in the order written
 * and returns an instance only when all are found; otherwise it throws for the first missing one.
 * An inner constraint layout and a setting image are among the views bind requires, although no
 * public field exposes them.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemBookReplyOfReviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses CircleImageView from the hdodenhof library, so the avatar is drawn in a circle; it is
   * still an ImageView for image loading.
   */
  @NonNull
  public final CircleImageView ivAvatarReplyOfReview;

  @NonNull
  public final ImageView ivReportReply;

  /**
   * The row holding the edit and delete texts; because it is exposed on its own, callers can show
   * or hide the whole row at once.
   */
  @NonNull
  public final LinearLayout llCommentLayoutActionReplyOfReview;

  /**
   * Lives inside the action row, so its visibility also depends on
   * llCommentLayoutActionReplyOfReview.
   */
  @NonNull
  public final TextView tvCommentDeleteReplyOfReview;

  @NonNull
  public final TextView tvCommentEditReplyOfReview;

  @NonNull
  public final TextView tvCommentReplyOfReview;

  @NonNull
  public final TextView tvTimeReplyOfReview;

  @NonNull
  public final TextView tvUsernameReplyOfReview;

  @NonNull
  public final View vLineReplyOfReview;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private ItemBookReplyOfReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReplyOfReview, @NonNull CircleImageView ivAvatarReplyOfReview,
      @NonNull ImageView ivReportReply, @NonNull ImageView ivSettingReplyOfReview,
      @NonNull LinearLayout llCommentLayoutActionReplyOfReview,
      @NonNull TextView tvCommentDeleteReplyOfReview, @NonNull TextView tvCommentEditReplyOfReview,
      @NonNull TextView tvCommentReplyOfReview, @NonNull TextView tvTimeReplyOfReview,
      @NonNull TextView tvUsernameReplyOfReview, @NonNull View vLineReplyOfReview) {
    this.rootView = rootView;
    this.ivAvatarReplyOfReview = ivAvatarReplyOfReview;
    this.ivReportReply = ivReportReply;
    this.llCommentLayoutActionReplyOfReview = llCommentLayoutActionReplyOfReview;
    this.tvCommentDeleteReplyOfReview = tvCommentDeleteReplyOfReview;
    this.tvCommentEditReplyOfReview = tvCommentEditReplyOfReview;
    this.tvCommentReplyOfReview = tvCommentReplyOfReview;
    this.tvTimeReplyOfReview = tvTimeReplyOfReview;
    this.tvUsernameReplyOfReview = tvUsernameReplyOfReview;
    this.vLineReplyOfReview = vLineReplyOfReview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookReplyOfReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attachToRoot is false, so attaching depends only on
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_book_reply_of_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root even after it has been added to the parent, so a missing id
    // still throws at this point.
    return bind(root);
  }

  @NonNull
  public static ItemBookReplyOfReviewBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block to the throw, with id holding the id that
    // failed; the return inside the block is the only way to skip the throw.
    missingId: {
      id = R.id.cl_reply_of_review;
      // The inner constraint layout must be found for bind to succeed, so removing it from the
      // layout breaks binding.
      ConstraintLayout clReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (clReplyOfReview == null) {
        break missingId;
      }

      id = R.id.iv_avatar_reply_of_review;
      CircleImageView ivAvatarReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarReplyOfReview == null) {
        break missingId;
      }

      id = R.id.iv_report_reply;
      ImageView ivReportReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReportReply == null) {
        break missingId;
      }

      id = R.id.iv_setting_reply_of_review;
      // Required for bind to succeed, even though no public field exposes it.
      ImageView ivSettingReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingReplyOfReview == null) {
        break missingId;
      }

      id = R.id.ll_comment_layout_action_reply_of_review;
      // Looked up like the other views; the edit and delete texts are found separately by their
      // own ids further down.
      LinearLayout llCommentLayoutActionReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLayoutActionReplyOfReview == null) {
        break missingId;
      }

      id = R.id.tv_comment_delete_reply_of_review;
      TextView tvCommentDeleteReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDeleteReplyOfReview == null) {
        break missingId;
      }

      id = R.id.tv_comment_edit_reply_of_review;
      TextView tvCommentEditReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentEditReplyOfReview == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_of_review;
      TextView tvCommentReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyOfReview == null) {
        break missingId;
      }

      id = R.id.tv_time_reply_of_review;
      TextView tvTimeReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeReplyOfReview == null) {
        break missingId;
      }

      id = R.id.tv_username_reply_of_review;
      TextView tvUsernameReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameReplyOfReview == null) {
        break missingId;
      }

      id = R.id.v_line_reply_of_review;
      // The last lookup; a missing divider is reported only after all ten earlier views have been
      // found.
      View vLineReplyOfReview = ViewBindings.findChildViewById(rootView, id);
      if (vLineReplyOfReview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemBookReplyOfReviewBinding((ConstraintLayout) rootView, clReplyOfReview,
          ivAvatarReplyOfReview, ivReportReply, ivSettingReplyOfReview,
          llCommentLayoutActionReplyOfReview, tvCommentDeleteReplyOfReview,
          tvCommentEditReplyOfReview, tvCommentReplyOfReview, tvTimeReplyOfReview,
          tvUsernameReplyOfReview, vLineReplyOfReview);
    }
    // For example, if tv_time_reply_of_review is missing, id holds that id and getResourceName
    // returns its package:id/tv_time_reply_of_review form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
