/*
 * Gives typed access to the login or register bottom sheet built from
 * dialog_bottom_sheet_login_register. inflate creates the view tree and passes it to bind. bind
 * checks ten child IDs in a fixed order and fails on the first one that is missing. On success
 * every looked-up view, including the terms checkbox and the cancel divider line, is stored as a
 * public final field, so callers use these fields instead of calling findViewById.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class DialogBottomSheetLoginRegisterBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout's root element has to be a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnOther;

  @NonNull
  public final CheckBox chkAcceptTerms;

  @NonNull
  public final LinearLayout llAcceptTerms;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToc;

  @NonNull
  public final View vLineBtnCancel;

  /**
   * Unlike some sibling bindings, this one stores each view that bind passes in, so all ten
   * checked children are reachable as fields.
   */
  private DialogBottomSheetLoginRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnFacebook, @NonNull Button btnGoogle,
      @NonNull Button btnOther, @NonNull CheckBox chkAcceptTerms, @NonNull LinearLayout llAcceptTerms,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle, @NonNull TextView tvToc,
      @NonNull View vLineBtnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnOther = btnOther;
    this.chkAcceptTerms = chkAcceptTerms;
    this.llAcceptTerms = llAcceptTerms;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
    this.tvToc = tvToc;
    this.vLineBtnCancel = vLineBtnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand. With attachToParent true a null
    // parent cannot be used, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetLoginRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so the reported ID is the earliest missing one in this
      // sequence, not in layout order.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_other;
      Button btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.chk_accept_terms;
      CheckBox chkAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (chkAcceptTerms == null) {
        break missingId;
      }

      id = R.id.ll_accept_terms;
      LinearLayout llAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptTerms == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // tv_title is resolved through com.gallelio.R, not the local R class.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toc;
      TextView tvToc = ViewBindings.findChildViewById(rootView, id);
      if (tvToc == null) {
        break missingId;
      }

      // The divider ID comes from com.radaee.viewlib.R while tv_title comes from com.gallelio.R.
      // The layout must use these same IDs, or the lookup returns null and bind throws.
      id = com.radaee.viewlib.R.id.v_line_btn_cancel;
      View vLineBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (vLineBtnCancel == null) {
        break missingId;
      }

      // Reached only after all ten lookups found their views.
      return new DialogBottomSheetLoginRegisterBinding((LinearLayout) rootView, btnCancel,
          btnFacebook, btnGoogle, btnOther, chkAcceptTerms, llAcceptTerms, tvPrivacyPolicy,
          tvTitle, tvToc, vLineBtnCancel);
    }
    // getResourceName turns the integer ID into a readable resource name, so the
    // NullPointerException names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
