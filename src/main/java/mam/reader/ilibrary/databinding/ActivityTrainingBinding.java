/*
 * Wraps the activity_training layout, whose root must be a CoordinatorLayout, and exposes that
 * root, the tab strip and the pager. Both inflate overloads inflate the layout and then call bind,
 * and bind can also be called directly on a view tree that already exists. bind checks twenty-six
 * descendant views by id. It builds the binding only when every one of them is present, and
 * otherwise it throws, naming the first one that is absent. Apart from the views fixed at
 * construction, an instance holds no state.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

public final class ActivityTrainingBinding {
  /**
   * Private and reachable only through getRoot. It is typed CoordinatorLayout because bind casts
   * the root view to that class before constructing.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this constructor, so every argument has already been found non-null. Of the
   * views passed in, only the root, the tab layout and the pager are stored in fields.
   */
  private ActivityTrainingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnShowMoreStudents, @NonNull ImageButton ibBack, @NonNull ImageView ivCover,
      @NonNull ImageView ivNote, @NonNull ImageView ivOnlineMeetingChannel,
      @NonNull ImageView ivStudentsNumber, @NonNull ImageView ivTrainingTime,
      @NonNull RelativeLayout llNote, @NonNull LinearLayout llStudentList,
      @NonNull LinearLayout llTab, @NonNull RecyclerView recy,
      @NonNull RelativeLayout rlOnlineMeetingChannel, @NonNull TabLayout tabLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvDate,
      @NonNull TextView tvNote, @NonNull TextView tvOnlineMeetingChannel,
      @NonNull TextView tvStudentsNumber, @NonNull TextView tvStudentsNumberLabel,
      @NonNull TextView tvTime, @NonNull TextView tvTimeFix, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleContent, @NonNull TextView tvUrlOnlineMeetingChannel,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached. The caller must place getRoot() into a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When a parent is given, it still lets the inflater build layout params for the root
    // from the layout's attributes.
    View root = inflater.inflate(R.layout.activity_training, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of an already inflated activity_training tree. The lookups
   * search its descendants, and a match on the root itself does not count.
   */
  @NonNull
  public static ActivityTrainingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and lands on the throw below, with id still holding the lookup that
    // failed. For example, if app_bar and btn_show_more_students are found but ib_back is not, id
    // is R.id.ib_back and the message names ib_back. Views that later get no field must still be
    // present, because each lookup here is required.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_show_more_students;
      Button btnShowMoreStudents = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMoreStudents == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_online_meeting_channel;
      ImageView ivOnlineMeetingChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineMeetingChannel == null) {
        break missingId;
      }

      id = R.id.iv_students_number;
      ImageView ivStudentsNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentsNumber == null) {
        break missingId;
      }

      id = R.id.iv_training_time;
      ImageView ivTrainingTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainingTime == null) {
        break missingId;
      }

      id = R.id.ll_note;
      RelativeLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_student_list;
      LinearLayout llStudentList = ViewBindings.findChildViewById(rootView, id);
      if (llStudentList == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.rl_online_meeting_channel;
      RelativeLayout rlOnlineMeetingChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlineMeetingChannel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_online_meeting_channel;
      TextView tvOnlineMeetingChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineMeetingChannel == null) {
        break missingId;
      }

      id = R.id.tv_students_number;
      TextView tvStudentsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsNumber == null) {
        break missingId;
      }

      id = R.id.tv_students_number_label;
      TextView tvStudentsNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_fix;
      TextView tvTimeFix = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFix == null) {
        break missingId;
      }

      // This id is read from com.gallelio.R instead of this package's R. Any view carrying that
      // integer id matches.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_url_online_meeting_channel;
      TextView tvUrlOnlineMeetingChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlOnlineMeetingChannel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is the last check. If the root is not a CoordinatorLayout, a ClassCastException
      // is thrown even when all twenty-six children were found.
      return new ActivityTrainingBinding((CoordinatorLayout) rootView, appBar, btnShowMoreStudents,
          ibBack, ivCover, ivNote, ivOnlineMeetingChannel, ivStudentsNumber, ivTrainingTime,
          llNote, llStudentList, llTab, recy, rlOnlineMeetingChannel, tabLayout, toolbarLayout,
          tvDate, tvNote, tvOnlineMeetingChannel, tvStudentsNumber, tvStudentsNumberLabel, tvTime,
          tvTimeFix, tvTitle, tvTitleContent, tvUrlOnlineMeetingChannel, viewPager);
    }
    // getResourceName turns the failed integer id into its full package:type/entry name, which is
    // easier to match against the layout XML than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
