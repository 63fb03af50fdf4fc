/*
 * Binds the vlog section layout: a "more" row, a list of vlog items and a count text, all placed
 * under a LinearLayout root. The inflate overloads build the view tree and pass it to bind. bind
 * resolves the three ids in order and either returns a fully populated instance or throws with the
 * name of the missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/** Binding for R.layout.fragment_epustaka_vlog. */
public final class FragmentEpustakaVlogBinding {
  /**
   * Must be a LinearLayout, because bind casts the root without checking its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreVlog;

  @NonNull
  public final RecyclerView rvCollectionVlog;

  @NonNull
  public final TextView tvCountCategory;

  private FragmentEpustakaVlogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMoreVlog, @NonNull RecyclerView rvCollectionVlog, @NonNull TextView tvCountCategory) {
    this.rootView = rootView;
    this.llMoreVlog = llMoreVlog;
    this.rvCollectionVlog = rvCollectionVlog;
    this.tvCountCategory = tvCountCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpustakaVlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpustakaVlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but never attaches during inflation. A
    // true attachToParent adds the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epustaka_vlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpustakaVlogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here with id set to that view's id, so the message below names it.
    missingId: {
      id = R.id.ll_more_vlog;
      LinearLayout llMoreVlog = ViewBindings.findChildViewById(rootView, id);
      if (llMoreVlog == null) {
        break missingId;
      }

      id = R.id.rv_collection_vlog;
      RecyclerView rvCollectionVlog = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionVlog == null) {
        break missingId;
      }

      id = R.id.tv_count_category;
      TextView tvCountCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCategory == null) {
        break missingId;
      }

      // The same tv_count_category id is resolved in several layouts, but each lookup is scoped to
      // this rootView, so only this layout's view is returned.
      return new FragmentEpustakaVlogBinding((LinearLayout) rootView, llMoreVlog, rvCollectionVlog, tvCountCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
