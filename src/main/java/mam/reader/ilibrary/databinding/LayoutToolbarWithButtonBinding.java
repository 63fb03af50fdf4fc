/*
 * Binds a layout whose root is an AppCompat Toolbar, exposed as toolbar, that contains a Button
 * with id btn_upload. bind looks up the button first and throws a NullPointerException with its
 * resource name if it is absent, then casts the root.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class LayoutToolbarWithButtonBinding {
  @NonNull
  public final Button btnUpload;

  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarWithButtonBinding(@NonNull Toolbar rootView, @NonNull Button btnUpload,
      @NonNull Toolbar toolbar) {
    this.btnUpload = btnUpload;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutToolbarWithButtonBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_upload;
      // Because the result is assigned to a Button, a view with this id of another type throws
      // ClassCastException instead of the missing-id error.
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutToolbarWithButtonBinding((Toolbar) rootView, btnUpload, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
