/*
 * Connects item_profile_info_audio to typed fields for a cover image, a time text and a title
 * text, plus a nested small progress-cover binding. The root LinearLayout also serves as the
 * audioItem view. inflate builds the tree and delegates to bind, which finds each child by id in
 * order and stops at the first one missing. audio_item_progress_self is wrapped through
 * LayoutProgressLoadCoverSmallBinding.bind, so callers use audioItemProgressSelf for its inner
 * views.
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

public final class ItemProfileInfoAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioItemIvcoverSelfProfileInfo;

  @NonNull
  public final LayoutProgressLoadCoverSmallBinding audioItemProgressSelf;

  @NonNull
  public final TextView audioItemTvTimeSelf;

  @NonNull
  public final TextView audioItemTvTittleSelf;

  private ItemProfileInfoAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioItem, @NonNull ImageView audioItemIvcoverSelfProfileInfo,
      @NonNull LayoutProgressLoadCoverSmallBinding audioItemProgressSelf,
      @NonNull TextView audioItemTvTimeSelf, @NonNull TextView audioItemTvTittleSelf) {
    this.rootView = rootView;
    this.audioItemIvcoverSelfProfileInfo = audioItemIvcoverSelfProfileInfo;
    this.audioItemProgressSelf = audioItemProgressSelf;
    this.audioItemTvTimeSelf = audioItemTvTimeSelf;
    this.audioItemTvTittleSelf = audioItemTvTittleSelf;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. Attaching happens only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_info_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type fails with
      // ClassCastException even if every child exists. audioItem is the root, not a child.
      LinearLayout audioItem = (LinearLayout) rootView;

      id = R.id.audio_item_ivcover_self_profile_info;
      ImageView audioItemIvcoverSelfProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (audioItemIvcoverSelfProfileInfo == null) {
        break missingId;
      }

      id = R.id.audio_item_progress_self;
      // Looked up as a plain View; typed access to it comes from the wrapper built on the next
      // line.
      View audioItemProgressSelf = ViewBindings.findChildViewById(rootView, id);
      if (audioItemProgressSelf == null) {
        break missingId;
      }
      LayoutProgressLoadCoverSmallBinding binding_audioItemProgressSelf = LayoutProgressLoadCoverSmallBinding.bind(audioItemProgressSelf);

      id = R.id.audio_item_tvTime_self;
      TextView audioItemTvTimeSelf = ViewBindings.findChildViewById(rootView, id);
      if (audioItemTvTimeSelf == null) {
        break missingId;
      }

      id = R.id.audio_item_tvTittle_self;
      TextView audioItemTvTittleSelf = ViewBindings.findChildViewById(rootView, id);
      if (audioItemTvTittleSelf == null) {
        break missingId;
      }

      return new ItemProfileInfoAudioBinding((LinearLayout) rootView, audioItem,
          audioItemIvcoverSelfProfileInfo, binding_audioItemProgressSelf, audioItemTvTimeSelf,
          audioItemTvTittleSelf);
    }
    // Reached only through a break, when id still holds the last id tried. For example, it is
    // audio_item_tvTime_self if the time text is absent while the cover and progress views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
