/*
 * Binds the fragment_epustaka_article layout, whose root is a FrameLayout, keeping llMoreArticle,
 * rvCollectionArticle and tvCountCategory as fields. inflate builds the layout and passes its root
 * to bind. bind checks five IDs in order, one of them from another package's R class, and throws
 * at the first missing one. Otherwise it builds the instance, and getRoot returns the root.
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
 * Constructed only by bind, so every field refers to a view that the lookups actually found.
 */
public final class FragmentEpustakaArticleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoreArticle;

  @NonNull
  public final RecyclerView rvCollectionArticle;

  @NonNull
  public final TextView tvCountCategory;

  /**
   * Receives every looked-up view, including infoCollection and ivIcon, once bind has confirmed
   * all five exist.
   */
  private FragmentEpustakaArticleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout infoCollection, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llMoreArticle, @NonNull RecyclerView rvCollectionArticle,
      @NonNull TextView tvCountCategory) {
    this.rootView = rootView;
    this.llMoreArticle = llMoreArticle;
    this.rvCollectionArticle = rvCollectionArticle;
    this.tvCountCategory = tvCountCategory;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpustakaArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent only supplying layout params; attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_epustaka_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpustakaArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the throw with id unchanged. For example, if only
    // rv_collection_article is missing, three lookups pass and the error names
    // rv_collection_article.
    missingId: {
      id = R.id.info_collection;
      LinearLayout infoCollection = ViewBindings.findChildViewById(rootView, id);
      if (infoCollection == null) {
        break missingId;
      }

      // This ID comes from com.gallelio.R rather than the app's R, but the view must still be
      // inside this layout. The error message then carries that ID's own package.
      id = com.gallelio.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_more_article;
      LinearLayout llMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (llMoreArticle == null) {
        break missingId;
      }

      id = R.id.rv_collection_article;
      RecyclerView rvCollectionArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionArticle == null) {
        break missingId;
      }

      id = R.id.tv_count_category;
      TextView tvCountCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCategory == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type fails here with
      // ClassCastException.
      return new FragmentEpustakaArticleBinding((FrameLayout) rootView, infoCollection, ivIcon,
          llMoreArticle, rvCollectionArticle, tvCountCategory);
    }
    // For the iv_icon lookup, the resolved name carries that library's package rather than the
    // app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
