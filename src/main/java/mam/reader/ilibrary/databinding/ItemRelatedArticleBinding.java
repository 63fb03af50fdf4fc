/*
 * Connects item_related_article to a cover image and a title text, and takes the root LinearLayout
 * as audioItem. inflate builds the tree and passes the root to bind. bind casts the root first,
 * then finds the cover by this module's id and the title by the com.gallelio id. It throws with
 * the name of the first missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binds item_related_article. The title id is a com.gallelio resource, not one of this module's
 * ids.
 */
public final class ItemRelatedArticleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private ItemRelatedArticleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioItem,
      @NonNull ImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_related_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any missing child is reported.
      LinearLayout audioItem = (LinearLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The layout's title view must carry the com.gallelio tv_title id; one with the same name
      // declared only in this module would not match.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRelatedArticleBinding((LinearLayout) rootView, audioItem, ivCover, tvTitle);
    }
    // getResourceName resolves through the view's resources, so it also names the com.gallelio id
    // when the title is the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
