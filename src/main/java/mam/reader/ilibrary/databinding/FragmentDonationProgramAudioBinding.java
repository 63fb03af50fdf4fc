/*
 * Checks that layout fragment_donation_program_audio contains eight required child views, and
 * keeps only its root. inflate builds the tree and delegates to bind, which looks up each id in a
 * fixed order and throws naming the first one absent. When all are found, the private constructor
 * stores the root alone, so callers reach the children through getRoot rather than through fields.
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

public final class FragmentDonationProgramAudioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Receives every looked-up view but assigns only the root, so the object carries no child
   * references.
   */
  private FragmentDonationProgramAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSearchAudioDonation, @NonNull EditText etSearchAudioDonation,
      @NonNull ImageView ivDonationDonationFrag, @NonNull ImageView ivSortAudioDonation,
      @NonNull TextView tvAudioDonationCount, @NonNull TextView tvCommandDonationFrag,
      @NonNull TextView tvTitleDonationFrag, @NonNull LinearLayout vEmptyData) {
    this.rootView = rootView;
  }

  /**
   * Sole accessor; any child view has to be found by searching from this root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationProgramAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_donation_program_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationProgramAudioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // If btn_search_audio_donation and v_empty_data are both missing, the first is reported,
      // since checks run top to bottom.
      id = R.id.btn_search_audio_donation;
      ImageButton btnSearchAudioDonation = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAudioDonation == null) {
        break missingId;
      }

      id = R.id.et_search_audio_donation;
      EditText etSearchAudioDonation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAudioDonation == null) {
        break missingId;
      }

      id = R.id.iv_donation_donation_frag;
      ImageView ivDonationDonationFrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationDonationFrag == null) {
        break missingId;
      }

      id = R.id.iv_sort_audio_donation;
      ImageView ivSortAudioDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivSortAudioDonation == null) {
        break missingId;
      }

      id = R.id.tv_audio_donation_count;
      TextView tvAudioDonationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDonationCount == null) {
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

      // The cast requires the root to be a ConstraintLayout; the found views are passed along
      // though only the root is kept.
      return new FragmentDonationProgramAudioBinding((ConstraintLayout) rootView,
          btnSearchAudioDonation, etSearchAudioDonation, ivDonationDonationFrag, ivSortAudioDonation,
          tvAudioDonationCount, tvCommandDonationFrag, tvTitleDonationFrag, vEmptyData);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
