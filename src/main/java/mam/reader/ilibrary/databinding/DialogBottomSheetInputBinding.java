/*
 * Binds the dialog_bottom_sheet_input layout: a comment text field and a round send image inside a
 * ConstraintLayout. inflate creates the layout and passes its root to bind, which needs both IDs
 * and throws, naming the first one it cannot find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class DialogBottomSheetInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The send control is a CircleImageView. bind looks it up like any other view, so only its ID
   * and class matter.
   */
  @NonNull
  public final CircleImageView btnSend;

  @NonNull
  public final EditText etComment;

  private DialogBottomSheetInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView btnSend, @NonNull EditText etComment) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComment = etComment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only and is added to afterwards, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetInputBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // btn_send is checked before et_comment, so when both are missing the message names btn_send.
    missingId: {
      id = R.id.btn_send;
      CircleImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogBottomSheetInputBinding((ConstraintLayout) rootView, btnSend, etComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
