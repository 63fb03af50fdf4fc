/*
 * Binds item_log_activity, whose root is a ConstraintLayout rather than a LinearLayout, to two
 * text views. inflate creates the item and passes its root to bind. bind looks up tv_log_activity
 * and then tv_time, failing on the first one that is absent.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Instances come only from bind or inflate, because the constructor is private.
 */
public final class ItemLogActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLogActivity;

  @NonNull
  public final TextView tvTime;

  private ItemLogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLogActivity, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvLogActivity = tvLogActivity;
    this.tvTime = tvTime;
  }

  /**
   * Returns a ConstraintLayout, so callers get the root already typed for constraint-based layout
   * calls.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. The parent is added to only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_log_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogActivityBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first failed lookup.
    missingId: {
      id = R.id.tv_log_activity;
      TextView tvLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvLogActivity == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ItemLogActivityBinding((ConstraintLayout) rootView, tvLogActivity, tvTime);
    }
    // If both views are missing, only tv_log_activity is reported, because the block exits at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
