/*
 * Gives typed access to the epustaka detail info layout: the join and request buttons, a content
 * Group, a share button, a logo, tabs, text fields and a pager. inflate builds the tree and bind
 * resolves it, and bind can also wrap an existing tree. bind finds the required views in order and
 * stops at the first absent one with a NullPointerException naming it. Otherwise it builds the
 * binding, whose fields are final and never null.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

/** Binding for R.layout.fragment_epustaka_detail_info. */
public final class FragmentEpustakaDetailInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoinMember;

  @NonNull
  public final Button btnRequestJoin;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references, so one
   * call shows or hides that whole set.
   */
  @NonNull
  public final Group gEpustakaDetailContent;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageView ivLogoEpustaka;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCollectionCount;

  @NonNull
  public final TextView tvEpustakaName;

  @NonNull
  public final TextView tvEpustakaNext;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the only way in. It runs only after every lookup has returned a view.
   */
  private FragmentEpustakaDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoinMember, @NonNull Button btnRequestJoin, @NonNull Group gEpustakaDetailContent, @NonNull ImageButton ibShare, @NonNull ImageView ivLogoEpustaka, @NonNull TabLayout tabLayout, @NonNull TextView tvAbout, @NonNull TextView tvCategory, @NonNull TextView tvCollectionCount, @NonNull TextView tvEpustakaName, @NonNull TextView tvEpustakaNext, @NonNull TextView tvMemberCount, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnJoinMember = btnJoinMember;
    this.btnRequestJoin = btnRequestJoin;
    this.gEpustakaDetailContent = gEpustakaDetailContent;
    this.ibShare = ibShare;
    this.ivLogoEpustaka = ivLogoEpustaka;
    this.tabLayout = tabLayout;
    this.tvAbout = tvAbout;
    this.tvCategory = tvCategory;
    this.tvCollectionCount = tvCollectionCount;
    this.tvEpustakaName = tvEpustakaName;
    this.tvEpustakaNext = tvEpustakaNext;
    this.tvMemberCount = tvMemberCount;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without a container's layout params.
   */
  @NonNull
  public static FragmentEpustakaDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpustakaDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout's own root rather than parent, which is
    // what bind needs. parent only supplies layout params, and attaching follows if requested.
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_epustaka_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpustakaDetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_join_member;
      // The generic lookup casts on assignment, so a view of a different class under
      // btn_join_member throws ClassCastException here instead of giving null. The later typed
      // lookups behave the same way.
      Button btnJoinMember = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinMember == null) {
        break missingId;
      }

      id = R.id.btn_request_join;
      Button btnRequestJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestJoin == null) {
        break missingId;
      }

      id = R.id.g_epustaka_detail_content;
      // A Group is itself a View, which is why the same lookup finds it by id.
      Group gEpustakaDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (gEpustakaDetailContent == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_logo_epustaka;
      ImageView ivLogoEpustaka = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoEpustaka == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_collection_count;
      TextView tvCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCount == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_name;
      TextView tvEpustakaName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaName == null) {
        break missingId;
      }

      id = R.id.tv_epustaka_next;
      TextView tvEpustakaNext = ViewBindings.findChildViewById(rootView, id);
      if (tvEpustakaNext == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root throws
      // ClassCastException here, even after every lookup above has succeeded.
      return new FragmentEpustakaDetailInfoBinding((ConstraintLayout) rootView, btnJoinMember, btnRequestJoin, gEpustakaDetailContent, ibShare, ivLogoEpustaka, tabLayout, tvAbout, tvCategory, tvCollectionCount, tvEpustakaName, tvEpustakaNext, tvMemberCount, viewPager);
    }
    // Example: with tv_about absent, the six views before it are found and id is R.id.tv_about
    // when the block is left. The message ends with its full package:id/tv_about name, and the
    // views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
