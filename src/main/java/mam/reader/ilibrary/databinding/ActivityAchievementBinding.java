/*
 * Binds the views of the achievement screen layout to typed fields. inflate builds the view tree
 * from the layout and passes its root to bind, which looks up each required child by id in a fixed
 * order and stops at the first one absent. Only ten of the thirty-nine children looked up are kept
 * as public fields; the rest are checked for presence and then dropped by the constructor. The two
 * included sub-layouts are wrapped in their own binding objects before being stored.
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
import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

/**
 * Holds the root ConstraintLayout and the subset of child views the screen reads; instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityAchievementBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChoosePackage;

  @NonNull
  public final CardView cvImportantInfo;

  /**
   * Binding built by passing the included load-more button layout's root view to
   * LayoutLoadMoreButtonBinding.bind.
   */
  @NonNull
  public final LayoutLoadMoreButtonBinding incBtnLoadMore;

  /**
   * Binding built the same way from the included load-more progress item's root view, through
   * ItemLoadMoreBinding.bind.
   */
  @NonNull
  public final ItemLoadMoreBinding incPbLoadMore;

  /**
   * Scroll container separate from nsvEmptyData; each is found by its own id and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final NestedScrollView nsvEmptyData;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ShimmerFrameLayout shimmerAchievementLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRv;

  @NonNull
  public final TextView tvImportantInfoDesc;

  /**
   * Receives every view bind found but stores only the root and ten fields; the guidelines,
   * loading placeholders, labels and the rest are verified present by bind and then discarded
   * here, so exposing one of them needs a new field plus an assignment below.
   */
  private ActivityAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarAchievement, @NonNull ImageView barchartAchievement,
      @NonNull ImageView barchartAchievement2, @NonNull Button btnChoosePackage,
      @NonNull CardView cardAchievementLoading, @NonNull CardView cvImportantInfo,
      @NonNull CardView cvImportantInfoLoading, @NonNull Guideline guidelineVertical,
      @NonNull Guideline guidelineVertical2, @NonNull LayoutLoadMoreButtonBinding incBtnLoadMore,
      @NonNull ItemLoadMoreBinding incPbLoadMore, @NonNull ImageView ivEmptyData,
      @NonNull ImageView ivFirstTest, @NonNull ImageView ivFirstTest2,
      @NonNull ImageView ivLastTest, @NonNull ImageView ivLastTest2,
      @NonNull NestedScrollView nsvContent, @NonNull NestedScrollView nsvEmptyData,
      @NonNull RecyclerView rvContent, @NonNull ShimmerFrameLayout shimmerAchievementLayout,
      @NonNull SwipeRefreshLayout swipeRv, @NonNull TextView tvEmptyDataSubtitle,
      @NonNull TextView tvEmptyDataTitle, @NonNull TextView tvFirstTestLabel,
      @NonNull TextView tvFirstTestLabel2, @NonNull TextView tvImportantInfoDesc,
      @NonNull TextView tvImportantInfoDesc2Loading, @NonNull TextView tvImportantInfoDescLoading,
      @NonNull TextView tvImportantInfoLabel, @NonNull TextView tvImportantInfoLoading,
      @NonNull TextView tvLastTestLabel, @NonNull TextView tvLastTestLabel2,
      @NonNull TextView tvPassingGrade, @NonNull TextView tvPassingGrade2,
      @NonNull TextView tvPassingGradeLabel, @NonNull TextView tvPassingGradeLabel2,
      @NonNull TextView tvTryoutName, @NonNull TextView tvTryoutName2,
      @NonNull ConstraintLayout vBtnChoosePackage) {
    // Every field is final and assigned once here, so a binding keeps referring to the views it
    // was built with.
    this.rootView = rootView;
    this.btnChoosePackage = btnChoosePackage;
    this.cvImportantInfo = cvImportantInfo;
    this.incBtnLoadMore = incBtnLoadMore;
    this.incPbLoadMore = incPbLoadMore;
    this.nsvContent = nsvContent;
    this.nsvEmptyData = nsvEmptyData;
    this.rvContent = rvContent;
    this.shimmerAchievementLayout = shimmerAchievementLayout;
    this.swipeRv = swipeRv;
    this.tvImportantInfoDesc = tvImportantInfoDesc;
  }

  /**
   * Returns the view bind was called on; when it came from inflate with attachToParent false it
   * has no parent yet.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching and the root is added by hand afterwards;
    // passing parent still lets it build layout params from that container.
    View root = inflater.inflate(R.layout.activity_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches beneath rootView; on
   * the first null, break leaves the labeled block with id still holding that child's id, and the
   * code after the block turns it into an exception. Example: if rv_content is absent, the lookups
   * through nsv_empty_data succeed, the break leaves id set to R.id.rv_content, and the message
   * names that resource.
   */
  @NonNull
  public static ActivityAchievementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The return at the end of this block is the only normal exit; every break lands on the
    // exception code after it.
    missingId: {
      id = R.id.appbar_achievement;
      // First lookup; the order of the lookups decides which id is reported when several views are
      // missing.
      AppBarLayout appbarAchievement = ViewBindings.findChildViewById(rootView, id);
      if (appbarAchievement == null) {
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

      // Guidelines are only checked for presence and never stored in the binding.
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
      // Included layouts are found as plain View because their root type is known only to their
      // own binding class.
      View incBtnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incBtnLoadMore == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, so anything thrown by
      // LayoutLoadMoreButtonBinding.bind surfaces before the later ids are checked.
      LayoutLoadMoreButtonBinding binding_incBtnLoadMore = LayoutLoadMoreButtonBinding.bind(incBtnLoadMore);

      id = R.id.inc_pb_load_more;
      View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (incPbLoadMore == null) {
        break missingId;
      }
      // Same pattern for the progress item, which must exist as well as the button layout.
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

      // Kept as a field, unlike the empty-state image and text views checked just before and after
      // it.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.shimmer_achievement_layout;
      ShimmerFrameLayout shimmerAchievementLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAchievementLayout == null) {
        break missingId;
      }

      // The refresh container is required even though the views inside it are looked up directly
      // from rootView.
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

      // Last lookup; reaching the return below means every one of the thirty-nine children was
      // found.
      id = R.id.v_btn_choose_package;
      ConstraintLayout vBtnChoosePackage = ViewBindings.findChildViewById(rootView, id);
      if (vBtnChoosePackage == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup succeeds, so a non-ConstraintLayout
      // root with all ids present fails with ClassCastException instead of the missing-view
      // message.
      return new ActivityAchievementBinding((ConstraintLayout) rootView, appbarAchievement,
          barchartAchievement, barchartAchievement2, btnChoosePackage, cardAchievementLoading,
          cvImportantInfo, cvImportantInfoLoading, guidelineVertical, guidelineVertical2,
          binding_incBtnLoadMore, binding_incPbLoadMore, ivEmptyData, ivFirstTest, ivFirstTest2,
          ivLastTest, ivLastTest2, nsvContent, nsvEmptyData, rvContent, shimmerAchievementLayout,
          swipeRv, tvEmptyDataSubtitle, tvEmptyDataTitle, tvFirstTestLabel, tvFirstTestLabel2,
          tvImportantInfoDesc, tvImportantInfoDesc2Loading, tvImportantInfoDescLoading,
          tvImportantInfoLabel, tvImportantInfoLoading, tvLastTestLabel, tvLastTestLabel2,
          tvPassingGrade, tvPassingGrade2, tvPassingGradeLabel, tvPassingGradeLabel2, tvTryoutName,
          tvTryoutName2, vBtnChoosePackage);
    }
    // getResourceName gives the full package:type/entry name of the id, and throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException naming only the first absent view; none of the lookups
    // after it have run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
