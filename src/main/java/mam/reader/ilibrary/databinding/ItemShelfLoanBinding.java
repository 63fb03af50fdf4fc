/*
 * Maps the item_shelf_loan layout to a holder exposing twenty required children under a
 * LinearLayout root. These are four frames, six images, four included progress layouts wrapped as
 * LayoutProgressLoadCoverSmallBinding, two plain ProgressBars, three TextViews and one bare View.
 * Both inflate overloads end in bind, which checks the ids in the order the fields are declared
 * and stops at the first absent one, throwing with that id's resource name. On success every field
 * is final and non-null, so callers can fill or toggle these views without null checks.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binds a shelf loan row: one cover frame each for book, audio, video and article, shown one at a time.
 */
public final class ItemShelfLoanBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutArticle;

  @NonNull
  public final FrameLayout frameLayoutAudio;

  @NonNull
  public final FrameLayout frameLayoutBook;

  @NonNull
  public final FrameLayout frameLayoutVideo;

  @NonNull
  public final ImageView ivArticleCover;

  @NonNull
  public final ImageView ivAudioCover;

  @NonNull
  public final ImageView ivBookOrigin;

  @NonNull
  public final ImageView ivCoverBook;

  @NonNull
  public final ImageView ivMoreOption;

  @NonNull
  public final ImageView ivVideoCover;

  /**
   * pbArticle, pbAudio, pbBook and pbVideo are nested bindings of an included layout, unlike
   * pbAudioView and pbVideoView, which are single ProgressBar widgets. Keep the two kinds apart
   * when changing the layout.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbArticle;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbAudio;

  @NonNull
  public final ProgressBar pbAudioView;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbBook;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbVideo;

  @NonNull
  public final ProgressBar pbVideoView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so code using it can rely on nothing beyond the base View API.
   */
  @NonNull
  public final View vPositionZero;

  /**
   * Private: instances exist only through bind, after all twenty lookups have succeeded.
   */
  private ItemShelfLoanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutArticle,
      @NonNull FrameLayout frameLayoutAudio,
      @NonNull FrameLayout frameLayoutBook,
      @NonNull FrameLayout frameLayoutVideo,
      @NonNull ImageView ivArticleCover,
      @NonNull ImageView ivAudioCover,
      @NonNull ImageView ivBookOrigin,
      @NonNull ImageView ivCoverBook,
      @NonNull ImageView ivMoreOption,
      @NonNull ImageView ivVideoCover,
      @NonNull LayoutProgressLoadCoverSmallBinding pbArticle,
      @NonNull LayoutProgressLoadCoverSmallBinding pbAudio,
      @NonNull ProgressBar pbAudioView,
      @NonNull LayoutProgressLoadCoverSmallBinding pbBook,
      @NonNull LayoutProgressLoadCoverSmallBinding pbVideo,
      @NonNull ProgressBar pbVideoView,
      @NonNull TextView tvProgress,
      @NonNull TextView tvRemainingTime,
      @NonNull TextView tvTitle,
      @NonNull View vPositionZero) {
    this.rootView = rootView;
    this.frameLayoutArticle = frameLayoutArticle;
    this.frameLayoutAudio = frameLayoutAudio;
    this.frameLayoutBook = frameLayoutBook;
    this.frameLayoutVideo = frameLayoutVideo;
    this.ivArticleCover = ivArticleCover;
    this.ivAudioCover = ivAudioCover;
    this.ivBookOrigin = ivBookOrigin;
    this.ivCoverBook = ivCoverBook;
    this.ivMoreOption = ivMoreOption;
    this.ivVideoCover = ivVideoCover;
    this.pbArticle = pbArticle;
    this.pbAudio = pbAudio;
    this.pbAudioView = pbAudioView;
    this.pbBook = pbBook;
    this.pbVideo = pbVideo;
    this.pbVideoView = pbVideoView;
    this.tvProgress = tvProgress;
    this.tvRemainingTime = tvRemainingTime;
    this.tvTitle = tvTitle;
    this.vPositionZero = vPositionZero;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually keeps the returned view as
    // the row root, which bind requires, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_shelf_loan, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfLoanBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block; only a full set of views reaches the
    // return inside it.
    missingId: {
      id = R.id.frame_layout_article;
      FrameLayout frameLayoutArticle = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutArticle == null) {
        break missingId;
      }

      id = R.id.frame_layout_audio;
      FrameLayout frameLayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAudio == null) {
        break missingId;
      }

      id = R.id.frame_layout_book;
      FrameLayout frameLayoutBook = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutBook == null) {
        break missingId;
      }

      id = R.id.frame_layout_video;
      FrameLayout frameLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutVideo == null) {
        break missingId;
      }

      id = R.id.iv_article_cover;
      ImageView ivArticleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleCover == null) {
        break missingId;
      }

      id = R.id.iv_audio_cover;
      ImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.iv_book_origin;
      ImageView ivBookOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivBookOrigin == null) {
        break missingId;
      }

      id = R.id.iv_cover_book;
      ImageView ivCoverBook = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBook == null) {
        break missingId;
      }

      id = R.id.iv_more_option;
      ImageView ivMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOption == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.pb_article;
      View pbArticle = ViewBindings.findChildViewById(rootView, id);
      if (pbArticle == null) {
        break missingId;
      }
      // The included layout's root is handed to the small progress binding, which maps that
      // layout's own children; the same pattern repeats for audio, book and video.
      LayoutProgressLoadCoverSmallBinding binding_pbArticle = LayoutProgressLoadCoverSmallBinding.bind(pbArticle);

      id = R.id.pb_audio;
      View pbAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbAudio == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding binding_pbAudio = LayoutProgressLoadCoverSmallBinding.bind(pbAudio);

      id = R.id.pb_audio_view;
      // Looked up as a plain ProgressBar rather than an include, so no nested bind follows, and
      // the same holds for pb_video_view.
      ProgressBar pbAudioView = ViewBindings.findChildViewById(rootView, id);
      if (pbAudioView == null) {
        break missingId;
      }

      id = R.id.pb_book;
      View pbBook = ViewBindings.findChildViewById(rootView, id);
      if (pbBook == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding binding_pbBook = LayoutProgressLoadCoverSmallBinding.bind(pbBook);

      id = R.id.pb_video;
      View pbVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbVideo == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding binding_pbVideo = LayoutProgressLoadCoverSmallBinding.bind(pbVideo);

      id = R.id.pb_video_view;
      ProgressBar pbVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_position_zero;
      View vPositionZero = ViewBindings.findChildViewById(rootView, id);
      if (vPositionZero == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails with ClassCastException rather
      // than the missing-view message.
      return new ItemShelfLoanBinding((LinearLayout) rootView, frameLayoutArticle, frameLayoutAudio, frameLayoutBook, frameLayoutVideo, ivArticleCover, ivAudioCover, ivBookOrigin, ivCoverBook, ivMoreOption, ivVideoCover, binding_pbArticle, binding_pbAudio, pbAudioView, binding_pbBook, binding_pbVideo, pbVideoView, tvProgress, tvRemainingTime, tvTitle, vPositionZero);
    }
    // Example: if the four frames and iv_article_cover exist but iv_audio_cover does not, id still
    // holds R.id.iv_audio_cover and the message names it. Later missing ids go unreported until
    // that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
