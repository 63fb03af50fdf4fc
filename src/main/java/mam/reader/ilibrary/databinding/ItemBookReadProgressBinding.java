/*
 * Binds the item_book_read_progress layout to typed fields: a card with a cover image, a nested
 * cover-loading progress binding, a source image, a reading ProgressBar, page and title texts and
 * the v_zero view, all under a RelativeLayout root. inflate creates the view tree and passes the
 * root to bind, and bind can also wrap an existing root of this layout. bind checks each required
 * id in order and returns an instance only when every lookup succeeds, otherwise it throws for the
 * first missing id. The root is exposed twice, through getRoot and through rlMainContentBook.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemBookReadProgressBinding {
  /**
   * The same object as rlMainContentBook, because bind uses the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCardOfBook;

  @NonNull
  public final CardView cvOfContentBook;

  @NonNull
  public final ImageView ivBookOrigin;

  @NonNull
  public final ImageView ivCoverBook;

  /**
   * A nested binding for the cover-loading progress layout, separate from pbReadBook, which is a
   * plain ProgressBar.
   */
  @NonNull
  public final LayoutProgressLoadCoverSmallBinding pbCoverBook;

  /**
   * A framework ProgressBar; this binding sets no progress values, so callers set its progress.
   */
  @NonNull
  public final ProgressBar pbReadBook;

  /**
   * Holds the root itself, so changes made through this field also affect the view returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rlMainContentBook;

  @NonNull
  public final TextView tvPageBook;

  @NonNull
  public final TextView tvTitleBook;

  @NonNull
  public final View vZero;

  /**
   * Only bind calls this, with every view already checked; the frame layout must be present for
   * bind to get this far.
   */
  private ItemBookReadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCardOfBook, @NonNull CardView cvOfContentBook,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivBookOrigin,
      @NonNull ImageView ivCoverBook, @NonNull LayoutProgressLoadCoverSmallBinding pbCoverBook,
      @NonNull ProgressBar pbReadBook, @NonNull RelativeLayout rlMainContentBook,
      @NonNull TextView tvPageBook, @NonNull TextView tvTitleBook, @NonNull View vZero) {
    this.rootView = rootView;
    this.clCardOfBook = clCardOfBook;
    this.cvOfContentBook = cvOfContentBook;
    this.ivBookOrigin = ivBookOrigin;
    this.ivCoverBook = ivCoverBook;
    this.pbCoverBook = pbCoverBook;
    this.pbReadBook = pbReadBook;
    this.rlMainContentBook = rlMainContentBook;
    this.tvPageBook = tvPageBook;
    this.tvTitleBook = tvTitleBook;
    this.vZero = vZero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookReadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only by the
    // addView call below.
    View root = inflater.inflate(R.layout.item_book_read_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookReadProgressBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks to the throw after this block, and id still holds the id that was not
    // found, so the first missing view is reported.
    missingId: {
      id = R.id.cl_card_of_book;
      ConstraintLayout clCardOfBook = ViewBindings.findChildViewById(rootView, id);
      if (clCardOfBook == null) {
        break missingId;
      }

      id = R.id.cv_of_content_book;
      CardView cvOfContentBook = ViewBindings.findChildViewById(rootView, id);
      if (cvOfContentBook == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // Required by bind even though no public field exposes it, so a layout without frame_layout
      // makes bind throw.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_book_origin;
      ImageView ivBookOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivBookOrigin == null) {
        break missingId;
      }

      id = R.id.iv_cover_book;
      ImageView ivCoverBook = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBook == null) {
        break missingId;
      }

      id = R.id.pb_cover_book;
      View pbCoverBook = ViewBindings.findChildViewById(rootView, id);
      if (pbCoverBook == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      LayoutProgressLoadCoverSmallBinding binding_pbCoverBook = LayoutProgressLoadCoverSmallBinding.bind(pbCoverBook);

      id = R.id.pb_read_book;
      ProgressBar pbReadBook = ViewBindings.findChildViewById(rootView, id);
      if (pbReadBook == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up by id, so no null check is needed; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlMainContentBook = (RelativeLayout) rootView;

      id = R.id.tv_page_book;
      TextView tvPageBook = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBook == null) {
        break missingId;
      }

      id = R.id.tv_title_book;
      TextView tvTitleBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBook == null) {
        break missingId;
      }

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time here for the rootView field, matching the
      // type getRoot returns.
      return new ItemBookReadProgressBinding((RelativeLayout) rootView, clCardOfBook, cvOfContentBook,
          frameLayout, ivBookOrigin, ivCoverBook, binding_pbCoverBook, pbReadBook, rlMainContentBook,
          tvPageBook, tvTitleBook, vZero);
    }
    // For example, a missing pb_read_book leaves that id in id, and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
