package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gallelio.R;

/**
 * The LinearLayout root is exposed as pbLoading, and a lav_loading view must exist below it or
 * bind throws.
 */
public final class LayoutProgressAnimationBinding {
  @NonNull
  public final LinearLayout pbLoading;

  private LayoutProgressAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavLoading, @NonNull LinearLayout pbLoading) {
    this.pbLoading = pbLoading;
  }

  @NonNull
  public static LayoutProgressAnimationBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // This id comes from com.gallelio.R rather than the mam.reader.bilibrary R the
      // neighbouring bindings use.
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      LinearLayout pbLoading = (LinearLayout) rootView;

      return new LayoutProgressAnimationBinding((LinearLayout) rootView, lavLoading, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
