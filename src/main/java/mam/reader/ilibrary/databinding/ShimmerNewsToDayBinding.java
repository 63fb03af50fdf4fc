/*
 * View binding for a loading placeholder. The one-argument inflate delegates with no parent, and
 * the three-argument one inflates and optionally attaches. Both pass the root to bind, which keeps
 * it as the ShimmerFrameLayout that getRoot returns.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import mam.reader.bilibrary.R;

/**
 * Holds R.layout.shimmer_news_to_day, the shimmer placeholder shown while that home section loads; it binds no child views.
 */
public final class ShimmerNewsToDayBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerNewsToDayBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNewsToDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNewsToDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_news_to_day, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNewsToDayBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException unless the layout's root is a ShimmerFrameLayout.
    return new ShimmerNewsToDayBinding((ShimmerFrameLayout) rootView);
  }
}
