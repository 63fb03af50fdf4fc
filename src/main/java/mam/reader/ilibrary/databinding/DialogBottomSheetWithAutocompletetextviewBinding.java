/*
 * Gives typed access to the bottom sheet with an autocomplete input built from
 * dialog_bottom_sheet_with_autocompletetextview. The exposed views are the autocomplete field and
 * the input layout that wraps it, the no and yes buttons, and three texts for title, subtitle and
 * description. inflate builds the view tree and hands it to bind. bind checks seven IDs in a fixed
 * order and either stores every found view in a final field or throws, naming the first missing
 * ID.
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

import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

public final class DialogBottomSheetWithAutocompletetextviewBinding {
  /**
   * Root of the bound layout. bind casts the passed view to LinearLayout, so any other root type
   * fails with ClassCastException.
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
  public final TextInputLayout tilInputText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each of the seven child views bind passes in, so every checked view is reachable as a
   * field.
   */
  private DialogBottomSheetWithAutocompletetextviewBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actInputText, @NonNull Button btnNo, @NonNull Button btnYes,
      @NonNull TextInputLayout tilInputText, @NonNull TextView tvDesc,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actInputText = actInputText;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tilInputText = tilInputText;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetWithAutocompletetextviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and parent is used only for layout parameters.
    // Attaching happens in the addView below, so attachToParent true with a null parent cannot
    // work.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_with_autocompletetextview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach means the returned fields refer to the same views that are
    // now in parent.
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetWithAutocompletetextviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The autocomplete field is checked first. A layout that lacks it reports act_input_text
      // even if later views are missing too.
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

      id = R.id.til_input_text;
      TextInputLayout tilInputText = ViewBindings.findChildViewById(rootView, id);
      if (tilInputText == null) {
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

      // tv_title is resolved through com.gallelio.R, not the local R class.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new DialogBottomSheetWithAutocompletetextviewBinding((LinearLayout) rootView, actInputText,
          btnNo, btnYes, tilInputText, tvDesc, tvSubtitle, tvTitle);
    }
    // Resolves the ID of the first missing view to its resource name, so the exception points at
    // the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
