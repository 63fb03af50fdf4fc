/*
 * Binds a ConstraintLayout-rooted layout that has an ImageButton, an EditText and three included
 * sub-layouts. Each sub-layout is wrapped in its own binding object. bind finds six child views in
 * order and, for each included one, builds the nested binding right after its null check and
 * before the next lookup. Only the two input controls and the swipe-recycler binding are kept as
 * fields, while the toolbar and the two load-more bindings are built and then dropped by the
 * constructor.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityProfileInfoBookMoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSearchProfileBookMore;

  @NonNull
  public final EditText etSearchProfileBookMore;

  /**
   * Nested binding for an included layout; the views inside it are reached through this object
   * rather than through fields on this class.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvBookInfoMore;

  private ActivityProfileInfoBookMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aplToolbar, @NonNull LayoutLoadMoreButtonBinding btnLoadMore,
      @NonNull ImageButton btnSearchProfileBookMore, @NonNull EditText etSearchProfileBookMore,
      @NonNull ItemLoadMoreBinding incPbLoadMore,
      @NonNull LayoutSwipeRecyclerViewBinding incRvBookInfoMore) {
    this.rootView = rootView;
    this.btnSearchProfileBookMore = btnSearchProfileBookMore;
    this.etSearchProfileBookMore = etSearchProfileBookMore;
    this.incRvBookInfoMore = incRvBookInfoMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileInfoBookMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileInfoBookMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately, so a caller passing true must give
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_profile_info_book_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileInfoBookMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Labeled block: id keeps the last ID tried, so after a break it identifies the first view
    // that was not found.
    missingId: {
      id = R.id.apl_toolbar;
      AppBarLayout aplToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aplToolbar == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      View btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a real view; any
      // exception it throws propagates directly instead of going through the missing-ID message
      // below.
      LayoutLoadMoreButtonBinding binding_btnLoadMore = LayoutLoadMoreButtonBinding.bind(btnLoadMore);

      id = R.id.btn_search_profile_book_more;
      ImageButton btnSearchProfileBookMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchProfileBookMore == null) {
        break missingId;
      }

      id = R.id.et_search_profile_book_more;
      EditText etSearchProfileBookMore = ViewBindings.findChildViewById(rootView, id);
      if (etSearchProfileBookMore == null) {
        break missingId;
      }

      id = R.id.inc_pb_load_more;
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

      id = R.id.inc_rv_book_info_more;
      View incRvBookInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (incRvBookInfoMore == null) {
        break missingId;
      }
      // The only nested binding that the constructor stores; the other two exist only for the
      // length of this call.
      LayoutSwipeRecyclerViewBinding binding_incRvBookInfoMore = LayoutSwipeRecyclerViewBinding.bind(incRvBookInfoMore);

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityProfileInfoBookMoreBinding((ConstraintLayout) rootView, aplToolbar,
          binding_btnLoadMore, btnSearchProfileBookMore, etSearchProfileBookMore,
          binding_incPbLoadMore, binding_incRvBookInfoMore);
    }
    // Reached only by a break; getResourceName converts the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
