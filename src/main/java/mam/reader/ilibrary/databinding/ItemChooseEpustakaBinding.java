/*
 * Binds one row in a list of choices, holding a circular cover image, an available-copy count
 * label and a name label. inflate builds the row from its layout under a LinearLayout root and
 * passes it to bind. bind checks all three children, in the order written, before building the
 * binding. A missing child makes bind throw NullPointerException carrying that child's resource
 * name.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemChooseEpustakaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final TextView tvAvailableCopy;

  @NonNull
  public final TextView tvEpustakaName;

  private ItemChooseEpustakaBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivCover, @NonNull TextView tvAvailableCopy,
      @NonNull TextView tvEpustakaName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAvailableCopy = tvAvailableCopy;
    this.tvEpustakaName = tvEpustakaName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseEpustakaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout parameters but without attaching; the row joins the parent
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_epustaka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseEpustakaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // Reaching the end of this block means a lookup returned null. For example, with
    // tv_available_copy absent, ivCover is found, id becomes that id and the break follows.
    missingId: {
      id = R.id.iv_cover;
      CircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_available_copy;
      TextView tvAvailableCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCopy == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_name;
      TextView tvEpustakaName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ItemChooseEpustakaBinding((LinearLayout) rootView, ivCover, tvAvailableCopy,
          tvEpustakaName);
    }
    // Converts the failing id into package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
