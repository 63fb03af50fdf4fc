/*
 * Binds the two-button bottom sheet in dialog_bottom_sheet_qrcode to typed fields: the cancel and
 * yes buttons, the title text and a divider view. inflate creates the tree and passes it to bind.
 * bind resolves four IDs in a fixed order and returns a binding only if each one is found.
 * Otherwise it throws an exception naming the first ID that was absent.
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

import mam.reader.bilibrary.R;

public final class DialogBottomSheetQrcodeBinding {
  /**
   * bind casts the passed view to LinearLayout, so this layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineBtnCancel;

  private DialogBottomSheetQrcodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnYes, @NonNull TextView tvTitle, @NonNull View vLineBtnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.tvTitle = tvTitle;
    this.vLineBtnCancel = vLineBtnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent gives the root its layout parameters. The
    // explicit addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetQrcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported. With btn_cancel and btn_yes both
      // absent, the message names btn_cancel.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // tv_title and v_line_btn_cancel are resolved through two other R classes, so the layout
      // must declare them with those same IDs.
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

      // Reached only after all four lookups found their views.
      return new DialogBottomSheetQrcodeBinding((LinearLayout) rootView, btnCancel, btnYes, tvTitle,
          vLineBtnCancel);
    }
    // getResourceName turns the failing integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
