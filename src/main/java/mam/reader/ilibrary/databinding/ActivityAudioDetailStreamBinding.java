/*
 * Binds the streaming variant of the audio detail screen, turning the
 * R.layout.activity_audio_detail_stream tree into an object of typed, final fields. inflate builds
 * the tree and passes it to bind; bind looks up each required view by id, stops at the first one
 * that is absent and reports its resource name, and otherwise calls the private constructor. Three
 * of the looked-up views are wrapped in other binding classes, so callers reach the widgets under
 * them through nested binding objects. Every field is set once in the constructor and none is null
 * after a successful bind.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * A view binding class for the layout {@code activity_audio_detail_stream.xml}.
 */
@SuppressWarnings("ALL")
public final class ActivityAudioDetailStreamBinding {
  /**
   * Private and reachable only through getRoot; bind casts the supplied root to LinearLayout
   * before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllComment;

  @NonNull
  public final Button btnShowDescription;

  @NonNull
  public final CircleImageView civUser;

  @NonNull
  public final EditText etCommentToShow;

  /**
   * Loading container from fl_loading, held apart from the pbLoading and spinKitLoading
   * indicators; this class never shows or hides any of them.
   */
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds a binding object rather than a raw view; widgets under l_media_player are reached
   * through LayoutCustomAudioPlayerBinding's own fields.
   */
  @NonNull
  public final LayoutCustomAudioPlayerBinding lMediaPlayer;

  @NonNull
  public final LinearLayout llClickComment;

  @NonNull
  public final LinearLayout llRelatedAudio;

  /**
   * Nested binding built by LayoutMdlsBinding.bind from the view found under the mdls id.
   */
  @NonNull
  public final LayoutMdlsBinding mdls;

  @NonNull
  public final NestedScrollView nvContent;

  /**
   * A nested binding, not a widget, unlike spinKitLoading below, which is a SpinKitView found
   * directly.
   */
  @NonNull
  public final LayoutProgressSmallBinding pbLoading;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvRelatedAudio;

  @NonNull
  public final SpinKitView spinKitLoading;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDatePublication;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayBy;

  @NonNull
  public final TextView tvPublisher;

  /**
   * The only field whose id comes from com.gallelio.R rather than this module's R class; the
   * lookup in bind depends on that.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalLike;

  @NonNull
  public final TextView tvTotalUnlike;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View vClickComment;

  /**
   * Nine arguments (appbar, cardView11, clAudioContent, ibPlayBy, ivLike, ivUnlike,
   * llAudioDetailComment, llPlayBy, tvSource) are not kept in fields; bind still has to find each
   * of them before this constructor can run.
   */
  private ActivityAudioDetailStreamBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btnAllComment,
      @NonNull Button btnShowDescription, @NonNull CardView cardView11,
      @NonNull CircleImageView civUser, @NonNull ConstraintLayout clAudioContent,
      @NonNull EditText etCommentToShow, @NonNull FrameLayout flLoading,
      @NonNull ImageButton ibPlayBy, @NonNull ImageView ivCover, @NonNull ImageView ivLike,
      @NonNull ImageView ivUnlike, @NonNull LayoutCustomAudioPlayerBinding lMediaPlayer,
      @NonNull LinearLayout llAudioDetailComment, @NonNull LinearLayout llClickComment,
      @NonNull LinearLayout llPlayBy, @NonNull LinearLayout llRelatedAudio,
      @NonNull LayoutMdlsBinding mdls, @NonNull NestedScrollView nvContent,
      @NonNull LayoutProgressSmallBinding pbLoading, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvRelatedAudio, @NonNull SpinKitView spinKitLoading,
      @NonNull TextView tvCategory, @NonNull TextView tvComment,
      @NonNull TextView tvDatePublication, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvPlayBy, @NonNull TextView tvPublisher,
      @NonNull TextView tvSource, @NonNull TextView tvTitle, @NonNull TextView tvTotalLike,
      @NonNull TextView tvTotalUnlike, @NonNull TextView tvYear, @NonNull View vClickComment) {
    this.rootView = rootView;
    this.btnAllComment = btnAllComment;
    this.btnShowDescription = btnShowDescription;
    this.civUser = civUser;
    this.etCommentToShow = etCommentToShow;
    this.flLoading = flLoading;
    this.ivCover = ivCover;
    this.lMediaPlayer = lMediaPlayer;
    this.llClickComment = llClickComment;
    this.llRelatedAudio = llRelatedAudio;
    this.mdls = mdls;
    this.nvContent = nvContent;
    this.pbLoading = pbLoading;
    this.rvComment = rvComment;
    this.rvRelatedAudio = rvRelatedAudio;
    this.spinKitLoading = spinKitLoading;
    this.tvCategory = tvCategory;
    this.tvComment = tvComment;
    this.tvDatePublication = tvDatePublication;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvPlayBy = tvPlayBy;
    this.tvPublisher = tvPublisher;
    this.tvTitle = tvTitle;
    this.tvTotalLike = tvTotalLike;
    this.tvTotalUnlike = tvTotalUnlike;
    this.tvYear = tvYear;
    this.vClickComment = vClickComment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioDetailStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and its layout params are
    // not fitted to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioDetailStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching happens through addView below, and
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_audio_detail_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish in bind, so a missing view is reported the same way whichever
    // entry point was used.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioDetailStreamBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id set to the failing lookup, so the code after the block can
    // name the missing view.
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

      id = R.id.cardView11;
      CardView cardView11 = ViewBindings.findChildViewById(rootView, id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.civ_user;
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.cl_audio_content;
      ConstraintLayout clAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (clAudioContent == null) {
        break missingId;
      }

      id = R.id.et_comment_to_show;
      EditText etCommentToShow = ViewBindings.findChildViewById(rootView, id);
      if (etCommentToShow == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ib_play_by;
      ImageButton ibPlayBy = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayBy == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      id = R.id.l_media_player;
      // Fetched as plain View because it is wrapped by another binding class on the next step
      // rather than stored as is.
      View lMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (lMediaPlayer == null) {
        break missingId;
      }
      // Runs before the next lookup; views under l_media_player are looked up by
      // LayoutCustomAudioPlayerBinding, not by this method, so their absence is never reported
      // through this method's id variable.
      LayoutCustomAudioPlayerBinding binding_lMediaPlayer = LayoutCustomAudioPlayerBinding.bind(lMediaPlayer);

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

      id = R.id.mdls;
      View mdls = ViewBindings.findChildViewById(rootView, id);
      if (mdls == null) {
        break missingId;
      }
      // Same pattern as lMediaPlayer: this method requires the view under mdls, and
      // LayoutMdlsBinding handles whatever lies beneath it.
      LayoutMdlsBinding binding_mdls = LayoutMdlsBinding.bind(mdls);

      id = R.id.nv_content;
      NestedScrollView nvContent = ViewBindings.findChildViewById(rootView, id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      View pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      // The field receives this LayoutProgressSmallBinding, not the View found under pb_loading.
      LayoutProgressSmallBinding binding_pbLoading = LayoutProgressSmallBinding.bind(pbLoading);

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

      id = R.id.spin_kit_loading;
      // A direct widget lookup, so unlike pbLoading the field keeps the SpinKitView itself.
      SpinKitView spinKitLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinKitLoading == null) {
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

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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
      // Required for bind to succeed even though the constructor keeps no field for it.
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // This lookup uses the id from com.gallelio.R.id rather than R.id. The title view in
      // this layout must carry that id, or bind fails here and reports it as missing.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when all lookups and the three nested bind calls have returned; the nested
      // binding objects, not the raw views, are passed on, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityAudioDetailStreamBinding((LinearLayout) rootView, appbar, btnAllComment,
          btnShowDescription, cardView11, civUser, clAudioContent, etCommentToShow, flLoading,
          ibPlayBy, ivCover, ivLike, ivUnlike, binding_lMediaPlayer, llAudioDetailComment,
          llClickComment, llPlayBy, llRelatedAudio, binding_mdls, nvContent, binding_pbLoading,
          rvComment, rvRelatedAudio, spinKitLoading, tvCategory, tvComment, tvDatePublication,
          tvDescription, tvDuration, tvPlayBy, tvPublisher, tvSource, tvTitle, tvTotalLike,
          tvTotalUnlike, tvYear, vClickComment);
    }
    // Reached only through a break. getResourceName gives the id in package:type/entry form, which
    // for tv_title resolves through the com.gallelio id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with tv_duration absent the block breaks while id equals R.id.tv_duration, so
    // the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
