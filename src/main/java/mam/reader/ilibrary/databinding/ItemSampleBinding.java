/*
 * Holds a typed reference to the single tv_sample text view of the item_sample layout, whose root
 * is a LinearLayout. inflate creates the tree and passes it to bind, which returns the binding or
 * throws naming tv_sample when that view is absent.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemSampleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSample;

  private ItemSampleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.tvSample = tvSample;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // The root is cast only after tv_sample is found, so a root of another type fails with
      // ClassCastException here.
      return new ItemSampleBinding((LinearLayout) rootView, tvSample);
    }
    // id can only be R.id.tv_sample at this point, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
