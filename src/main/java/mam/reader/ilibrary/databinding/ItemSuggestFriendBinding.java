/*
 * Holds typed references to the views of the item_suggest_friend layout under a ConstraintLayout
 * root: a follow button, a circular avatar, a follow progress bar, a name text and the v_zero
 * view. inflate builds the layout and passes it to bind, and bind can also be called on a view
 * built elsewhere. bind checks the five ids in a fixed order and throws on the first one not
 * found, so a returned holder has every field non-null.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemSuggestFriendBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFollowSuggestFriend;

  @NonNull
  public final CircleImageView ivAvatarSuggestFriend;

  @NonNull
  public final ProgressBar pbFollowProgress;

  @NonNull
  public final TextView tvNameSuggestFriend;

  @NonNull
  public final View vZero;

  private ItemSuggestFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFollowSuggestFriend, @NonNull CircleImageView ivAvatarSuggestFriend,
      @NonNull ProgressBar pbFollowProgress, @NonNull TextView tvNameSuggestFriend,
      @NonNull View vZero) {
    this.rootView = rootView;
    this.btnFollowSuggestFriend = btnFollowSuggestFriend;
    this.ivAvatarSuggestFriend = ivAvatarSuggestFriend;
    this.pbFollowProgress = pbFollowProgress;
    this.tvNameSuggestFriend = tvNameSuggestFriend;
    this.vZero = vZero;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it. Adding happens only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_suggest_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestFriendBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: any failed lookup breaks out with id still set to
    // that lookup's id, skipping the return.
    missingId: {
      id = R.id.btn_follow_suggest_friend;
      Button btnFollowSuggestFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowSuggestFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar_suggest_friend;
      CircleImageView ivAvatarSuggestFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSuggestFriend == null) {
        break missingId;
      }

      id = R.id.pb_follow_progress;
      ProgressBar pbFollowProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFollowProgress == null) {
        break missingId;
      }

      id = R.id.tv_name_suggest_friend;
      TextView tvNameSuggestFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSuggestFriend == null) {
        break missingId;
      }

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException instead of the missing-view exception.
      return new ItemSuggestFriendBinding((ConstraintLayout) rootView, btnFollowSuggestFriend,
          ivAvatarSuggestFriend, pbFollowProgress, tvNameSuggestFriend, vZero);
    }
    // For example, if only pb_follow_progress is absent, the first two lookups succeed, id is left
    // at R.id.pb_follow_progress, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
