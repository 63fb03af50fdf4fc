/*
 * Binds the views of the fragment_donation_program_book layout to typed fields so callers need no
 * lookups of their own. inflate builds the layout and hands its root to bind, which looks up nine
 * required children by ID in a fixed order and stops at the first one that is absent, throwing
 * with that ID's resource name. When every lookup succeeds, one instance is built from the found
 * views, and getRoot returns the root, which must be a ConstraintLayout for the cast in bind to
 * work.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and the final fields
 * keep each binding tied to the view tree it was built from.
 */
public final class FragmentDonationProgramBookBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSearchBookDonation;

  @NonNull
  public final EditText etSearchBookDonation;

  /**
   * Holds the included swipe-recycler layout wrapped in its own binding type, built in bind from
   * the include's root view, rather than as a plain View.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final ImageView ivSortBookDonation;

  @NonNull
  public final TextView tvBookDonationCount;

  @NonNull
  public final LinearLayout vEmptyData;

  private FragmentDonationProgramBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSearchBookDonation, @NonNull EditText etSearchBookDonation,
      @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView,
      @NonNull ImageView ivDonationDonationFrag, @NonNull ImageView ivSortBookDonation,
      @NonNull TextView tvBookDonationCount, @NonNull TextView tvCommandDonationFrag,
      @NonNull TextView tvTitleDonationFrag, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
    this.btnSearchBookDonation = btnSearchBookDonation;
    this.etSearchBookDonation = etSearchBookDonation;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.ivSortBookDonation = ivSortBookDonation;
    this.tvBookDonationCount = tvBookDonationCount;
    this.vEmptyData = vEmptyData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationProgramBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, if given, only supplies layout
    // params; attaching happens below with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_donation_program_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root that is already inflated, such as a fragment's view; it inflates and attaches
   * nothing itself.
   */
  @NonNull
  public static FragmentDonationProgramBookBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw with
    // id still holding the missing view's ID. For example, if et_search_book_donation is absent,
    // btn_search_book_donation passes, id becomes R.id.et_search_book_donation, that lookup
    // returns null, and control jumps straight to the error.
    missingId: {
      id = R.id.btn_search_book_donation;
      ImageButton btnSearchBookDonation = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchBookDonation == null) {
        break missingId;
      }

      id = R.id.et_search_book_donation;
      EditText etSearchBookDonation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBookDonation == null) {
        break missingId;
      }

      id = R.id.inc_l_swipe_recycler_view;
      View incLSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incLSwipeRecyclerView == null) {
        break missingId;
      }
      // The included layout's own bind runs only after its root was found, so a missing include is
      // reported here under inc_l_swipe_recycler_view.
      LayoutSwipeRecyclerViewBinding binding_incLSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incLSwipeRecyclerView);

      // Required like every other lookup here: if this view is absent, the whole bind fails.
      id = R.id.iv_donation_donation_frag;
      ImageView ivDonationDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationDonationFrag == null) {
        break missingId;
      }

      id = R.id.iv_sort_book_donation;
      ImageView ivSortBookDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivSortBookDonation == null) {
        break missingId;
      }

      id = R.id.tv_book_donation_count;
      TextView tvBookDonationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDonationCount == null) {
        break missingId;
      }

      id = R.id.tv_command_donation_frag;
      TextView tvCommandDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandDonationFrag == null) {
        break missingId;
      }

      id = R.id.tv_title_donation_frag;
      TextView tvTitleDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDonationFrag == null) {
        break missingId;
      }

      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentDonationProgramBookBinding((ConstraintLayout) rootView, btnSearchBookDonation,
          etSearchBookDonation, binding_incLSwipeRecyclerView, ivDonationDonationFrag,
          ivSortBookDonation, tvBookDonationCount, tvCommandDonationFrag, tvTitleDonationFrag,
          vEmptyData);
    }
    // getResourceName gives the full package:type/entry form, so the message names the first
    // absent view, for instance one ending in id/v_empty_data.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore crashes at bind time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
