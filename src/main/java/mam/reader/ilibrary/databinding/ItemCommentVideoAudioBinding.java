/*
 * Binds a comment row for video or audio content: avatar, flag icon, name, date, comment text,
 * reply label, and an edit and delete pair inside its own LinearLayout. inflate builds the row
 * from its layout and passes it to bind. bind resolves all nine children in a fixed order and
 * throws at the first one missing, naming it. The binding is built only after every lookup
 * succeeds, so each field is non-null.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemCommentVideoAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civUser;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llEditDelete;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  /**
   * Called only from bind with views already checked for null, so the stored fields need no null
   * checks later.
   */
  private ItemCommentVideoAudioBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civUser, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llEditDelete, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvName,
      @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.civUser = civUser;
    this.ivFlag = ivFlag;
    this.llEditDelete = llEditDelete;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvReply = tvReply;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentVideoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from adding the row while still using the parent's layout
    // parameters; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.item_comment_video_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentVideoAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // Lookups stop at the first null. For example, if tv_edit were missing, the six lookups from
    // civ_user through tv_delete would succeed, id would become R.id.tv_edit, and the break would
    // skip tv_name and tv_reply.
    missingId: {
      id = R.id.civ_user;
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_edit_delete;
      // This is the container for the edit and delete labels, which are also looked up on their
      // own below, so callers can reach either the pair or each label.
      LinearLayout llEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (llEditDelete == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameters. Six of them are TextViews, so a
      // swap would compile but bind labels to the wrong views.
      return new ItemCommentVideoAudioBinding((LinearLayout) rootView, civUser, ivFlag,
          llEditDelete, tvComment, tvDate, tvDelete, tvEdit, tvName, tvReply);
    }
    // Reached only through a break; the id becomes package:id/entry text so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
