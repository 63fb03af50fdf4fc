/*
 * Binds the e-library card layout: a card with a logo and its loading progress bar, name texts, a
 * collection count and a description, plus a plain view with the id v_zero. inflate creates the
 * views and calls bind. bind looks up the eight child ids in order and throws naming the first one
 * that is absent. The root layout is exposed twice, as getRoot and as rlMainContentEpustaka, and
 * both refer to the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import mam.reader.bilibrary.R;

/**
 * Holds the views of R.layout.item_epustaka: an e-library card with its logo, and the extra texts shown when it is the only entry.
 */
public final class ItemEpustakaBinding {
  /**
   * Top view of the layout; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind assigns it by casting the root rather than through an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlMainContentEpustaka;

  /**
   * Typed only as View, so just View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View vZero;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvEpustakaName;

  @NonNull
  public final TextView tvEpustakaNameHorizontal;

  @NonNull
  public final TextView tvEpustakaTotalCollectionHorizontal;

  @NonNull
  public final TextView tvEpustakaDescHorizontal;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ItemEpustakaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMainContentEpustaka,
      @NonNull View vZero,
      @NonNull CardView cardView,
      @NonNull ImageView ivLogo,
      @NonNull ProgressBar progress,
      @NonNull TextView tvEpustakaName,
      @NonNull TextView tvEpustakaNameHorizontal,
      @NonNull TextView tvEpustakaTotalCollectionHorizontal,
      @NonNull TextView tvEpustakaDescHorizontal) {
    this.rootView = rootView;
    this.rlMainContentEpustaka = rlMainContentEpustaka;
    this.vZero = vZero;
    this.cardView = cardView;
    this.ivLogo = ivLogo;
    this.progress = progress;
    this.tvEpustakaName = tvEpustakaName;
    this.tvEpustakaNameHorizontal = tvEpustakaNameHorizontal;
    this.tvEpustakaTotalCollectionHorizontal = tvEpustakaTotalCollectionHorizontal;
    this.tvEpustakaDescHorizontal = tvEpustakaDescHorizontal;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpustakaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpustakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but attaches separately, so bind always
    // receives the card's own root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epustaka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpustakaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the missing view.
    int id;
    // A break from this block jumps past the return to the throw below.
    missingId: {
      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_name;
      TextView tvEpustakaName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaName == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_name_horizontal;
      TextView tvEpustakaNameHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaNameHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_total_collection_horizontal;
      TextView tvEpustakaTotalCollectionHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaTotalCollectionHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_desc_horizontal;
      TextView tvEpustakaDescHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaDescHorizontal == null) {
        break missingId;
      }

      // The child lookups search the root's children, so the root's own id is never looked up; the
      // root itself is cast and reused for this field instead.
      RelativeLayout rlMainContentEpustaka = (RelativeLayout) rootView;

      return new ItemEpustakaBinding((RelativeLayout) rootView, rlMainContentEpustaka, vZero, cardView, ivLogo, progress, tvEpustakaName, tvEpustakaNameHorizontal, tvEpustakaTotalCollectionHorizontal, tvEpustakaDescHorizontal);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
