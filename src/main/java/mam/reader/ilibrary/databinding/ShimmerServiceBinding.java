/*
 * Binds a shimmer placeholder layout whose root is a ShimmerFrameLayout and which has no child
 * views. Both inflate overloads funnel into bind, so a root inflated here and one inflated
 * elsewhere get the same wrapper.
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
 * Holds R.layout.shimmer_service, the shimmer placeholder shown while that home section loads; it binds no child views.
 */
public final class ShimmerServiceBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerServiceBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to apply to, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching waits for the addView
    // below.
    View root = inflater.inflate(R.layout.shimmer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerServiceBinding bind(@NonNull View rootView) {
    return new ShimmerServiceBinding((ShimmerFrameLayout) rootView);
  }
}
