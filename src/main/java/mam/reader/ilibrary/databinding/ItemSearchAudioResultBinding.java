/*
 * Holds typed references to the views of the item_search_audio_result layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind looks up eleven child ids
 * in a fixed order, wraps the progress child in a LayoutProgressLoadCoverSearchBinding, and
 * returns a binding over the root and eight of those lookups. It throws naming the first id it
 * cannot find. Three children are required during the check but not exposed.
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

public final class ItemSearchAudioResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioItemSearchIvaudioCover;

  /**
   * Nested binding over the progress child, built by LayoutProgressLoadCoverSearchBinding.bind
   * inside bind; callers use it to reach the progress layout's inner views.
   */
  @NonNull
  public final LayoutProgressLoadCoverSearchBinding audioItemSearchProgress;

  @NonNull
  public final TextView audioItemSearchTvaudioTittle;

  @NonNull
  public final TextView audioItemSearchTvqueue;

  @NonNull
  public final TextView audioItemSearchTvtime;

  @NonNull
  public final ImageView ivMoreAudioSearch;

  /**
   * Both this and the next field are typed as plain View, so any view kind with the matching id
   * passes the lookup.
   */
  @NonNull
  public final View vZeroAudio;

  @NonNull
  public final View view;

  /**
   * The cover blank, more-setting image and frame layout must be found for bind to succeed, but
   * they are not stored; only the parameters assigned below remain reachable.
   */
  private ItemSearchAudioResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioItemSearchIvaudioCover,
      @NonNull ImageView audioItemSearchIvaudioCoverBlank,
      @NonNull ImageView audioItemSearchIvmoreSetting, @NonNull FrameLayout audioItemSearchLayout,
      @NonNull LayoutProgressLoadCoverSearchBinding audioItemSearchProgress,
      @NonNull TextView audioItemSearchTvaudioTittle, @NonNull TextView audioItemSearchTvqueue,
      @NonNull TextView audioItemSearchTvtime, @NonNull ImageView ivMoreAudioSearch,
      @NonNull View vZeroAudio, @NonNull View view) {
    this.rootView = rootView;
    this.audioItemSearchIvaudioCover = audioItemSearchIvaudioCover;
    this.audioItemSearchProgress = audioItemSearchProgress;
    this.audioItemSearchTvaudioTittle = audioItemSearchTvaudioTittle;
    this.audioItemSearchTvqueue = audioItemSearchTvqueue;
    this.audioItemSearchTvtime = audioItemSearchTvtime;
    this.ivMoreAudioSearch = ivMoreAudioSearch;
    this.vZeroAudio = vZeroAudio;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAudioResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attachToParent true adds the view below
    // and therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_audio_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAudioResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break carries the id of the view that was missing to
    // the exception.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are absent the earliest one here is the
      // one reported.
      id = R.id.audio_item_search_ivaudio_cover;
      ImageView audioItemSearchIvaudioCover = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchIvaudioCover == null) {
        break missingId;
      }

      // This and the next two views are checked only so bind fails when they are absent; none of
      // them becomes a field.
      id = R.id.audio_item_search_ivaudio_cover_blank;
      ImageView audioItemSearchIvaudioCoverBlank = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchIvaudioCoverBlank == null) {
        break missingId;
      }

      id = R.id.audio_item_search_ivmore_setting;
      ImageView audioItemSearchIvmoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchIvmoreSetting == null) {
        break missingId;
      }

      id = R.id.audio_item_search_layout;
      FrameLayout audioItemSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchLayout == null) {
        break missingId;
      }

      id = R.id.audio_item_search_progress;
      View audioItemSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchProgress == null) {
        break missingId;
      }
      // The nested binding is created as soon as the progress view is found, before the title,
      // queue, time and remaining views are checked.
      LayoutProgressLoadCoverSearchBinding binding_audioItemSearchProgress = LayoutProgressLoadCoverSearchBinding.bind(audioItemSearchProgress);

      id = R.id.audio_item_search_tvaudio_tittle;
      TextView audioItemSearchTvaudioTittle = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchTvaudioTittle == null) {
        break missingId;
      }

      id = R.id.audio_item_search_tvqueue;
      TextView audioItemSearchTvqueue = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchTvqueue == null) {
        break missingId;
      }

      id = R.id.audio_item_search_tvtime;
      TextView audioItemSearchTvtime = ViewBindings.findChildViewById(rootView, id);
      if (audioItemSearchTvtime == null) {
        break missingId;
      }

      id = R.id.iv_more_audio_search;
      ImageView ivMoreAudioSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAudioSearch == null) {
        break missingId;
      }

      id = R.id.v_zero_audio;
      // v_zero_audio and the gallelio view are the last two checks, so they are reported only if
      // every earlier view is present.
      View vZeroAudio = ViewBindings.findChildViewById(rootView, id);
      if (vZeroAudio == null) {
        break missingId;
      }

      // The id comes from the gallelio R class, so the view in this layout must use that exact
      // id.
      id = com.gallelio.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root that is not a ConstraintLayout passes
      // the id checks and then fails with ClassCastException.
      return new ItemSearchAudioResultBinding((ConstraintLayout) rootView,
          audioItemSearchIvaudioCover, audioItemSearchIvaudioCoverBlank, audioItemSearchIvmoreSetting,
          audioItemSearchLayout, binding_audioItemSearchProgress, audioItemSearchTvaudioTittle,
          audioItemSearchTvqueue, audioItemSearchTvtime, ivMoreAudioSearch, vZeroAudio, view);
    }
    // Example: if only audio_item_search_tvqueue is absent, the lookups through the title succeed,
    // id stays at that resource, and the message ends with its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
