/*
 * Binds an add-user list row: a RelativeLayout root holding a framed circular avatar, a selection
 * image, a name and a badge name text view. inflate creates the view from R.layout.item_add_user
 * and passes it to bind, which resolves the children and returns a binding whose fields callers
 * use to fill the row. The root view is exposed twice, once through getRoot and once as
 * rlContainer.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * Fields are final and are assigned only through the private constructor that bind calls.
 */
public final class ItemAddUserBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivAvatarItemAddUser;

  @NonNull
  public final ImageView ivSelectedItemAddUser;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvNameItemAddUser;

  @NonNull
  public final TextView tvUserRecommendationBadgeName;

  private ItemAddUserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull CircleImageView ivAvatarItemAddUser, @NonNull ImageView ivSelectedItemAddUser,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvNameItemAddUser,
      @NonNull TextView tvUserRecommendationBadgeName) {
    this.rootView = rootView;
    this.ivAvatarItemAddUser = ivAvatarItemAddUser;
    this.ivSelectedItemAddUser = ivSelectedItemAddUser;
    this.rlContainer = rlContainer;
    this.tvNameItemAddUser = tvNameItemAddUser;
    this.tvUserRecommendationBadgeName = tvUserRecommendationBadgeName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation even when the view is not attached. The view is
   * added to parent only when attachToParent is true.
   */
  @NonNull
  public static ItemAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when the five looked-up ids all resolve and rootView is a RelativeLayout;
   * otherwise it throws.
   */
  @NonNull
  public static ItemAddUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Example: if tv_name_item_add_user is missing, the rlContainer cast has already run, the
    // block exits with that id, and tv_user_recommendation_badge_name is never searched.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_item_add_user;
      CircleImageView ivAvatarItemAddUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarItemAddUser == null) {
        break missingId;
      }

      id = R.id.iv_selected_item_add_user;
      ImageView ivSelectedItemAddUser = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedItemAddUser == null) {
        break missingId;
      }

      // rlContainer is the root view itself, not a child, so it is cast from rootView instead of
      // being searched for and needs no null check. A root that is not a RelativeLayout throws
      // ClassCastException here, before either text view is looked up.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_name_item_add_user;
      TextView tvNameItemAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNameItemAddUser == null) {
        break missingId;
      }

      id = R.id.tv_user_recommendation_badge_name;
      TextView tvUserRecommendationBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRecommendationBadgeName == null) {
        break missingId;
      }

      return new ItemAddUserBinding((RelativeLayout) rootView, flAvatar, ivAvatarItemAddUser,
          ivSelectedItemAddUser, rlContainer, tvNameItemAddUser, tvUserRecommendationBadgeName);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
