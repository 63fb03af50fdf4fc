/*
 * Binds the podcast section layout, which has a "more" row, a collection list and a category count
 * text under a LinearLayout root. inflate creates the views and passes the root to bind. bind
 * looks the three ids up in order and throws an exception naming the first id it cannot find.
 * Otherwise it returns an instance whose fields are all non-null.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/** Binding for R.layout.fragment_epustaka_podcast. */
public final class FragmentEpustakaPodcastBinding {
  /**
   * bind casts the root to LinearLayout, so the top element of the layout must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreAudio;

  @NonNull
  public final RecyclerView rvCollectionPodcast;

  @NonNull
  public final TextView tvCountCategory;

  private FragmentEpustakaPodcastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMoreAudio, @NonNull RecyclerView rvCollectionPodcast, @NonNull TextView tvCountCategory) {
    this.rootView = rootView;
    this.llMoreAudio = llMoreAudio;
    this.rvCollectionPodcast = rvCollectionPodcast;
    this.tvCountCategory = tvCountCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpustakaPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpustakaPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately so that the
    // value handed to bind is the layout's own top view. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_epustaka_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpustakaPodcastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Leaving early through this label keeps id pointing at the view that failed.
    missingId: {
      id = R.id.ll_more_audio;
      LinearLayout llMoreAudio = ViewBindings.findChildViewById(rootView, id);
      if (llMoreAudio == null) {
        break missingId;
      }

      id = R.id.rv_collection_podcast;
      RecyclerView rvCollectionPodcast = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionPodcast == null) {
        break missingId;
      }

      id = R.id.tv_count_category;
      TextView tvCountCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCategory == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new FragmentEpustakaPodcastBinding((LinearLayout) rootView, llMoreAudio, rvCollectionPodcast, tvCountCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
