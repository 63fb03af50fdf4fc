/*
 * Wraps the fragment_following layout in one object with typed references to its search field and
 * button, empty-state views, and included list and empty-search layouts. inflate creates the view
 * tree and passes its root to bind. bind resolves each required id in a fixed sequence and turns
 * each included layout into its own binding before calling the private constructor. An instance
 * therefore exists only when every view was found, so no public field is null; the first absent id
 * ends binding with a NullPointerException that carries its resource name.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSearchIsNotFoundBinding;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentFollowingBinding {
  /**
   * Exposed through getRoot. It is obtained by casting the bound view to ConstraintLayout, so
   * binding a differently rooted view fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchUserTabFollowing;

  @NonNull
  public final ImageButton icSearchUserTabFollowing;

  @NonNull
  public final LayoutSearchIsNotFoundBinding incEmptyDataSearch;

  /**
   * Binding for the included list layout found by inc_rv_following; callers reach the list's inner
   * views through it.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvFollowing;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvLinkToFollow;

  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout vSearchUserTabFollow;

  /**
   * Reached only from bind once every lookup has succeeded; the load-more include is one of the
   * views that must be present for that to happen.
   */
  private FragmentFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchUserTabFollowing, @NonNull ImageButton icSearchUserTabFollowing,
      @NonNull LayoutSearchIsNotFoundBinding incEmptyDataSearch,
      @NonNull ItemLoadMoreBinding incLoadMoreFollowing,
      @NonNull LayoutSwipeRecyclerViewBinding incRvFollowing, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvLinkToFollow, @NonNull View vLine,
      @NonNull ConstraintLayout vSearchUserTabFollow) {
    this.rootView = rootView;
    this.etSearchUserTabFollowing = etSearchUserTabFollowing;
    this.icSearchUserTabFollowing = icSearchUserTabFollowing;
    this.incEmptyDataSearch = incEmptyDataSearch;
    this.incRvFollowing = incRvFollowing;
    this.llEmpty = llEmpty;
    this.tvLinkToFollow = tvLinkToFollow;
    this.vLine = vLine;
    this.vSearchUserTabFollow = vSearchUserTabFollow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and only then added to parent when requested. inflate
   * therefore always returns the fragment's own root, which is the view bind expects, and never
   * the parent.
   */
  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so on a break id names exactly the view that was missing.
    // If ic_search_user_tab_following is absent, the block exits right after the search field was
    // found, with id equal to R.id.ic_search_user_tab_following.
    missingId: {
      id = R.id.et_search_user_tab_following;
      EditText etSearchUserTabFollowing = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserTabFollowing == null) {
        break missingId;
      }

      id = R.id.ic_search_user_tab_following;
      ImageButton icSearchUserTabFollowing = ViewBindings.findChildViewById(rootView, id);
      if (icSearchUserTabFollowing == null) {
        break missingId;
      }

      id = R.id.inc_empty_data_search;
      View incEmptyDataSearch = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyDataSearch == null) {
        break missingId;
      }
      // Included layouts are located as plain Views and then wrapped by their own binding classes,
      // giving typed access to their children.
      LayoutSearchIsNotFoundBinding binding_incEmptyDataSearch = LayoutSearchIsNotFoundBinding.bind(incEmptyDataSearch);

      id = R.id.inc_load_more_following;
      View incLoadMoreFollowing = ViewBindings.findChildViewById(rootView, id);
      if (incLoadMoreFollowing == null) {
        break missingId;
      }
      ItemLoadMoreBinding binding_incLoadMoreFollowing = ItemLoadMoreBinding.bind(incLoadMoreFollowing);

      id = R.id.inc_rv_following;
      View incRvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (incRvFollowing == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvFollowing = LayoutSwipeRecyclerViewBinding.bind(incRvFollowing);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_link_to_follow;
      TextView tvLinkToFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkToFollow == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_search_user_tab_follow;
      ConstraintLayout vSearchUserTabFollow = ViewBindings.findChildViewById(rootView, id);
      if (vSearchUserTabFollow == null) {
        break missingId;
      }

      return new FragmentFollowingBinding((ConstraintLayout) rootView, etSearchUserTabFollowing,
          icSearchUserTabFollowing, binding_incEmptyDataSearch, binding_incLoadMoreFollowing,
          binding_incRvFollowing, llEmpty, tvLinkToFollow, vLine, vSearchUserTabFollow);
    }
    // Converts the stored id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
