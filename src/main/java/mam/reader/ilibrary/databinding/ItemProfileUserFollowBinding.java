/*
 * Connects item_profile_user_follow to typed fields for follow and unfollow buttons, a round
 * avatar from the circleimageview library, and name and status texts. inflate builds the tree and
 * calls bind, which looks up six child ids in order and throws on the first absent one. The
 * v_item_user LinearLayout is one of the required children: it is found below the root, not taken
 * as the root.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemProfileUserFollowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFollowUserItemFollow;

  @NonNull
  public final Button btnUnfollowUserItemFollow;

  @NonNull
  public final CircleImageView ivAvatarUserItemFollow;

  @NonNull
  public final TextView tvNameUserItemFollow;

  @NonNull
  public final TextView tvStatusUserItemFollow;

  private ItemProfileUserFollowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFollowUserItemFollow, @NonNull Button btnUnfollowUserItemFollow,
      @NonNull CircleImageView ivAvatarUserItemFollow, @NonNull TextView tvNameUserItemFollow,
      @NonNull TextView tvStatusUserItemFollow, @NonNull LinearLayout vItemUser) {
    this.rootView = rootView;
    this.btnFollowUserItemFollow = btnFollowUserItemFollow;
    this.btnUnfollowUserItemFollow = btnUnfollowUserItemFollow;
    this.ivAvatarUserItemFollow = ivAvatarUserItemFollow;
    this.tvNameUserItemFollow = tvNameUserItemFollow;
    this.tvStatusUserItemFollow = tvStatusUserItemFollow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileUserFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. Attaching happens when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileUserFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_follow_user_item_follow;
      Button btnFollowUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowUserItemFollow == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_user_item_follow;
      Button btnUnfollowUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnUnfollowUserItemFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar_user_item_follow;
      // findChildViewById is generic, so the result is assigned to CircleImageView directly. If
      // the view under that id has another type, a ClassCastException arises at this assignment
      // rather than a null result.
      CircleImageView ivAvatarUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarUserItemFollow == null) {
        break missingId;
      }

      id = R.id.tv_name_user_item_follow;
      TextView tvNameUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUserItemFollow == null) {
        break missingId;
      }

      id = R.id.tv_status_user_item_follow;
      TextView tvStatusUserItemFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUserItemFollow == null) {
        break missingId;
      }

      id = R.id.v_item_user;
      // v_item_user must be a descendant of the root, because only the root's children are
      // searched; the root's own id would not match here.
      LinearLayout vItemUser = ViewBindings.findChildViewById(rootView, id);
      if (vItemUser == null) {
        break missingId;
      }

      return new ItemProfileUserFollowBinding((LinearLayout) rootView, btnFollowUserItemFollow,
          btnUnfollowUserItemFollow, ivAvatarUserItemFollow, tvNameUserItemFollow,
          tvStatusUserItemFollow, vItemUser);
    }
    // For example, the message names pkg:id/v_item_user when every other child exists but this one
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
