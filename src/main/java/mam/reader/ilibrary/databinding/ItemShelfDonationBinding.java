/*
 * Binds the item_shelf_donation layout, rooted in a LinearLayout, to fields for the cover, the
 * option icon, the progress binding, the author, available-copy, queue, title and total-copy
 * texts, and the v_position_zero view. inflate builds the tree and hands its root to bind. bind
 * looks up fifteen children in a fixed order and throws at the first one that is absent. Nine of
 * those children are kept as fields; the rest only have to exist.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemShelfDonationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMoreOption;

  /**
   * A nested binding that wraps the view found under the progress id, not a raw View; its inner
   * views are reached through it.
   */
  @NonNull
  public final LayoutProgressLoadCoverSearchBinding progress;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAvailableCopy;

  @NonNull
  public final TextView tvQueue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCopy;

  @NonNull
  public final View vPositionZero;

  /**
   * card, frameLayout, ivCoverBlank, rlPrivated, rlText and tvBorrowed arrive here without being
   * stored. Their only effect is that bind fails when one of them is missing.
   */
  private ItemShelfDonationBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverBlank, @NonNull ImageView ivMoreOption,
      @NonNull LayoutProgressLoadCoverSearchBinding progress,
      @NonNull RelativeLayout rlPrivated, @NonNull LinearLayout rlText,
      @NonNull TextView tvAuthor, @NonNull TextView tvAvailableCopy,
      @NonNull TextView tvBorrowed, @NonNull TextView tvQueue, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCopy, @NonNull View vPositionZero) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMoreOption = ivMoreOption;
    this.progress = progress;
    this.tvAuthor = tvAuthor;
    this.tvAvailableCopy = tvAvailableCopy;
    this.tvQueue = tvQueue;
    this.tvTitle = tvTitle;
    this.tvTotalCopy = tvTotalCopy;
    this.vPositionZero = vPositionZero;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfDonationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, so
    // bind works on the same root in both cases.
    View root = inflater.inflate(R.layout.item_shelf_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfDonationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, and that order decides which id is
      // reported when several are absent. For example, a layout missing both card and tv_queue
      // fails naming card.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_blank;
      ImageView ivCoverBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBlank == null) {
        break missingId;
      }

      id = R.id.iv_more_option;
      ImageView ivMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOption == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The progress view is wrapped in a LayoutProgressLoadCoverSearchBinding, the same nested
      // type the search video item uses.
      LayoutProgressLoadCoverSearchBinding binding_progress = LayoutProgressLoadCoverSearchBinding.bind(progress);

      id = R.id.rl_privated;
      RelativeLayout rlPrivated = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivated == null) {
        break missingId;
      }

      id = R.id.rl_text;
      // The rl_text id must be on a LinearLayout or a subclass of it. Another view type is found
      // by the lookup and then fails the assignment with ClassCastException.
      LinearLayout rlText = ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_available_copy;
      TextView tvAvailableCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCopy == null) {
        break missingId;
      }

      id = R.id.tv_borrowed;
      TextView tvBorrowed = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowed == null) {
        break missingId;
      }

      id = R.id.tv_queue;
      TextView tvQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvQueue == null) {
        break missingId;
      }

      // tv_title is resolved from the gallelio R class, so the layout has to use that id and
      // not one from this library.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_copy;
      TextView tvTotalCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCopy == null) {
        break missingId;
      }

      id = R.id.v_position_zero;
      View vPositionZero = ViewBindings.findChildViewById(rootView, id);
      if (vPositionZero == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type passes all fifteen
      // lookups and then throws ClassCastException here.
      return new ItemShelfDonationBinding((LinearLayout) rootView, card, frameLayout, ivCover,
          ivCoverBlank, ivMoreOption, binding_progress, rlPrivated, rlText, tvAuthor,
          tvAvailableCopy, tvBorrowed, tvQueue, tvTitle, tvTotalCopy, vPositionZero);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null. Its
    // resource name is put into the exception message, so the error names the exact view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
