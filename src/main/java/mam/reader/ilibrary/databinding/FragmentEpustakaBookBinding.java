/*
 * Binds the fragment_epustaka_book layout, whose root is a FrameLayout, keeping llMoreBook,
 * rvCollectionBook and tvCountCategory as fields. bind checks five IDs, one of them from another
 * package's R class, and throws on the first one that is missing. inflate builds the layout and
 * then goes through bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Only bind creates instances, so a binding implies all five required views were found.
 */
public final class FragmentEpustakaBookBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreBook;

  @NonNull
  public final RecyclerView rvCollectionBook;

  @NonNull
  public final TextView tvCountCategory;

  /**
   * Takes every found view, including infoCollection and ivIcon, after bind has checked them.
   */
  private FragmentEpustakaBookBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout infoCollection, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llMoreBook, @NonNull RecyclerView rvCollectionBook,
      @NonNull TextView tvCountCategory) {
    this.rootView = rootView;
    this.llMoreBook = llMoreBook;
    this.rvCollectionBook = rvCollectionBook;
    this.tvCountCategory = tvCountCategory;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpustakaBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only gives layout params; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_epustaka_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpustakaBookBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // This follows the same order as the article binding, with ll_more_book and rv_collection_book
    // in place of the article IDs. A missing info_collection is named before anything else.
    missingId: {
      id = R.id.info_collection;
      LinearLayout infoCollection = ViewBindings.findChildViewById(rootView, id);
      if (infoCollection == null) {
        break missingId;
      }

      // This ID is taken from com.gallelio.R, not the app's R, yet the lookup still searches this
      // layout.
      id = com.gallelio.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_more_book;
      LinearLayout llMoreBook = ViewBindings.findChildViewById(rootView, id);
      if (llMoreBook == null) {
        break missingId;
      }

      id = R.id.rv_collection_book;
      RecyclerView rvCollectionBook = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionBook == null) {
        break missingId;
      }

      id = R.id.tv_count_category;
      TextView tvCountCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCategory == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentEpustakaBookBinding((FrameLayout) rootView, infoCollection, ivIcon,
          llMoreBook, rvCollectionBook, tvCountCategory);
    }
    // For a missing iv_icon, the name shows the other package, because that ID was resolved from
    // its R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
