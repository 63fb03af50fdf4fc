/*
 * Turns the detail log layout into a typed view holder. inflate builds the view tree from the
 * layout resource, attaches it to a parent if asked, and passes the root to bind. bind looks up
 * each required child by id and throws with the missing id's resource name if any child is absent.
 * The result keeps the root ConstraintLayout and a nested binding for the included swipe-refresh
 * list, which is built by that layout's own bind.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityDetailLogActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the include's root, so the included layout's children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding includeSwipeRefresh;

  /**
   * Receives every view that bind found, in lookup order, but keeps only the root and the nested
   * binding on the object.
   */
  private ActivityDetailLogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarDetailLogActivity,
      @NonNull LayoutSwipeRecyclerViewBinding includeSwipeRefresh,
      @NonNull TableLayout tableDetailLogActivity, @NonNull TextView tvAudioAccessLabel,
      @NonNull TextView tvAudioTitleLabel, @NonNull TextView tvBookAccessLabel,
      @NonNull TextView tvBookTitleLabel, @NonNull TextView tvTotalAudioAccess,
      @NonNull TextView tvTotalBookAccess, @NonNull TextView tvTotalTryoutAccess,
      @NonNull TextView tvTotalVideoAccess, @NonNull TextView tvTryoutAccessLabel,
      @NonNull TextView tvTryoutTitleLabel, @NonNull TextView tvVideoAccessLabel,
      @NonNull TextView tvVideoTitleLabel) {
    this.rootView = rootView;
    this.includeSwipeRefresh = includeSwipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, so the caller must place getRoot() into a hierarchy
    // itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root and not the
    // parent. Attaching is then done by hand below, and the parent is used here only for layout
    // params.
    View root = inflater.inflate(R.layout.activity_detail_log_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order and the search stops at the first one missing. For
   * example, if the table is absent, id holds table_detail_log_activity, no later view is checked,
   * and that name goes into the exception.
   */
  @NonNull
  public static ActivityDetailLogActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path after it; only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.appbar_detail_log_activity;
      AppBarLayout appbarDetailLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (appbarDetailLogActivity == null) {
        break missingId;
      }

      id = R.id.include_swipe_refresh;
      View includeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (includeSwipeRefresh == null) {
        break missingId;
      }
      // The included layout is bound by its own binding class, which runs the same id checks on
      // its children and can throw itself.
      LayoutSwipeRecyclerViewBinding binding_includeSwipeRefresh = LayoutSwipeRecyclerViewBinding.bind(includeSwipeRefresh);

      id = R.id.table_detail_log_activity;
      TableLayout tableDetailLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (tableDetailLogActivity == null) {
        break missingId;
      }

      id = R.id.tv_audio_access_label;
      TextView tvAudioAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioAccessLabel == null) {
        break missingId;
      }

      id = R.id.tv_audio_title_label;
      TextView tvAudioTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_access_label;
      TextView tvBookAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAccessLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_title_label;
      TextView tvBookTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_audio_access;
      TextView tvTotalAudioAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAudioAccess == null) {
        break missingId;
      }

      id = R.id.tv_total_book_access;
      TextView tvTotalBookAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBookAccess == null) {
        break missingId;
      }

      id = R.id.tv_total_tryout_access;
      TextView tvTotalTryoutAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTryoutAccess == null) {
        break missingId;
      }

      id = R.id.tv_total_video_access;
      TextView tvTotalVideoAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVideoAccess == null) {
        break missingId;
      }

      id = R.id.tv_tryout_access_label;
      TextView tvTryoutAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTryoutAccessLabel == null) {
        break missingId;
      }

      id = R.id.tv_tryout_title_label;
      TextView tvTryoutTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTryoutTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_access_label;
      TextView tvVideoAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAccessLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_title_label;
      TextView tvVideoTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityDetailLogActivityBinding((ConstraintLayout) rootView,
          appbarDetailLogActivity, binding_includeSwipeRefresh, tableDetailLogActivity,
          tvAudioAccessLabel, tvAudioTitleLabel, tvBookAccessLabel, tvBookTitleLabel,
          tvTotalAudioAccess, tvTotalBookAccess, tvTotalTryoutAccess, tvTotalVideoAccess,
          tvTryoutAccessLabel, tvTryoutTitleLabel, tvVideoAccessLabel, tvVideoTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
