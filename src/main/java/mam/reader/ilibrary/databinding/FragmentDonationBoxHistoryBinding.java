/*
 * Binds layout fragment_donation_box_history: inflate builds the tree and delegates to bind, which
 * requires three child ids, wraps the included content layout in its own binding, and throws
 * naming the first absent id. The object keeps the root and two references, fixed at construction.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentDonationBoxHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding object for the include inc_l_swipe_recycler_view, created in bind from that include's
   * root view.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final LinearLayout llEmptyDonationHistoryFrag;

  /**
   * The image view is required by bind and passed in, but no field keeps it, so it is reachable
   * only by searching from getRoot.
   */
  private FragmentDonationBoxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView,
      @NonNull ImageView ivEmptyDonationHistoryFrag,
      @NonNull LinearLayout llEmptyDonationHistoryFrag) {
    this.rootView = rootView;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.llEmptyDonationHistoryFrag = llEmptyDonationHistoryFrag;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationBoxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds the root's layout params for it without attaching;
    // attaching only happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_donation_box_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationBoxHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The include is checked first, so it is the id reported when it and a later view are both
      // missing.
      id = R.id.inc_l_swipe_recycler_view;
      View incLSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incLSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incLSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incLSwipeRecyclerView);

      // This view must exist even though the binding stores no reference to it; if it is absent,
      // bind throws.
      id = R.id.iv_empty_donation_history_frag;
      ImageView ivEmptyDonationHistoryFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDonationHistoryFrag == null) {
        break missingId;
      }

      id = R.id.ll_empty_donation_history_frag;
      LinearLayout llEmptyDonationHistoryFrag = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyDonationHistoryFrag == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FragmentDonationBoxHistoryBinding((ConstraintLayout) rootView,
          binding_incLSwipeRecyclerView, ivEmptyDonationHistoryFrag, llEmptyDonationHistoryFrag);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
