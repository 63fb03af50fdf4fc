/*
 * Connects the item_podcast_general layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind finds the
 * cover image, progress bar, title text and v_zero view below the root, and stops on the first one
 * that is absent. It then passes the found views to the private constructor, which keeps them in
 * final fields.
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

public final class ItemPodcastGeneralBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoverItemPodcast;

  @NonNull
  public final ProgressBar pbItemPodcast;

  @NonNull
  public final TextView tvTitleItemPodcast;

  @NonNull
  public final View vZero;

  private ItemPodcastGeneralBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCoverItemPodcast, @NonNull ProgressBar pbItemPodcast,
      @NonNull TextView tvTitleItemPodcast, @NonNull RelativeLayout vItemPodcast,
      @NonNull View vZero) {
    this.rootView = rootView;
    this.ivCoverItemPodcast = ivCoverItemPodcast;
    this.pbItemPodcast = pbItemPodcast;
    this.tvTitleItemPodcast = tvTitleItemPodcast;
    this.vZero = vZero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // view. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_podcast_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastGeneralBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view. If
    // both the cover and the title are absent, the cover's name is reported because it is checked
    // first.
    int id;
    missingId: {
      id = R.id.iv_cover_item_podcast;
      ImageView ivCoverItemPodcast = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverItemPodcast == null) {
        break missingId;
      }

      id = R.id.pb_item_podcast;
      ProgressBar pbItemPodcast = ViewBindings.findChildViewById(rootView, id);
      if (pbItemPodcast == null) {
        break missingId;
      }

      id = R.id.tv_title_item_podcast;
      TextView tvTitleItemPodcast = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemPodcast == null) {
        break missingId;
      }

      // vItemPodcast is the root itself, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException if the layout root is any other type.
      RelativeLayout vItemPodcast = (RelativeLayout) rootView;

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      return new ItemPodcastGeneralBinding((RelativeLayout) rootView, ivCoverItemPodcast,
          pbItemPodcast, tvTitleItemPodcast, vItemPodcast, vZero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
