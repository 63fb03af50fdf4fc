/*
 * Wraps a LinearLayout root exposed both by getRoot and as pbLoading. bind checks only for null
 * and for the root type, with no id lookups.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutProgressSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pbLoading;

  private LayoutProgressSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pbLoading) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. A null root was already
    // rejected with a NullPointerException whose message is "rootView".
    return new LayoutProgressSmallBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
