/*
 * Wraps the item_detail_timeline layout, rooted at a LinearLayout, and exposes ten of its
 * children: civUser, ivFlag, the llDeleteEdit row with tvDelete and tvEdit, the tvName, tvComment,
 * tvReplay and tvTime texts, and vUpLine. inflate builds the view tree and hands its root to bind.
 * bind looks up all ten ids in a fixed order and returns a binding only when every one is found.
 * Otherwise it throws, naming the first id it could not find. All fields are final, so a binding
 * keeps the views it found at bind time.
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
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemDetailTimelineBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns the same LinearLayout
   * that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civUser;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llDeleteEdit;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any kind of view carrying the v_up_line id is accepted.
   */
  @NonNull
  public final View vUpLine;

  private ItemDetailTimelineBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civUser,
      @NonNull ImageView ivFlag, @NonNull LinearLayout llDeleteEdit, @NonNull TextView tvComment,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvName,
      @NonNull TextView tvReplay, @NonNull TextView tvTime, @NonNull View vUpLine) {
    this.rootView = rootView;
    this.civUser = civUser;
    this.ivFlag = ivFlag;
    this.llDeleteEdit = llDeleteEdit;
    this.tvComment = tvComment;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvReplay = tvReplay;
    this.tvTime = tvTime;
    this.vUpLine = vUpLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself, which bind needs; parent is still used
    // for layout params.
    View root = inflater.inflate(R.layout.item_detail_timeline, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null or addView cannot
      // be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_user;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id or rootView is not a ViewGroup. In the
      // second case every lookup fails and the first id, civ_user, is reported. A view of the
      // wrong type under the id throws ClassCastException on assignment.
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_delete_edit;
      LinearLayout llDeleteEdit = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteEdit == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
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

      // Order decides the message: if both tv_edit and tv_name are missing, the exception names
      // tv_edit because it is checked first.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_up_line;
      View vUpLine = ViewBindings.findChildViewById(rootView, id);
      if (vUpLine == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ItemDetailTimelineBinding((LinearLayout) rootView, civUser, ivFlag, llDeleteEdit,
          tvComment, tvDelete, tvEdit, tvName, tvReplay, tvTime, vUpLine);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null. getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
