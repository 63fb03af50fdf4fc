/*
 * Turns the password-entry layout into one object with a final field for each required view, so an
 * activity can reach the views without its own lookups. Callers either call inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree they already hold. bind searches for
 * each child by id in a fixed order. It either returns a binding with every field set or throws on
 * the first view it cannot find, so no partly filled binding is ever made.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import mam.reader.bilibrary.R;

/**
 * Holds the views of R.layout.activity_input_password: the email being signed in, the password field, the forgot-password link and the sign-in button.
 */
public final class ActivityInputPasswordBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * layout whose root is any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final Button btnLogin;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * non-null view.
   */
  private ActivityInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack,
      @NonNull TextView tvEmail,
      @NonNull TextInputLayout tilPassword,
      @NonNull TextInputEditText etPassword,
      @NonNull TextView tvForgotPassword,
      @NonNull Button btnLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvEmail = tvEmail;
    this.tilPassword = tilPassword;
    this.etPassword = etPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.btnLogin = btnLogin;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout parameters from a container and is not
   * attached anywhere, so the caller must attach it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the inflater use parent for layout
    // parameters while attaching stays under the caller's flag. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A missing view makes the break leave id at
    // that view's id. For example, a tree with btn_back but no tv_email stops at the second step
    // and reports tv_email.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the unchecked cast assumes the layout's root
      // is a LinearLayout.
      return new ActivityInputPasswordBinding((LinearLayout) rootView, btnBack, tvEmail, tilPassword, etPassword, tvForgotPassword, btnLogin);
    }
    // Runs only after a failed lookup. It turns the numeric id left in id into its resource name
    // so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
