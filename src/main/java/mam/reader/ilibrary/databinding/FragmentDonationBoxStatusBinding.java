/*
 * Binds layout fragment_donation_box_status to typed references. inflate builds the tree and calls
 * bind, which checks seven child ids in a fixed order, wraps the included content layout in its
 * own binding, and passes the results to the private constructor. The root and four child
 * references are kept; the other looked-up views must still exist for binding to succeed. A
 * missing id ends binding with a NullPointerException naming that id's resource.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentDonationBoxStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDonation;

  /**
   * A nested ConstraintLayout separate from the root; it is found by id beneath rootView, not
   * taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clStatusDonationFrag;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView;

  @NonNull
  public final LinearLayout llButtonAction;

  /**
   * Parameters follow bind's lookup order; the two TextView parameters are adjacent, so swapping
   * them would compile unnoticed.
   */
  private FragmentDonationBoxStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDonation, @NonNull ConstraintLayout clStatusDonationFrag,
      @NonNull LayoutSwipeRecyclerViewBinding incLSwipeRecyclerView,
      @NonNull ImageView ivDonationDonationFrag, @NonNull LinearLayout llButtonAction,
      @NonNull TextView tvCommandDonationFrag, @NonNull TextView tvTitleDonationFrag) {
    this.rootView = rootView;
    this.btnDonation = btnDonation;
    this.clStatusDonationFrag = clStatusDonationFrag;
    this.incLSwipeRecyclerView = incLSwipeRecyclerView;
    this.llButtonAction = llButtonAction;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationBoxStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root joins parent below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_donation_box_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationBoxStatusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The order of these checks fixes which id the error names: with btn_donation and
      // tv_title_donation_frag both absent, btn_donation is reported.
      id = R.id.btn_donation;
      Button btnDonation = ViewBindings.findChildViewById(rootView, id);
      if (btnDonation == null) {
        break missingId;
      }

      id = R.id.cl_status_donation_frag;
      ConstraintLayout clStatusDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (clStatusDonationFrag == null) {
        break missingId;
      }

      id = R.id.inc_l_swipe_recycler_view;
      View incLSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incLSwipeRecyclerView == null) {
        break missingId;
      }
      // The check above covers only the include's root; the nested binding made from it is what
      // the incLSwipeRecyclerView field holds.
      LayoutSwipeRecyclerViewBinding binding_incLSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incLSwipeRecyclerView);

      id = R.id.iv_donation_donation_frag;
      ImageView ivDonationDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationDonationFrag == null) {
        break missingId;
      }

      id = R.id.ll_button_action;
      LinearLayout llButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (llButtonAction == null) {
        break missingId;
      }

      // Both text views must be present for binding to succeed even though no field keeps them.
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

      // Only reached when all seven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentDonationBoxStatusBinding((ConstraintLayout) rootView, btnDonation,
          clStatusDonationFrag, binding_incLSwipeRecyclerView, ivDonationDonationFrag,
          llButtonAction, tvCommandDonationFrag, tvTitleDonationFrag);
    }
    // Turns the id left by the break into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
