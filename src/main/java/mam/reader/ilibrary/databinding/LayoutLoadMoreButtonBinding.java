/*
 * Wraps a layout whose root is itself the FrameLayout exposed as flBtnLoadMore, so bind needs no
 * id lookup.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class LayoutLoadMoreButtonBinding {
  @NonNull
  public final FrameLayout flBtnLoadMore;

  private LayoutLoadMoreButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBtnLoadMore) {
    this.flBtnLoadMore = flBtnLoadMore;
  }

  @NonNull
  public static LayoutLoadMoreButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new LayoutLoadMoreButtonBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
