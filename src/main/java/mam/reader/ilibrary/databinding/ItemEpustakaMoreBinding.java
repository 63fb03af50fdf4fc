/*
 * Binds one entry of an ePustaka list: a cover image, an included small progress layout, a
 * collection count, a name and a quantity text under a LinearLayout root. inflate creates the
 * views and calls bind. bind resolves the ids in order, wraps the included progress layout in its
 * own binding, and builds an instance only if nothing was missing. A missing view raises an
 * exception that names its id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.ilibrary.databinding.LayoutProgressLoadCoverSmallBinding;

import mam.reader.bilibrary.R;

/** Binding for R.layout.item_epustaka_more. */
public final class ItemEpustakaMoreBinding {
  /**
   * bind casts the root to LinearLayout, so the entry layout must use one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoverEpustaka;

  /**
   * Binding of the included progress layout, so the views inside that include are reached through
   * this field.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbCoverEpustaka;

  @NonNull
  public final TextView tvCountCollection;

  @NonNull
  public final TextView tvEpustakaName;

  @NonNull
  public final TextView tvQty;

  /**
   * Private; bind passes it only non-null references, including the nested progress binding.
   */
  private ItemEpustakaMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoverEpustaka, @NonNull LayoutProgressLoadCoverSmallBinding pbCoverEpustaka, @NonNull TextView tvCountCollection, @NonNull TextView tvEpustakaName, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.ivCoverEpustaka = ivCoverEpustaka;
    this.pbCoverEpustaka = pbCoverEpustaka;
    this.tvCountCollection = tvCountCollection;
    this.tvEpustakaName = tvEpustakaName;
    this.tvQty = tvQty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpustakaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpustakaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters, then adds the view to the parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_epustaka_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpustakaMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks here, leaving id set to that view's id.
    missingId: {
      id = R.id.iv_cover_epustaka;
      ImageView ivCoverEpustaka = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverEpustaka == null) {
        break missingId;
      }

      id = R.id.pb_cover_epustaka;
      // Found as a plain View because only its children matter here; the nested bind below
      // resolves them.
      View pbCoverEpustaka = ViewBindings.findChildViewById(rootView, id);
      if (pbCoverEpustaka == null) {
        break missingId;
      }
      // The included layout's bind checks its own children and may throw for one of them before
      // the remaining lookups in this method run.
      LayoutProgressLoadCoverSmallBinding binding_pbCoverEpustaka = LayoutProgressLoadCoverSmallBinding.bind(pbCoverEpustaka);

      id = R.id.tv_count_collection;
      TextView tvCountCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCollection == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_name;
      TextView tvEpustakaName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaName == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      // All five children and the nested binding are ready at this point.
      return new ItemEpustakaMoreBinding((LinearLayout) rootView, ivCoverEpustaka, binding_pbCoverEpustaka, tvCountCollection, tvEpustakaName, tvQty);
    }
    // Gives the name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
