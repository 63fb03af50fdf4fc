/*
 * Binds the activity_login_email layout to typed fields. inflate creates the view tree and passes
 * its root to bind. bind looks up seven child views in a fixed order and, when all exist, keeps
 * every one of them along with the LinearLayout root. The first ID that is not found ends binding
 * with a NullPointerException carrying that ID's resource name, so a binding with a null field is
 * never built.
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

public final class ActivityLoginEmailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final LinearLayout llEmailWrong;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDetail;

  private ActivityLoginEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnNext, @NonNull TextInputEditText etEmail,
      @NonNull LinearLayout llEmailWrong, @NonNull TextInputLayout tilEmail,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.etEmail = etEmail;
    this.llEmailWrong = llEmailWrong;
    this.tilEmail = tilEmail;
    this.tvTitle = tvTitle;
    this.tvTitleDetail = tvTitleDetail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The root is not
    // attached here whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_login_email, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent at this point throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, skipping the constructor, and
    // no later lookup is tried.
    missingId: {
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

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ll_email_wrong;
      LinearLayout llEmailWrong = ViewBindings.findChildViewById(rootView, id);
      if (llEmailWrong == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // Unlike the other IDs in this lookup list, tv_title's ID is read from a separate module's R
      // class, so the layout must declare that exact ID for the lookup to succeed.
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLoginEmailBinding((LinearLayout) rootView, btnBack, btnNext, etEmail,
          llEmailWrong, tilEmail, tvTitle, tvTitleDetail);
    }
    // id still holds the failing lookup's ID. For example, with btn_back and btn_next present but
    // et_email absent, the message ends with the full resource name of et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
