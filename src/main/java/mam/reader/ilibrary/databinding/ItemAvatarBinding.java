/*
 * Binds an avatar item whose LinearLayout root holds a FrameLayout with two circular images and a
 * total text view. inflate builds R.layout.item_avatar and calls bind. bind finds the four
 * children by id and fails fast with the missing id's name. The binding keeps the root, both
 * images and tvTotal, so callers can set images and text without further lookups.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemAvatarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView itemIvAvatar;

  @NonNull
  public final CircleImageView itemIvAvatarTransparant;

  @NonNull
  public final TextView tvTotal;

  private ItemAvatarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull CircleImageView itemIvAvatar, @NonNull CircleImageView itemIvAvatarTransparant,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.itemIvAvatar = itemIvAvatar;
    this.itemIvAvatarTransparant = itemIvAvatarTransparant;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated unattached so that parent only contributes layout params. It is added to
   * parent afterwards only if attachToParent is true.
   */
  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when fl_avatar, item_iv_avatar, item_iv_avatar_transparant and tv_total are all
   * found under rootView. rootView must be a LinearLayout.
   */
  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Example: if item_iv_avatar is missing, the second check exits, id still holds
    // R.id.item_iv_avatar, and the exception names that view.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.item_iv_avatar;
      CircleImageView itemIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemIvAvatar == null) {
        break missingId;
      }

      id = R.id.item_iv_avatar_transparant;
      CircleImageView itemIvAvatarTransparant = ViewBindings.findChildViewById(rootView, id);
      if (itemIvAvatarTransparant == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemAvatarBinding((LinearLayout) rootView, flAvatar, itemIvAvatar,
          itemIvAvatarTransparant, tvTotal);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
