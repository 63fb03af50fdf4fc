/*
 * Holds direct references to the views of one book review row, so callers read fields instead of
 * repeating id lookups. An instance comes either from inflate, which builds the row from its
 * layout and passes it to bind, or from bind on a view that already exists. bind resolves every
 * required child before construction. A returned instance therefore never has a null field, and a
 * layout without one of those children fails at once, naming the missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemBookReviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllReplyBookReview;

  @NonNull
  public final CircleImageView ivAvatarBookReview;

  @NonNull
  public final ImageView ivCommentBookReview;

  @NonNull
  public final AppCompatRatingBar rbRatingBookReview;

  @NonNull
  public final TextView tvCommentBookReview;

  @NonNull
  public final TextView tvDateBookReview;

  @NonNull
  public final TextView tvUsernameBookReview;

  @NonNull
  public final View vLineBookReview;

  /**
   * Only bind calls this, after every lookup has succeeded. bind also requires both LinearLayout
   * parameters to be present, though no field keeps them, so removing either from the layout still
   * makes bind throw.
   */
  private ItemBookReviewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bookReviewLlUsername,
      @NonNull TextView btnAllReplyBookReview, @NonNull CircleImageView ivAvatarBookReview,
      @NonNull ImageView ivCommentBookReview, @NonNull LinearLayout llBookReview,
      @NonNull AppCompatRatingBar rbRatingBookReview, @NonNull TextView tvCommentBookReview,
      @NonNull TextView tvDateBookReview, @NonNull TextView tvUsernameBookReview,
      @NonNull View vLineBookReview) {
    this.rootView = rootView;
    this.btnAllReplyBookReview = btnAllReplyBookReview;
    this.ivAvatarBookReview = ivAvatarBookReview;
    this.ivCommentBookReview = ivCommentBookReview;
    this.rbRatingBookReview = rbRatingBookReview;
    this.tvCommentBookReview = tvCommentBookReview;
    this.tvDateBookReview = tvDateBookReview;
    this.tvUsernameBookReview = tvUsernameBookReview;
    this.vLineBookReview = vLineBookReview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row get layout parameters suited to that parent, while false
    // stops the inflater from adding it; the flag below decides attachment instead.
    View root = inflater.inflate(R.layout.item_book_review, parent, false);
    if (attachToParent) {
      // The row is added as the parent's last child before bind runs, so if bind throws, the row
      // stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // Every successful path returns from inside this block, so reaching the code after it means id
    // holds the first lookup that failed. For example, if the layout lacked tv_date_book_review,
    // the first seven lookups would pass, id would be set to that id, the lookup would return
    // null, and the break would land below.
    missingId: {
      id = R.id.bookReview_llUsername;
      LinearLayout bookReviewLlUsername = ViewBindings.findChildViewById(rootView, id);
      if (bookReviewLlUsername == null) {
        break missingId;
      }

      id = R.id.btn_all_reply_book_review;
      TextView btnAllReplyBookReview = ViewBindings.findChildViewById(rootView, id);
      if (btnAllReplyBookReview == null) {
        break missingId;
      }

      id = R.id.iv_avatar_book_review;
      CircleImageView ivAvatarBookReview = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBookReview == null) {
        break missingId;
      }

      id = R.id.iv_comment_book_review;
      ImageView ivCommentBookReview = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentBookReview == null) {
        break missingId;
      }

      id = R.id.ll_book_review;
      LinearLayout llBookReview = ViewBindings.findChildViewById(rootView, id);
      if (llBookReview == null) {
        break missingId;
      }

      id = R.id.rb_rating_book_review;
      AppCompatRatingBar rbRatingBookReview = ViewBindings.findChildViewById(rootView, id);
      if (rbRatingBookReview == null) {
        break missingId;
      }

      id = R.id.tv_comment_book_review;
      TextView tvCommentBookReview = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBookReview == null) {
        break missingId;
      }

      id = R.id.tv_date_book_review;
      TextView tvDateBookReview = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBookReview == null) {
        break missingId;
      }

      id = R.id.tv_username_book_review;
      TextView tvUsernameBookReview = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameBookReview == null) {
        break missingId;
      }

      id = R.id.v_line_book_review;
      View vLineBookReview = ViewBindings.findChildViewById(rootView, id);
      if (vLineBookReview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, so bind
      // must be given the root of this layout, not one of its children.
      return new ItemBookReviewBinding((ConstraintLayout) rootView, bookReviewLlUsername,
          btnAllReplyBookReview, ivAvatarBookReview, ivCommentBookReview, llBookReview,
          rbRatingBookReview, tvCommentBookReview, tvDateBookReview, tvUsernameBookReview,
          vLineBookReview);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
