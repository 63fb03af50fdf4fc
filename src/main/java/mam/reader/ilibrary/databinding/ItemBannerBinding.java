/*
 * Binds a banner item whose FrameLayout root holds an image, a title, a description and an
 * included progress layout. inflate builds R.layout.item_banner and passes it to bind. bind
 * resolves the included view by id and wraps it with LayoutProgressLoadCoverMediumBinding.bind, so
 * the progress children are reached through a nested binding rather than directly.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemBannerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemBannerIvImage;

  /**
   * Nested binding for the included progress layout; that layout's own views are reached through
   * this object.
   */
  @NonNull
  public final LayoutProgressLoadCoverMediumBinding itemBannerProgress;

  @NonNull
  public final TextView itemBannerTvDescription;

  @NonNull
  public final TextView itemBannerTvTitle;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemBannerIvImage,
      @NonNull LayoutProgressLoadCoverMediumBinding itemBannerProgress,
      @NonNull TextView itemBannerTvDescription, @NonNull TextView itemBannerTvTitle) {
    this.rootView = rootView;
    this.itemBannerIvImage = itemBannerIvImage;
    this.itemBannerProgress = itemBannerProgress;
    this.itemBannerTvDescription = itemBannerTvDescription;
    this.itemBannerTvTitle = itemBannerTvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated view is attached to parent only when attachToParent is true; otherwise the caller
   * must add it.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.item_banner_ivImage;
      ImageView itemBannerIvImage = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerIvImage == null) {
        break missingId;
      }

      // The include is looked up as a plain View because only its presence is checked here. Its
      // inner views are resolved by the nested bind in the next step.
      id = R.id.item_banner_progress;
      View itemBannerProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerProgress == null) {
        break missingId;
      }
      // This runs before the description and title lookups, so any exception it raises comes
      // before a missing description or title would be reported.
      LayoutProgressLoadCoverMediumBinding binditemBannerProgress = LayoutProgressLoadCoverMediumBinding.bind(itemBannerProgress);

      id = R.id.item_banner_tvDescription;
      TextView itemBannerTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerTvDescription == null) {
        break missingId;
      }

      id = R.id.item_banner_tvTitle;
      TextView itemBannerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerTvTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ItemBannerBinding((FrameLayout) rootView, itemBannerIvImage,
          binditemBannerProgress, itemBannerTvDescription, itemBannerTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
