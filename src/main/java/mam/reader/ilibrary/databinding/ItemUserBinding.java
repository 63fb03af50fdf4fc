/*
 * Binds the item_user layout, a LinearLayout root with follow and unfollow buttons, a circular
 * avatar, name and status texts and the v_zero_user view. inflate creates the layout and passes it
 * to bind, which looks up all six ids in order and returns a holder only when each one is found. A
 * missing id ends in a NullPointerException naming it, so every field of a returned holder refers
 * to a view inside the same root.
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

public final class ItemUserBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Follow and unfollow are separate required buttons; bind fails if the layout lacks either one.
   */
  @NonNull
  public final Button userItemSearchBtnfollow;

  @NonNull
  public final Button userItemSearchBtnunfollow;

  @NonNull
  public final CircleImageView userItemSearchIvavatar;

  @NonNull
  public final TextView userItemSearchTvname;

  @NonNull
  public final TextView userItemSearchTvstatus;

  @NonNull
  public final View vZeroUser;

  private ItemUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button userItemSearchBtnfollow, @NonNull Button userItemSearchBtnunfollow,
      @NonNull CircleImageView userItemSearchIvavatar, @NonNull TextView userItemSearchTvname,
      @NonNull TextView userItemSearchTvstatus, @NonNull View vZeroUser) {
    this.rootView = rootView;
    this.userItemSearchBtnfollow = userItemSearchBtnfollow;
    this.userItemSearchBtnunfollow = userItemSearchBtnunfollow;
    this.userItemSearchIvavatar = userItemSearchIvavatar;
    this.userItemSearchTvname = userItemSearchTvname;
    this.userItemSearchTvstatus = userItemSearchTvstatus;
    this.vZeroUser = vZeroUser;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. addView below runs only when
    // attachToParent is true, which must not be combined with a null parent.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming that view, and the constructor
    // call below is skipped.
    missingId: {
      id = R.id.user_item_search_btnfollow;
      Button userItemSearchBtnfollow = ViewBindings.findChildViewById(rootView, id);
      if (userItemSearchBtnfollow == null) {
        break missingId;
      }

      id = R.id.user_item_search_btnunfollow;
      Button userItemSearchBtnunfollow = ViewBindings.findChildViewById(rootView, id);
      if (userItemSearchBtnunfollow == null) {
        break missingId;
      }

      id = R.id.user_item_search_ivavatar;
      CircleImageView userItemSearchIvavatar = ViewBindings.findChildViewById(rootView, id);
      if (userItemSearchIvavatar == null) {
        break missingId;
      }

      id = R.id.user_item_search_tvname;
      TextView userItemSearchTvname = ViewBindings.findChildViewById(rootView, id);
      if (userItemSearchTvname == null) {
        break missingId;
      }

      id = R.id.user_item_search_tvstatus;
      TextView userItemSearchTvstatus = ViewBindings.findChildViewById(rootView, id);
      if (userItemSearchTvstatus == null) {
        break missingId;
      }

      id = R.id.v_zero_user;
      View vZeroUser = ViewBindings.findChildViewById(rootView, id);
      if (vZeroUser == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the item_user root is not a LinearLayout;
      // otherwise all six found views are stored in the holder.
      return new ItemUserBinding((LinearLayout) rootView, userItemSearchBtnfollow,
          userItemSearchBtnunfollow, userItemSearchIvavatar, userItemSearchTvname,
          userItemSearchTvstatus, vZeroUser);
    }
    // For example, if the avatar lookup returns null, id holds R.id.user_item_search_ivavatar and
    // the name and status lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
