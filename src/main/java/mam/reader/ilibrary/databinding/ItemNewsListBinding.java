/*
 * Binds the item_news_list layout: a show-more button, a category title, a RecyclerView for
 * content, and the root itself as clCategory. bind looks up six children in turn and treats the
 * root as the category container instead of searching for it. inflate is the entry point for
 * building a fresh row, and bind is the entry point for a view that already exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemNewsListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShowMore;

  /**
   * Same object as rootView: bind assigns the cast root here instead of finding a child.
   */
  @NonNull
  public final ConstraintLayout clCategory;

  /**
   * Only the view is bound; its adapter and layout manager are not set in this class.
   */
  @NonNull
  public final RecyclerView rvContentDetail;

  @NonNull
  public final TextView tvCategoryName;

  private ItemNewsListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShowMore,
      @NonNull ConstraintLayout clCategory, @NonNull ImageView itemGoMore,
      @NonNull ImageView ivArrowMore, @NonNull LinearLayout llContentDetail,
      @NonNull RecyclerView rvContentDetail, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.clCategory = clCategory;
    this.rvContentDetail = rvContentDetail;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the root is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_show_more;
      Button btnShowMore = ViewBindings.findChildViewById(rootView, R.id.btn_show_more);
      if (btnShowMore == null) {
        break missingId;
      }

      // The root itself serves as clCategory, so it is cast rather than looked up; a root that is
      // not a ConstraintLayout fails here with ClassCastException before the remaining lookups
      // run.
      ConstraintLayout clCategory = (ConstraintLayout) rootView;

      id = R.id.item_go_more;
      ImageView itemGoMore = ViewBindings.findChildViewById(rootView, R.id.item_go_more);
      if (itemGoMore == null) {
        break missingId;
      }

      id = R.id.iv_arrow_more;
      ImageView ivArrowMore = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_more);
      if (ivArrowMore == null) {
        break missingId;
      }

      // ll_content_detail and the two image views must exist for binding to succeed, even though
      // the binding does not keep them as fields.
      id = R.id.ll_content_detail;
      LinearLayout llContentDetail = ViewBindings.findChildViewById(rootView, R.id.ll_content_detail);
      if (llContentDetail == null) {
        break missingId;
      }

      id = R.id.rv_content_detail;
      RecyclerView rvContentDetail = ViewBindings.findChildViewById(rootView, R.id.rv_content_detail);
      if (rvContentDetail == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, R.id.tv_category_name);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemNewsListBinding((ConstraintLayout) rootView, btnShowMore, clCategory,
          itemGoMore, ivArrowMore, llContentDetail, rvContentDetail, tvCategoryName);
    }
    // E.g. if item_go_more is absent, the button was found, id was reset to R.id.item_go_more, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
