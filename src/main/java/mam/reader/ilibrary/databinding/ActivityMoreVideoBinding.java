/*
 * Binds the activity_more_video layout. inflate builds the views, and bind checks an app bar, a
 * load-more include and a content-list include under the ConstraintLayout root. Each include is
 * wrapped by its own binding class as soon as it is found. Only the root and the content-list
 * binding are exposed. The first missing ID stops binding with a NullPointerException naming it.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityMoreVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvContent;

  /**
   * Receives all three checked parts, but keeps only incRvContent.
   */
  private ActivityMoreVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarMoreVideo, @NonNull LayoutLoadMoreButtonBinding btnLoadMore,
      @NonNull LayoutSwipeRecyclerViewBinding incRvContent) {
    this.rootView = rootView;
    this.incRvContent = incRvContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and the root is attached below when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar_more_video;
      AppBarLayout appbarMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (appbarMoreVideo == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      View btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }
      // The nested bind checks the load-more include's children, so a failure inside it throws
      // before inc_rv_content is looked up.
      LayoutLoadMoreButtonBinding binding_btnLoadMore = LayoutLoadMoreButtonBinding.bind(btnLoadMore);

      id = R.id.inc_rv_content;
      View incRvContent = ViewBindings.findChildViewById(rootView, id);
      if (incRvContent == null) {
        break missingId;
      }
      // This content-list binding is the one callers reach through incRvContent.
      LayoutSwipeRecyclerViewBinding binding_incRvContent = LayoutSwipeRecyclerViewBinding.bind(incRvContent);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMoreVideoBinding((ConstraintLayout) rootView, appbarMoreVideo,
          binding_btnLoadMore, binding_incRvContent);
    }
    // For example, if the app bar and load-more include exist but inc_rv_content does not, id is
    // R.id.inc_rv_content and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
