/*
 * Gives a typed handle on a layout whose only view is its LinearLayout root. bind does no lookups,
 * so it fails only on a null view or on a view that is not a LinearLayout.
 */
package com.zennorex.resourcelib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding with no child lookups. The LinearLayout root is both getRoot and vDataNotFound.
 */
public final class LayoutSearchIsNotFoundBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vDataNotFound;

  private LayoutSearchIsNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vDataNotFound) {
    this.rootView = rootView;
    this.vDataNotFound = vDataNotFound;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchIsNotFoundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast view fills both fields.
    return new LayoutSearchIsNotFoundBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
