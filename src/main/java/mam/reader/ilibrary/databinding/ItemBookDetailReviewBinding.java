/*
 * Binds a book review row: a ConstraintLayout root holding a circular avatar, a username and date,
 * a rating bar, the comment text and a reply button. inflate builds
 * R.layout.item_book_detail_review and delegates to bind. bind looks up eight children in order
 * and throws at the first missing one. The binding keeps the root and five views as final fields,
 * so callers fill avatar, rating, comment, date and username without further lookups.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Each call to bind creates a new instance; its fields never change after construction.
 */
public final class ItemBookDetailReviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatarBookDetailReview;

  @NonNull
  public final AppCompatRatingBar rbRatingBookDetailReview;

  @NonNull
  public final TextView tvCommentBookDetailReview;

  @NonNull
  public final TextView tvDateBookDetailReview;

  @NonNull
  public final TextView tvUsernameBookDetailReview;

  /**
   * Receives the views bind found, in the same order as the lookups.
   */
  private ItemBookDetailReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllReplyBookDetailReview,
      @NonNull CircleImageView ivAvatarBookDetailReview, @NonNull LinearLayout llBookDetailReview,
      @NonNull LinearLayout llUsernameBookDetailReview,
      @NonNull AppCompatRatingBar rbRatingBookDetailReview,
      @NonNull TextView tvCommentBookDetailReview, @NonNull TextView tvDateBookDetailReview,
      @NonNull TextView tvUsernameBookDetailReview) {
    this.rootView = rootView;
    this.ivAvatarBookDetailReview = ivAvatarBookDetailReview;
    this.rbRatingBookDetailReview = rbRatingBookDetailReview;
    this.tvCommentBookDetailReview = tvCommentBookDetailReview;
    this.tvDateBookDetailReview = tvDateBookDetailReview;
    this.tvUsernameBookDetailReview = tvUsernameBookDetailReview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so parent only provides layout params, then adds the view to parent when
   * attachToParent is true.
   */
  @NonNull
  public static ItemBookDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_detail_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight ids must resolve under rootView, and rootView must be a ConstraintLayout for the
   * cast in the return statement.
   */
  @NonNull
  public static ItemBookDetailReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Example: if rb_rating_book_detail_review is missing, the first four lookups succeed, the
    // block exits with id set to the rating bar's id, and the three text view lookups are skipped.
    missingId: {
      id = R.id.btn_all_reply_book_detail_review;
      TextView btnAllReplyBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (btnAllReplyBookDetailReview == null) {
        break missingId;
      }

      id = R.id.iv_avatar_book_detail_review;
      CircleImageView ivAvatarBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBookDetailReview == null) {
        break missingId;
      }

      id = R.id.ll_book_detail_review;
      LinearLayout llBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (llBookDetailReview == null) {
        break missingId;
      }

      id = R.id.ll_username_book_detail_review;
      LinearLayout llUsernameBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (llUsernameBookDetailReview == null) {
        break missingId;
      }

      id = R.id.rb_rating_book_detail_review;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id but an unrelated class throws ClassCastException here rather than being treated as
      // missing.
      AppCompatRatingBar rbRatingBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (rbRatingBookDetailReview == null) {
        break missingId;
      }

      id = R.id.tv_comment_book_detail_review;
      TextView tvCommentBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBookDetailReview == null) {
        break missingId;
      }

      id = R.id.tv_date_book_detail_review;
      TextView tvDateBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBookDetailReview == null) {
        break missingId;
      }

      id = R.id.tv_username_book_detail_review;
      TextView tvUsernameBookDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameBookDetailReview == null) {
        break missingId;
      }

      return new ItemBookDetailReviewBinding((ConstraintLayout) rootView,
          btnAllReplyBookDetailReview, ivAvatarBookDetailReview, llBookDetailReview,
          llUsernameBookDetailReview, rbRatingBookDetailReview, tvCommentBookDetailReview,
          tvDateBookDetailReview, tvUsernameBookDetailReview);
    }
    // Because id is overwritten before each lookup, the name reported here is always that of the
    // check that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
