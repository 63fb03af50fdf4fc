/*
 * Binds the item_book_owner_collection layout to typed fields: a round logo image from the
 * CircleImageView library, a name text, a status text and a divider view under a ConstraintLayout
 * root. inflate creates the views and passes the root to bind; bind checks five ids in turn and
 * either returns a filled instance or throws for the first id it cannot find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemBookOwnerCollectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CircleImageView, so the logo is drawn in a circle; it is still an ImageView for image
   * loading.
   */
  @NonNull
  public final CircleImageView ivELibraryLogo;

  @NonNull
  public final TextView tvELibraryName;

  @NonNull
  public final TextView tvELibraryStatus;

  @NonNull
  public final View vLineBookOwnerCollection;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemBookOwnerCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivELibraryLogo, @NonNull LinearLayout llBookOwnerCollection,
      @NonNull TextView tvELibraryName, @NonNull TextView tvELibraryStatus,
      @NonNull View vLineBookOwnerCollection) {
    this.rootView = rootView;
    this.ivELibraryLogo = ivELibraryLogo;
    this.tvELibraryName = tvELibraryName;
    this.tvELibraryStatus = tvELibraryStatus;
    this.vLineBookOwnerCollection = vLineBookOwnerCollection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookOwnerCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params only; the addView below attaches it
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_owner_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookOwnerCollectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, where id still names the view that was
    // not found.
    missingId: {
      id = R.id.iv_e_library_logo;
      CircleImageView ivELibraryLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivELibraryLogo == null) {
        break missingId;
      }

      id = R.id.ll_book_owner_collection;
      // The linear layout must exist for bind to succeed, although no public field exposes it.
      LinearLayout llBookOwnerCollection = ViewBindings.findChildViewById(rootView, id);
      if (llBookOwnerCollection == null) {
        break missingId;
      }

      id = R.id.tv_e_library_name;
      TextView tvELibraryName = ViewBindings.findChildViewById(rootView, id);
      if (tvELibraryName == null) {
        break missingId;
      }

      id = R.id.tv_e_library_status;
      TextView tvELibraryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvELibraryStatus == null) {
        break missingId;
      }

      id = R.id.v_line_book_owner_collection;
      View vLineBookOwnerCollection = ViewBindings.findChildViewById(rootView, id);
      if (vLineBookOwnerCollection == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all ids were found.
      return new ItemBookOwnerCollectionBinding((ConstraintLayout) rootView, ivELibraryLogo,
          llBookOwnerCollection, tvELibraryName, tvELibraryStatus, vLineBookOwnerCollection);
    }
    // For example, without tv_e_library_status, id keeps that id and getResourceName gives its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
