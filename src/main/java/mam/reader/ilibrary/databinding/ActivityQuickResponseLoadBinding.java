/*
 * Wraps the loading layout, which has no views that code needs, so the binding holds only its
 * RelativeLayout root. inflate builds the tree and bind wraps it without any lookups.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import mam.reader.bilibrary.R;

/**
 * Holds R.layout.activity_quick_response_load, the plain screen shown while a scanned code is resolved.
 */
public final class ActivityQuickResponseLoadBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, and reached only through bind.
   */
  private ActivityQuickResponseLoadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickResponseLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickResponseLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. A true attachToParent then adds the root through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quick_response_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickResponseLoadBinding bind(@NonNull View rootView) {
    // With no child lookups, bind cannot fail on a missing id. Its only check is the cast, which
    // throws ClassCastException if the root is not a RelativeLayout.
    return new ActivityQuickResponseLoadBinding((RelativeLayout) rootView);
  }
}
