/*
 * Binds the queue layout, rooted in a RelativeLayout, to typed references for its search row,
 * result list and empty states. inflate builds the tree from the layout resource and passes the
 * root to bind. bind resolves seven children by id in a fixed order and stops at the first one not
 * found. The included list is exposed as a nested swipe-recycler binding. The other views are
 * exposed directly as final fields.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentQueueBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvQueue;

  @NonNull
  public final View lineSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout vDataNotFound;

  private FragmentQueueBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull EditText etSearch,
      @NonNull LayoutSwipeRecyclerViewBinding incRvQueue, @NonNull View lineSearch,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout vDataNotFound) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.incRvQueue = incRvQueue;
    this.lineSearch = lineSearch;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.vDataNotFound = vDataNotFound;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the inflater layout parameters; attaching is done by addView
    // when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips construction entirely, so a caller either gets every
    // view or an exception, never a partly filled binding.
    missingId: {
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.inc_rv_queue;
      View incRvQueue = ViewBindings.findChildViewById(rootView, id);
      if (incRvQueue == null) {
        break missingId;
      }
      // Only the include is wrapped in its own binding; its inner views stay reachable through
      // incRvQueue.
      LayoutSwipeRecyclerViewBinding binding_incRvQueue = LayoutSwipeRecyclerViewBinding.bind(incRvQueue);

      id = R.id.line_search;
      View lineSearch = ViewBindings.findChildViewById(rootView, id);
      if (lineSearch == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.v_data_not_found;
      LinearLayout vDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vDataNotFound == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new FragmentQueueBinding((RelativeLayout) rootView, btnSearch, etSearch,
          binding_incRvQueue, lineSearch, llEmpty, llSearch, vDataNotFound);
    }
    // id still holds the first lookup that failed. If et_search is absent, the message names
    // et_search, and later views such as v_data_not_found are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
