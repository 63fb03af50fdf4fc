/*
 * Binds the layout R.layout.activity_book_detail_review_list to typed view references: a header of
 * avatars, a rating bar and text views above an included swipe list. inflate turns the layout into
 * views and passes the root to bind. bind resolves fourteen children by id and stops at the first
 * one that is missing, throwing an exception with its resource name. Otherwise it builds the
 * binding through the private constructor. The public fields are final, so one binding instance
 * always points at the same tree.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ActivityBookDetailReviewListBinding {
  /**
   * Top of the tree. bind casts it to ConstraintLayout, so a different top view type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvReviewList;

  /**
   * Typed as CircleImageView, so the view under this id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException rather than reporting the view as
   * missing.
   */
  @NonNull
  public final CircleImageView ivAvatarDetailReviewList;

  @NonNull
  public final CircleImageView ivAvatarReplyDetailReviewList;

  @NonNull
  public final ImageView ivReportReview;

  /**
   * Typed as AppCompatRatingBar; the same cast rule applies to the view found under
   * rb_rating_detail_review_list.
   */
  @NonNull
  public final AppCompatRatingBar rbRatingDetailReviewList;

  @NonNull
  public final TextView tvCommentDetailReviewList;

  @NonNull
  public final TextView tvCommentReplyDetailReviewList;

  @NonNull
  public final TextView tvEditCommentDetailReviewList;

  @NonNull
  public final TextView tvTimeDetailReviewList;

  @NonNull
  public final TextView tvUsernameDetailReviewList;

  /**
   * A plain View, so any view class under v_line_comment is accepted.
   */
  @NonNull
  public final View vLineComment;

  /**
   * Takes fourteen views in bind's lookup order; it is called only when all of them were found.
   */
  private ActivityBookDetailReviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abToolbarDetailReviewList,
      @NonNull LayoutSwipeRecyclerViewBinding incRvReviewList,
      @NonNull CircleImageView ivAvatarDetailReviewList,
      @NonNull CircleImageView ivAvatarReplyDetailReviewList,
      @NonNull ImageView ivFlagDetailReviewList, @NonNull ImageView ivReportReview,
      @NonNull AppCompatRatingBar rbRatingDetailReviewList,
      @NonNull ConstraintLayout replyBookReviewLlReply,
      @NonNull TextView tvCommentDetailReviewList,
      @NonNull TextView tvCommentReplyDetailReviewList,
      @NonNull TextView tvEditCommentDetailReviewList, @NonNull TextView tvTimeDetailReviewList,
      @NonNull TextView tvUsernameDetailReviewList, @NonNull View vLineComment) {
    this.rootView = rootView;
    this.incRvReviewList = incRvReviewList;
    this.ivAvatarDetailReviewList = ivAvatarDetailReviewList;
    this.ivAvatarReplyDetailReviewList = ivAvatarReplyDetailReviewList;
    this.ivReportReview = ivReportReview;
    this.rbRatingDetailReviewList = rbRatingDetailReviewList;
    this.tvCommentDetailReviewList = tvCommentDetailReviewList;
    this.tvCommentReplyDetailReviewList = tvCommentReplyDetailReviewList;
    this.tvEditCommentDetailReviewList = tvEditCommentDetailReviewList;
    this.tvTimeDetailReviewList = tvTimeDetailReviewList;
    this.tvUsernameDetailReviewList = tvUsernameDetailReviewList;
    this.vLineComment = vLineComment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value. When attaching is asked for, it
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_detail_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailReviewListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fourteen lookups run in a fixed order, each setting id first so that a break leaves the
    // failing id behind. With iv_flag_detail_review_list and tv_time_detail_review_list both
    // absent, the error names iv_flag_detail_review_list.
    missingId: {
      id = R.id.ab_toolbar_detail_review_list;
      AppBarLayout abToolbarDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (abToolbarDetailReviewList == null) {
        break missingId;
      }

      id = R.id.inc_rv_review_list;
      // Found as a generic View because it is the root of an included layout, whose binding is
      // made from it below.
      View incRvReviewList = ViewBindings.findChildViewById(rootView, id);
      if (incRvReviewList == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvReviewList = LayoutSwipeRecyclerViewBinding.bind(incRvReviewList);

      id = R.id.iv_avatar_detail_review_list;
      CircleImageView ivAvatarDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDetailReviewList == null) {
        break missingId;
      }

      id = R.id.iv_avatar_reply_detail_review_list;
      CircleImageView ivAvatarReplyDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarReplyDetailReviewList == null) {
        break missingId;
      }

      id = R.id.iv_flag_detail_review_list;
      ImageView ivFlagDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagDetailReviewList == null) {
        break missingId;
      }

      id = R.id.iv_report_review;
      ImageView ivReportReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReportReview == null) {
        break missingId;
      }

      id = R.id.rb_rating_detail_review_list;
      AppCompatRatingBar rbRatingDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (rbRatingDetailReviewList == null) {
        break missingId;
      }

      id = R.id.replyBookReview_llReply;
      // Expected to be a ConstraintLayout. A view of another class under this id makes the
      // assignment throw ClassCastException instead of being reported as missing.
      ConstraintLayout replyBookReviewLlReply = ViewBindings.findChildViewById(rootView, id);
      if (replyBookReviewLlReply == null) {
        break missingId;
      }

      id = R.id.tv_comment_detail_review_list;
      TextView tvCommentDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDetailReviewList == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_detail_review_list;
      TextView tvCommentReplyDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyDetailReviewList == null) {
        break missingId;
      }

      id = R.id.tv_edit_comment_detail_review_list;
      TextView tvEditCommentDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCommentDetailReviewList == null) {
        break missingId;
      }

      id = R.id.tv_time_detail_review_list;
      TextView tvTimeDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDetailReviewList == null) {
        break missingId;
      }

      id = R.id.tv_username_detail_review_list;
      TextView tvUsernameDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameDetailReviewList == null) {
        break missingId;
      }

      id = R.id.v_line_comment;
      View vLineComment = ViewBindings.findChildViewById(rootView, id);
      if (vLineComment == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above.
      return new ActivityBookDetailReviewListBinding((ConstraintLayout) rootView,
          abToolbarDetailReviewList, binding_incRvReviewList, ivAvatarDetailReviewList,
          ivAvatarReplyDetailReviewList, ivFlagDetailReviewList, ivReportReview,
          rbRatingDetailReviewList, replyBookReviewLlReply, tvCommentDetailReviewList,
          tvCommentReplyDetailReviewList, tvEditCommentDetailReviewList, tvTimeDetailReviewList,
          tvUsernameDetailReviewList, vLineComment);
    }
    // Reached only through a break. getResourceName resolves id to the package:id/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
