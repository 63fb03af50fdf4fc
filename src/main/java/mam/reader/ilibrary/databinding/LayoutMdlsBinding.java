/*
 * Binds a LinearLayout-rooted layout with two image buttons and two inner LinearLayouts, and
 * exposes the root itself as mdls. bind looks up ib_switch_mdls, ib_switch_regular, mdls_mdls and
 * mdls_regular in that order. It throws a NullPointerException naming the first of these it cannot
 * find. There is no getRoot, so callers reach the root through mdls.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class LayoutMdlsBinding {
  @NonNull
  public final ImageButton ibSwitchMdls;

  @NonNull
  public final ImageButton ibSwitchRegular;

  @NonNull
  public final LinearLayout mdls;

  @NonNull
  public final LinearLayout mdlsMdls;

  @NonNull
  public final LinearLayout mdlsRegular;

  private LayoutMdlsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibSwitchMdls,
      @NonNull ImageButton ibSwitchRegular, @NonNull LinearLayout mdls,
      @NonNull LinearLayout mdlsMdls, @NonNull LinearLayout mdlsRegular) {
    this.ibSwitchMdls = ibSwitchMdls;
    this.ibSwitchRegular = ibSwitchRegular;
    this.mdls = mdls;
    this.mdlsMdls = mdlsMdls;
    this.mdlsRegular = mdlsRegular;
  }

  @NonNull
  public static LayoutMdlsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ib_switch_mdls;
      ImageButton ibSwitchMdls = ViewBindings.findChildViewById(rootView, id);
      if (ibSwitchMdls == null) {
        break missingId;
      }

      id = R.id.ib_switch_regular;
      ImageButton ibSwitchRegular = ViewBindings.findChildViewById(rootView, id);
      if (ibSwitchRegular == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a LinearLayout throws
      // ClassCastException only after both buttons were found, and before either inner layout is
      // checked.
      LinearLayout mdls = (LinearLayout) rootView;

      id = R.id.mdls_mdls;
      LinearLayout mdlsMdls = ViewBindings.findChildViewById(rootView, id);
      if (mdlsMdls == null) {
        break missingId;
      }

      id = R.id.mdls_regular;
      LinearLayout mdlsRegular = ViewBindings.findChildViewById(rootView, id);
      if (mdlsRegular == null) {
        break missingId;
      }

      return new LayoutMdlsBinding((LinearLayout) rootView, ibSwitchMdls, ibSwitchRegular, mdls,
          mdlsMdls, mdlsRegular);
    }
    // For example, when only mdls_regular is missing, id was last set to R.id.mdls_regular, and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
