/*
 * Binds the views of the dialog_bottom_sheet_with_logo layout to typed, final fields. It follows
 * the same flow as the icon variant, with a plain ImageView logo in place of the circular avatar.
 * inflate creates the tree and passes its root to bind. bind resolves each required child in a
 * fixed order and either throws a NullPointerException naming the first absent id or builds the
 * binding around the LinearLayout root.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class DialogBottomSheetWithLogoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView dialogEpustakaLogo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineBtnCancel;

  /**
   * Reachable only from bind, so no field can be null once an instance exists.
   */
  private DialogBottomSheetWithLogoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnYes, @NonNull ImageView dialogEpustakaLogo,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vLineBtnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.dialogEpustakaLogo = dialogEpustakaLogo;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vLineBtnCancel = vLineBtnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetWithLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag to the inflater is always false, so the returned view is the layout root
    // itself; parent, when given, is used only to build that root's layout params here.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_with_logo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetWithLogoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The order of these checks decides which id the error names if more than one view is
      // absent.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.dialog_epustaka_logo;
      ImageView dialogEpustakaLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogEpustakaLogo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The ids for tv_title and, below, v_line_btn_cancel come from com.gallelio.R and
      // com.radaee.viewlib.R. Whatever view carries those numeric ids is bound.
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

      // The LinearLayout cast is reached only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new DialogBottomSheetWithLogoBinding((LinearLayout) rootView, btnCancel, btnYes,
          dialogEpustakaLogo, tvDescription, tvTitle, vLineBtnCancel);
    }
    // id still holds the last id tried, so a missing dialog_epustaka_logo, for example, produces a
    // message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
