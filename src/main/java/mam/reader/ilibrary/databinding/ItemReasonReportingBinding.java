/*
 * Connects item_reason_reporting to its single TextView, tv_flag. inflate builds the tree and
 * calls bind, which finds tv_flag among the root's children and casts the root to LinearLayout.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemReasonReportingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlag;

  private ItemReasonReportingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.tvFlag = tvFlag;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. With attachToParent true, a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.item_reason_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonReportingBinding bind(@NonNull View rootView) {
    // With only one lookup no labeled block is needed; a missing tv_flag throws directly with its
    // resource name.
    int id = R.id.tv_flag;
    TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
    if (tvFlag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemReasonReportingBinding((LinearLayout) rootView, tvFlag);
  }
}
