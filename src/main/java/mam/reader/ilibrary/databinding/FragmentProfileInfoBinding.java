/*
 * Gives typed access to R.layout.fragment_profile_info, whose views include an app bar, follow and
 * unblock buttons, avatar images, shimmer and spinner loading views, a TabLayout with a
 * ViewPager2, and follower and following rows. inflate builds the tree and passes its root to
 * bind, which can also wrap a tree that already exists. bind looks up twenty-eight required
 * children one at a time, in a fixed order, and returns an instance only when all are found;
 * otherwise it throws naming the earliest absent ID. The instance holds only references, and all
 * its fields point into the single tree returned by getRoot.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

public final class FragmentProfileInfoBinding {
  /**
   * bind casts its argument to RelativeLayout when it builds the instance, so a layout with any
   * other root type fails with ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablDetailProfile;

  @NonNull
  public final Button btnCancelFollowProfileInfo;

  @NonNull
  public final Button btnFollowProfileInfo;

  /**
   * This field is typed as ImageButton although its name starts with btn, so methods that exist
   * only on Button are not available on it.
   */
  @NonNull
  public final ImageButton btnMoreProfileInfo;

  @NonNull
  public final Button btnShowProfileInfo;

  @NonNull
  public final Button btnUnblockProfileInfo;

  @NonNull
  public final ImageButton ibChangeAvatar;

  @NonNull
  public final ImageView ivAvatarProfileInfo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ShimmerFrameLayout sfProfileDetail;

  @NonNull
  public final SpinKitView spinKitLoading;

  @NonNull
  public final TabLayout tabLayoutProfileInfo;

  @NonNull
  public final TextView tvAboutProfileInfo;

  @NonNull
  public final TextView tvFollowerProfileInfo;

  @NonNull
  public final TextView tvFollowingProfileInfo;

  @NonNull
  public final TextView tvStatusProfileInfo;

  @NonNull
  public final TextView tvUsernameProfileInfo;

  /**
   * These LinearLayout containers are separate fields from the TextViews tvFollowerProfileInfo and
   * tvFollowingProfileInfo; changing one does not touch the other.
   */
  @NonNull
  public final LinearLayout vFollowerProfileInfo;

  @NonNull
  public final LinearLayout vFollowingProfileInfo;

  /**
   * Nothing in this binding links the pager to tabLayoutProfileInfo; the two are just found side
   * by side.
   */
  @NonNull
  public final ViewPager2 viewPagerProfileInfo;

  /**
   * The type is plain View, so only View methods such as visibility changes and click listeners
   * are reachable without a cast.
   */
  @NonNull
  public final View viewUpProfileHistory;

  /**
   * Takes the root plus all twenty-eight found views, but only twenty-one have fields. The
   * collapsing toolbar, the label and tint images, the base layout, both label TextViews and the
   * donation row are checked by bind and not kept.
   */
  private FragmentProfileInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablDetailProfile, @NonNull Button btnCancelFollowProfileInfo,
      @NonNull Button btnFollowProfileInfo, @NonNull ImageButton btnMoreProfileInfo,
      @NonNull Button btnShowProfileInfo, @NonNull Button btnUnblockProfileInfo,
      @NonNull CollapsingToolbarLayout collapsingToolbarProfileInfo,
      @NonNull ImageButton ibChangeAvatar, @NonNull ImageView ivAvatarProfileInfo,
      @NonNull ImageView ivLabelProfileInfo, @NonNull ImageView ivTint,
      @NonNull LinearLayout llBaseProfileInfo, @NonNull ProgressBar progress,
      @NonNull ShimmerFrameLayout sfProfileDetail, @NonNull SpinKitView spinKitLoading,
      @NonNull TabLayout tabLayoutProfileInfo, @NonNull TextView tvAboutProfileInfo,
      @NonNull TextView tvFollowerLabelProfileInfo, @NonNull TextView tvFollowerProfileInfo,
      @NonNull TextView tvFollowingProfileInfo, @NonNull TextView tvStatusProfileInfo,
      @NonNull TextView tvUsernameProfileInfo, @NonNull TextView tvfollowingLabelProfileInfo,
      @NonNull LinearLayout vDonationProfileInfo, @NonNull LinearLayout vFollowerProfileInfo,
      @NonNull LinearLayout vFollowingProfileInfo, @NonNull ViewPager2 viewPagerProfileInfo,
      @NonNull View viewUpProfileHistory) {
    this.rootView = rootView;
    this.ablDetailProfile = ablDetailProfile;
    this.btnCancelFollowProfileInfo = btnCancelFollowProfileInfo;
    this.btnFollowProfileInfo = btnFollowProfileInfo;
    this.btnMoreProfileInfo = btnMoreProfileInfo;
    this.btnShowProfileInfo = btnShowProfileInfo;
    this.btnUnblockProfileInfo = btnUnblockProfileInfo;
    this.ibChangeAvatar = ibChangeAvatar;
    this.ivAvatarProfileInfo = ivAvatarProfileInfo;
    this.progress = progress;
    this.sfProfileDetail = sfProfileDetail;
    this.spinKitLoading = spinKitLoading;
    this.tabLayoutProfileInfo = tabLayoutProfileInfo;
    this.tvAboutProfileInfo = tvAboutProfileInfo;
    this.tvFollowerProfileInfo = tvFollowerProfileInfo;
    this.tvFollowingProfileInfo = tvFollowingProfileInfo;
    this.tvStatusProfileInfo = tvStatusProfileInfo;
    this.tvUsernameProfileInfo = tvUsernameProfileInfo;
    this.vFollowerProfileInfo = vFollowerProfileInfo;
    this.vFollowingProfileInfo = vFollowingProfileInfo;
    this.viewPagerProfileInfo = viewPagerProfileInfo;
    this.viewUpProfileHistory = viewUpProfileHistory;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the tree, while a non-null parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    // A true attachToParent needs a non-null parent. The tree is attached before bind runs, so a
    // failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it; the return inside
    // is reached only when every lookup has succeeded.
    missingId: {
      id = R.id.abl_detail_profile;
      // The order of the lookups decides which ID the exception names: the earliest missing one in
      // this sequence, which starts here with abl_detail_profile.
      AppBarLayout ablDetailProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablDetailProfile == null) {
        break missingId;
      }

      id = R.id.btn_cancel_follow_profile_info;
      Button btnCancelFollowProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFollowProfileInfo == null) {
        break missingId;
      }

      id = R.id.btn_follow_profile_info;
      Button btnFollowProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowProfileInfo == null) {
        break missingId;
      }

      id = R.id.btn_more_profile_info;
      ImageButton btnMoreProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreProfileInfo == null) {
        break missingId;
      }

      id = R.id.btn_show_profile_info;
      Button btnShowProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnShowProfileInfo == null) {
        break missingId;
      }

      id = R.id.btn_unblock_profile_info;
      Button btnUnblockProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUnblockProfileInfo == null) {
        break missingId;
      }

      // The CollapsingToolbarLayout must be present for bind to succeed even though no field keeps
      // it.
      id = R.id.collapsing_toolbar_profile_info;
      CollapsingToolbarLayout collapsingToolbarProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarProfileInfo == null) {
        break missingId;
      }

      // The ID ib_changeAvatar mixes cases, and the R.id constant must use exactly the same
      // spelling as the layout for the lookup to compile and match.
      id = R.id.ib_changeAvatar;
      ImageButton ibChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ibChangeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_profile_info;
      ImageView ivAvatarProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarProfileInfo == null) {
        break missingId;
      }

      id = R.id.iv_label_profile_info;
      ImageView ivLabelProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelProfileInfo == null) {
        break missingId;
      }

      // iv_tint also appears in FragmentProfileBinding. Each lookup searches only under the
      // rootView it is given, so the two layouts do not interfere.
      id = R.id.iv_tint;
      ImageView ivTint = ViewBindings.findChildViewById(rootView, id);
      if (ivTint == null) {
        break missingId;
      }

      id = R.id.ll_base_profile_info;
      LinearLayout llBaseProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBaseProfileInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sf_profile_detail;
      ShimmerFrameLayout sfProfileDetail = ViewBindings.findChildViewById(rootView, id);
      if (sfProfileDetail == null) {
        break missingId;
      }

      id = R.id.spin_kit_loading;
      SpinKitView spinKitLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinKitLoading == null) {
        break missingId;
      }

      id = R.id.tab_layout_profile_info;
      TabLayout tabLayoutProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_about_profile_info;
      TextView tvAboutProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutProfileInfo == null) {
        break missingId;
      }

      // tv_follower_label_profile_info and tvfollowing_label_profile_info are required here but
      // not stored on the instance.
      id = R.id.tv_follower_label_profile_info;
      TextView tvFollowerLabelProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerLabelProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_follower_profile_info;
      TextView tvFollowerProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_following_profile_info;
      TextView tvFollowingProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_status_profile_info;
      TextView tvStatusProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_username_profile_info;
      TextView tvUsernameProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameProfileInfo == null) {
        break missingId;
      }

      id = R.id.tvfollowing_label_profile_info;
      TextView tvfollowingLabelProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvfollowingLabelProfileInfo == null) {
        break missingId;
      }

      // v_donation_profile_info must exist, but it has no field.
      id = R.id.v_donation_profile_info;
      LinearLayout vDonationProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (vDonationProfileInfo == null) {
        break missingId;
      }

      id = R.id.v_follower_profile_info;
      LinearLayout vFollowerProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (vFollowerProfileInfo == null) {
        break missingId;
      }

      id = R.id.v_following_profile_info;
      LinearLayout vFollowingProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (vFollowingProfileInfo == null) {
        break missingId;
      }

      id = R.id.view_pager_profile_info;
      ViewPager2 viewPagerProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProfileInfo == null) {
        break missingId;
      }

      // The lookup is typed as plain View, so a view of any type with this ID passes the check.
      id = R.id.view_up_profile_history;
      View viewUpProfileHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewUpProfileHistory == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type, such as
      // the seven TextViews, so swapping two of them would still compile but would bind each view
      // to the wrong field.
      return new FragmentProfileInfoBinding((RelativeLayout) rootView, ablDetailProfile,
          btnCancelFollowProfileInfo, btnFollowProfileInfo, btnMoreProfileInfo,
          btnShowProfileInfo, btnUnblockProfileInfo, collapsingToolbarProfileInfo,
          ibChangeAvatar, ivAvatarProfileInfo, ivLabelProfileInfo, ivTint, llBaseProfileInfo,
          progress, sfProfileDetail, spinKitLoading, tabLayoutProfileInfo, tvAboutProfileInfo,
          tvFollowerLabelProfileInfo, tvFollowerProfileInfo, tvFollowingProfileInfo,
          tvStatusProfileInfo, tvUsernameProfileInfo, tvfollowingLabelProfileInfo,
          vDonationProfileInfo, vFollowerProfileInfo, vFollowingProfileInfo, viewPagerProfileInfo,
          viewUpProfileHistory);
    }
    // id names the earliest failed lookup; for example, a layout missing both
    // tab_layout_profile_info and view_pager_profile_info reports only tab_layout_profile_info,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means every field of any returned
    // instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
