/*
 * Checks that the fragment_donation_program_charity layout holds every view it requires, and wraps
 * its root. inflate creates the layout and passes the root to bind, which looks up eight children
 * by ID in a set order; the first one not found ends the search and is named in the thrown
 * exception. The instance keeps only the root, which getRoot returns.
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

import mam.reader.bilibrary.R;

/**
 * Built only through bind, so holding an instance means all eight required views were present when
 * it was made.
 */
public final class FragmentDonationProgramCharityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentDonationProgramCharityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSearchCharityDonation, @NonNull EditText etSearchCharityDonation,
      @NonNull ImageView ivDonationDonationFrag, @NonNull ImageView ivSortCharityDonation,
      @NonNull TextView tvCharityDonationCount, @NonNull TextView tvCommandDonationFrag,
      @NonNull TextView tvTitleDonationFrag, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationProgramCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only shapes the layout params; the optional attach happens through
    // addView below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_donation_program_charity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a fragment, and neither inflates nor
   * attaches views.
   */
  @NonNull
  public static FragmentDonationProgramCharityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The order matters only for the report: when several views are missing, the one checked first
    // is named. If both et_search_charity_donation and v_empty_data are absent, the message names
    // et_search_charity_donation, because the break happens there.
    missingId: {
      id = R.id.btn_search_charity_donation;
      ImageButton btnSearchCharityDonation = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCharityDonation == null) {
        break missingId;
      }

      id = R.id.et_search_charity_donation;
      EditText etSearchCharityDonation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCharityDonation == null) {
        break missingId;
      }

      // This ID and the command, title and empty-data IDs below share their names with the book
      // and video layouts, so the same R.id values are looked up in each.
      id = R.id.iv_donation_donation_frag;
      ImageView ivDonationDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationDonationFrag == null) {
        break missingId;
      }

      id = R.id.iv_sort_charity_donation;
      ImageView ivSortCharityDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivSortCharityDonation == null) {
        break missingId;
      }

      id = R.id.tv_charity_donation_count;
      TextView tvCharityDonationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharityDonationCount == null) {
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

      // The root must be a ConstraintLayout; another root type throws ClassCastException here
      // rather than the missing-view message.
      return new FragmentDonationProgramCharityBinding((ConstraintLayout) rootView,
          btnSearchCharityDonation, etSearchCharityDonation, ivDonationDonationFrag,
          ivSortCharityDonation, tvCharityDonationCount, tvCommandDonationFrag, tvTitleDonationFrag,
          vEmptyData);
    }
    // id still holds the value set just before the failed lookup, so the resolved
    // package:type/entry name is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
