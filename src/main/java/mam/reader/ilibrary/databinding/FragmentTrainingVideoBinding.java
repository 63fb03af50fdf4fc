/*
 * Wraps the training-video layout, whose LinearLayout root is the only view it exposes: inflate
 * builds the tree and bind just casts the root.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mam.reader.bilibrary.R;

public final class FragmentTrainingVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTrainingVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingVideoBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time and the cast below accepts null, so this check
    // keeps the binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTrainingVideoBinding((LinearLayout) rootView);
  }
}
