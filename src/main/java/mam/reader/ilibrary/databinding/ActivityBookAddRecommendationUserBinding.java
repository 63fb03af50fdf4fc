/*
 * Holds typed references to the views of R.layout.activity_book_add_recommendation_user. inflate
 * creates the view tree and hands its root to bind. bind looks up each required child by id, wraps
 * the included toolbar in its own LayoutToolbarLightBinding and builds the holder only when all
 * are found; otherwise it throws. After that, the fields are final and point into the one view
 * tree that getRoot returns.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.zennorex.resourcelib.databinding.LayoutToolbarLightBinding;

import mam.reader.bilibrary.R;

/**
 * Binds the screen that picks followers to recommend content to.
 */
public final class ActivityBookAddRecommendationUserBinding {
  /**
   * The layout's root. bind casts its argument to LinearLayout, so binding a tree whose root is
   * another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextAddParticipate;

  @NonNull
  public final ImageButton btnSearchAddParticipate;

  @NonNull
  public final EditText etSearchAddParticipate;

  /**
   * This is a binding of the included toolbar layout, not a View; its own fields reach the
   * toolbar's children.
   */
  @NonNull
  public final LayoutToolbarLightBinding incToolbar;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearchAddParticipate;

  @NonNull
  public final RecyclerView rvUserAddUser;

  @NonNull
  public final SwipeRefreshLayout swipeAddUser;

  @NonNull
  public final TextView tvRecipientAddParticipate;

  @NonNull
  public final LinearLayout vDataNotFound;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityBookAddRecommendationUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextAddParticipate,
      @NonNull ImageButton btnSearchAddParticipate,
      @NonNull EditText etSearchAddParticipate,
      @NonNull LayoutToolbarLightBinding incToolbar,
      @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSearchAddParticipate,
      @NonNull RecyclerView rvUserAddUser,
      @NonNull SwipeRefreshLayout swipeAddUser,
      @NonNull TextView tvRecipientAddParticipate,
      @NonNull LinearLayout vDataNotFound) {
    this.rootView = rootView;
    this.btnNextAddParticipate = btnNextAddParticipate;
    this.btnSearchAddParticipate = btnSearchAddParticipate;
    this.etSearchAddParticipate = etSearchAddParticipate;
    this.incToolbar = incToolbar;
    this.llEmpty = llEmpty;
    this.llSearchAddParticipate = llSearchAddParticipate;
    this.rvUserAddUser = rvUserAddUser;
    this.swipeAddUser = swipeAddUser;
    this.tvRecipientAddParticipate = tvRecipientAddParticipate;
    this.vDataNotFound = vDataNotFound;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookAddRecommendationUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the layout_ attributes in its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookAddRecommendationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. Attaching
    // happens below, so bind always receives the layout's own root rather than the parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_book_add_recommendation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookAddRecommendationUserBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each missing view breaks out of this block, skipping the return and falling through to the
    // throw below.
    missingId: {
      id = R.id.btn_next_add_participate;
      // findChildViewById searches the root's descendants, not the root itself. If two descendants
      // share an id, the one under the earliest child wins.
      Button btnNextAddParticipate = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAddParticipate == null) {
        break missingId;
      }

      id = R.id.btn_search_add_participate;
      ImageButton btnSearchAddParticipate = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAddParticipate == null) {
        break missingId;
      }

      id = R.id.et_search_add_participate;
      EditText etSearchAddParticipate = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddParticipate == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include is found by the id on its include tag, and that view is then passed to the
      // toolbar layout's own bind.
      LayoutToolbarLightBinding binding_incToolbar = LayoutToolbarLightBinding.bind(incToolbar);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search_add_participate;
      LinearLayout llSearchAddParticipate = ViewBindings.findChildViewById(rootView, id);
      if (llSearchAddParticipate == null) {
        break missingId;
      }

      id = R.id.rv_user_add_user;
      RecyclerView rvUserAddUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAddUser == null) {
        break missingId;
      }

      id = R.id.swipe_add_user;
      SwipeRefreshLayout swipeAddUser = ViewBindings.findChildViewById(rootView, id);
      if (swipeAddUser == null) {
        break missingId;
      }

      id = R.id.tv_recipient_add_participate;
      TextView tvRecipientAddParticipate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientAddParticipate == null) {
        break missingId;
      }

      id = R.id.v_data_not_found;
      LinearLayout vDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vDataNotFound == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new ActivityBookAddRecommendationUserBinding((LinearLayout) rootView, btnNextAddParticipate, btnSearchAddParticipate, etSearchAddParticipate, binding_incToolbar, llEmpty, llSearchAddParticipate, rvUserAddUser, swipeAddUser, tvRecipientAddParticipate, vDataNotFound);
    }
    // getResourceName gives the full name, in the form package:id/entry, of the first missing view
    // in lookup order. For example, with ll_empty and rv_user_add_user both absent, ll_empty is
    // checked first and is the one the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
