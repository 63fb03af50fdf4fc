/*
 * Binds the views of an achievements card: a CardView root holding a bar chart, a guideline, two
 * test images with labels, and grade and name text views. inflate builds the view from
 * R.layout.item_achievements and hands it to bind. bind looks up nine children by id and keeps the
 * chart and three text views, plus the root, in final fields. Callers reach the card through
 * getRoot and the chart and text through the public fields. If any child is missing, bind throws
 * rather than returning.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import mam.reader.bilibrary.R;

/**
 * Every field is final and is set once in the private constructor, which is called only from bind.
 */
public final class ItemAchievementsBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BarChart barchartAchievement;

  @NonNull
  public final TextView tvPassingGrade;

  @NonNull
  public final TextView tvPassingGradeLabel;

  @NonNull
  public final TextView tvTryoutName;

  private ItemAchievementsBinding(@NonNull CardView rootView,
      @NonNull BarChart barchartAchievement, @NonNull Guideline guidelineVertical,
      @NonNull ImageView ivFirstTest, @NonNull ImageView ivLastTest,
      @NonNull TextView tvFirstTestLabel, @NonNull TextView tvLastTestLabel,
      @NonNull TextView tvPassingGrade, @NonNull TextView tvPassingGradeLabel,
      @NonNull TextView tvTryoutName) {
    this.rootView = rootView;
    this.barchartAchievement = barchartAchievement;
    this.tvPassingGrade = tvPassingGrade;
    this.tvPassingGradeLabel = tvPassingGradeLabel;
    this.tvTryoutName = tvTryoutName;
  }

  /**
   * Returns the CardView that bind received. When the binding came from inflate, this is the view
   * that inflate created.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout params. Passing true to
   * the inflater would return the parent instead of the item, and bind would then search the wrong
   * view.
   */
  @NonNull
  public static ItemAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_achievements, parent, false);
    // When true, root is appended as parent's last child. When false, the returned root has no
    // parent until the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all nine ids to be present under rootView. rootView must be a CardView, or the cast
   * in the return statement throws ClassCastException.
   */
  @NonNull
  public static ItemAchievementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Example: if a layout lacks iv_last_test, id is left at R.id.iv_last_test, so the exception
    // message carries that name and the five later lookups are skipped.
    missingId: {
      id = R.id.barchart_achievement;
      BarChart barchartAchievement = ViewBindings.findChildViewById(rootView, id);
      if (barchartAchievement == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.iv_first_test;
      ImageView ivFirstTest = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTest == null) {
        break missingId;
      }

      id = R.id.iv_last_test;
      ImageView ivLastTest = ViewBindings.findChildViewById(rootView, id);
      if (ivLastTest == null) {
        break missingId;
      }

      id = R.id.tv_first_test_label;
      TextView tvFirstTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTestLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_test_label;
      TextView tvLastTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTestLabel == null) {
        break missingId;
      }

      id = R.id.tv_passing_grade;
      TextView tvPassingGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPassingGrade == null) {
        break missingId;
      }

      id = R.id.tv_passing_grade_label;
      TextView tvPassingGradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPassingGradeLabel == null) {
        break missingId;
      }

      id = R.id.tv_tryout_name;
      TextView tvTryoutName = ViewBindings.findChildViewById(rootView, id);
      if (tvTryoutName == null) {
        break missingId;
      }

      return new ItemAchievementsBinding((CardView) rootView, barchartAchievement,
          guidelineVertical, ivFirstTest, ivLastTest, tvFirstTestLabel, tvLastTestLabel,
          tvPassingGrade, tvPassingGradeLabel, tvTryoutName);
    }
    // Runs only after a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
