/*
 * Holds typed references to the views of the item_search_book_result layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind checks eleven child ids
 * in a fixed order, taken from three R classes, and wraps the progress child in a
 * LayoutProgressLoadCoverSearchBinding. It returns a binding exposing seven of the lookups, or
 * throws naming the first id not found.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemSearchBookResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookItemSearchIvcover;

  @NonNull
  public final TextView bookItemSearchTvauthor;

  @NonNull
  public final TextView bookItemSearchTvtitle;

  @NonNull
  public final ImageView ivMoreBookSearch;

  /**
   * Nested binding over the progress child, built during bind by
   * LayoutProgressLoadCoverSearchBinding.bind.
   */
  @NonNull
  public final LayoutProgressLoadCoverSearchBinding progressBook;

  @NonNull
  public final View vZeroBook;

  @NonNull
  public final View view;

  /**
   * The blank cover, frame layout, guideline and author container must be found for bind to
   * succeed but are not stored in fields.
   */
  private ItemSearchBookResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookItemSearchIvcover, @NonNull ImageView bookItemSearchIvcoverBlank,
      @NonNull TextView bookItemSearchTvauthor, @NonNull TextView bookItemSearchTvtitle,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivMoreBookSearch, @NonNull LinearLayout llLayAuthor,
      @NonNull LayoutProgressLoadCoverSearchBinding progressBook, @NonNull View vZeroBook,
      @NonNull View view) {
    this.rootView = rootView;
    this.bookItemSearchIvcover = bookItemSearchIvcover;
    this.bookItemSearchTvauthor = bookItemSearchTvauthor;
    this.bookItemSearchTvtitle = bookItemSearchTvtitle;
    this.ivMoreBookSearch = ivMoreBookSearch;
    this.progressBook = progressBook;
    this.vZeroBook = vZeroBook;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; if attachToParent is true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_book_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBookResultBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so a null result leaves the missing view's id here for
    // the message at the end.
    int id;
    missingId: {
      id = R.id.book_item_search_ivcover;
      ImageView bookItemSearchIvcover = ViewBindings.findChildViewById(rootView, id);
      if (bookItemSearchIvcover == null) {
        break missingId;
      }

      // The blank cover is required although not exposed, so dropping it from the layout makes
      // bind throw.
      id = R.id.book_item_search_ivcover_blank;
      ImageView bookItemSearchIvcoverBlank = ViewBindings.findChildViewById(rootView, id);
      if (bookItemSearchIvcoverBlank == null) {
        break missingId;
      }

      id = R.id.book_item_search_tvauthor;
      TextView bookItemSearchTvauthor = ViewBindings.findChildViewById(rootView, id);
      if (bookItemSearchTvauthor == null) {
        break missingId;
      }

      id = R.id.book_item_search_tvtitle;
      TextView bookItemSearchTvtitle = ViewBindings.findChildViewById(rootView, id);
      if (bookItemSearchTvtitle == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This id is taken from the radaee viewlib R class, so the guideline in this layout must
      // carry that exact id for the lookup to find it.
      id = com.radaee.viewlib.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_more_book_search;
      ImageView ivMoreBookSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBookSearch == null) {
        break missingId;
      }

      // The author container is checked only for presence; the binding keeps no reference to it.
      id = R.id.ll_lay_author;
      LinearLayout llLayAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llLayAuthor == null) {
        break missingId;
      }

      id = R.id.progress_book;
      View progressBook = ViewBindings.findChildViewById(rootView, id);
      if (progressBook == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before v_zero_book and the
      // gallelio view are checked.
      LayoutProgressLoadCoverSearchBinding binding_progressBook = LayoutProgressLoadCoverSearchBinding.bind(progressBook);

      id = R.id.v_zero_book;
      View vZeroBook = ViewBindings.findChildViewById(rootView, id);
      if (vZeroBook == null) {
        break missingId;
      }

      // The id comes from gallelio's R class and must match the id declared in this layout.
      id = com.gallelio.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root of another type fails here
      // with ClassCastException.
      return new ItemSearchBookResultBinding((ConstraintLayout) rootView, bookItemSearchIvcover,
          bookItemSearchIvcoverBlank, bookItemSearchTvauthor, bookItemSearchTvtitle, frameLayout,
          guideline, ivMoreBookSearch, llLayAuthor, binding_progressBook, vZeroBook, view);
    }
    // Example: if only the guideline is missing, the five earlier checks pass, id is left at the
    // radaee guideline id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
