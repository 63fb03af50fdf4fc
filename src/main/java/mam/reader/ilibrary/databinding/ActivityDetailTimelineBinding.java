/*
 * Gives typed access to the views of the activity_detail_timeline layout, so callers can reach
 * them without their own id lookups. A binding comes from inflate or from bind. inflate builds the
 * layout, may attach it to a parent, and then passes the root to bind. bind looks up each required
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. As a
 * result, a binding only exists when every looked-up view was present and the root was a
 * RelativeLayout.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Every field is final and is set once in the private constructor, so each reference stays fixed
 * for the life of the binding even though the views themselves stay mutable.
 */
public final class ActivityDetailTimelineBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot; it is the same object
   * bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Circular image view from the hdodenhof library; bind requires it to be of that type, so the
   * layout must declare one under this id.
   */
  @NonNull
  public final CircleImageView civAvatarDetailTimeline;

  @NonNull
  public final CircleImageView civUser;

  /**
   * Kept as its own field, apart from the et_comment view that bind also requires; both ids must
   * exist for bind to succeed.
   */
  @NonNull
  public final EditText etCommentToShow;

  @NonNull
  public final FrameLayout flActivity;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivCoverFeedActivity;

  @NonNull
  public final ImageView ivCoverFeedAudio;

  @NonNull
  public final ImageView ivCoverFeedBook;

  @NonNull
  public final ImageView ivCoverFeedVideo;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llLike;

  /**
   * AppCompat rating bar; bind requires this exact type or a subclass at rating_feed_book.
   */
  @NonNull
  public final AppCompatRatingBar ratingFeedBook;

  /**
   * Comment list; as with any RecyclerView, nothing is shown until callers set a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvActivityDetailTimeline;

  @NonNull
  public final TextView tvAuthorFeedBook;

  /**
   * Despite the tv prefix, this is a WebView, so content is set through WebView methods such as
   * loadData rather than setText.
   */
  @NonNull
  public final WebView tvInformationDetailTimeline;

  @NonNull
  public final TextView tvNameDetailTimeline;

  @NonNull
  public final TextView tvRatingFeedBook;

  @NonNull
  public final TextView tvReceiverDetailTimeline;

  @NonNull
  public final TextView tvTimeFeedAudio;

  @NonNull
  public final TextView tvTimeFeedVideo;

  @NonNull
  public final TextView tvTimeStampDetailTimeline;

  @NonNull
  public final TextView tvTitleFeedAudio;

  @NonNull
  public final TextView tvTitleFeedBook;

  @NonNull
  public final TextView tvTitleFeedVideo;

  @NonNull
  public final TextView tvTotalLike;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null; each kept field is assigned from the argument of the same name.
   */
  private ActivityDetailTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPlayFeedVideo, @NonNull ImageView btnSendComment,
      @NonNull CircleImageView civAvatarDetailTimeline, @NonNull CircleImageView civUser,
      @NonNull EditText etComment, @NonNull EditText etCommentToShow,
      @NonNull FrameLayout flActivity, @NonNull FrameLayout flPreach, @NonNull FrameLayout flVideo,
      @NonNull ImageButton ibBack, @NonNull ImageButton ibLike, @NonNull ImageButton ibShare,
      @NonNull ImageView ivCoverFeedActivity, @NonNull ImageView ivCoverFeedAudio,
      @NonNull ImageView ivCoverFeedBook, @NonNull ImageView ivCoverFeedPreach,
      @NonNull ImageView ivCoverFeedVideo, @NonNull LinearLayout lin2,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llBook,
      @NonNull LinearLayout llClickComment, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout parrent,
      @NonNull AppCompatRatingBar ratingFeedBook, @NonNull RelativeLayout rlShowComment,
      @NonNull RecyclerView rvComment, @NonNull AppBarLayout toolbar,
      @NonNull TextView tvActivityDetailTimeline, @NonNull TextView tvAuthorFeedAudio,
      @NonNull TextView tvAuthorFeedBook, @NonNull WebView tvInformationDetailTimeline,
      @NonNull TextView tvLinkFeedPreach, @NonNull TextView tvNameDetailTimeline,
      @NonNull TextView tvRatingFeedBook, @NonNull TextView tvReceiverDetailTimeline,
      @NonNull TextView tvTimeFeedAudio, @NonNull TextView tvTimeFeedVideo,
      @NonNull TextView tvTimeStampDetailTimeline, @NonNull TextView tvTitleFeedAudio,
      @NonNull TextView tvTitleFeedBook, @NonNull TextView tvTitleFeedPreach,
      @NonNull TextView tvTitleFeedVideo, @NonNull TextView tvTotalLike,
      @NonNull TextView tvTotalShare, @NonNull TextView tvWaktu) {
    this.rootView = rootView;
    this.civAvatarDetailTimeline = civAvatarDetailTimeline;
    this.civUser = civUser;
    this.etCommentToShow = etCommentToShow;
    this.flActivity = flActivity;
    this.flVideo = flVideo;
    this.ibBack = ibBack;
    this.ivCoverFeedActivity = ivCoverFeedActivity;
    this.ivCoverFeedAudio = ivCoverFeedAudio;
    this.ivCoverFeedBook = ivCoverFeedBook;
    this.ivCoverFeedVideo = ivCoverFeedVideo;
    this.llAudio = llAudio;
    this.llBook = llBook;
    this.llLike = llLike;
    this.ratingFeedBook = ratingFeedBook;
    this.rvComment = rvComment;
    this.tvActivityDetailTimeline = tvActivityDetailTimeline;
    this.tvAuthorFeedBook = tvAuthorFeedBook;
    this.tvInformationDetailTimeline = tvInformationDetailTimeline;
    this.tvNameDetailTimeline = tvNameDetailTimeline;
    this.tvRatingFeedBook = tvRatingFeedBook;
    this.tvReceiverDetailTimeline = tvReceiverDetailTimeline;
    this.tvTimeFeedAudio = tvTimeFeedAudio;
    this.tvTimeFeedVideo = tvTimeFeedVideo;
    this.tvTimeStampDetailTimeline = tvTimeStampDetailTimeline;
    this.tvTitleFeedAudio = tvTitleFeedAudio;
    this.tvTitleFeedBook = tvTitleFeedBook;
    this.tvTitleFeedVideo = tvTitleFeedVideo;
    this.tvTotalLike = tvTotalLike;
  }

  /**
   * Returns the root with the RelativeLayout type that bind cast it to, so callers need no cast of
   * their own.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityDetailTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // keeps the inflater from attaching it, because attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_detail_timeline, parent, false);
    // When attachToParent is true the root is added to parent before binding, so parent must then
    // be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same missing-view checks apply whether the layout
    // was just built or came from elsewhere.
    return bind(root);
  }

  /**
   * rootView may be any view, but the code below casts it to RelativeLayout, and each lookup
   * searches the views beneath it.
   */
  @NonNull
  public static ActivityDetailTimelineBinding bind(@NonNull View rootView) {
    // After each assignment, id holds the id being looked up at that moment, so after a break it
    // names exactly the view that was missing.
    int id;
    // Labeled block. Any break skips the return and lands on the shared error code after the
    // block, so a single error path serves every lookup.
    missingId: {
      id = R.id.btn_play_feed_video;
      // findChildViewById returns null when no view beneath rootView has this id, and the null
      // check turns that into a jump out of the block.
      ImageView btnPlayFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayFeedVideo == null) {
        break missingId;
      }

      id = R.id.btn_send_comment;
      ImageView btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.civ_avatar_detail_timeline;
      CircleImageView civAvatarDetailTimeline = ViewBindings.findChildViewById(rootView, id);
      if (civAvatarDetailTimeline == null) {
        break missingId;
      }

      id = R.id.civ_user;
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      // Lookup order decides the error message. If the layout lacked both et_comment and toolbar,
      // the five lookups above succeed, this one returns null, and the exception names et_comment,
      // never toolbar.
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_comment_to_show;
      EditText etCommentToShow = ViewBindings.findChildViewById(rootView, id);
      if (etCommentToShow == null) {
        break missingId;
      }

      id = R.id.fl_activity;
      FrameLayout flActivity = ViewBindings.findChildViewById(rootView, id);
      if (flActivity == null) {
        break missingId;
      }

      id = R.id.fl_preach;
      FrameLayout flPreach = ViewBindings.findChildViewById(rootView, id);
      if (flPreach == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_like;
      ImageButton ibLike = ViewBindings.findChildViewById(rootView, id);
      if (ibLike == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_activity;
      ImageView ivCoverFeedActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedActivity == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_audio;
      ImageView ivCoverFeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedAudio == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_book;
      ImageView ivCoverFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedBook == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_preach;
      ImageView ivCoverFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedPreach == null) {
        break missingId;
      }

      id = R.id.iv_cover_feed_video;
      ImageView ivCoverFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFeedVideo == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_book;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.ll_click_comment;
      LinearLayout llClickComment = ViewBindings.findChildViewById(rootView, id);
      if (llClickComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // The root itself stands in for parrent through a cast instead of a lookup. If rootView is
      // not a RelativeLayout, a ClassCastException is thrown here, before the remaining ids are
      // checked.
      RelativeLayout parrent = (RelativeLayout) rootView;

      id = R.id.rating_feed_book;
      AppCompatRatingBar ratingFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (ratingFeedBook == null) {
        break missingId;
      }

      id = R.id.rl_show_comment;
      RelativeLayout rlShowComment = ViewBindings.findChildViewById(rootView, id);
      if (rlShowComment == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      // Bound as an AppBarLayout despite the name toolbar, so the view with this id must be an
      // AppBarLayout or a subclass; any other view type fails the cast on assignment.
      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_activity_detail_timeline;
      TextView tvActivityDetailTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDetailTimeline == null) {
        break missingId;
      }

      id = R.id.tv_author_feed_audio;
      TextView tvAuthorFeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFeedAudio == null) {
        break missingId;
      }

      id = R.id.tv_author_feed_book;
      TextView tvAuthorFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFeedBook == null) {
        break missingId;
      }

      // The variable type makes the lookup result be cast to WebView. A plain TextView carrying
      // this id would raise a ClassCastException rather than take the missing-view path.
      id = R.id.tv_information_detail_timeline;
      WebView tvInformationDetailTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationDetailTimeline == null) {
        break missingId;
      }

      id = R.id.tv_link_feed_preach;
      TextView tvLinkFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_name_detail_timeline;
      TextView tvNameDetailTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDetailTimeline == null) {
        break missingId;
      }

      id = R.id.tv_rating_feed_book;
      TextView tvRatingFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_receiver_detail_timeline;
      TextView tvReceiverDetailTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverDetailTimeline == null) {
        break missingId;
      }

      id = R.id.tv_time_feed_audio;
      TextView tvTimeFeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFeedAudio == null) {
        break missingId;
      }

      id = R.id.tv_time_feed_video;
      TextView tvTimeFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFeedVideo == null) {
        break missingId;
      }

      id = R.id.tv_time_stamp_detail_timeline;
      TextView tvTimeStampDetailTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStampDetailTimeline == null) {
        break missingId;
      }

      id = R.id.tv_title_feed_audio;
      TextView tvTitleFeedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedAudio == null) {
        break missingId;
      }

      id = R.id.tv_title_feed_book;
      TextView tvTitleFeedBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedBook == null) {
        break missingId;
      }

      id = R.id.tv_title_feed_preach;
      TextView tvTitleFeedPreach = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedPreach == null) {
        break missingId;
      }

      id = R.id.tv_title_feed_video;
      TextView tvTitleFeedVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeedVideo == null) {
        break missingId;
      }

      id = R.id.tv_total_like;
      TextView tvTotalLike = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLike == null) {
        break missingId;
      }

      id = R.id.tv_total_share;
      TextView tvTotalShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalShare == null) {
        break missingId;
      }

      // Last required id. Only when it is also found does control reach the return below;
      // otherwise the exception names tvWaktu.
      id = R.id.tvWaktu;
      TextView tvWaktu = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktu == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again because the constructor
      // takes a RelativeLayout.
      return new ActivityDetailTimelineBinding((RelativeLayout) rootView, btnPlayFeedVideo,
          btnSendComment, civAvatarDetailTimeline, civUser, etComment, etCommentToShow, flActivity,
          flPreach, flVideo, ibBack, ibLike, ibShare, ivCoverFeedActivity, ivCoverFeedAudio,
          ivCoverFeedBook, ivCoverFeedPreach, ivCoverFeedVideo, lin2, llAudio, llBook,
          llClickComment, llLike, llShare, parrent, ratingFeedBook, rlShowComment, rvComment,
          toolbar, tvActivityDetailTimeline, tvAuthorFeedAudio, tvAuthorFeedBook,
          tvInformationDetailTimeline, tvLinkFeedPreach, tvNameDetailTimeline, tvRatingFeedBook,
          tvReceiverDetailTimeline, tvTimeFeedAudio, tvTimeFeedVideo, tvTimeStampDetailTimeline,
          tvTitleFeedAudio, tvTitleFeedBook, tvTitleFeedPreach, tvTitleFeedVideo, tvTotalLike,
          tvTotalShare, tvWaktu);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // for example one ending in id/et_comment, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, upholds the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
