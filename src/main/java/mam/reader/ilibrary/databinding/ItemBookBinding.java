/*
 * Binds a book item whose LinearLayout root holds a cover image and an included small progress
 * layout. inflate builds R.layout.item_book and calls bind. bind finds the cover, takes the root
 * itself as bookItemProfileInfo, then wraps the included progress view in
 * LayoutProgressLoadCoverSmallBinding. A missing cover or progress id makes bind throw with that
 * id's name.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemBookBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookItemIvcover;

  /**
   * Nested binding for the included progress layout; its inner views are accessed through this
   * object.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding bookItemProgress;

  private ItemBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookItemIvcover,
      @NonNull LinearLayout bookItemProfileInfo,
      @NonNull LayoutProgressLoadCoverSmallBinding bookItemProgress) {
    this.rootView = rootView;
    this.bookItemIvcover = bookItemIvcover;
    this.bookItemProgress = bookItemProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.book_item_ivcover;
      ImageView bookItemIvcover = ViewBindings.findChildViewById(rootView, id);
      if (bookItemIvcover == null) {
        break missingId;
      }

      // The root itself serves as bookItemProfileInfo, so it is cast rather than searched for. A
      // root that is not a LinearLayout throws ClassCastException here, before the progress
      // lookup.
      LinearLayout bookItemProfileInfo = (LinearLayout) rootView;

      id = R.id.book_item_progress;
      View bookItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookItemProgress == null) {
        break missingId;
      }
      // The nested bind runs only after the include's id has been found. The root is then passed
      // twice to the constructor, once as rootView and once as bookItemProfileInfo.
      LayoutProgressLoadCoverSmallBinding binditemBookProgress = LayoutProgressLoadCoverSmallBinding.bind(bookItemProgress);
      return new ItemBookBinding((LinearLayout) rootView, bookItemIvcover, bookItemProfileInfo,
              binditemBookProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
