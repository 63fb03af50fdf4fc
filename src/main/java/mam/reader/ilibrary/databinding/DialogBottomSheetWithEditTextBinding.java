/*
 * Gives typed access to the bottom sheet with text input built from
 * dialog_bottom_sheet_with_edit_text. It exposes a text field and a number field, each with its
 * TextInputLayout, plus a container around the number input, the no and yes buttons and the title,
 * subtitle and description texts. inflate builds the view tree and passes it to bind. bind checks
 * eleven IDs in a fixed order, including tv_alert. It either builds the binding or throws, naming
 * the first missing ID.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

public final class DialogBottomSheetWithEditTextBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout's root must be a LinearLayout or
   * binding fails after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextInputEditText etInputText;

  @NonNull
  public final TextInputEditText etInputTextNumber;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextInputLayout tilAddText;

  @NonNull
  public final TextInputLayout tilAddTextNumber;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives twelve views including the root and stores eleven of them. tvAlert must exist for
   * bind to succeed but is not kept as a field, so it can only be found by searching from
   * getRoot().
   */
  private DialogBottomSheetWithEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNo, @NonNull Button btnYes, @NonNull TextInputEditText etInputText,
      @NonNull TextInputEditText etInputTextNumber, @NonNull LinearLayout llNumber,
      @NonNull TextInputLayout tilAddText, @NonNull TextInputLayout tilAddTextNumber,
      @NonNull TextView tvAlert, @NonNull TextView tvDesc, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.etInputText = etInputText;
    this.etInputTextNumber = etInputTextNumber;
    this.llNumber = llNumber;
    this.tilAddText = tilAddText;
    this.tilAddTextNumber = tilAddTextNumber;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetWithEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root unattached while parent supplies its layout parameters. The
    // addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_with_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetWithEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The first failing lookup ends the block. For example, if tv_alert and tv_desc are both
      // absent, only tv_alert is reported, because it is checked earlier.
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      TextInputEditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.et_input_text_number;
      TextInputEditText etInputTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputTextNumber == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.til_add_text;
      TextInputLayout tilAddText = ViewBindings.findChildViewById(rootView, id);
      if (tilAddText == null) {
        break missingId;
      }

      id = R.id.til_add_text_number;
      TextInputLayout tilAddTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilAddTextNumber == null) {
        break missingId;
      }

      // tv_alert is required like every other ID here, so removing it from the layout makes bind
      // throw.
      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // tv_title is resolved through com.gallelio.R, not the local R class.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views.
      return new DialogBottomSheetWithEditTextBinding((LinearLayout) rootView, btnNo, btnYes,
          etInputText, etInputTextNumber, llNumber, tilAddText, tilAddTextNumber, tvAlert, tvDesc,
          tvSubtitle, tvTitle);
    }
    // getResourceName maps the integer left in id to its resource name, so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
