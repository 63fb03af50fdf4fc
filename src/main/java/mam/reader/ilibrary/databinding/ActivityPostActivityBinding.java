/*
 * Binds the activity_post_activity layout: a message field, an avatar, a username label, an image
 * preview with a delete icon, an upload control, an action button, a loading spinner and two
 * divider views. Both inflate overloads feed the inflated root into bind, which resolves seventeen
 * ids in a fixed order and throws on the first one that is absent. The app bar, the two inner
 * ConstraintLayouts, the card, the two LinearLayouts and the time label are required by bind but
 * not kept as fields, so callers cannot reach them through this object.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ActivityPostActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActionPostActivity;

  /**
   * Declared as a TextView, not a Button, so code that treats it as a Button would need a cast
   * that fails.
   */
  @NonNull
  public final TextView btnUploadImagePostActivity;

  @NonNull
  public final EditText etMessagePostActivity;

  @NonNull
  public final CircleImageView ivAvatarPostActivity;

  @NonNull
  public final ImageView ivDeleteImageActivity;

  @NonNull
  public final ImageView ivImagePostActivity;

  @NonNull
  public final SpinKitView spinKitLoading;

  @NonNull
  public final TextView tvUsernamePostActivity;

  /**
   * Held as a plain View because bind looks it up with no narrower type; only View methods apply
   * to it.
   */
  @NonNull
  public final View vLineDownPostActivity;

  @NonNull
  public final View vLineUpPostActivity;

  /**
   * Takes all seventeen looked-up views but stores ten of them; the containers, the card and
   * tvTimePostActivity are dropped after the constructor returns.
   */
  private ActivityPostActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abToolbarPostActivity, @NonNull Button btnActionPostActivity,
      @NonNull TextView btnUploadImagePostActivity,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull CardView cvImagePostActivity, @NonNull EditText etMessagePostActivity,
      @NonNull CircleImageView ivAvatarPostActivity, @NonNull ImageView ivDeleteImageActivity,
      @NonNull ImageView ivImagePostActivity, @NonNull LinearLayout llBtnActionPostActivity,
      @NonNull LinearLayout llBtnUploadImagePostActivity, @NonNull SpinKitView spinKitLoading,
      @NonNull TextView tvTimePostActivity, @NonNull TextView tvUsernamePostActivity,
      @NonNull View vLineDownPostActivity, @NonNull View vLineUpPostActivity) {
    this.rootView = rootView;
    this.btnActionPostActivity = btnActionPostActivity;
    this.btnUploadImagePostActivity = btnUploadImagePostActivity;
    this.etMessagePostActivity = etMessagePostActivity;
    this.ivAvatarPostActivity = ivAvatarPostActivity;
    this.ivDeleteImageActivity = ivDeleteImageActivity;
    this.ivImagePostActivity = ivImagePostActivity;
    this.spinKitLoading = spinKitLoading;
    this.tvUsernamePostActivity = tvUsernamePostActivity;
    this.vLineDownPostActivity = vLineDownPostActivity;
    this.vLineUpPostActivity = vLineUpPostActivity;
  }

  /**
   * Returns the ConstraintLayout root, the view to hand to setContentView or a parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent only for its layout params and added below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_post_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Any break below skips the return and goes straight to the throw, so only the first missing
    // id in this order is ever reported.
    missingId: {
      id = R.id.ab_toolbar_post_activity;
      AppBarLayout abToolbarPostActivity = ViewBindings.findChildViewById(rootView, id);
      if (abToolbarPostActivity == null) {
        break missingId;
      }

      id = R.id.btn_action_post_activity;
      Button btnActionPostActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPostActivity == null) {
        break missingId;
      }

      id = R.id.btn_upload_image_post_activity;
      TextView btnUploadImagePostActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImagePostActivity == null) {
        break missingId;
      }

      // constraintLayout3 and constraintLayout4 are looked up by those literal ids, so renaming
      // them in the layout needs the same rename here or bind throws.
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.cv_image_post_activity;
      CardView cvImagePostActivity = ViewBindings.findChildViewById(rootView, id);
      if (cvImagePostActivity == null) {
        break missingId;
      }

      id = R.id.et_message_post_activity;
      EditText etMessagePostActivity = ViewBindings.findChildViewById(rootView, id);
      if (etMessagePostActivity == null) {
        break missingId;
      }

      id = R.id.iv_avatar_post_activity;
      CircleImageView ivAvatarPostActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPostActivity == null) {
        break missingId;
      }

      id = R.id.iv_delete_image_activity;
      ImageView ivDeleteImageActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImageActivity == null) {
        break missingId;
      }

      id = R.id.iv_image_post_activity;
      ImageView ivImagePostActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePostActivity == null) {
        break missingId;
      }

      id = R.id.ll_btn_action_post_activity;
      LinearLayout llBtnActionPostActivity = ViewBindings.findChildViewById(rootView, id);
      if (llBtnActionPostActivity == null) {
        break missingId;
      }

      id = R.id.ll_btn_upload_image_post_activity;
      LinearLayout llBtnUploadImagePostActivity = ViewBindings.findChildViewById(rootView, id);
      if (llBtnUploadImagePostActivity == null) {
        break missingId;
      }

      id = R.id.spin_kit_loading;
      SpinKitView spinKitLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinKitLoading == null) {
        break missingId;
      }

      // tv_time_post_activity must exist for bind to succeed, yet it is not stored, so its text
      // cannot be set through this object.
      id = R.id.tv_time_post_activity;
      TextView tvTimePostActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePostActivity == null) {
        break missingId;
      }

      id = R.id.tv_username_post_activity;
      TextView tvUsernamePostActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernamePostActivity == null) {
        break missingId;
      }

      id = R.id.v_line_down_post_activity;
      View vLineDownPostActivity = ViewBindings.findChildViewById(rootView, id);
      if (vLineDownPostActivity == null) {
        break missingId;
      }

      id = R.id.v_line_up_post_activity;
      View vLineUpPostActivity = ViewBindings.findChildViewById(rootView, id);
      if (vLineUpPostActivity == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityPostActivityBinding((ConstraintLayout) rootView, abToolbarPostActivity,
          btnActionPostActivity, btnUploadImagePostActivity, constraintLayout3, constraintLayout4,
          cvImagePostActivity, etMessagePostActivity, ivAvatarPostActivity, ivDeleteImageActivity,
          ivImagePostActivity, llBtnActionPostActivity, llBtnUploadImagePostActivity,
          spinKitLoading, tvTimePostActivity, tvUsernamePostActivity, vLineDownPostActivity,
          vLineUpPostActivity);
    }
    // getResourceName gives package:type/entry, so a missing spinner yields a message ending in
    // ":id/spin_kit_loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
