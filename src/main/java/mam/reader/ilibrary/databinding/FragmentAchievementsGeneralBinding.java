/*
 * Binds the achievements layout's views to typed fields so callers avoid repeated id lookups.
 * Callers get an instance either through inflate, which builds the view tree from the layout
 * resource and then delegates, or through bind with a tree that already exists. bind looks up each
 * required child in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. Only some of the views it finds are kept as public fields; the rest are
 * checked for presence and then dropped. Two included layouts are wrapped in their own binding
 * objects rather than exposed as raw views.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import mam.reader.bilibrary.R;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor,
 * so a binding reflects the tree it was built from and must be rebuilt if that tree is replaced.
 */
public final class FragmentAchievementsGeneralBinding {
  /**
   * Top of the bound tree, handed out by getRoot; bind casts the supplied root to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChoosePackage;

  @NonNull
  public final CardView cvImportantInfo;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through this object's fields; bind finds the include's root by id and hands it to that
   * layout's bind.
   */
  @NonNull
  public final LayoutLoadMoreButtonBinding incBtnLoadMore;

  @NonNull
  public final ItemLoadMoreBinding incPbLoadMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final NestedScrollView nsvEmptyData;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Typed as the Shimmer library's frame layout so callers can drive its shimmer animation
   * directly without casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerAchievementLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRv;

  @NonNull
  public final TextView tvHistoryActivity;

  @NonNull
  public final TextView tvImportantInfoDesc;

  /**
   * Receives every view that bind found but stores only the ones exposed as fields; the other
   * parameters, such as the guidelines and the extra image and text views, are accepted because
   * bind has already confirmed they exist, and are not kept.
   */
  private FragmentAchievementsGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appbarMoreAchievement, @NonNull ImageView barchartAchievement,
      @NonNull ImageView barchartAchievement2, @NonNull Button btnChoosePackage,
      @NonNull CardView cardAchievementLoading, @NonNull CardView cvImportantInfo,
      @NonNull CardView cvImportantInfoLoading, @NonNull Guideline guidelineVertical,
      @NonNull Guideline guidelineVertical2, @NonNull LayoutLoadMoreButtonBinding incBtnLoadMore,
      @NonNull ItemLoadMoreBinding incPbLoadMore, @NonNull ImageView ivEmptyData,
      @NonNull ImageView ivFirstTest, @NonNull ImageView ivFirstTest2, @NonNull ImageView ivLastTest,
      @NonNull ImageView ivLastTest2, @NonNull ImageView ivNext, @NonNull NestedScrollView nsvContent,
      @NonNull NestedScrollView nsvEmptyData, @NonNull RecyclerView rvContent,
      @NonNull ShimmerFrameLayout shimmerAchievementLayout, @NonNull SwipeRefreshLayout swipeRv,
      @NonNull TextView tvEmptyDataSubtitle, @NonNull TextView tvEmptyDataTitle,
      @NonNull TextView tvFirstTestLabel, @NonNull TextView tvFirstTestLabel2,
      @NonNull TextView tvHistoryActivity, @NonNull TextView tvImportantInfoDesc,
      @NonNull TextView tvImportantInfoDesc2Loading, @NonNull TextView tvImportantInfoDescLoading,
      @NonNull TextView tvImportantInfoLabel, @NonNull TextView tvImportantInfoLoading,
      @NonNull TextView tvLastTestLabel, @NonNull TextView tvLastTestLabel2,
      @NonNull TextView tvPassingGrade, @NonNull TextView tvPassingGrade2,
      @NonNull TextView tvPassingGradeLabel, @NonNull TextView tvPassingGradeLabel2,
      @NonNull TextView tvTryoutAchievementLabel, @NonNull TextView tvTryoutName,
      @NonNull TextView tvTryoutName2, @NonNull ConstraintLayout vBtnChoosePackage) {
    // Every value was null-checked in bind before this runs, which is what lets these fields carry
    // @NonNull.
    this.rootView = rootView;
    this.btnChoosePackage = btnChoosePackage;
    this.cvImportantInfo = cvImportantInfo;
    this.incBtnLoadMore = incBtnLoadMore;
    this.incPbLoadMore = incPbLoadMore;
    this.ivNext = ivNext;
    this.nsvContent = nsvContent;
    this.nsvEmptyData = nsvEmptyData;
    this.rvContent = rvContent;
    this.shimmerAchievementLayout = shimmerAchievementLayout;
    this.swipeRv = swipeRv;
    this.tvHistoryActivity = tvHistoryActivity;
    this.tvImportantInfoDesc = tvImportantInfoDesc;
  }

  /**
   * Returns the root captured at bind time; the instance never swaps it for another view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh tree from the fragment_achievements_general resource and binds it. When
   * attachToParent is true, parent must be non-null, because the attach step calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentAchievementsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new layout root itself rather
    // than the parent, which bind needs; parent is still passed so its layout parameters are
    // applied to the root.
    View root = inflater.inflate(R.layout.fragment_achievements_general, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated view even when the
      // caller asked to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already built, such as one inflated elsewhere. Each required id is
   * looked up in turn, and the first miss aborts the whole bind, so a partly filled binding is
   * never returned.
   */
  @NonNull
  public static FragmentAchievementsGeneralBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup so that, after a break,
    // it still holds the id that was not found.
    int id;
    // Every successful path ends in the return inside this block; leaving the block happens only
    // through break, which means a lookup failed.
    missingId: {
      id = R.id.appbar_more_achievement;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no descendant has the id.
      ConstraintLayout appbarMoreAchievement = ViewBindings.findChildViewById(rootView, id);
      if (appbarMoreAchievement == null) {
        break missingId;
      }

      id = R.id.barchart_achievement;
      ImageView barchartAchievement = ViewBindings.findChildViewById(rootView, id);
      if (barchartAchievement == null) {
        break missingId;
      }

      id = R.id.barchart_achievement_2;
      ImageView barchartAchievement2 = ViewBindings.findChildViewById(rootView, id);
      if (barchartAchievement2 == null) {
        break missingId;
      }

      id = R.id.btn_choose_package;
      Button btnChoosePackage = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePackage == null) {
        break missingId;
      }

      id = R.id.card_achievement_loading;
      CardView cardAchievementLoading = ViewBindings.findChildViewById(rootView, id);
      if (cardAchievementLoading == null) {
        break missingId;
      }

      id = R.id.cv_important_info;
      CardView cvImportantInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvImportantInfo == null) {
        break missingId;
      }

      id = R.id.cv_important_info_loading;
      CardView cvImportantInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (cvImportantInfoLoading == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_2;
      Guideline guidelineVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical2 == null) {
        break missingId;
      }

      id = R.id.inc_btn_load_more;
      // Fetched as a plain View because it is the root of an included layout; its concrete type is
      // left to that layout's binding.
      View incBtnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incBtnLoadMore == null) {
        break missingId;
      }
      // This method only confirms that the include root exists; any check of the include's inner
      // views is left to that layout's bind.
      LayoutLoadMoreButtonBinding binding_incBtnLoadMore = LayoutLoadMoreButtonBinding.bind(incBtnLoadMore);

      id = R.id.inc_pb_load_more;
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.iv_first_test;
      ImageView ivFirstTest = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTest == null) {
        break missingId;
      }

      id = R.id.iv_first_test_2;
      ImageView ivFirstTest2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTest2 == null) {
        break missingId;
      }

      id = R.id.iv_last_test;
      ImageView ivLastTest = ViewBindings.findChildViewById(rootView, id);
      if (ivLastTest == null) {
        break missingId;
      }

      id = R.id.iv_last_test_2;
      ImageView ivLastTest2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLastTest2 == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.nsv_empty_data;
      NestedScrollView nsvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (nsvEmptyData == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // Only its presence is checked here; adapter and layout manager setup are left to the
      // caller.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.shimmer_achievement_layout;
      ShimmerFrameLayout shimmerAchievementLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAchievementLayout == null) {
        break missingId;
      }

      id = R.id.swipe_rv;
      SwipeRefreshLayout swipeRv = ViewBindings.findChildViewById(rootView, id);
      if (swipeRv == null) {
        break missingId;
      }

      id = R.id.tv_empty_data_subtitle;
      TextView tvEmptyDataSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_data_title;
      TextView tvEmptyDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_test_label;
      TextView tvFirstTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTestLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_test_label_2;
      TextView tvFirstTestLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTestLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_history_activity;
      // Kept as a field, unlike most of the text views looked up around it, which are only checked
      // for presence.
      TextView tvHistoryActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryActivity == null) {
        break missingId;
      }

      id = R.id.tv_important_info_desc;
      TextView tvImportantInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_important_info_desc_2_loading;
      TextView tvImportantInfoDesc2Loading = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantInfoDesc2Loading == null) {
        break missingId;
      }

      id = R.id.tv_important_info_desc_loading;
      TextView tvImportantInfoDescLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantInfoDescLoading == null) {
        break missingId;
      }

      id = R.id.tv_important_info_label;
      TextView tvImportantInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_important_info_loading;
      TextView tvImportantInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantInfoLoading == null) {
        break missingId;
      }

      id = R.id.tv_last_test_label;
      TextView tvLastTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTestLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_test_label_2;
      TextView tvLastTestLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTestLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_passing_grade;
      TextView tvPassingGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPassingGrade == null) {
        break missingId;
      }

      id = R.id.tv_passing_grade_2;
      TextView tvPassingGrade2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassingGrade2 == null) {
        break missingId;
      }

      id = R.id.tv_passing_grade_label;
      TextView tvPassingGradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPassingGradeLabel == null) {
        break missingId;
      }

      id = R.id.tv_passing_grade_label_2;
      TextView tvPassingGradeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassingGradeLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_tryout_achievement_label;
      TextView tvTryoutAchievementLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTryoutAchievementLabel == null) {
        break missingId;
      }

      id = R.id.tv_tryout_name;
      TextView tvTryoutName = ViewBindings.findChildViewById(rootView, id);
      if (tvTryoutName == null) {
        break missingId;
      }

      id = R.id.tv_tryout_name_2;
      TextView tvTryoutName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTryoutName2 == null) {
        break missingId;
      }

      id = R.id.v_btn_choose_package;
      ConstraintLayout vBtnChoosePackage = ViewBindings.findChildViewById(rootView, id);
      if (vBtnChoosePackage == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast assumes the layout's root element
      // is a ConstraintLayout.
      return new FragmentAchievementsGeneralBinding((ConstraintLayout) rootView, appbarMoreAchievement,
          barchartAchievement, barchartAchievement2, btnChoosePackage, cardAchievementLoading,
          cvImportantInfo, cvImportantInfoLoading, guidelineVertical, guidelineVertical2,
          binding_incBtnLoadMore, binding_incPbLoadMore, ivEmptyData, ivFirstTest, ivFirstTest2,
          ivLastTest, ivLastTest2, ivNext, nsvContent, nsvEmptyData, rvContent,
          shimmerAchievementLayout, swipeRv, tvEmptyDataSubtitle, tvEmptyDataTitle,
          tvFirstTestLabel, tvFirstTestLabel2, tvHistoryActivity, tvImportantInfoDesc,
          tvImportantInfoDesc2Loading, tvImportantInfoDescLoading, tvImportantInfoLabel,
          tvImportantInfoLoading, tvLastTestLabel, tvLastTestLabel2, tvPassingGrade,
          tvPassingGrade2, tvPassingGradeLabel, tvPassingGradeLabel2, tvTryoutAchievementLabel,
          tvTryoutName, tvTryoutName2, vBtnChoosePackage);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // tv_history_activity were absent, id would still hold R.id.tv_history_activity from its last
    // assignment, and the message would carry that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
