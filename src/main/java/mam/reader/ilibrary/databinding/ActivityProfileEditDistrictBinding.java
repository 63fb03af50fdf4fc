/*
 * Holds typed references to the views of a LinearLayout-rooted layout: an AutoCompleteTextView, a
 * TextInputEditText with its TextInputLayout, and two buttons. Either inflate overload builds the
 * view tree and passes it to bind, which looks up eleven child IDs in a fixed order and throws on
 * the first one it cannot find. When all eleven are present, the private constructor keeps five of
 * them plus the root as final public fields, so the object holds no state that changes after it is
 * built.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

public final class ActivityProfileEditDistrictBinding {
  /**
   * Set to the view that bind received, cast to LinearLayout; getRoot returns it as the top of the
   * bound tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actInputText;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextInputEditText etInputTextNumber;

  @NonNull
  public final TextInputLayout tilAddText;

  /**
   * Receives every view that bind found but stores only five of them, so llNumber,
   * tilAddTextNumber and the four TextViews must exist for binding to succeed yet are dropped
   * after this call.
   */
  private ActivityProfileEditDistrictBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actInputText, @NonNull Button btnNo, @NonNull Button btnYes,
      @NonNull TextInputEditText etInputTextNumber, @NonNull LinearLayout llNumber,
      @NonNull TextInputLayout tilAddText, @NonNull TextInputLayout tilAddTextNumber,
      @NonNull TextView tvAlert, @NonNull TextView tvDesc, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actInputText = actInputText;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.etInputTextNumber = etInputTextNumber;
    this.tilAddText = tilAddText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no container to resolve its
    // layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately below, while still passing
    // parent so the root's layout params are built for it; a caller passing true must supply a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_profile_edit_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditDistrictBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that was not found,
    // which skips the constructor. For example, if act_input_text and btn_no are found but btn_yes
    // is not, id equals R.id.btn_yes after the break and the exception names btn_yes.
    missingId: {
      id = R.id.act_input_text;
      AutoCompleteTextView actInputText = ViewBindings.findChildViewById(rootView, id);
      if (actInputText == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.et_input_text_number;
      TextInputEditText etInputTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputTextNumber == null) {
        break missingId;
      }

      id = R.id.ll_number;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.til_add_text;
      TextInputLayout tilAddText = ViewBindings.findChildViewById(rootView, id);
      if (tilAddText == null) {
        break missingId;
      }

      id = R.id.til_add_text_number;
      TextInputLayout tilAddTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilAddTextNumber == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // tv_title's ID comes from com.gallelio.R rather than from the R imported for the other
      // lookups.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when every child is found.
      return new ActivityProfileEditDistrictBinding((LinearLayout) rootView, actInputText, btnNo,
          btnYes, etInputTextNumber, llNumber, tilAddText, tilAddTextNumber, tvAlert, tvDesc,
          tvSubtitle, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
