/*
 * Wraps the shimmer_book_read_progress layout, a ShimmerFrameLayout root with no child views
 * looked up. Inflation reaches bind, which only casts the root, so the only way binding fails is a
 * root of the wrong type.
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
 * Holds R.layout.shimmer_book_read_progress, the shimmer placeholder shown while that home section loads; it binds no child views.
 */
public final class ShimmerBookReadProgressBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerBookReadProgressBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBookReadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBookReadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the shimmer root that bind casts; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.shimmer_book_read_progress, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBookReadProgressBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the inflated root is not a ShimmerFrameLayout.
    return new ShimmerBookReadProgressBinding((ShimmerFrameLayout) rootView);
  }
}
