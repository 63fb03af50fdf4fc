/*
 * Binds the layout R.layout.activity_book_copy_ownership to typed view references. Either inflate
 * overload inflates it and passes the root to bind. bind requires an app bar, an included swipe
 * list and an empty-state LinearLayout by id, and throws an exception naming the first one it
 * cannot find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityBookCopyOwnershipBinding {
  /**
   * Top of the tree, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvBookOwnerCollection;

  @NonNull
  public final LinearLayout llEmpty;

  private ActivityBookCopyOwnershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abToolbar,
      @NonNull LayoutSwipeRecyclerViewBinding incRvBookOwnerCollection,
      @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.incRvBookOwnerCollection = incRvBookOwnerCollection;
    this.llEmpty = llEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCopyOwnershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCopyOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_book_copy_ownership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookCopyOwnershipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order ab_toolbar, inc_rv_book_owner_collection, ll_empty. id stops on the
    // first one that is null, and that id is what the error reports.
    missingId: {
      id = R.id.ab_toolbar;
      AppBarLayout abToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abToolbar == null) {
        break missingId;
      }

      id = R.id.inc_rv_book_owner_collection;
      View incRvBookOwnerCollection = ViewBindings.findChildViewById(rootView, id);
      if (incRvBookOwnerCollection == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding; this step is reached only after that
      // view was found.
      LayoutSwipeRecyclerViewBinding binding_incRvBookOwnerCollection = LayoutSwipeRecyclerViewBinding.bind(incRvBookOwnerCollection);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      return new ActivityBookCopyOwnershipBinding((ConstraintLayout) rootView, abToolbar,
          binding_incRvBookOwnerCollection, llEmpty);
    }
    // Runs only after a break, never after the return, so id is always an id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
