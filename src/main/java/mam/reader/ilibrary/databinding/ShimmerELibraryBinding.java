/*
 * Wraps an inflated placeholder layout whose root is a ShimmerFrameLayout. Both inflate overloads
 * end in bind, which casts the root and stores it, and getRoot hands that same view back for use
 * as a fragment's or row's content.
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
 * Holds R.layout.shimmer_elibrary, the shimmer placeholder shown while that home section loads; it binds no child views.
 */
public final class ShimmerELibraryBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerELibraryBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerELibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerELibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params; the view is
    // added to it explicitly below.
    View root = inflater.inflate(R.layout.shimmer_elibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerELibraryBinding bind(@NonNull View rootView) {
    // A root that is not a ShimmerFrameLayout throws ClassCastException here.
    return new ShimmerELibraryBinding((ShimmerFrameLayout) rootView);
  }
}
