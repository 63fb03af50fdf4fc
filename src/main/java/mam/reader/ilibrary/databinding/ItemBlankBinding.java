/*
 * Binds a layout with no child views: inflate builds R.layout.item_blank, and bind just wraps its
 * RelativeLayout root, which getRoot returns.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import mam.reader.bilibrary.R;

public final class ItemBlankBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemBlankBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlankBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". There are no child ids
    // to check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws ClassCastException here.
    return new ItemBlankBinding((RelativeLayout) rootView);
  }
}
