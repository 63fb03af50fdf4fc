/*
 * Binds the comment detail layout: a LinearLayout root with two avatars, text views for the
 * comment, its reply, an edit action, the time and the username, a RecyclerView of replies, and a
 * toolbar. Both inflate overloads funnel into bind, which is also the entry point for a root that
 * already exists. bind searches for nine ids in a fixed order and builds the binding only if every
 * one resolves. The first id that comes back null is turned into its resource name and thrown as a
 * NullPointerException, so callers never get a binding with a missing view.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binding for R.layout.activity_detail_comment, written from what its screen (DetailCommentAct) binds.
 */
public final class ActivityDetailCommentBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind resolves these views in alphabetical order of their ids, the same order the fields are
     * declared in, with the toolbar placed between the RecyclerView and the text views.
     */
    @NonNull
    public final ImageView ivAvatarDetailComment;

    @NonNull
    public final ImageView ivAvatarReplyDetailComment;

    @NonNull
    public final RecyclerView rvReplyDetailComment;

    @NonNull
    public final TextView tvCommentDetailComment;

    @NonNull
    public final TextView tvCommentReplyDetailComment;

    @NonNull
    public final TextView tvEditCommentDetailComment;

    @NonNull
    public final TextView tvTimeDetailComment;

    @NonNull
    public final TextView tvUsernameDetailComment;

    /**
     * Only bind calls this, after every lookup has returned a non-null view; the constructor
     * itself checks nothing.
     */
    private ActivityDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatarDetailComment, @NonNull ImageView ivAvatarReplyDetailComment, @NonNull RecyclerView rvReplyDetailComment, @NonNull Toolbar toolbar, @NonNull TextView tvCommentDetailComment, @NonNull TextView tvCommentReplyDetailComment, @NonNull TextView tvEditCommentDetailComment, @NonNull TextView tvTimeDetailComment, @NonNull TextView tvUsernameDetailComment) {
        this.rootView = rootView;
        this.ivAvatarDetailComment = ivAvatarDetailComment;
        this.ivAvatarReplyDetailComment = ivAvatarReplyDetailComment;
        this.rvReplyDetailComment = rvReplyDetailComment;
        this.tvCommentDetailComment = tvCommentDetailComment;
        this.tvCommentReplyDetailComment = tvCommentReplyDetailComment;
        this.tvEditCommentDetailComment = tvEditCommentDetailComment;
        this.tvTimeDetailComment = tvTimeDetailComment;
        this.tvUsernameDetailComment = tvUsernameDetailComment;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflation, so the view handed to bind is always the
        // layout root; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailCommentBinding bind(@NonNull View rootView) {
        int id;
        // The reported id is the first absent one in lookup order. With both the reply
        // RecyclerView and the username text missing, the message names rv_reply_detail_comment.
        missingId: {
            id = R.id.iv_avatar_detail_comment;
            ImageView ivAvatarDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarDetailComment == null) {
                break missingId;
            }

            id = R.id.iv_avatar_reply_detail_comment;
            ImageView ivAvatarReplyDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarReplyDetailComment == null) {
                break missingId;
            }

            id = R.id.rv_reply_detail_comment;
            RecyclerView rvReplyDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (rvReplyDetailComment == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_comment_detail_comment;
            TextView tvCommentDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentDetailComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_reply_detail_comment;
            TextView tvCommentReplyDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentReplyDetailComment == null) {
                break missingId;
            }

            id = R.id.tv_edit_comment_detail_comment;
            TextView tvEditCommentDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (tvEditCommentDetailComment == null) {
                break missingId;
            }

            id = R.id.tv_time_detail_comment;
            TextView tvTimeDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeDetailComment == null) {
                break missingId;
            }

            id = R.id.tv_username_detail_comment;
            TextView tvUsernameDetailComment = ViewBindings.findChildViewById(rootView, id);
            if (tvUsernameDetailComment == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nine views are found, so a root of
            // another type fails here with ClassCastException.
            return new ActivityDetailCommentBinding((LinearLayout) rootView, ivAvatarDetailComment, ivAvatarReplyDetailComment, rvReplyDetailComment, toolbar, tvCommentDetailComment, tvCommentReplyDetailComment, tvEditCommentDetailComment, tvTimeDetailComment, tvUsernameDetailComment);
        }
        // Reached only by a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
