/*
 * Gives typed access to the views of the registration screen layout: the text inputs and their
 * wrapping layouts, the district dropdown, the next and previous buttons, the password strength
 * bar and label, and the terms and privacy texts. A caller either inflates the layout through one
 * of the inflate methods or passes an already inflated root to bind. bind looks up every required
 * id under that root and builds the instance through the private constructor only when all of them
 * are found. If any id is missing it throws instead of returning, so a returned binding never
 * holds a null view. After that, fields are final and the instance only hands out the views it was
 * built with.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ActivityRegisterBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the given root to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from a view that bind has already checked to
   * be non-null.
   */
  @NonNull
  public final AutoCompleteTextView actDistrictList;

  @NonNull
  public final Button btnNextRegister;

  @NonNull
  public final Button btnPreviousRegister;

  @NonNull
  public final ConstraintLayout clRegister;

  /**
   * Each et* field and its matching til* field are found by separate id lookups; bind does not
   * check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText etAddressRegister;

  @NonNull
  public final TextInputEditText etConfirmPasswordRegister;

  @NonNull
  public final TextInputEditText etEmailRegister;

  @NonNull
  public final TextInputEditText etFullNameRegister;

  @NonNull
  public final TextInputEditText etPasswordRegister;

  @NonNull
  public final TextInputEditText etPhoneRegister;

  @NonNull
  public final ProgressBar pbPasswordStrengthRegister;

  @NonNull
  public final TextInputLayout tilAddressRegister;

  @NonNull
  public final TextInputLayout tilConfirmPasswordRegister;

  @NonNull
  public final TextInputLayout tilDistrictList;

  @NonNull
  public final TextInputLayout tilEmailRegister;

  @NonNull
  public final TextInputLayout tilFullNameRegister;

  @NonNull
  public final TextInputLayout tilPasswordRegister;

  @NonNull
  public final TextInputLayout tilPhoneRegister;

  @NonNull
  public final TextView tvPasswordStrengthRegister;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvToc;

  /**
   * Called only from bind, after every lookup succeeded; the parameters follow the same order as
   * the lookups there.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actDistrictList, @NonNull Button btnNextRegister,
      @NonNull Button btnPreviousRegister, @NonNull ConstraintLayout clBottomOfButton,
      @NonNull ConstraintLayout clRegister, @NonNull TextInputEditText etAddressRegister,
      @NonNull TextInputEditText etConfirmPasswordRegister,
      @NonNull TextInputEditText etEmailRegister, @NonNull TextInputEditText etFullNameRegister,
      @NonNull TextInputEditText etPasswordRegister, @NonNull TextInputEditText etPhoneRegister,
      @NonNull ProgressBar pbPasswordStrengthRegister, @NonNull TableLayout tbTermAndPrivacy,
      @NonNull TextInputLayout tilAddressRegister,
      @NonNull TextInputLayout tilConfirmPasswordRegister,
      @NonNull TextInputLayout tilDistrictList, @NonNull TextInputLayout tilEmailRegister,
      @NonNull TextInputLayout tilFullNameRegister, @NonNull TextInputLayout tilPasswordRegister,
      @NonNull TextInputLayout tilPhoneRegister, @NonNull TextView tvDescAct,
      @NonNull TextView tvPasswordStrengthRegister, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivacyLabel, @NonNull TextView tvTitleAct, @NonNull TextView tvToc,
      @NonNull TextView tvTocLabel) {
    this.rootView = rootView;
    this.actDistrictList = actDistrictList;
    this.btnNextRegister = btnNextRegister;
    this.btnPreviousRegister = btnPreviousRegister;
    this.clRegister = clRegister;
    this.etAddressRegister = etAddressRegister;
    this.etConfirmPasswordRegister = etConfirmPasswordRegister;
    this.etEmailRegister = etEmailRegister;
    this.etFullNameRegister = etFullNameRegister;
    this.etPasswordRegister = etPasswordRegister;
    this.etPhoneRegister = etPhoneRegister;
    this.pbPasswordStrengthRegister = pbPasswordStrengthRegister;
    this.tilAddressRegister = tilAddressRegister;
    this.tilConfirmPasswordRegister = tilConfirmPasswordRegister;
    this.tilDistrictList = tilDistrictList;
    this.tilEmailRegister = tilEmailRegister;
    this.tilFullNameRegister = tilFullNameRegister;
    this.tilPasswordRegister = tilPasswordRegister;
    this.tilPhoneRegister = tilPhoneRegister;
    this.tvPasswordStrengthRegister = tvPasswordStrengthRegister;
    this.tvPrivacy = tvPrivacy;
    this.tvToc = tvToc;
  }

  /**
   * Returns the root view that was inflated or passed to bind, ready to be set as content or added
   * to a hierarchy.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent as false even when the caller asked for attaching: the
    // parent still supplies layout params for the root, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so if a required view is missing the exception is thrown
    // while the root already sits in the parent.
    return bind(root);
  }

  /**
   * Looks up each required view by id in a fixed order and stops at the first one that is absent.
   * For example, if btn_next_register is missing, id still holds R.id.btn_next_register when the
   * break happens, and the error message names that entry.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path below it.
    missingId: {
      id = R.id.act_district_list;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // has it.
      AutoCompleteTextView actDistrictList = ViewBindings.findChildViewById(rootView, id);
      if (actDistrictList == null) {
        break missingId;
      }

      id = R.id.btn_next_register;
      Button btnNextRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnNextRegister == null) {
        break missingId;
      }

      id = R.id.btn_previous_register;
      Button btnPreviousRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousRegister == null) {
        break missingId;
      }

      // Required like every other lookup: if this container is absent, bind throws even though no
      // public field exposes it.
      id = R.id.cl_bottom_of_button;
      ConstraintLayout clBottomOfButton = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOfButton == null) {
        break missingId;
      }

      id = R.id.cl_register;
      ConstraintLayout clRegister = ViewBindings.findChildViewById(rootView, id);
      if (clRegister == null) {
        break missingId;
      }

      id = R.id.et_address_register;
      TextInputEditText etAddressRegister = ViewBindings.findChildViewById(rootView, id);
      if (etAddressRegister == null) {
        break missingId;
      }

      id = R.id.et_confirm_password_register;
      TextInputEditText etConfirmPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPasswordRegister == null) {
        break missingId;
      }

      id = R.id.et_email_register;
      TextInputEditText etEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (etEmailRegister == null) {
        break missingId;
      }

      id = R.id.et_full_name_register;
      TextInputEditText etFullNameRegister = ViewBindings.findChildViewById(rootView, id);
      if (etFullNameRegister == null) {
        break missingId;
      }

      id = R.id.et_password_register;
      TextInputEditText etPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRegister == null) {
        break missingId;
      }

      id = R.id.et_phone_register;
      TextInputEditText etPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneRegister == null) {
        break missingId;
      }

      id = R.id.pb_password_strength_register;
      ProgressBar pbPasswordStrengthRegister = ViewBindings.findChildViewById(rootView, id);
      if (pbPasswordStrengthRegister == null) {
        break missingId;
      }

      // This table, like the title, description and label texts below, has to be present for bind
      // to succeed.
      id = R.id.tb_term_and_privacy;
      TableLayout tbTermAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tbTermAndPrivacy == null) {
        break missingId;
      }

      id = R.id.til_address_register;
      TextInputLayout tilAddressRegister = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressRegister == null) {
        break missingId;
      }

      id = R.id.til_confirm_password_register;
      TextInputLayout tilConfirmPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPasswordRegister == null) {
        break missingId;
      }

      id = R.id.til_district_list;
      TextInputLayout tilDistrictList = ViewBindings.findChildViewById(rootView, id);
      if (tilDistrictList == null) {
        break missingId;
      }

      id = R.id.til_email_register;
      TextInputLayout tilEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailRegister == null) {
        break missingId;
      }

      id = R.id.til_full_name_register;
      TextInputLayout tilFullNameRegister = ViewBindings.findChildViewById(rootView, id);
      if (tilFullNameRegister == null) {
        break missingId;
      }

      id = R.id.til_password_register;
      TextInputLayout tilPasswordRegister = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordRegister == null) {
        break missingId;
      }

      id = R.id.til_phone_register;
      TextInputLayout tilPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneRegister == null) {
        break missingId;
      }

      id = R.id.tv_desc_act;
      TextView tvDescAct = ViewBindings.findChildViewById(rootView, id);
      if (tvDescAct == null) {
        break missingId;
      }

      id = R.id.tv_password_strength_register;
      TextView tvPasswordStrengthRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrengthRegister == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_label;
      TextView tvPrivacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_act;
      TextView tvTitleAct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAct == null) {
        break missingId;
      }

      id = R.id.tv_toc;
      TextView tvToc = ViewBindings.findChildViewById(rootView, id);
      if (tvToc == null) {
        break missingId;
      }

      id = R.id.tv_toc_label;
      TextView tvTocLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTocLabel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, actDistrictList,
          btnNextRegister, btnPreviousRegister, clBottomOfButton, clRegister, etAddressRegister,
          etConfirmPasswordRegister, etEmailRegister, etFullNameRegister, etPasswordRegister,
          etPhoneRegister, pbPasswordStrengthRegister, tbTermAndPrivacy, tilAddressRegister,
          tilConfirmPasswordRegister, tilDistrictList, tilEmailRegister, tilFullNameRegister,
          tilPasswordRegister, tilPhoneRegister, tvDescAct, tvPasswordStrengthRegister, tvPrivacy,
          tvPrivacyLabel, tvTitleAct, tvToc, tvTocLabel);
    }
    // getResourceName turns the int id back into its full resource name in package:type/entry
    // form, so the message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
