/*
 * Binds one row of the donation destination list: an ePustaka logo with a progress bar, a category
 * text and a name text under a LinearLayout root. inflate builds the views and hands them to bind.
 * bind resolves the four ids in order, and a missing one ends the method with an exception naming
 * it. A returned instance always has all four child references set.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Holds the views of one ePustaka row of the donation destination list.
 * Every field is non-null once an instance exists.
 */
public final class ItemEpustakaDonationDetailBinding {
  /**
   * bind casts the root to LinearLayout, so the row layout must use one as its top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEpustakaLogo;

  /**
   * The id progress is shared by several layouts, but the lookup is scoped to this row's root, so
   * each row gets its own bar.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvEpustakaCategory;

  @NonNull
  public final TextView tvEpustakaName;

  /**
   * Private, so only bind creates instances, and only after all four lookups have found a view.
   */
  private ItemEpustakaDonationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEpustakaLogo,
      @NonNull ProgressBar progress,
      @NonNull TextView tvEpustakaCategory,
      @NonNull TextView tvEpustakaName) {
    this.rootView = rootView;
    this.ivEpustakaLogo = ivEpustakaLogo;
    this.progress = progress;
    this.tvEpustakaCategory = tvEpustakaCategory;
    this.tvEpustakaName = tvEpustakaName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpustakaDonationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpustakaDonationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters. A true attachToParent adds the row afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epustaka_donation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpustakaDonationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break here leaves id at the first lookup that returned null.
    missingId: {
      id = R.id.iv_epustaka_logo;
      ImageView ivEpustakaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEpustakaLogo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_category;
      TextView tvEpustakaCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaCategory == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_name;
      TextView tvEpustakaName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaName == null) {
        break missingId;
      }

      // Reached only when logo, progress, category and name were all found.
      return new ItemEpustakaDonationDetailBinding((LinearLayout) rootView, ivEpustakaLogo, progress, tvEpustakaCategory, tvEpustakaName);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
