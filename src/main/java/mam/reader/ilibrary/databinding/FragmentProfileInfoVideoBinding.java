/*
 * Binds the profile-info video layout to typed references. inflate turns the layout resource into
 * a view tree and hands the root to bind. bind checks that both required children exist, in order,
 * and wraps the included swipe recycler view in its own binding. The FrameLayout root is returned
 * by getRoot.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentProfileInfoVideoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding lSwipeRecyclerView;

  private FragmentProfileInfoVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding lSwipeRecyclerView,
      @NonNull LinearLayout llEmptyVideoProfileInfo) {
    this.rootView = rootView;
    this.lSwipeRecyclerView = lSwipeRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater create layout parameters.
    // addView below attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_profile_info_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so when several ids are absent only the first one is reported.
    missingId: {
      id = R.id.l_swipe_recycler_view;
      View lSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRecyclerView == null) {
        break missingId;
      }
      // The included view is bound separately; its inner views are reached through that nested
      // binding, not from this root.
      LayoutSwipeRecyclerViewBinding binding_lSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(lSwipeRecyclerView);

      id = R.id.ll_empty_video_profile_info;
      LinearLayout llEmptyVideoProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyVideoProfileInfo == null) {
        break missingId;
      }

      return new FragmentProfileInfoVideoBinding((FrameLayout) rootView,
          binding_lSwipeRecyclerView, llEmptyVideoProfileInfo);
    }
    // getResourceName maps the integer id back to its resource name. For example, a name ending in
    // id/ll_empty_video_profile_info appears if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
