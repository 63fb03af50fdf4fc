/*
 * Binds the item_podcast layout: a cover image, a logo image, a progress bar, a title, a v_zero
 * view, and the root itself exposed as vItemPodcast. bind looks up five children in order and
 * treats the root as vItemPodcast without searching for it. inflate creates the tree and defers to
 * bind, so a missing child always ends in a NullPointerException naming its id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemPodcastBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoverItemPodcast;

  @NonNull
  public final ImageView ivItemLogoPodcast;

  /**
   * ProgressBar found by id; its visibility and progress are left to the caller.
   */
  @NonNull
  public final ProgressBar pbItemPodcast;

  @NonNull
  public final TextView tvTitleItemPodcast;

  /**
   * Same object as rootView: bind casts the root into this field rather than finding a child.
   */
  @NonNull
  public final RelativeLayout vItemPodcast;

  @NonNull
  public final View vZero;

  private ItemPodcastBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCoverItemPodcast, @NonNull ImageView ivItemLogoPodcast,
      @NonNull ProgressBar pbItemPodcast, @NonNull TextView tvTitleItemPodcast,
      @NonNull RelativeLayout vItemPodcast, @NonNull View vZero) {
    this.rootView = rootView;
    this.ivCoverItemPodcast = ivCoverItemPodcast;
    this.ivItemLogoPodcast = ivItemLogoPodcast;
    this.pbItemPodcast = pbItemPodcast;
    this.tvTitleItemPodcast = tvTitleItemPodcast;
    this.vItemPodcast = vItemPodcast;
    this.vZero = vZero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attaching waits for
    // attachToParent.
    View root = inflater.inflate(R.layout.item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover_item_podcast;
      ImageView ivCoverItemPodcast = ViewBindings.findChildViewById(rootView, R.id.iv_cover_item_podcast);
      if (ivCoverItemPodcast == null) {
        break missingId;
      }

      id = R.id.iv_item_logo_podcast;
      ImageView ivItemLogoPodcast = ViewBindings.findChildViewById(rootView, R.id.iv_item_logo_podcast);
      if (ivItemLogoPodcast == null) {
        break missingId;
      }

      id = R.id.pb_item_podcast;
      ProgressBar pbItemPodcast = ViewBindings.findChildViewById(rootView, R.id.pb_item_podcast);
      if (pbItemPodcast == null) {
        break missingId;
      }

      id = R.id.tv_title_item_podcast;
      TextView tvTitleItemPodcast = ViewBindings.findChildViewById(rootView, R.id.tv_title_item_podcast);
      if (tvTitleItemPodcast == null) {
        break missingId;
      }

      // The root stands in as vItemPodcast, so no lookup or id update happens here; if the root is
      // not a RelativeLayout, the cast throws before v_zero is checked.
      RelativeLayout vItemPodcast = (RelativeLayout) rootView;

      // id must be reset after the root cast, since that step left it at
      // R.id.tv_title_item_podcast.
      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, R.id.v_zero);
      if (vZero == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as vItemPodcast.
      return new ItemPodcastBinding((RelativeLayout) rootView, ivCoverItemPodcast, ivItemLogoPodcast,
          pbItemPodcast, tvTitleItemPodcast, vItemPodcast, vZero);
    }
    // If only v_zero is absent, id was last set to R.id.v_zero and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
