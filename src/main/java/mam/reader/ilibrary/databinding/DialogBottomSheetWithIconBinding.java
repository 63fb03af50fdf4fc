/*
 * Binds the views of the dialog_bottom_sheet_with_icon layout to typed, final fields so callers
 * skip repeated id lookups. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up each required child by id, throws a NullPointerException naming the first
 * one it cannot find, and otherwise wraps the LinearLayout root together with the found views.
 * getRoot hands back that root for the caller to attach or display.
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

public final class DialogBottomSheetWithIconBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CircleImageView dialogAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineBtnCancel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogBottomSheetWithIconBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnYes, @NonNull CircleImageView dialogAvatar,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vLineBtnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.dialogAvatar = dialogAvatar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vLineBtnCancel = vLineBtnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the layout's own root is returned rather than parent, while
    // parent still supplies the root's layout params; any attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_with_icon, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetWithIconBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Lookups run in this order, so when several views are absent the first one reached is the
      // one reported.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.dialog_avatar;
      CircleImageView dialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // tv_title comes from com.gallelio.R instead of this module's R, so any descendant with
      // that numeric id matches.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.radaee.viewlib.R.id.v_line_btn_cancel;
      View vLineBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (vLineBtnCancel == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new DialogBottomSheetWithIconBinding((LinearLayout) rootView, btnCancel, btnYes,
          dialogAvatar, tvDescription, tvTitle, vLineBtnCancel);
    }
    // Example: btn_cancel and btn_yes are found but dialog_avatar is not, so id still holds
    // R.id.dialog_avatar and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
