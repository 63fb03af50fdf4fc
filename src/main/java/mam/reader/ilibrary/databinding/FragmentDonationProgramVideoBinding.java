/*
 * Verifies that the fragment_donation_program_video layout contains its eight required views, and
 * wraps the layout's root. inflate builds the layout without attaching it, optionally adds it to
 * the parent, and then defers to bind. bind checks each ID in turn and, at the first view not
 * found, throws with that ID's resource name. Otherwise the root, cast to ConstraintLayout, is
 * kept and returned by getRoot.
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
 * Instances exist only through bind, since the constructor is private, so each one stands for a
 * layout that passed every lookup.
 */
public final class FragmentDonationProgramVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentDonationProgramVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSearchVideoDonation, @NonNull EditText etSearchVideoDonation,
      @NonNull ImageView ivDonationDonationFrag, @NonNull ImageView ivSortVideoDonation,
      @NonNull TextView tvCommandDonationFrag, @NonNull TextView tvTitleDonationFrag,
      @NonNull TextView tvVideoDonationCount, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationProgramVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, when present, supplies layout params only, and
    // attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_donation_program_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated root; it does no inflation of its own.
   */
  @NonNull
  public static FragmentDonationProgramVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // When bind fails, id is left at the first ID whose lookup returned null. If
    // tv_title_donation_frag and tv_video_donation_count are both absent, the title is checked
    // first, so it is the one named.
    missingId: {
      id = R.id.btn_search_video_donation;
      ImageButton btnSearchVideoDonation = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchVideoDonation == null) {
        break missingId;
      }

      id = R.id.et_search_video_donation;
      EditText etSearchVideoDonation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchVideoDonation == null) {
        break missingId;
      }

      id = R.id.iv_donation_donation_frag;
      ImageView ivDonationDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationDonationFrag == null) {
        break missingId;
      }

      id = R.id.iv_sort_video_donation;
      ImageView ivSortVideoDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivSortVideoDonation == null) {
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

      // In this layout the count view is checked after the title and command views, unlike the
      // book and charity layouts, where it comes before them.
      id = R.id.tv_video_donation_count;
      TextView tvVideoDonationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDonationCount == null) {
        break missingId;
      }

      id = R.id.v_empty_data;
      LinearLayout vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDonationProgramVideoBinding((ConstraintLayout) rootView,
          btnSearchVideoDonation, etSearchVideoDonation, ivDonationDonationFrag, ivSortVideoDonation,
          tvCommandDonationFrag, tvTitleDonationFrag, tvVideoDonationCount, vEmptyData);
    }
    // The resolved name has the package:type/entry form and identifies exactly one missing view,
    // even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
