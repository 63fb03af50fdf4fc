/*
 * Holds typed references to the views of the item_related_audio layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and hands it to bind. bind looks up
 * each required child by id in a fixed order and returns a binding over them, or throws naming the
 * first id it could not find. The progress child is wrapped in its own
 * LayoutProgressLoadCoverSmallBinding, so callers reach its inner views through that field.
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

public final class ItemRelatedAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Binding over the progress child rather than the raw view, produced by
   * LayoutProgressLoadCoverSmallBinding.bind while this binding is built.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding progressRelatedAudio;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * audioItem is the same object as rootView, because bind passes the cast root twice; only the
   * fields above keep references.
   */
  private ItemRelatedAudioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioItem,
      @NonNull ImageView ivCover, @NonNull LayoutProgressLoadCoverSmallBinding progressRelatedAudio,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.progressRelatedAudio = progressRelatedAudio;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching; attaching is done separately below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_related_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedAudioBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when one returns null the break leaves id pointing
    // at the missing view for the message after the block.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-id error.
      LinearLayout audioItem = (LinearLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progress_related_audio;
      View progressRelatedAudio = ViewBindings.findChildViewById(rootView, id);
      if (progressRelatedAudio == null) {
        break missingId;
      }
      // The nested binding is created as soon as the progress child is found, before tv_time and
      // tv_title are checked.
      LayoutProgressLoadCoverSmallBinding binding_progressRelatedAudio = LayoutProgressLoadCoverSmallBinding.bind(progressRelatedAudio);

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This id comes from the gallelio R class, so the layout must use that same id for the
      // lookup to find the view.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRelatedAudioBinding((LinearLayout) rootView, audioItem, ivCover,
          binding_progressRelatedAudio, tvTime, tvTitle);
    }
    // Example: if only tv_time is absent, id still equals R.id.tv_time here, and the message ends
    // with that id's full resource name, of the form package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
