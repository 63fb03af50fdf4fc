/*
 * Gives typed access to the views of the video detail layout, from the app bar and player to the
 * comment and related-video lists, the text fields and two included layouts. inflate creates the
 * tree and passes its root to bind, and bind can also wrap a tree that already exists. bind looks
 * up the required views one at a time in a fixed order. It stops at the first view that is absent
 * and throws a NullPointerException naming it. Only when every view is found does it build the
 * binding through the private constructor. The fields are final and assigned once, so a binding
 * stays tied to the tree it was built from.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Binding for R.layout.activity_video_detail, written from what its screens (VideoDetailAct, VideoDetailWithExoAct) bind.
 */
public final class ActivityVideoDetailBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the view it wraps to that class. Code outside
     * this class reaches it only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView btnAllComment;

    @NonNull
    public final Button btnShowDescription;

    @NonNull
    public final CircleImageView civUser;

    @NonNull
    public final EditText etCommentToShow;

    @NonNull
    public final FrameLayout flLoading;

    /**
     * Binding of the included small progress layout, created in bind from the include's root view.
     * The views inside the include are reached through it, not through this class.
     */
    @NonNull
    public final LayoutProgressSmallBinding incPbLoadingVideo;

    @NonNull
    public final ImageView ivSource;

    @NonNull
    public final ImageView ivVideoPlay;

    @NonNull
    public final ImageView ivVideoThumbnail;

    @NonNull
    public final LinearLayout llClickComment;

    @NonNull
    public final LinearLayout llRelatedVideo;

    @NonNull
    public final LinearLayout llVideoPlayYoutube;

    /**
     * Binding of the layout included under id mdls, created in bind the same way as
     * incPbLoadingVideo.
     */
    @NonNull
    public final LayoutMdlsBinding mdls;

    @NonNull
    public final RelativeLayout rlContentVideoDetail;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final RecyclerView rvRelatedVideo;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvDatePublication;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPlayBy;

    @NonNull
    public final TextView tvPublisher;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTotalLike;

    @NonNull
    public final TextView tvTotalUnlike;

    @NonNull
    public final TextView tvYear;

    /**
     * Declared as a plain View, so only methods of View itself, such as click listeners and
     * visibility, are available without a cast.
     */
    @NonNull
    public final View vClickComment;

    /**
     * PlayerView from the ExoPlayer UI library. It shows playback only for a player that has been
     * set on it.
     */
    @NonNull
    public final PlayerView vvVideo;

    /**
     * Called only from bind, after every lookup has returned non-null. That is what allows the
     * fields to be marked NonNull.
     */
    private ActivityVideoDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull TextView btnAllComment, @NonNull Button btnShowDescription, @NonNull CircleImageView civUser, @NonNull EditText etCommentToShow, @NonNull FrameLayout flLoading, @NonNull LayoutProgressSmallBinding incPbLoadingVideo, @NonNull ImageView ivSource, @NonNull ImageView ivVideoPlay, @NonNull ImageView ivVideoThumbnail, @NonNull LinearLayout llClickComment, @NonNull LinearLayout llRelatedVideo, @NonNull LinearLayout llVideoPlayYoutube, @NonNull LayoutMdlsBinding mdls, @NonNull RelativeLayout rlContentVideoDetail, @NonNull RecyclerView rvComment, @NonNull RecyclerView rvRelatedVideo, @NonNull Toolbar toolbar, @NonNull TextView tvCategory, @NonNull TextView tvComment, @NonNull TextView tvDatePublication, @NonNull TextView tvDescription, @NonNull TextView tvPlayBy, @NonNull TextView tvPublisher, @NonNull TextView tvSource, @NonNull TextView tvTotalLike, @NonNull TextView tvTotalUnlike, @NonNull TextView tvYear, @NonNull View vClickComment, @NonNull PlayerView vvVideo) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnAllComment = btnAllComment;
        this.btnShowDescription = btnShowDescription;
        this.civUser = civUser;
        this.etCommentToShow = etCommentToShow;
        this.flLoading = flLoading;
        this.incPbLoadingVideo = incPbLoadingVideo;
        this.ivSource = ivSource;
        this.ivVideoPlay = ivVideoPlay;
        this.ivVideoThumbnail = ivVideoThumbnail;
        this.llClickComment = llClickComment;
        this.llRelatedVideo = llRelatedVideo;
        this.llVideoPlayYoutube = llVideoPlayYoutube;
        this.mdls = mdls;
        this.rlContentVideoDetail = rlContentVideoDetail;
        this.rvComment = rvComment;
        this.rvRelatedVideo = rvRelatedVideo;
        this.tvCategory = tvCategory;
        this.tvComment = tvComment;
        this.tvDatePublication = tvDatePublication;
        this.tvDescription = tvDescription;
        this.tvPlayBy = tvPlayBy;
        this.tvPublisher = tvPublisher;
        this.tvSource = tvSource;
        this.tvTotalLike = tvTotalLike;
        this.tvTotalUnlike = tvTotalUnlike;
        this.tvYear = tvYear;
        this.vClickComment = vClickComment;
        this.vvVideo = vvVideo;
    }

    /**
     * Returns the view that bind was given, already cast to CoordinatorLayout. Every call returns
     * the same object.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached for the caller to place.
     */
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind expects,
        // instead of the parent. parent is still used to build the root's layout params, and the
        // attaching is done explicitly on the next lines.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps a tree inflated from activity_video_detail. The first absent view stops the lookups
     * and is reported by name. A root that is not a CoordinatorLayout fails at the final cast with
     * ClassCastException.
     */
    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for failures: a break leaves it with id still
        // holding the id just searched for, and the lines after the block turn that id into the
        // error message.
        missingId: {
            id = R.id.appbar;
            // findChildViewById returns a generic View subtype, so a view of another class under
            // this id raises ClassCastException on assignment rather than giving null. The same
            // holds for each typed lookup below.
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

            id = R.id.fl_loading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.inc_pb_loading_video;
            // For an include, the lookup returns the included layout's root view. That view is
            // checked for null before it is handed to the included layout's own bind.
            View incPbLoadingVideo = ViewBindings.findChildViewById(rootView, id);
            if (incPbLoadingVideo == null) {
                break missingId;
            }
            // The nested binding is kept in place of the raw view, and this object, not
            // incPbLoadingVideo, is what the constructor receives.
            LayoutProgressSmallBinding binding_incPbLoadingVideo = LayoutProgressSmallBinding.bind(incPbLoadingVideo);

            id = R.id.iv_source;
            ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
            if (ivSource == null) {
                break missingId;
            }

            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) {
                break missingId;
            }

            id = R.id.iv_video_thumbnail;
            ImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoThumbnail == null) {
                break missingId;
            }

            id = R.id.ll_click_comment;
            LinearLayout llClickComment = ViewBindings.findChildViewById(rootView, id);
            if (llClickComment == null) {
                break missingId;
            }

            id = R.id.ll_related_video;
            LinearLayout llRelatedVideo = ViewBindings.findChildViewById(rootView, id);
            if (llRelatedVideo == null) {
                break missingId;
            }

            id = R.id.ll_video_play_youtube;
            LinearLayout llVideoPlayYoutube = ViewBindings.findChildViewById(rootView, id);
            if (llVideoPlayYoutube == null) {
                break missingId;
            }

            id = R.id.mdls;
            View mdls = ViewBindings.findChildViewById(rootView, id);
            if (mdls == null) {
                break missingId;
            }
            // Same pattern as the progress include: the view found under mdls is wrapped by its
            // own binding before the lookups continue.
            LayoutMdlsBinding binding_mdls = LayoutMdlsBinding.bind(mdls);

            id = R.id.rl_content_video_detail;
            RelativeLayout rlContentVideoDetail = ViewBindings.findChildViewById(rootView, id);
            if (rlContentVideoDetail == null) {
                break missingId;
            }

            id = R.id.rv_comment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.rv_related_video;
            RecyclerView rvRelatedVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvRelatedVideo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            id = R.id.vv_video;
            PlayerView vvVideo = ViewBindings.findChildViewById(rootView, id);
            if (vvVideo == null) {
                break missingId;
            }

            // Reached only if no break happened, so every argument is non-null here.
            return new ActivityVideoDetailBinding((CoordinatorLayout) rootView, appbar, btnAllComment, btnShowDescription, civUser, etCommentToShow, flLoading, binding_incPbLoadingVideo, ivSource, ivVideoPlay, ivVideoThumbnail, llClickComment, llRelatedVideo, llVideoPlayYoutube, binding_mdls, rlContentVideoDetail, rvComment, rvRelatedVideo, toolbar, tvCategory, tvComment, tvDatePublication, tvDescription, tvPlayBy, tvPublisher, tvSource, tvTotalLike, tvTotalUnlike, tvYear, vClickComment, vvVideo);
        }
        // Worked case: every view up to tv_total_unlike is found but tv_year is absent. Then id is
        // R.id.tv_year here, and getResourceName gives its full package:id/tv_year name. The
        // message reads "Missing required view with ID: " followed by that name. Views after the
        // first missing one are never checked, so a call reports only one absence.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
