/*
 * Wraps the fragment_follower layout in one object with typed references to its search field,
 * search button, empty-state views and included list and empty-search layouts. inflate builds the
 * view tree and hands its root to bind. bind looks each required id up in a fixed order and wraps
 * each included layout in its own binding. The constructor runs only after every lookup has
 * succeeded, so every public field is non-null once an instance exists; if any view is absent,
 * bind throws a NullPointerException naming the first missing id instead.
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

public final class FragmentFollowerBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchUserTabFollower;

  @NonNull
  public final ImageButton icSearchUserTabFollower;

  /**
   * Holds the view found by inc_empty_data_search, wrapped by its own binding class rather than
   * kept as a plain View.
   */
  @NonNull
  public final LayoutSearchIsNotFoundBinding incEmptyDataSearch;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvFollower;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvLinkToFollow;

  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout vSearchUserTabFollow;

  /**
   * Private, so instances come only from bind. bind gets here only after every lookup has found
   * its view, including the one for the load-more include.
   */
  private FragmentFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchUserTabFollower, @NonNull ImageButton icSearchUserTabFollower,
      @NonNull LayoutSearchIsNotFoundBinding incEmptyDataSearch,
      @NonNull ItemLoadMoreBinding incLoadMoreFollower,
      @NonNull LayoutSwipeRecyclerViewBinding incRvFollower, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvLinkToFollow, @NonNull View vLine,
      @NonNull ConstraintLayout vSearchUserTabFollow) {
    this.rootView = rootView;
    this.etSearchUserTabFollower = etSearchUserTabFollower;
    this.icSearchUserTabFollower = icSearchUserTabFollower;
    this.incEmptyDataSearch = incEmptyDataSearch;
    this.incRvFollower = incRvFollower;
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
   * Inflates with attachToParent false and adds the root afterwards. This way the inflater returns
   * the layout's own root instead of the parent, and that root is the view bind must search;
   * parent still supplies layout parameters when present.
   */
  @NonNull
  public static FragmentFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves this block with id still holding the
    // id that failed. For example, if ll_empty is absent, every earlier lookup has succeeded and
    // id equals R.id.ll_empty.
    missingId: {
      id = R.id.et_search_user_tab_follower;
      EditText etSearchUserTabFollower = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserTabFollower == null) {
        break missingId;
      }

      id = R.id.ic_search_user_tab_follower;
      ImageButton icSearchUserTabFollower = ViewBindings.findChildViewById(rootView, id);
      if (icSearchUserTabFollower == null) {
        break missingId;
      }

      id = R.id.inc_empty_data_search;
      View incEmptyDataSearch = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyDataSearch == null) {
        break missingId;
      }
      // An included layout is first found as a plain View and then wrapped by that layout's own
      // binding class.
      LayoutSearchIsNotFoundBinding binding_incEmptyDataSearch = LayoutSearchIsNotFoundBinding.bind(incEmptyDataSearch);

      id = R.id.inc_load_more_follower;
      View incLoadMoreFollower = ViewBindings.findChildViewById(rootView, id);
      if (incLoadMoreFollower == null) {
        break missingId;
      }
      ItemLoadMoreBinding binding_incLoadMoreFollower = ItemLoadMoreBinding.bind(incLoadMoreFollower);

      id = R.id.inc_rv_follower;
      View incRvFollower = ViewBindings.findChildViewById(rootView, id);
      if (incRvFollower == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvFollower = LayoutSwipeRecyclerViewBinding.bind(incRvFollower);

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

      return new FragmentFollowerBinding((ConstraintLayout) rootView, etSearchUserTabFollower,
          icSearchUserTabFollower, binding_incEmptyDataSearch, binding_incLoadMoreFollower,
          binding_incRvFollower, llEmpty, tvLinkToFollow, vLine, vSearchUserTabFollow);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
