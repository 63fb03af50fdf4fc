/*
 * Binds the item_try_out_list layout, a ConstraintLayout root, exposing the folder image and the
 * status, discount status and title texts. bind also requires the two card views cv_try_out_folder
 * and cv_try_out_folder1 to be present before it builds the holder, checking all six ids in a
 * fixed order. inflate creates the layout and delegates to bind. The first missing id produces a
 * NullPointerException with its resource name.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemTryOutListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTryOutFolder;

  @NonNull
  public final TextView tvStatusOfTryOut;

  @NonNull
  public final TextView tvStatusOfTryOutDiscount;

  @NonNull
  public final TextView tvTitleOfTryOut;

  private ItemTryOutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTryOutFolder, @NonNull CardView cvTryOutFolder1,
      @NonNull ImageView ivTryOutFolder, @NonNull TextView tvStatusOfTryOut,
      @NonNull TextView tvStatusOfTryOutDiscount, @NonNull TextView tvTitleOfTryOut) {
    this.rootView = rootView;
    this.ivTryOutFolder = ivTryOutFolder;
    this.tvStatusOfTryOut = tvStatusOfTryOut;
    this.tvStatusOfTryOutDiscount = tvStatusOfTryOutDiscount;
    this.tvTitleOfTryOut = tvTitleOfTryOut;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryOutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; when attachToParent is true the root
    // is then added as parent's last child.
    View root = inflater.inflate(R.layout.item_try_out_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryOutListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups start with the two card views, so if one of them is absent the error names it even
    // when text views are also missing.
    missingId: {
      id = R.id.cv_try_out_folder;
      CardView cvTryOutFolder = ViewBindings.findChildViewById(rootView, id);
      if (cvTryOutFolder == null) {
        break missingId;
      }

      id = R.id.cv_try_out_folder1;
      CardView cvTryOutFolder1 = ViewBindings.findChildViewById(rootView, id);
      if (cvTryOutFolder1 == null) {
        break missingId;
      }

      id = R.id.iv_try_out_folder;
      ImageView ivTryOutFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivTryOutFolder == null) {
        break missingId;
      }

      id = R.id.tv_status_of_try_out;
      TextView tvStatusOfTryOut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOfTryOut == null) {
        break missingId;
      }

      id = R.id.tv_status_of_try_out_discount;
      TextView tvStatusOfTryOutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOfTryOutDiscount == null) {
        break missingId;
      }

      id = R.id.tv_title_of_try_out;
      TextView tvTitleOfTryOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOfTryOut == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even though
      // every lookup succeeded.
      return new ItemTryOutListBinding((ConstraintLayout) rootView, cvTryOutFolder, cvTryOutFolder1,
          ivTryOutFolder, tvStatusOfTryOut, tvStatusOfTryOutDiscount, tvTitleOfTryOut);
    }
    // The name comes from the id left by the break. For example, a missing
    // tv_status_of_try_out_discount is reported only after the folder cards, image and status text
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
