/*
 * Wraps the fragment_loan layout, whose root is a RelativeLayout, with typed references to its
 * search row, search field and button, divider line, empty-state view and included list layout.
 * inflate creates the tree and bind resolves each id in order, wrapping the included list in its
 * own binding. A missing view stops binding with a NullPointerException naming that id, so every
 * field of a constructed instance is non-null.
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

public final class FragmentLoanBinding {
  /**
   * Given back by getRoot. bind casts its argument to RelativeLayout, so this binding fits only a
   * view rooted that way.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvLoan;

  @NonNull
  public final View lineSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Called only at the end of bind, after all six child lookups have succeeded.
   */
  private FragmentLoanBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageButton ibSearch, @NonNull LayoutSwipeRecyclerViewBinding incRvLoan,
      @NonNull View lineSearch, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibSearch = ibSearch;
    this.incRvLoan = incRvLoan;
    this.lineSearch = lineSearch;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated without attaching and added to parent afterwards if asked, so bind always receives
   * the fragment root and not the parent.
   */
  @NonNull
  public static FragmentLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id takes each view's id just before its lookup; when a lookup returns null, the break leaves
    // id set to that view's id. For example, a missing line_search leaves id at R.id.line_search.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.inc_rv_loan;
      View incRvLoan = ViewBindings.findChildViewById(rootView, id);
      if (incRvLoan == null) {
        break missingId;
      }
      // The included list view is wrapped by its own binding class so callers can reach its
      // children with types.
      LayoutSwipeRecyclerViewBinding binding_incRvLoan = LayoutSwipeRecyclerViewBinding.bind(incRvLoan);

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

      return new FragmentLoanBinding((RelativeLayout) rootView, etSearch, ibSearch,
          binding_incRvLoan, lineSearch, llEmpty, llSearch);
    }
    // Maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
