/*
 * Wraps the view tree of the audio detail screen so callers reach its widgets through typed fields
 * instead of repeated id lookups. An instance comes either from inflate, which builds the tree
 * from R.layout.activity_audio_detail and then hands it to bind, or from bind directly when the
 * tree already exists. bind checks that every required view is present before it builds the
 * object, so a successful instance never holds a null field. The root must be a LinearLayout,
 * because bind casts it to that type.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * A view binding class for the layout {@code activity_audio_detail.xml}.
 */
@SuppressWarnings("ALL")
public final class ActivityAudioDetailBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view object that was handed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Progress indicator found under mp_progress; like every public field, it is assigned once in
   * the constructor and is non-null after a successful bind.
   */
  @NonNull
  public final MaterialProgressBar mpProgress;

  /**
   * Neither list gets an adapter or layout manager from this class, so the caller must attach them
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvRelatedAudio;

  /**
   * Typed as plain View, so whatever widget class carries v_click_comment in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View vClickComment;

  /**
   * This class does no setup on the WebView, so its settings and any content loading are left to
   * the caller.
   */
  @NonNull
  public final WebView wvAudio;

  /**
   * Only the root and the five public views are stored; every other argument must still be found
   * by bind before an instance can exist, but no field refers to it afterwards.
   */
  private ActivityAudioDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btnAllComment,
      @NonNull Button btnShowDescription, @NonNull CircleImageView civUser,
      @NonNull EditText etCommentToShow, @NonNull ImageButton ibPlayBy, @NonNull ImageView ivLike,
      @NonNull ImageView ivUnlike, @NonNull LinearLayout llAudioDetailComment,
      @NonNull LinearLayout llClickComment, @NonNull LinearLayout llPlayBy,
      @NonNull LinearLayout llRelatedAudio, @NonNull MaterialProgressBar mpProgress,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvRelatedAudio,
      @NonNull TextView tvCategory, @NonNull TextView tvComment,
      @NonNull TextView tvDatePublication, @NonNull TextView tvDescription,
      @NonNull TextView tvPlayBy, @NonNull TextView tvPublisher, @NonNull TextView tvSource,
      @NonNull TextView tvTotalLike, @NonNull TextView tvTotalUnlike, @NonNull TextView tvYear,
      @NonNull View vClickComment, @NonNull WebView wvAudio) {
    this.rootView = rootView;
    this.mpProgress = mpProgress;
    this.rvComment = rvComment;
    this.rvRelatedAudio = rvRelatedAudio;
    this.vClickComment = vClickComment;
    this.wvAudio = wvAudio;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the new root has no parent and its XML
    // layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, while attaching is
    // deferred to the explicit addView below; when attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_audio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated tree that lacks a required view fails exactly
    // as a tree passed straight to bind would.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call; at that moment id
    // still holds the id of the lookup that just failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_all_comment;
      TextView btnAllComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAllComment == null) {
        break missingId;
      }

      id = R.id.btn_show_description;
      Button btnShowDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDescription == null) {
        break missingId;
      }

      id = R.id.civ_user;
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.et_comment_to_show;
      EditText etCommentToShow = ViewBindings.findChildViewById(rootView, id);
      if (etCommentToShow == null) {
        break missingId;
      }

      id = R.id.ib_play_by;
      ImageButton ibPlayBy = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayBy == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_unlike;
      ImageView ivUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlike == null) {
        break missingId;
      }

      id = R.id.ll_audio_detail_comment;
      LinearLayout llAudioDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (llAudioDetailComment == null) {
        break missingId;
      }

      id = R.id.ll_click_comment;
      LinearLayout llClickComment = ViewBindings.findChildViewById(rootView, id);
      if (llClickComment == null) {
        break missingId;
      }

      id = R.id.ll_play_by;
      LinearLayout llPlayBy = ViewBindings.findChildViewById(rootView, id);
      if (llPlayBy == null) {
        break missingId;
      }

      id = R.id.ll_related_audio;
      LinearLayout llRelatedAudio = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedAudio == null) {
        break missingId;
      }

      id = R.id.mp_progress;
      MaterialProgressBar mpProgress = ViewBindings.findChildViewById(rootView, id);
      if (mpProgress == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_related_audio;
      RecyclerView rvRelatedAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedAudio == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date_publication;
      TextView tvDatePublication = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePublication == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_play_by;
      TextView tvPlayBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayBy == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      TextView tvPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_total_like;
      TextView tvTotalLike = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLike == null) {
        break missingId;
      }

      id = R.id.tv_total_unlike;
      TextView tvTotalUnlike = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnlike == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.v_click_comment;
      View vClickComment = ViewBindings.findChildViewById(rootView, id);
      if (vClickComment == null) {
        break missingId;
      }

      id = R.id.wv_audio;
      WebView wvAudio = ViewBindings.findChildViewById(rootView, id);
      if (wvAudio == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new ActivityAudioDetailBinding((LinearLayout) rootView, appbar, btnAllComment,
          btnShowDescription, civUser, etCommentToShow, ibPlayBy, ivLike, ivUnlike,
          llAudioDetailComment, llClickComment, llPlayBy, llRelatedAudio, mpProgress, rvComment,
          rvRelatedAudio, tvCategory, tvComment, tvDatePublication, tvDescription, tvPlayBy,
          tvPublisher, tvSource, tvTotalLike, tvTotalUnlike, tvYear, vClickComment, wvAudio);
    }
    // Runs only after a break. For example, if tv_year is absent, id still equals R.id.tv_year and
    // the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
