/*
 * Gives typed access to the sample screen layout, which has one required list inside a
 * RelativeLayout root. inflate creates the layout and passes it to bind, which returns a binding
 * only when rv_sample is found and throws a NullPointerException naming that id otherwise.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ActivitySampleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSample;

  /**
   * Called only from bind after the list lookup succeeded, so both fields are non-null.
   */
  private ActivitySampleBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvSample) {
    this.rootView = rootView;
    this.rvSample = rvSample;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching with a null
    // parent would throw at addView.
    View root = inflater.inflate(R.layout.activity_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_sample;
      // Returns null when no view under rootView has this id, which leads to the break below.
      RecyclerView rvSample = ViewBindings.findChildViewById(rootView, id);
      if (rvSample == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivitySampleBinding((RelativeLayout) rootView, rvSample);
    }
    // getResourceName gives the full name of the missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
