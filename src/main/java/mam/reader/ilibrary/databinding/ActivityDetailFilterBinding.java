/*
 * Binds the detail filter layout: a ConstraintLayout root with two buttons, two title text views
 * and an included swipe recycler view layout that gets its own nested binding. inflate builds the
 * view tree and passes its root to bind. bind resolves the ids in a fixed order and throws a
 * NullPointerException naming the first one not found. The include is found as a plain View and
 * wrapped at once by LayoutSwipeRecyclerViewBinding.bind, so this binding exposes the nested
 * binding rather than the raw included view.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/** Binding for R.layout.activity_detail_filter. */
public final class ActivityDetailFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBatal;

  @NonNull
  public final Button btnSimpan;

  /**
   * Nested binding for the included layout; the views inside the include are reached through it,
   * not through fields on this class.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final TextView searchTvKetTitleFilter;

  @NonNull
  public final TextView searchTvTitleFilter;

  private ActivityDetailFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBatal, @NonNull Button btnSimpan, @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView, @NonNull TextView searchTvKetTitleFilter, @NonNull TextView searchTvTitleFilter) {
    this.rootView = rootView;
    this.btnBatal = btnBatal;
    this.btnSimpan = btnSimpan;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.searchTvKetTitleFilter = searchTvKetTitleFilter;
    this.searchTvTitleFilter = searchTvTitleFilter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added below only on request; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_batal;
      Button btnBatal = ViewBindings.findChildViewById(rootView, id);
      if (btnBatal == null) {
        break missingId;
      }

      id = R.id.btn_simpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.inc_lswipe_recycler_view;
      // Typed as View because only the include's root is needed here, and that root is what the
      // nested bind call receives.
      View incLSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incLSwipeRecyclerView == null) {
        break missingId;
      }
      // This runs before the two title lookups, so any exception thrown by the nested bind
      // surfaces before those views are checked.
      LayoutSwipeRecyclerViewBinding binding_incLSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incLSwipeRecyclerView);

      id = R.id.search_tv_ket_title_filter;
      TextView searchTvKetTitleFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchTvKetTitleFilter == null) {
        break missingId;
      }

      id = R.id.search_tv_title_filter;
      TextView searchTvTitleFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchTvTitleFilter == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; a root of another type fails here with
      // ClassCastException.
      return new ActivityDetailFilterBinding((ConstraintLayout) rootView, btnBatal, btnSimpan, binding_incLSwipeRecyclerView, searchTvKetTitleFilter, searchTvTitleFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
