/*
 * Binds the views of the activity_other_reason layout to typed fields, so callers get the two
 * buttons, the reason text field and the nested progress layout without lookups of their own. Both
 * inflate overloads inflate the layout and pass its root to bind, which finds each required child
 * by id and builds the object only when none is missing.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

public final class ActivityOtherReasonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  /**
   * Binding of the included progress layout, built by that class's own bind, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final LayoutProgressSmallBinding pbReporting;

  @NonNull
  public final EditText tvReason;

  private ActivityOtherReasonBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnCancel, @NonNull Button btnSend, @NonNull LayoutProgressSmallBinding pbReporting,
      @NonNull EditText tvReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.pbReporting = pbReporting;
    this.tvReason = tvReason;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; the add happens below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherReasonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // A break anywhere in this labeled block skips the return and lands on the throw below, so the
    // first missing view in lookup order is the one reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.pb_reporting;
      View pbReporting = ViewBindings.findChildViewById(rootView, id);
      if (pbReporting == null) {
        break missingId;
      }
      LayoutProgressSmallBinding binding_pbReporting = LayoutProgressSmallBinding.bind(pbReporting);

      id = R.id.tv_reason;
      EditText tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. The app bar is kept in no
      // field, yet bind still throws if it is absent.
      return new ActivityOtherReasonBinding((ConstraintLayout) rootView, appBar, btnCancel, btnSend,
          binding_pbReporting, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
