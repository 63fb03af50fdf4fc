/*
 * Binds a category-of-class section: a name label, a show-more button and a RecyclerView of its
 * contents. inflate builds the section from its layout and passes it to bind. bind looks up four
 * children in a fixed order and, if any is absent, throws NullPointerException naming the first
 * one. Three of those views are exposed as fields, alongside the root ConstraintLayout returned by
 * getRoot.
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

public final class ItemCategoryOfClassBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCategoryOfClassShowMore;

  @NonNull
  public final RecyclerView rvCategoryOfClassContentDetail;

  @NonNull
  public final TextView tvCategoryOfClassName;

  /**
   * Takes the arrow ImageView but stores no field for it. bind still requires that view, so a
   * layout without iv_category_of_class_arrow_more fails there.
   */
  private ItemCategoryOfClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCategoryOfClassShowMore, @NonNull ImageView ivCategoryOfClassArrowMore,
      @NonNull RecyclerView rvCategoryOfClassContentDetail,
      @NonNull TextView tvCategoryOfClassName) {
    this.rootView = rootView;
    this.btnCategoryOfClassShowMore = btnCategoryOfClassShowMore;
    this.rvCategoryOfClassContentDetail = rvCategoryOfClassContentDetail;
    this.tvCategoryOfClassName = tvCategoryOfClassName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryOfClassBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the row's layout parameters; false defers attachment to
    // the attachToParent check that follows.
    View root = inflater.inflate(R.layout.item_category_of_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryOfClassBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // Order matters for the error: if both the arrow and the name label were missing, id would
    // stop at the arrow, because that lookup comes first.
    missingId: {
      id = R.id.btn_category_of_class_show_more;
      Button btnCategoryOfClassShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryOfClassShowMore == null) {
        break missingId;
      }

      id = R.id.iv_category_of_class_arrow_more;
      ImageView ivCategoryOfClassArrowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryOfClassArrowMore == null) {
        break missingId;
      }

      id = R.id.rv_category_of_class_content_detail;
      RecyclerView rvCategoryOfClassContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryOfClassContentDetail == null) {
        break missingId;
      }

      id = R.id.tv_category_of_class_name;
      TextView tvCategoryOfClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryOfClassName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // ConstraintLayout.
      return new ItemCategoryOfClassBinding((ConstraintLayout) rootView, btnCategoryOfClassShowMore,
          ivCategoryOfClassArrowMore, rvCategoryOfClassContentDetail, tvCategoryOfClassName);
    }
    // Only a break reaches this line. The name lookup throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
