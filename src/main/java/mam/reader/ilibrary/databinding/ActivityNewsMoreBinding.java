/*
 * Binds the "more news" screen's views to typed fields. inflate builds the tree from
 * R.layout.activity_news_more and passes its root to bind. bind checks five children in order, two
 * of which are included layouts wrapped in their own bindings. Only the refresh button, the swipe
 * recycler binding and the empty-state layout are kept as fields, and the app bar and load-more
 * binding serve only as required-presence checks.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityNewsMoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRefreshFilter;

  /**
   * Nested binding for the included swipe recycler layout; its children are reached through this
   * object.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incSwipeRecyclerView;

  @NonNull
  public final LinearLayout llEmptyNews;

  /**
   * btnLoadMore is typed as LayoutLoadMoreButtonBinding, which is not imported and so belongs to
   * this same databinding package; it is wrapped before the constructor is called.
   */
  private ActivityNewsMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarMoreNews, @NonNull LayoutLoadMoreButtonBinding btnLoadMore,
      @NonNull Button btnRefreshFilter,
      @NonNull LayoutSwipeRecyclerViewBinding incSwipeRecyclerView,
      @NonNull LinearLayout llEmptyNews) {
    this.rootView = rootView;
    this.btnRefreshFilter = btnRefreshFilter;
    this.incSwipeRecyclerView = incSwipeRecyclerView;
    this.llEmptyNews = llEmptyNews;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; a true attachToParent requires
    // a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_news_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_more_news;
      AppBarLayout appBarMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (appBarMoreNews == null) {
        break missingId;
      }

      // btn_load_more is an included layout, so it is found as a plain View and then wrapped by
      // its binding's bind, not cast to a widget type.
      id = R.id.btn_load_more;
      View btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }
      LayoutLoadMoreButtonBinding binding_btnLoadMore = LayoutLoadMoreButtonBinding.bind(btnLoadMore);

      id = R.id.btn_refresh_filter;
      Button btnRefreshFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshFilter == null) {
        break missingId;
      }

      id = R.id.inc_swipe_recycler_view;
      View incSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incSwipeRecyclerView == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(incSwipeRecyclerView);

      id = R.id.ll_empty_news;
      LinearLayout llEmptyNews = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyNews == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all five lookups succeed, so
      // a wrong root type fails here with ClassCastException.
      return new ActivityNewsMoreBinding((ConstraintLayout) rootView, appBarMoreNews,
          binding_btnLoadMore, btnRefreshFilter, binding_incSwipeRecyclerView, llEmptyNews);
    }
    // For example, a missing ll_empty_news leaves id at R.id.ll_empty_news, and the message gives
    // its full package:id/ll_empty_news name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
