/*
 * Gives typed access to the image, author, title and divider line views of the item_news_in_frag
 * layout. inflate creates the tree and defers to bind, which requires five children, including
 * ll_news_today, in a fixed order and builds the binding only when all of them are found. Any
 * absent child stops the binding with a NullPointerException that names its id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * The constructor is private, so instances come only from bind; every field is final and set once.
 */
public final class ItemNewsInFragBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewsToday;

  @NonNull
  public final TextView tvAuthorOfNewsToday;

  @NonNull
  public final TextView tvTitleNewsToday;

  @NonNull
  public final View vLineBookReview;

  private ItemNewsInFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewsToday, @NonNull FrameLayout llNewsToday,
      @NonNull TextView tvAuthorOfNewsToday, @NonNull TextView tvTitleNewsToday,
      @NonNull View vLineBookReview) {
    this.rootView = rootView;
    this.ivNewsToday = ivNewsToday;
    this.tvAuthorOfNewsToday = tvAuthorOfNewsToday;
    this.tvTitleNewsToday = tvTitleNewsToday;
    this.vLineBookReview = vLineBookReview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsInFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same tree as attaching
    // directly, but bind always receives the layout root instead of the parent.
    View root = inflater.inflate(R.layout.item_news_in_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsInFragBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id unchanged, so later
    // lookups are skipped; e.g. iv_news_today found but ll_news_today absent leaves id equal to
    // R.id.ll_news_today.
    missingId: {
      id = R.id.iv_news_today;
      ImageView ivNewsToday = ViewBindings.findChildViewById(rootView, R.id.iv_news_today);
      if (ivNewsToday == null) {
        break missingId;
      }

      id = R.id.ll_news_today;
      FrameLayout llNewsToday = ViewBindings.findChildViewById(rootView, R.id.ll_news_today);
      if (llNewsToday == null) {
        break missingId;
      }

      id = R.id.tv_author_of_news_today;
      TextView tvAuthorOfNewsToday = ViewBindings.findChildViewById(rootView, R.id.tv_author_of_news_today);
      if (tvAuthorOfNewsToday == null) {
        break missingId;
      }

      id = R.id.tv_title_news_today;
      TextView tvTitleNewsToday = ViewBindings.findChildViewById(rootView, R.id.tv_title_news_today);
      if (tvTitleNewsToday == null) {
        break missingId;
      }

      id = R.id.v_line_book_review;
      View vLineBookReview = ViewBindings.findChildViewById(rootView, R.id.v_line_book_review);
      if (vLineBookReview == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ItemNewsInFragBinding((ConstraintLayout) rootView, ivNewsToday, llNewsToday,
          tvAuthorOfNewsToday, tvTitleNewsToday, vLineBookReview);
    }
    // The resource name comes from the root's own Resources, so it resolves with the same
    // resources the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
