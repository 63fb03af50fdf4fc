/*
 * Wraps the item_district layout, rooted at a RelativeLayout, holding its district and regency
 * text views. inflate creates the views and delegates to bind, which finds both by id and throws,
 * naming the first missing id, if either is absent.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemDistrictBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvDistrict;

  @NonNull
  public final TextView itemTvRegency;

  private ItemDistrictBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemTvDistrict,
      @NonNull TextView itemTvRegency) {
    this.rootView = rootView;
    this.itemTvDistrict = itemTvDistrict;
    this.itemTvRegency = itemTvRegency;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent; attaching is
    // done next, only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistrictBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_tv_district;
      TextView itemTvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDistrict == null) {
        break missingId;
      }

      // Reached only when item_tv_district was found; a missing item_tv_regency alone makes it the
      // id reported.
      id = R.id.item_tv_regency;
      TextView itemTvRegency = ViewBindings.findChildViewById(rootView, id);
      if (itemTvRegency == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ItemDistrictBinding((RelativeLayout) rootView, itemTvDistrict, itemTvRegency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
