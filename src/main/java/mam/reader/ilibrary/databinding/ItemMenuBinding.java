/*
 * Holds typed references to the icon and title views of the item_menu layout so callers skip
 * repeated lookups. inflate builds the view tree and hands it to bind, which finds each required
 * child in a fixed order and either returns a binding or throws, naming the first id it could not
 * find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final TextView tvMenuTitle;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivIcon,
      @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMenuTitle = tvMenuTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the view by
   * hand; when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the view it was seeking; e.g.
    // a missing tv_menu_title leaves id at R.id.tv_menu_title for the message below.
    missingId: {
      // This id comes from the com.gallelio R class; the lookup uses the same constant, so the
      // message matches.
      id = com.gallelio.R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, com.gallelio.R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, R.id.tv_menu_title);
      if (tvMenuTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMenuBinding((LinearLayout) rootView, ivIcon, tvMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
