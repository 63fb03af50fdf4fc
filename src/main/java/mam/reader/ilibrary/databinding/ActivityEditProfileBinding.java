/*
 * Maps the activity_edit_profile layout onto twenty-two typed final fields below a LinearLayout
 * root; one of them is a nested toolbar binding. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each id in alphabetical order of id name, builds
 * LayoutToolbarLightBinding from the included toolbar view along the way, and constructs the
 * instance only when every lookup succeeded. The first id not found is turned into its resource
 * name and thrown in a NullPointerException, so a binding never holds a null field.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zennorex.resourcelib.databinding.LayoutToolbarLightBinding;

import mam.reader.bilibrary.R;

/**
 * Binds the edit profile screen: the avatar with its change button, one row per profile field (its text and edit button), the privacy policy link and the logout button.
 */
public final class ActivityEditProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Typed as TextView despite the et prefix, so this class exposes no EditText methods for any of
   * the eight et fields.
   */
  @NonNull
  public final TextView etAddress;

  @NonNull
  public final TextView etBio;

  @NonNull
  public final TextView etDistrict;

  @NonNull
  public final TextView etEmail;

  @NonNull
  public final TextView etFullName;

  @NonNull
  public final TextView etGenderUser;

  @NonNull
  public final TextView etPassword;

  @NonNull
  public final TextView etPhoneNumber;

  /**
   * Each et field has an ib ImageButton with the same suffix except etEmail, which has no ibEmail.
   * The other two ib fields, ibChangeAvatar and ibPrivacyPolicy, have no et counterpart.
   */
  @NonNull
  public final ImageButton ibAddress;

  @NonNull
  public final ImageButton ibBio;

  @NonNull
  public final ImageButton ibChangeAvatar;

  @NonNull
  public final ImageButton ibDistrict;

  @NonNull
  public final ImageButton ibFullName;

  @NonNull
  public final ImageButton ibGenderUser;

  @NonNull
  public final ImageButton ibPassword;

  @NonNull
  public final ImageButton ibPhoneNumber;

  @NonNull
  public final ImageButton ibPrivacyPolicy;

  /**
   * A nested binding rather than a View, built in bind from the view with id inc_toolbar; the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutToolbarLightBinding incToolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private, so instances come only from bind, with all twenty-two arguments found.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLogout,
      @NonNull TextView etAddress,
      @NonNull TextView etBio,
      @NonNull TextView etDistrict,
      @NonNull TextView etEmail,
      @NonNull TextView etFullName,
      @NonNull TextView etGenderUser,
      @NonNull TextView etPassword,
      @NonNull TextView etPhoneNumber,
      @NonNull ImageButton ibAddress,
      @NonNull ImageButton ibBio,
      @NonNull ImageButton ibChangeAvatar,
      @NonNull ImageButton ibDistrict,
      @NonNull ImageButton ibFullName,
      @NonNull ImageButton ibGenderUser,
      @NonNull ImageButton ibPassword,
      @NonNull ImageButton ibPhoneNumber,
      @NonNull ImageButton ibPrivacyPolicy,
      @NonNull LayoutToolbarLightBinding incToolbar,
      @NonNull ImageView ivAvatar,
      @NonNull ProgressBar progress,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.etAddress = etAddress;
    this.etBio = etBio;
    this.etDistrict = etDistrict;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etGenderUser = etGenderUser;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ibAddress = ibAddress;
    this.ibBio = ibBio;
    this.ibChangeAvatar = ibChangeAvatar;
    this.ibDistrict = ibDistrict;
    this.ibFullName = ibFullName;
    this.ibGenderUser = ibGenderUser;
    this.ibPassword = ibPassword;
    this.ibPhoneNumber = ibPhoneNumber;
    this.ibPrivacyPolicy = ibPrivacyPolicy;
    this.incToolbar = incToolbar;
    this.ivAvatar = ivAvatar;
    this.progress = progress;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so LayoutInflater never attaches; the parent, if any, only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Requires a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the missing view, because
    // each id is assigned before its lookup.
    int id;
    // A normal run returns inside this block; only a break reaches the throw after it.
    missingId: {
      // Example: with iv_avatar and tv_privacy_policy both missing, the first nineteen lookups
      // pass, toolbar included. iv_avatar then breaks, and tv_privacy_policy is never checked.
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextView etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_bio;
      TextView etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.et_district;
      TextView etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_full_name;
      TextView etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.et_gender_user;
      TextView etGenderUser = ViewBindings.findChildViewById(rootView, id);
      if (etGenderUser == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextView etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ib_address;
      ImageButton ibAddress = ViewBindings.findChildViewById(rootView, id);
      if (ibAddress == null) {
        break missingId;
      }

      id = R.id.ib_bio;
      ImageButton ibBio = ViewBindings.findChildViewById(rootView, id);
      if (ibBio == null) {
        break missingId;
      }

      id = R.id.ib_change_avatar;
      ImageButton ibChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ibChangeAvatar == null) {
        break missingId;
      }

      id = R.id.ib_district;
      ImageButton ibDistrict = ViewBindings.findChildViewById(rootView, id);
      if (ibDistrict == null) {
        break missingId;
      }

      id = R.id.ib_full_name;
      ImageButton ibFullName = ViewBindings.findChildViewById(rootView, id);
      if (ibFullName == null) {
        break missingId;
      }

      id = R.id.ib_gender_user;
      ImageButton ibGenderUser = ViewBindings.findChildViewById(rootView, id);
      if (ibGenderUser == null) {
        break missingId;
      }

      id = R.id.ib_password;
      ImageButton ibPassword = ViewBindings.findChildViewById(rootView, id);
      if (ibPassword == null) {
        break missingId;
      }

      id = R.id.ib_phone_number;
      ImageButton ibPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ib_privacy_policy;
      ImageButton ibPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ibPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // Found as a plain View, since it only serves as the root handed to the nested bind.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Runs before iv_avatar is checked, so any exception from this call is not caught here and
      // escapes before the remaining three lookups, without this method's message.
      LayoutToolbarLightBinding binding_incToolbar = LayoutToolbarLightBinding.bind(incToolbar);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, after all lookups have
      // passed.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnLogout, etAddress, etBio, etDistrict, etEmail, etFullName, etGenderUser, etPassword, etPhoneNumber, ibAddress, ibBio, ibChangeAvatar, ibDistrict, ibFullName, ibGenderUser, ibPassword, ibPhoneNumber, ibPrivacyPolicy, binding_incToolbar, ivAvatar, progress, tvPrivacyPolicy);
    }
    // getResourceName gives a package:type/entry string for the message, for example one ending in
    // :id/btn_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
