/*
 * Binds an AppCompat Toolbar root, returned by getRoot and also exposed as toolbarCustom, that
 * must contain a TabLayout with id tab_layout_custom. bind looks up the tab layout and then casts
 * the root. A missing tab layout raises a NullPointerException carrying its resource name.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

public final class LayoutToolbarWithTablayoutBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TabLayout tabLayoutCustom;

  @NonNull
  public final Toolbar toolbarCustom;

  private LayoutToolbarWithTablayoutBinding(@NonNull Toolbar rootView,
      @NonNull TabLayout tabLayoutCustom, @NonNull Toolbar toolbarCustom) {
    // rootView and toolbarCustom end up as the same object, because bind passes the cast root for
    // both.
    this.rootView = rootView;
    this.tabLayoutCustom = tabLayoutCustom;
    this.toolbarCustom = toolbarCustom;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarWithTablayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_layout_custom;
      TabLayout tabLayoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCustom == null) {
        break missingId;
      }

      // The root must be a Toolbar. Since this cast follows the lookup, a missing tab layout is
      // reported before a wrong root type.
      Toolbar toolbarCustom = (Toolbar) rootView;

      return new LayoutToolbarWithTablayoutBinding((Toolbar) rootView, tabLayoutCustom,
          toolbarCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
