/*
 * Binds item_join_to_school_list, whose only looked-up child is one TextView. inflate creates the
 * item, and bind finds tv_list_item under the root or throws, naming that id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemJoinToSchoolListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, because bind throws before construction when this view is
   * missing.
   */
  @NonNull
  public final TextView tvListItem;

  private ItemJoinToSchoolListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvListItem) {
    this.rootView = rootView;
    this.tvListItem = tvListItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinToSchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the item root. Attaching happens below only
    // when requested.
    View root = inflater.inflate(R.layout.item_join_to_school_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinToSchoolListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_list_item;
      TextView tvListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ItemJoinToSchoolListBinding((LinearLayout) rootView, tvListItem);
    }
    // With a single lookup, this message can only name tv_list_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
