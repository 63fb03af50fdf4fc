/*
 * Gives typed access to R.layout.fragment_profile_info_audio. inflate builds the tree, optionally
 * attaches it, and calls bind. bind requires l_swipe_recycler_view and then
 * ll_empty_audio_profile_info, and throws naming the first of them that is absent. Only the root
 * and the nested LayoutSwipeRecyclerViewBinding are kept on the instance.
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

public final class FragmentProfileInfoAudioBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding lSwipeRecyclerView;

  /**
   * llEmptyAudioProfileInfo only has to exist for bind to succeed; no field keeps it.
   */
  private FragmentProfileInfoAudioBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding lSwipeRecyclerView,
      @NonNull LinearLayout llEmptyAudioProfileInfo) {
    this.rootView = rootView;
    this.lSwipeRecyclerView = lSwipeRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_info_audio, parent, false);
    // A true attachToParent needs a non-null parent, and the tree is attached before bind can
    // fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.l_swipe_recycler_view;
      View lSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lSwipeRecyclerView == null) {
        break missingId;
      }
      // The found view is wrapped in LayoutSwipeRecyclerViewBinding before the second lookup, so
      // the field holds that binding rather than the bare view.
      LayoutSwipeRecyclerViewBinding binding_lSwipeRecyclerView = LayoutSwipeRecyclerViewBinding.bind(lSwipeRecyclerView);

      id = R.id.ll_empty_audio_profile_info;
      LinearLayout llEmptyAudioProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyAudioProfileInfo == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout.
      return new FragmentProfileInfoAudioBinding((FrameLayout) rootView, binding_lSwipeRecyclerView,
          llEmptyAudioProfileInfo);
    }
    // id holds ll_empty_audio_profile_info when only that view is absent, because the first lookup
    // has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
