/*
 * Gives typed access to the views of the member-list screen: a search field and its icon, an add
 * button, an included swipe-list layout and an empty-state block with a title and a description.
 * Both inflate overloads end in bind. bind resolves each child by id in a fixed order and builds
 * an instance only after every lookup succeeds. A caller therefore gets all seven child
 * references, or an exception that names the first view that is absent. The included list is
 * wrapped in its own binding, and that binding's bind runs inside this one.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/** Binding for R.layout.fragment_epustaka_memberlist. */
public final class FragmentEpustakaMemberlistBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to ConstraintLayout, so
   * binding a view of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchUserTabEpustakaMemberList;

  @NonNull
  public final FloatingActionButton fabAddUserToELibraryMember;

  @NonNull
  public final ImageView icSearchUserTabEpustakaMemberlist;

  /**
   * Holds the binding of the included list layout rather than a plain view, so the views inside
   * the include are reached through this field.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvMemberList;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvDescEmpty;

  @NonNull
  public final TextView tvTitleEmpty;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentEpustakaMemberlistBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearchUserTabEpustakaMemberList, @NonNull FloatingActionButton fabAddUserToELibraryMember, @NonNull ImageView icSearchUserTabEpustakaMemberlist, @NonNull LayoutSwipeRecyclerViewBinding incRvMemberList, @NonNull LinearLayout llEmpty, @NonNull TextView tvDescEmpty, @NonNull TextView tvTitleEmpty) {
    this.rootView = rootView;
    this.etSearchUserTabEpustakaMemberList = etSearchUserTabEpustakaMemberList;
    this.fabAddUserToELibraryMember = fabAddUserToELibraryMember;
    this.icSearchUserTabEpustakaMemberlist = icSearchUserTabEpustakaMemberlist;
    this.incRvMemberList = incRvMemberList;
    this.llEmpty = llEmpty;
    this.tvDescEmpty = tvDescEmpty;
    this.tvTitleEmpty = tvTitleEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpustakaMemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's top element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpustakaMemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, and attaching is done
    // separately because inflating with attach set to true returns the parent instead of the
    // layout root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_epustaka_memberlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpustakaMemberlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.et_search_user_tab_epustaka_member_list;
      EditText etSearchUserTabEpustakaMemberList = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserTabEpustakaMemberList == null) {
        break missingId;
      }

      id = R.id.fab_add_user_to_elibrary_member;
      FloatingActionButton fabAddUserToELibraryMember = ViewBindings.findChildViewById(rootView, id);
      if (fabAddUserToELibraryMember == null) {
        break missingId;
      }

      id = R.id.ic_search_user_tab_epustaka_memberlist;
      ImageView icSearchUserTabEpustakaMemberlist = ViewBindings.findChildViewById(rootView, id);
      if (icSearchUserTabEpustakaMemberlist == null) {
        break missingId;
      }

      id = R.id.inc_rv_member_list;
      View incRvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (incRvMemberList == null) {
        break missingId;
      }
      // Runs the included layout's own bind, which checks its inner views and may itself throw,
      // naming an id from the included layout rather than one from this layout.
      LayoutSwipeRecyclerViewBinding binding_incRvMemberList = LayoutSwipeRecyclerViewBinding.bind(incRvMemberList);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_desc_empty;
      TextView tvDescEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDescEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title_empty;
      TextView tvTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmpty == null) {
        break missingId;
      }

      return new FragmentEpustakaMemberlistBinding((ConstraintLayout) rootView, etSearchUserTabEpustakaMemberList, fabAddUserToELibraryMember, icSearchUserTabEpustakaMemberlist, binding_incRvMemberList, llEmpty, tvDescEmpty, tvTitleEmpty);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
