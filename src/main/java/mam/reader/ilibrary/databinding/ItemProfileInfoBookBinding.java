/*
 * Connects item_profile_info_book to a cover ImageView and to a nested
 * LayoutProgressLoadCoverSearchBinding for its progress view. inflate builds the tree and calls
 * bind. bind finds the cover, takes the root LinearLayout as bookItemProfileInfo, finds the
 * progress view and wraps it, then constructs the binding. A missing child ends bind with a
 * NullPointerException naming that child's id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemProfileInfoBookBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookItemIvCoverProfileInfo;

  @NonNull
  public final LayoutProgressLoadCoverSearchBinding bookItemProgressProfileInfo;

  private ItemProfileInfoBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookItemIvCoverProfileInfo,
      @NonNull LinearLayout bookItemProfileInfo,
      @NonNull LayoutProgressLoadCoverSearchBinding bookItemProgressProfileInfo) {
    this.rootView = rootView;
    this.bookItemIvCoverProfileInfo = bookItemIvCoverProfileInfo;
    this.bookItemProgressProfileInfo = bookItemProgressProfileInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_profile_info_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_item_iv_cover_profile_info;
      ImageView bookItemIvCoverProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookItemIvCoverProfileInfo == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing cover is reported before a wrong
      // root type, and a wrong root type is reported before a missing progress view.
      LinearLayout bookItemProfileInfo = (LinearLayout) rootView;

      id = R.id.book_item_progress_profile_info;
      View bookItemProgressProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookItemProgressProfileInfo == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSearchBinding binding_bookItemProgressProfileInfo = LayoutProgressLoadCoverSearchBinding.bind(bookItemProgressProfileInfo);

      return new ItemProfileInfoBookBinding((LinearLayout) rootView, bookItemIvCoverProfileInfo,
          bookItemProfileInfo, binding_bookItemProgressProfileInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
