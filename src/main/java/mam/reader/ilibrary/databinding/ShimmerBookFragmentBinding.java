/*
 * Wraps the shimmer_book_fragment layout, whose root is a ShimmerFrameLayout, without looking up
 * any child ids. Both inflate overloads end in bind, which only casts the root, so unlike the row
 * bindings it cannot fail over a missing child view.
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
 * Holds R.layout.shimmer_book_fragment, the shimmer placeholder shown while that home section loads; it binds no child views.
 */
public final class ShimmerBookFragmentBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerBookFragmentBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added manually after inflating so bind receives the ShimmerFrameLayout root, not
    // the parent. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.shimmer_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBookFragmentBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException.
    return new ShimmerBookFragmentBinding((ShimmerFrameLayout) rootView);
  }
}
