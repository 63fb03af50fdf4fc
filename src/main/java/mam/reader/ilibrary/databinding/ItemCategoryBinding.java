/*
 * Binds a category section made of a name label, a show-more button with an arrow icon, and a
 * RecyclerView for its contents. inflate builds the section from its layout and passes it to bind.
 * bind resolves the four children in turn and fails with the name of the first absent one. Unlike
 * the other children, the category container is the root view itself.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemCategoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShowMore;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ImageView ivArrowMore;

  @NonNull
  public final RecyclerView rvContentDetail;

  @NonNull
  public final TextView tvCategoryName;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShowMore,
      @NonNull ConstraintLayout clCategory, @NonNull ImageView ivArrowMore,
      @NonNull RecyclerView rvContentDetail, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    // This holds the same object as rootView, so layout changes made through clCategory affect the
    // view that getRoot() returns.
    this.clCategory = clCategory;
    this.ivArrowMore = ivArrowMore;
    this.rvContentDetail = rvContentDetail;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // If btn_show_more is absent, the block exits here with id still set to it, and the
      // remaining lookups never run.
      id = R.id.btn_show_more;
      Button btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      // The root layout itself is the category container.
      ConstraintLayout clCategory = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_more;
      ImageView ivArrowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMore == null) {
        break missingId;
      }

      id = R.id.rv_content_detail;
      RecyclerView rvContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvContentDetail == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root is cast again here, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException at the earlier clCategory cast before reaching this line.
      return new ItemCategoryBinding((ConstraintLayout) rootView, btnShowMore, clCategory,
          ivArrowMore, rvContentDetail, tvCategoryName);
    }
    // Converts the failing id into its package:id/entry name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
