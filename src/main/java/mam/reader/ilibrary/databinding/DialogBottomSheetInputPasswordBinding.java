/*
 * Gives typed access to the views of the password-entry bottom sheet layout. A caller either calls
 * inflate, which builds the view tree from dialog_bottom_sheet_input_password and passes it to
 * bind, or calls bind on a view tree it already has. bind looks up thirteen child IDs in a fixed
 * order. It either returns a binding that holds the root, the back and next buttons and the
 * password field, or throws an exception that names the first ID it could not find. A binding's
 * fields are final, so it keeps pointing at the same view objects for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

public final class DialogBottomSheetInputPasswordBinding {
  /**
   * Root of the bound layout. bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException even after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * Receives every view bind found but stores only four of them as fields. The other ten must
   * exist for bind to succeed, but they can only be reached by searching from getRoot().
   */
  private DialogBottomSheetInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnNext, @NonNull ConstraintLayout clLoadingForLogin,
      @NonNull TextInputEditText etPassword, @NonNull ImageView imageView5,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout llPasswordWrong,
      @NonNull TextInputLayout tilPassword, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout parameters for the new root. Attaching
    // is left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding refers to the same view objects that now
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetInputPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The lookups stop at the first failure. If btn_back and btn_next are both absent, only
      // btn_back is reported.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_loading_for_login;
      ConstraintLayout clLoadingForLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingForLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // This ID is taken from com.gallelio.R, not the local R class. The layout must use the
      // same ID for the lookup to succeed.
      id = com.gallelio.R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.ll_password_wrong;
      LinearLayout llPasswordWrong = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordWrong == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_detail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a non-null view.
      return new DialogBottomSheetInputPasswordBinding((ConstraintLayout) rootView, btnBack,
          btnNext, clLoadingForLogin, etPassword, imageView5, lavLoading, linearLayout6,
          linearLayout7, llPasswordWrong, tilPassword, tvForgotPassword, tvTitle, tvTitleDetail);
    }
    // Turns the numeric ID left in id into its full resource name. For example, when et_password
    // is missing, the message ends in that entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
