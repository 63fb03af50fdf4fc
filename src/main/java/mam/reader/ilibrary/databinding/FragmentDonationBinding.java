/*
 * Binds layout fragment_donation, whose root is a RelativeLayout, to eight typed child references.
 * inflate creates the tree and calls bind. bind looks up each required id in order, wraps the
 * included content layout in its own binding, and throws naming the first id it cannot find. All
 * fields are final and set once in the private constructor.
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

public final class FragmentDonationBinding {
  /**
   * Set from the view given to bind, which must itself be a RelativeLayout because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearchShelfDonation;

  @NonNull
  public final EditText etSearchShelfDonation;

  @NonNull
  public final ImageButton ibSetting;

  /**
   * Holds the binding of the include with id inc_rv_content rather than that include's root view.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvContent;

  @NonNull
  public final View lineSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout vDataNotFound;

  /**
   * Only bind calls this, passing references already null-checked in the same order as these
   * parameters; the two ImageButtons and three LinearLayouts could be swapped without a compile
   * error.
   */
  private FragmentDonationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSearchShelfDonation, @NonNull EditText etSearchShelfDonation,
      @NonNull ImageButton ibSetting, @NonNull LayoutSwipeRecyclerViewBinding incRvContent,
      @NonNull View lineSearch, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout vDataNotFound) {
    this.rootView = rootView;
    this.btnSearchShelfDonation = btnSearchShelfDonation;
    this.etSearchShelfDonation = etSearchShelfDonation;
    this.ibSetting = ibSetting;
    this.incRvContent = incRvContent;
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
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params; attaching is left to the check
    // below, where a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookup order decides the reported id: with both ll_empty and v_data_not_found absent, the
      // message names ll_empty.
      id = R.id.btn_search_shelf_donation;
      ImageButton btnSearchShelfDonation = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchShelfDonation == null) {
        break missingId;
      }

      id = R.id.et_search_shelf_donation;
      EditText etSearchShelfDonation = ViewBindings.findChildViewById(rootView, id);
      if (etSearchShelfDonation == null) {
        break missingId;
      }

      id = R.id.ib_setting;
      ImageButton ibSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.inc_rv_content;
      View incRvContent = ViewBindings.findChildViewById(rootView, id);
      if (incRvContent == null) {
        break missingId;
      }
      // Only the include's root was null-checked above; the nested binding built from it is what
      // the incRvContent field holds.
      LayoutSwipeRecyclerViewBinding binding_incRvContent = LayoutSwipeRecyclerViewBinding.bind(incRvContent);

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

      // All eight lookups succeeded to reach here; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentDonationBinding((RelativeLayout) rootView, btnSearchShelfDonation,
          etSearchShelfDonation, ibSetting, binding_incRvContent, lineSearch, llEmpty, llSearch,
          vDataNotFound);
    }
    // Converts the id left behind by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
