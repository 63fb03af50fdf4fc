/*
 * Binds the activity_forgot_password tree, a LinearLayout root with one EditText and two buttons,
 * to final fields. inflate creates the tree and delegates to bind, which finds the three children
 * by id in order. It then either builds the binding or throws a NullPointerException naming the
 * first id that was not found.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import mam.reader.bilibrary.R;

/**
 * Binding for the forgot-password screen: an email field with reset and cancel buttons.
 */
public final class ActivityForgotPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnCancel;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail,
      @NonNull Button btnReset,
      @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.btnReset = btnReset;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, the addView below
    // needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that, after a break, the error path knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when et_email, btn_reset and btn_cancel were all found; the root cast
      // requires a LinearLayout.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, etEmail, btnReset, btnCancel);
    }
    // Example: if btn_reset is absent, id still holds R.id.btn_reset, the EditText already found
    // is discarded, and btn_cancel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
