/*
 * Holds typed references to the views of a ConstraintLayout-rooted form: three TextInputEditText
 * inputs with their TextInputLayout wrappers, a ProgressBar with a TextView, a nested
 * ConstraintLayout, a plain View and two buttons. Either inflate overload builds the tree and
 * delegates to bind, which checks eighteen child IDs one after another and throws on the first one
 * it cannot find. When all eighteen are present, the private constructor stores twelve of them as
 * final public fields. The app bar, the LinearLayout and four TextViews must be present, but they
 * are not kept.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

public final class ActivityProfileEditPasswordBinding {
  /**
   * Set to the view that bind received, cast to ConstraintLayout; getRoot returns it as the top of
   * the bound tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelChangePassword;

  @NonNull
  public final Button btnUpdateChangePassword;

  /**
   * A separate ConstraintLayout found by ID under the root; it has the same type as rootView, so
   * getRoot, not this field, gives the top of the tree.
   */
  @NonNull
  public final ConstraintLayout clChangePassword;

  @NonNull
  public final TextInputEditText etNewPasswordChangePassword;

  @NonNull
  public final TextInputEditText etNewPasswordConfirmedChangePassword;

  @NonNull
  public final TextInputEditText etOldPasswordChangePassword;

  /**
   * Exposed together with tvPasswordStrengthChangePassword; this class only hands both out and
   * sets no values on either.
   */
  @NonNull
  public final ProgressBar pbPasswordStrengthChangePassword;

  @NonNull
  public final TextInputLayout tilNewPasswordChangePassword;

  @NonNull
  public final TextInputLayout tilNewPasswordConfirmedChangePassword;

  @NonNull
  public final TextInputLayout tilOldPasswordChangePassword;

  @NonNull
  public final TextView tvPasswordStrengthChangePassword;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View view3;

  /**
   * Takes all eighteen views found by bind but stores twelve; abToolbar,
   * llBtnActionChangePassword, tvDescChangePassword, tvKetChangePassword,
   * tvPutNewPasswordChangePassword and tvYourPasswordDesc are checked for presence and then
   * discarded.
   */
  private ActivityProfileEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abToolbar, @NonNull Button btnCancelChangePassword,
      @NonNull Button btnUpdateChangePassword, @NonNull ConstraintLayout clChangePassword,
      @NonNull TextInputEditText etNewPasswordChangePassword,
      @NonNull TextInputEditText etNewPasswordConfirmedChangePassword,
      @NonNull TextInputEditText etOldPasswordChangePassword,
      @NonNull LinearLayout llBtnActionChangePassword,
      @NonNull ProgressBar pbPasswordStrengthChangePassword,
      @NonNull TextInputLayout tilNewPasswordChangePassword,
      @NonNull TextInputLayout tilNewPasswordConfirmedChangePassword,
      @NonNull TextInputLayout tilOldPasswordChangePassword, @NonNull TextView tvDescChangePassword,
      @NonNull TextView tvKetChangePassword, @NonNull TextView tvPasswordStrengthChangePassword,
      @NonNull TextView tvPutNewPasswordChangePassword, @NonNull TextView tvYourPasswordDesc,
      @NonNull View view3) {
    this.rootView = rootView;
    this.btnCancelChangePassword = btnCancelChangePassword;
    this.btnUpdateChangePassword = btnUpdateChangePassword;
    this.clChangePassword = clChangePassword;
    this.etNewPasswordChangePassword = etNewPasswordChangePassword;
    this.etNewPasswordConfirmedChangePassword = etNewPasswordConfirmedChangePassword;
    this.etOldPasswordChangePassword = etOldPasswordChangePassword;
    this.pbPasswordStrengthChangePassword = pbPasswordStrengthChangePassword;
    this.tilNewPasswordChangePassword = tilNewPasswordChangePassword;
    this.tilNewPasswordConfirmedChangePassword = tilNewPasswordConfirmedChangePassword;
    this.tilOldPasswordChangePassword = tilOldPasswordChangePassword;
    this.tvPasswordStrengthChangePassword = tvPasswordStrengthChangePassword;
    this.view3 = view3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent to inflate so layout params can be built for it, but always with attachToRoot
    // false; attaching happens only through the explicit addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing ID, so the
    // code after the block can name that view. For example, if the toolbar and both buttons are
    // found but cl_change_password is not, id equals R.id.cl_change_password and the exception
    // names it. No later lookups run after the first miss.
    missingId: {
      // The app bar is checked first; if it is absent, the message names ab_toolbar no matter
      // which other views are also missing.
      id = R.id.ab_toolbar;
      AppBarLayout abToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abToolbar == null) {
        break missingId;
      }

      id = R.id.btn_cancel_change_password;
      Button btnCancelChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_update_change_password;
      Button btnUpdateChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateChangePassword == null) {
        break missingId;
      }

      id = R.id.cl_change_password;
      ConstraintLayout clChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (clChangePassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_change_password;
      TextInputEditText etNewPasswordChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordChangePassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_confirmed_change_password;
      TextInputEditText etNewPasswordConfirmedChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordConfirmedChangePassword == null) {
        break missingId;
      }

      id = R.id.et_old_password_change_password;
      TextInputEditText etOldPasswordChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPasswordChangePassword == null) {
        break missingId;
      }

      // Only a presence check: this LinearLayout must exist for bind to succeed, even though the
      // constructor does not keep it.
      id = R.id.ll_btn_action_change_password;
      LinearLayout llBtnActionChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llBtnActionChangePassword == null) {
        break missingId;
      }

      id = R.id.pb_password_strength_change_password;
      ProgressBar pbPasswordStrengthChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (pbPasswordStrengthChangePassword == null) {
        break missingId;
      }

      id = R.id.til_new_password_change_password;
      TextInputLayout tilNewPasswordChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPasswordChangePassword == null) {
        break missingId;
      }

      id = R.id.til_new_password_confirmed_change_password;
      TextInputLayout tilNewPasswordConfirmedChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPasswordConfirmedChangePassword == null) {
        break missingId;
      }

      id = R.id.til_old_password_change_password;
      TextInputLayout tilOldPasswordChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPasswordChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_desc_change_password;
      TextView tvDescChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvDescChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_ket_change_password;
      TextView tvKetChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvKetChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_password_strength_change_password;
      TextView tvPasswordStrengthChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrengthChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_put_new_password_change_password;
      TextView tvPutNewPasswordChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPutNewPasswordChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_your_password_desc;
      TextView tvYourPasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPasswordDesc == null) {
        break missingId;
      }

      // The ID for view3 is read from com.gallelio.R, not from mam.reader.bilibrary.R like the
      // other lookups.
      id = com.gallelio.R.id.view3;
      // view3 is the last lookup, so reaching the constructor call below means all eighteen IDs
      // resolved.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child lookup has succeeded.
      return new ActivityProfileEditPasswordBinding((ConstraintLayout) rootView, abToolbar,
          btnCancelChangePassword, btnUpdateChangePassword, clChangePassword,
          etNewPasswordChangePassword, etNewPasswordConfirmedChangePassword,
          etOldPasswordChangePassword, llBtnActionChangePassword, pbPasswordStrengthChangePassword,
          tilNewPasswordChangePassword, tilNewPasswordConfirmedChangePassword,
          tilOldPasswordChangePassword, tvDescChangePassword, tvKetChangePassword,
          tvPasswordStrengthChangePassword, tvPutNewPasswordChangePassword, tvYourPasswordDesc,
          view3);
    }
    // Reached only through a break out of the labeled block; getResourceName turns the int id into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
