/*
 * Binds the item_feed_preach layout. inflate creates the item under a parent and hands its root to
 * bind, which checks that each required child is present under that root, from the load-more
 * button to the like counter. Lookups run in a fixed order, and the first absent id is named in
 * the thrown exception. When all views are found, they go to the private constructor, with the
 * nested medium progress binding in place of its raw view. Callers reach the item through getRoot,
 * which returns the same LinearLayout that was bound.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Created only through bind or inflate, because the constructor is private.
 */
public final class ItemFeedPreachBinding {
  /**
   * Set once at construction. bind's cast requires the item's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes the views in the order bind finds them. The rootView parameter is what getRoot later
   * returns.
   */
  private ItemFeedPreachBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoadMore,
      @NonNull CircleImageView civAvatarFeedPreach, @NonNull ImageView ivCommentFeedPreach,
      @NonNull ImageView ivCoverFeedPreach, @NonNull ImageView ivLikeFeedPreach,
      @NonNull ImageView ivShareFeedPreach,
      @NonNull LayoutProgressLoadCoverMediumBinding progressFeedPreach,
      @NonNull TextView tvActivityFeedPreach, @NonNull TextView tvInformationFeedPreachLess,
      @NonNull WebView tvInformationPreachBook, @NonNull TextView tvLinkFeedPreach,
      @NonNull TextView tvNameFeedPreach, @NonNull TextView tvReceiverFeedPreach,
      @NonNull TextView tvShowCommentFeedPreach, @NonNull TextView tvTimeStampFeedPreach,
      @NonNull TextView tvTitik1FeedPreach, @NonNull TextView tvTitik2FeedPreach,
      @NonNull TextView tvTitleFeedPreach, @NonNull TextView tvTotalLikeFeedPreach,
      @NonNull TextView tvTotalShareFeedPreach, @NonNull TextView tvWaktu,
      @NonNull TextView tvYourCommentFeedPreach, @NonNull TextView tvYourLikeFeedPreach) {
    this.rootView = rootView;
  }

  /**
   * Returns the item root so callers can add it to a container or hand it to a view holder.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedPreachBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root that bind expects.
    // The parent still provides layout params.
    View root = inflater.inflate(R.layout.item_feed_preach, parent, false);
    // When this is true, the item is added to the parent here. Leave it false if the container
    // adds child views itself, because a view cannot have two parents.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_feed_preach root. A non-LinearLayout root passes every lookup but
   * then fails at the cast in the return.
   */
  @NonNull
  public static ItemFeedPreachBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the block can name it.
    int id;
    // Any null lookup breaks out of this block and skips construction, going straight to the
    // throw.
    missingId: {
      id = R.id.btn_load_more;
      Button btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.civ_avatar_feed_preach;
      CircleImageView civAvatarFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (civAvatarFeedPreach == null) {
        break missingId;
      }

      id = R.id.iv_comment_feed_preach;
      ImageView ivCommentFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentFeedPreach == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_preach;
      ImageView ivCoverFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedPreach == null) {
        break missingId;
      }

      id = R.id.iv_like_feed_preach;
      ImageView ivLikeFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeFeedPreach == null) {
        break missingId;
      }

      id = R.id.iv_share_feed_preach;
      ImageView ivShareFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFeedPreach == null) {
        break missingId;
      }

      id = R.id.progress_feed_preach;
      // The progress area is looked up as a plain View and wrapped by
      // LayoutProgressLoadCoverMediumBinding.bind on the next line.
      View progressFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (progressFeedPreach == null) {
        break missingId;
      }
      LayoutProgressLoadCoverMediumBinding binding_progressFeedPreach = LayoutProgressLoadCoverMediumBinding.bind(progressFeedPreach);

      id = R.id.tv_activity_feed_preach;
      TextView tvActivityFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_information_feed_preach_less;
      TextView tvInformationFeedPreachLess = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationFeedPreachLess == null) {
        break missingId;
      }

      id = R.id.tv_information_preach_book;
      // Assigning the generic result to WebView inserts a runtime cast, so this id must point to a
      // WebView. The neighbouring tv_information_feed_preach_less is a TextView.
      WebView tvInformationPreachBook = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationPreachBook == null) {
        break missingId;
      }

      id = R.id.tv_link_feed_preach;
      TextView tvLinkFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_name_feed_preach;
      TextView tvNameFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_receiver_feed_preach;
      TextView tvReceiverFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_show_comment_feed_preach;
      TextView tvShowCommentFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCommentFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_time_stamp_feed_preach;
      TextView tvTimeStampFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStampFeedPreach == null) {
        break missingId;
      }

      id = R.id.tvTitik1_feed_preach;
      TextView tvTitik1FeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik1FeedPreach == null) {
        break missingId;
      }

      id = R.id.tvTitik2_feed_preach;
      TextView tvTitik2FeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvTitik2FeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_title_feed_preach;
      TextView tvTitleFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_total_like_feed_preach;
      TextView tvTotalLikeFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLikeFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_total_share_feed_preach;
      TextView tvTotalShareFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalShareFeedPreach == null) {
        break missingId;
      }

      id = R.id.tvWaktu;
      // This id has no feed_preach suffix. The lookup is scoped to this root, so the same id in
      // other item layouts does not interfere.
      TextView tvWaktu = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktu == null) {
        break missingId;
      }

      id = R.id.tv_your_comment_feed_preach;
      TextView tvYourCommentFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCommentFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_your_like_feed_preach;
      TextView tvYourLikeFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLikeFeedPreach == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The LinearLayout cast is applied here.
      return new ItemFeedPreachBinding((LinearLayout) rootView, btnLoadMore, civAvatarFeedPreach,
          ivCommentFeedPreach, ivCoverFeedPreach, ivLikeFeedPreach, ivShareFeedPreach,
          binding_progressFeedPreach, tvActivityFeedPreach, tvInformationFeedPreachLess,
          tvInformationPreachBook, tvLinkFeedPreach, tvNameFeedPreach, tvReceiverFeedPreach,
          tvShowCommentFeedPreach, tvTimeStampFeedPreach, tvTitik1FeedPreach, tvTitik2FeedPreach,
          tvTitleFeedPreach, tvTotalLikeFeedPreach, tvTotalShareFeedPreach, tvWaktu,
          tvYourCommentFeedPreach, tvYourLikeFeedPreach);
    }
    // getResourceName converts the int id into its resource name. For example, a missing
    // btn_load_more is reported first, because it is checked first, giving a message that ends in
    // :id/btn_load_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
