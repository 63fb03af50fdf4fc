/*
 * Checks that a given root is non-null and a FrameLayout, and returns a binding that holds no view
 * references.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class LayoutLoadingPaginationBinding {
  private LayoutLoadingPaginationBinding(@NonNull FrameLayout rootView) {
  }

  @NonNull
  public static LayoutLoadingPaginationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new LayoutLoadingPaginationBinding((FrameLayout) rootView);
  }
}
