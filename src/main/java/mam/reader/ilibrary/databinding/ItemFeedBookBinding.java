/*
 * Binds the views of the item_feed_book layout to typed final fields, so code that fills a book
 * entry in a feed can reach the avatar, cover, icons, rating bar, text lines, WebView and nested
 * progress layout without repeated lookups. inflate creates the layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order and, once all are found, passes them to
 * the private constructor. If a lookup fails, bind throws an exception that names the first
 * missing id. Because the fields are final and set once, a binding stays tied to the view tree it
 * was built from.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class ItemFeedBookBinding {
  /**
   * Root of the item. bind casts the bound view to LinearLayout, so the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof circle image library. It is looked up first in
   * bind, so a layout without it fails with this id before any other check.
   */
  @NonNull
  public final CircleImageView civAvatarFeedBook;

  @NonNull
  public final ImageView ivCommentFeedBook;

  @NonNull
  public final ImageView ivCoverFeedBook;

  @NonNull
  public final ImageView ivLikeFeedBook;

  /**
   * Holds the binding built from the view found under progress_feed_book, not the raw view itself.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding progressFeedBook;

  /**
   * An AppCompatRatingBar. Code that sets the rating works on this widget, while tvRatingFeedBook
   * is a separate TextView.
   */
  @NonNull
  public final AppCompatRatingBar ratingFeedBook;

  @NonNull
  public final TextView tvActivityFeedBook;

  @NonNull
  public final TextView tvAuthorFeedBook;

  /**
   * Typed as WebView, so code that fills it must use WebView calls rather than setText.
   */
  @NonNull
  public final WebView tvInformationFeedBook;

  @NonNull
  public final TextView tvNameFeedBook;

  @NonNull
  public final TextView tvRatingFeedBook;

  @NonNull
  public final TextView tvReceiverFeedBook;

  @NonNull
  public final TextView tvShowCommentFeedBook;

  @NonNull
  public final TextView tvTimeStampFeedBook;

  @NonNull
  public final TextView tvTitik2FeedBook;

  @NonNull
  public final TextView tvTitik4FeedBook;

  @NonNull
  public final TextView tvTitleFeedBook;

  @NonNull
  public final TextView tvTotalLikeFeedBook;

  @NonNull
  public final TextView tvTotalShareFeedBook;

  @NonNull
  public final TextView tvYourLikeFeedBook;

  /**
   * A LinearLayout found under the root by v_feed_book. It is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout vFeedBook;

  /**
   * Takes the views in the order bind finds them. Many parameters share the TextView type, so
   * swapping two of them would still compile but would put the wrong view in a field.
   */
  private ItemFeedBookBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civAvatarFeedBook, @NonNull ImageView ivCommentFeedBook,
      @NonNull ImageView ivCoverFeedBook, @NonNull ImageView ivLikeFeedBook,
      @NonNull ImageView ivShareFeedBook,
      @NonNull LayoutProgressLoadCoverSmallBinding progressFeedBook,
      @NonNull AppCompatRatingBar ratingFeedBook, @NonNull TextView tvActivityFeedBook,
      @NonNull TextView tvAuthorFeedBook, @NonNull WebView tvInformationFeedBook,
      @NonNull TextView tvNameFeedBook, @NonNull TextView tvRatingFeedBook,
      @NonNull TextView tvReceiverFeedBook, @NonNull TextView tvShowCommentFeedBook,
      @NonNull TextView tvTimeStampFeedBook, @NonNull TextView tvTitik1FeedBook,
      @NonNull TextView tvTitik2FeedBook, @NonNull TextView tvTitik4FeedBook,
      @NonNull TextView tvTitleFeedBook, @NonNull TextView tvTotalLikeFeedBook,
      @NonNull TextView tvTotalShareFeedBook, @NonNull TextView tvWaktu,
      @NonNull TextView tvYourLikeFeedBook, @NonNull LinearLayout vFeedBook) {
    this.rootView = rootView;
    this.civAvatarFeedBook = civAvatarFeedBook;
    this.ivCommentFeedBook = ivCommentFeedBook;
    this.ivCoverFeedBook = ivCoverFeedBook;
    this.ivLikeFeedBook = ivLikeFeedBook;
    this.progressFeedBook = progressFeedBook;
    this.ratingFeedBook = ratingFeedBook;
    this.tvActivityFeedBook = tvActivityFeedBook;
    this.tvAuthorFeedBook = tvAuthorFeedBook;
    this.tvInformationFeedBook = tvInformationFeedBook;
    this.tvNameFeedBook = tvNameFeedBook;
    this.tvRatingFeedBook = tvRatingFeedBook;
    this.tvReceiverFeedBook = tvReceiverFeedBook;
    this.tvShowCommentFeedBook = tvShowCommentFeedBook;
    this.tvTimeStampFeedBook = tvTimeStampFeedBook;
    this.tvTitik2FeedBook = tvTitik2FeedBook;
    this.tvTitik4FeedBook = tvTitik4FeedBook;
    this.tvTitleFeedBook = tvTitleFeedBook;
    this.tvTotalLikeFeedBook = tvTotalLikeFeedBook;
    this.tvTotalShareFeedBook = tvTotalShareFeedBook;
    this.tvYourLikeFeedBook = tvYourLikeFeedBook;
    this.vFeedBook = vFeedBook;
  }

  /**
   * Returns the LinearLayout the binding was built from. This is the view to place in a container
   * or use as an item view.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. It also
    // returns the item root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_feed_book, parent, false);
    // Pass false when the container attaches children itself. If the view is added here as well, a
    // later attach fails because the view already has a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_feed_book root. The lookups run under it, and the cast at
   * construction throws ClassCastException if it is not a LinearLayout.
   */
  @NonNull
  public static ItemFeedBookBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Labeled block: a missing view breaks out to the throw after the block and skips
    // construction. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.civ_avatar_feed_book;
      CircleImageView civAvatarFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (civAvatarFeedBook == null) {
        break missingId;
      }

      id = R.id.iv_comment_feed_book;
      ImageView ivCommentFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentFeedBook == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_book;
      ImageView ivCoverFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedBook == null) {
        break missingId;
      }

      id = R.id.iv_like_feed_book;
      ImageView ivLikeFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeFeedBook == null) {
        break missingId;
      }

      id = R.id.iv_share_feed_book;
      ImageView ivShareFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFeedBook == null) {
        break missingId;
      }

      id = R.id.progress_feed_book;
      // Found as a plain View and then wrapped by the nested binding's bind on the next line.
      // Callers use that wrapper rather than this raw view.
      View progressFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (progressFeedBook == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding binding_progressFeedBook = LayoutProgressLoadCoverSmallBinding.bind(progressFeedBook);

      id = R.id.rating_feed_book;
      AppCompatRatingBar ratingFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (ratingFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_activity_feed_book;
      TextView tvActivityFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_author_feed_book;
      TextView tvAuthorFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_information_feed_book;
      // findChildViewById is generic, so assigning its result to a WebView inserts a runtime cast.
      // If the view under this id is not a WebView, the cast throws ClassCastException.
      WebView tvInformationFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_name_feed_book;
      TextView tvNameFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_rating_feed_book;
      TextView tvRatingFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_receiver_feed_book;
      TextView tvReceiverFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_show_comment_feed_book;
      TextView tvShowCommentFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCommentFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_time_stamp_feed_book;
      TextView tvTimeStampFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStampFeedBook == null) {
        break missingId;
      }

      id = R.id.tvTitik1_feed_book;
      TextView tvTitik1FeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik1FeedBook == null) {
        break missingId;
      }

      id = R.id.tvTitik2_feed_book;
      TextView tvTitik2FeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik2FeedBook == null) {
        break missingId;
      }

      id = R.id.tvTitik4_feed_book;
      TextView tvTitik4FeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik4FeedBook == null) {
        break missingId;
      }

      id = R.id.tv_title_feed_book;
      TextView tvTitleFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_total_like_feed_book;
      TextView tvTotalLikeFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLikeFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_total_share_feed_book;
      TextView tvTotalShareFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalShareFeedBook == null) {
        break missingId;
      }

      id = R.id.tvWaktu;
      // tvWaktu has no feed_book suffix. The search is scoped to this root, so the same id used in
      // other item layouts does not clash.
      TextView tvWaktu = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktu == null) {
        break missingId;
      }

      id = R.id.tv_your_like_feed_book;
      TextView tvYourLikeFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLikeFeedBook == null) {
        break missingId;
      }

      id = R.id.v_feed_book;
      LinearLayout vFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (vFeedBook == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView happens here,
      // after all the lookups.
      return new ItemFeedBookBinding((LinearLayout) rootView, civAvatarFeedBook, ivCommentFeedBook,
          ivCoverFeedBook, ivLikeFeedBook, ivShareFeedBook, binding_progressFeedBook, ratingFeedBook,
          tvActivityFeedBook, tvAuthorFeedBook, tvInformationFeedBook, tvNameFeedBook,
          tvRatingFeedBook, tvReceiverFeedBook, tvShowCommentFeedBook, tvTimeStampFeedBook,
          tvTitik1FeedBook, tvTitik2FeedBook, tvTitik4FeedBook, tvTitleFeedBook, tvTotalLikeFeedBook,
          tvTotalShareFeedBook, tvWaktu, tvYourLikeFeedBook, vFeedBook);
    }
    // Example: if tv_author_feed_book is absent, the first eight lookups succeed and id still
    // holds R.id.tv_author_feed_book. getResourceName turns it into a name of the form
    // package:id/tv_author_feed_book, and the message ends with that name. Only the earliest
    // missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result reliable for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
