/*
 * Wraps the dialog_bottom_out_of_dls_signal layout and exposes its confirm button, two text views
 * and a divider view as typed fields. inflate builds the layout and delegates to bind, which
 * resolves the four required IDs in order. bind then either constructs the binding or throws,
 * naming the first ID it could not find. Only the three-argument inflate exists here, so callers
 * must state the parent and the attachment explicitly.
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

public final class DialogBottomOutOfDlsSignalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineBtnCancel;

  private DialogBottomOutOfDlsSignalBinding(@NonNull LinearLayout rootView, @NonNull Button btnYes,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vLineBtnCancel) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vLineBtnCancel = vLineBtnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomOutOfDlsSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. Passing true with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.dialog_bottom_out_of_dls_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomOutOfDlsSignalBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // IDs are checked in the order btn_yes, tv_description, tv_title, v_line_btn_cancel. If both
    // the description and the divider are absent, the message reports tv_description, because the
    // first break ends the search.
    missingId: {
      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This ID comes from the com.gallelio R class, so the title view in the layout must carry
      // the ID that constant names.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This ID constant is taken from the com.radaee.viewlib R class, so the layout's divider
      // must carry the ID that class defines.
      id = com.radaee.viewlib.R.id.v_line_btn_cancel;
      View vLineBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (vLineBtnCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogBottomOutOfDlsSignalBinding((LinearLayout) rootView, btnYes, tvDescription,
          tvTitle, vLineBtnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
