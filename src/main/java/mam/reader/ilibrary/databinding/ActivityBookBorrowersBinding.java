/*
 * Binds the layout R.layout.activity_book_borrowers to typed view references. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * in a fixed order. It either returns a binding holding those children or throws an exception
 * naming the first id it could not find. The public fields are final and are set once in the
 * private constructor, so a binding instance always refers to one tree.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityBookBorrowersBinding {
  /**
   * This is the root of the bound tree. bind casts it to LinearLayout, so a layout whose top view
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchUser;

  @NonNull
  public final ImageButton idSearchUser;

  @NonNull
  public final ImageButton idSortUser;

  /**
   * This is the binding of the included swipe-list layout. It is built from the view found under
   * inc_rv_book_borrowers, not stored as a plain view reference.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvBookBorrowers;

  @NonNull
  public final ImageView ivUserListNoData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvUserListNoData;

  @NonNull
  public final TextView userListTvNoDataDesc;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null.
   */
  private ActivityBookBorrowersBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EditText etSearchUser,
      @NonNull ImageButton idSearchUser, @NonNull ImageButton idSortUser,
      @NonNull LayoutSwipeRecyclerViewBinding incRvBookBorrowers,
      @NonNull ImageView ivUserListNoData, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvUserListNoData, @NonNull TextView userListTvNoDataDesc,
      @NonNull ConstraintLayout vSearchUser) {
    this.rootView = rootView;
    this.etSearchUser = etSearchUser;
    this.idSearchUser = idSearchUser;
    this.idSortUser = idSortUser;
    this.incRvBookBorrowers = incRvBookBorrowers;
    this.ivUserListNoData = ivUserListNoData;
    this.llEmpty = llEmpty;
    this.tvUserListNoData = tvUserListNoData;
    this.userListTvNoDataDesc = userListTvNoDataDesc;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookBorrowersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookBorrowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs. A non-null parent still supplies layout params. attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_book_borrowers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookBorrowersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block turns each failed lookup into a jump past the return, with id still
    // holding the id that failed. If et_search_user and ll_empty were both absent, the message
    // would name et_search_user, because it is checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.et_search_user;
      EditText etSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUser == null) {
        break missingId;
      }

      id = R.id.id_search_user;
      ImageButton idSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (idSearchUser == null) {
        break missingId;
      }

      id = R.id.id_sort_user;
      ImageButton idSortUser = ViewBindings.findChildViewById(rootView, id);
      if (idSortUser == null) {
        break missingId;
      }

      id = R.id.inc_rv_book_borrowers;
      // This is looked up as a plain View because it is the root of an included layout; its own
      // binding is built from it on the next step.
      View incRvBookBorrowers = ViewBindings.findChildViewById(rootView, id);
      if (incRvBookBorrowers == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_incRvBookBorrowers = LayoutSwipeRecyclerViewBinding.bind(incRvBookBorrowers);

      id = R.id.iv_user_list_no_data;
      ImageView ivUserListNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivUserListNoData == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_user_list_no_data;
      TextView tvUserListNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvUserListNoData == null) {
        break missingId;
      }

      id = R.id.user_list_tvNoDataDesc;
      TextView userListTvNoDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (userListTvNoDataDesc == null) {
        break missingId;
      }

      id = R.id.v_search_user;
      ConstraintLayout vSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (vSearchUser == null) {
        break missingId;
      }

      // The cast relies on the precondition that the layout's top view is a LinearLayout.
      return new ActivityBookBorrowersBinding((LinearLayout) rootView, appbar, etSearchUser,
          idSearchUser, idSortUser, binding_incRvBookBorrowers, ivUserListNoData, llEmpty,
          tvUserListNoData, userListTvNoDataDesc, vSearchUser);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // missing id with its package rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
