/*
 * Binds item_load_more, whose LinearLayout root holds one ProgressBar found by pb_load_more.
 * inflate creates the item and optionally attaches it, and bind performs the lookup or throws with
 * the missing id's name.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemLoadMoreBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the pb_load_more lookup. It is non-null because bind throws first when the view is
   * absent.
   */
  @NonNull
  public final ProgressBar pbLoadMore;

  private ItemLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoadMore) {
    this.rootView = rootView;
    this.pbLoadMore = pbLoadMore;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_load_more;
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the top view is not a LinearLayout, even though the
      // progress bar was found.
      return new ItemLoadMoreBinding((LinearLayout) rootView, pbLoadMore);
    }
    // The message carries the full resource name of pb_load_more, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
