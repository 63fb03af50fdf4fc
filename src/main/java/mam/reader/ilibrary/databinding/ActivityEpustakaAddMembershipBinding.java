/*
 * Wraps an inflated activity_epustaka_add_membership view tree in an immutable object whose final
 * fields point at its two buttons, search field, nested toolbar binding, empty-state layout, list
 * and swipe container. Both inflate overloads build the tree and end in bind, and bind can also be
 * handed a root inflated elsewhere. bind resolves each child by id in a fixed order and only then
 * calls the private constructor. A lookup that finds nothing aborts the whole bind with a
 * NullPointerException naming that resource, so a binding never exists with a null field.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutToolbarLightBinding;

import mam.reader.bilibrary.R;

/** Binding for R.layout.activity_epustaka_add_membership. */
public final class ActivityEpustakaAddMembershipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddUserMember;

  @NonNull
  public final Button btnCancelAddUserMember;

  @NonNull
  public final EditText etSearchUserTabEpustakaAddMember;

  /**
   * Holds the nested binding for the included toolbar rather than the include's root View, so
   * toolbar children are reached through this object.
   */
  @NonNull
  public final LayoutToolbarLightBinding incToolbar;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvUserTabAddMember;

  @NonNull
  public final SwipeRefreshLayout swipeTabAddMember;

  private ActivityEpustakaAddMembershipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddUserMember, @NonNull Button btnCancelAddUserMember, @NonNull EditText etSearchUserTabEpustakaAddMember, @NonNull LayoutToolbarLightBinding incToolbar, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvUserTabAddMember, @NonNull SwipeRefreshLayout swipeTabAddMember) {
    this.rootView = rootView;
    this.btnAddUserMember = btnAddUserMember;
    this.btnCancelAddUserMember = btnCancelAddUserMember;
    this.etSearchUserTabEpustakaAddMember = etSearchUserTabEpustakaAddMember;
    this.incToolbar = incToolbar;
    this.llEmpty = llEmpty;
    this.rvUserTabAddMember = rvUserTabAddMember;
    this.swipeTabAddMember = swipeTabAddMember;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpustakaAddMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpustakaAddMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_epustaka_add_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpustakaAddMembershipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_user_member;
      Button btnAddUserMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUserMember == null) {
        break missingId;
      }

      id = R.id.btn_cancel_add_user_member;
      Button btnCancelAddUserMember = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAddUserMember == null) {
        break missingId;
      }

      id = R.id.et_search_user_tab_epustaka_add_member;
      EditText etSearchUserTabEpustakaAddMember = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserTabEpustakaAddMember == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped by the toolbar layout's own bind method;
      // that nested result, not the View, is what the constructor receives.
      LayoutToolbarLightBinding binding_incToolbar = LayoutToolbarLightBinding.bind(incToolbar);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_user_tab_add_member;
      RecyclerView rvUserTabAddMember = ViewBindings.findChildViewById(rootView, id);
      if (rvUserTabAddMember == null) {
        break missingId;
      }

      id = R.id.swipe_tab_add_member;
      SwipeRefreshLayout swipeTabAddMember = ViewBindings.findChildViewById(rootView, id);
      if (swipeTabAddMember == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityEpustakaAddMembershipBinding((ConstraintLayout) rootView, btnAddUserMember, btnCancelAddUserMember, etSearchUserTabEpustakaAddMember, binding_incToolbar, llEmpty, rvUserTabAddMember, swipeTabAddMember);
    }
    // Example: if rv_user_tab_add_member is absent, id still holds R.id.rv_user_tab_add_member and
    // the views already found are dropped. getResourceName then turns that id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
