/*
 * Gives typed access to the views of R.layout.fragment_profile. inflate builds the view tree, adds
 * it to a parent if asked, then passes its root to bind. bind can also wrap a tree that already
 * exists. bind looks up each required child by ID in a fixed order and builds an instance only
 * when all of them are found; otherwise it throws, naming the first ID that is absent. The
 * instance holds only references, and every field points into the one tree returned by getRoot.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

/**
 * The constructor is private, so instances come only from bind, and each final field is set once
 * there.
 */
public final class FragmentProfileBinding {
  /**
   * bind casts its argument to RelativeLayout when it builds the instance, so a layout with any
   * other root type fails with ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrivacyPolicy;

  @NonNull
  public final Button btnShowProfile;

  @NonNull
  public final Button btnToc;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final GridView gvMenu;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTint;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvStatus;

  /**
   * Receives every view bind found, including the include binding and the two LinearLayouts
   * ll_term_policy and ll_username, but only views with a matching field are kept on the instance.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrivacyPolicy,
      @NonNull Button btnShowProfile, @NonNull Button btnToc, @NonNull CircleImageView civAvatar,
      @NonNull GridView gvMenu, @NonNull IncDownloadDialogProgressBinding incDownloadProgress,
      @NonNull ImageView ivSetting, @NonNull ImageView ivTint, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llTermPolicy, @NonNull LinearLayout llUsername, @NonNull TextView tvName,
      @NonNull TextView tvSchool, @NonNull TextView tvSpace, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnShowProfile = btnShowProfile;
    this.btnToc = btnToc;
    this.civAvatar = civAvatar;
    this.gvMenu = gvMenu;
    this.ivSetting = ivSetting;
    this.ivTint = ivTint;
    this.llHeader = llHeader;
    this.tvName = tvName;
    this.tvSchool = tvSchool;
    this.tvSpace = tvSpace;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree itself, while a non-null parent
    // still supplies layout parameters for the root; the manual addView below then attaches it at
    // most once.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the tree is attached, so if a required view is missing, the exception is
    // thrown while the tree stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; the
    // return inside is reached only when all fifteen lookups succeed.
    missingId: {
      id = R.id.btn_privacy_policy;
      // findChildViewById searches the views under rootView for the ID; a null result means the
      // layout lacks that view and stops the whole bind.
      Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_show_profile;
      Button btnShowProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnShowProfile == null) {
        break missingId;
      }

      id = R.id.btn_toc;
      Button btnToc = ViewBindings.findChildViewById(rootView, id);
      if (btnToc == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.gv_menu;
      GridView gvMenu = ViewBindings.findChildViewById(rootView, id);
      if (gvMenu == null) {
        break missingId;
      }

      // The view found under this ID is passed to IncDownloadDialogProgressBinding.bind before the
      // remaining lookups run, so it is bound before iv_setting is even checked.
      id = R.id.inc_download_progress;
      View incDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (incDownloadProgress == null) {
        break missingId;
      }
      IncDownloadDialogProgressBinding binding_incDownloadProgress = IncDownloadDialogProgressBinding.bind(incDownloadProgress);

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_tint;
      ImageView ivTint = ViewBindings.findChildViewById(rootView, id);
      if (ivTint == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // ll_term_policy and ll_username must exist for bind to succeed even though no field keeps
      // them, so a layout without either one still fails here.
      id = R.id.ll_term_policy;
      LinearLayout llTermPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llTermPolicy == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout.
      return new FragmentProfileBinding((RelativeLayout) rootView, btnPrivacyPolicy, btnShowProfile,
          btnToc, civAvatar, gvMenu, binding_incDownloadProgress, ivSetting, ivTint, llHeader,
          llTermPolicy, llUsername, tvName, tvSchool, tvSpace, tvStatus);
    }
    // id still holds the ID of the lookup that failed; for example, if civ_avatar is absent, the
    // checks stop there and the message names R.id.civ_avatar in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
