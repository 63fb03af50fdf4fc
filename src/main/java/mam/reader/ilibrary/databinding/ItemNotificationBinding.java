/*
 * Holds the avatar, container, description, name, time and v_position_zero views of the
 * item_notification layout. bind resolves all six in order and returns a binding only when every
 * one exists. inflate produces the tree and passes it to bind, so both entry points share the same
 * checks and error.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemNotificationBinding {
  /**
   * The layout root; it is a separate object from llView, which is found among its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civUser;

  /**
   * A LinearLayout found by id beneath the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vPositionZero;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civUser,
      @NonNull LinearLayout llView, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull View vPositionZero) {
    this.rootView = rootView;
    this.civUser = civUser;
    this.llView = llView;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vPositionZero = vPositionZero;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params during inflation; adding the view to it is a separate step.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null, id already holds the
    // right value for the message.
    missingId: {
      id = R.id.civ_user;
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, R.id.civ_user);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, R.id.ll_view);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_position_zero;
      View vPositionZero = ViewBindings.findChildViewById(rootView, R.id.v_position_zero);
      if (vPositionZero == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to have that type; otherwise a
      // ClassCastException is thrown.
      return new ItemNotificationBinding((LinearLayout) rootView, civUser, llView, tvDescription,
          tvName, tvTime, vPositionZero);
    }
    // With every view present except tv_time, id ends at R.id.tv_time and the exception text names
    // tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
