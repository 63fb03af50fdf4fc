/*
 * Binds the university, faculty, study program and passing grade text views of the
 * item_passing_grade card. bind checks tv_center_stripe first, then the four stored texts, and
 * stops at the first absent view. inflate builds the card and passes it to bind, so a fresh view
 * and an existing one go through the same checks.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemPassingGradeBinding {
  /**
   * The card root returned by getRoot; callers place this view, not the inner texts.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvFaculty;

  @NonNull
  public final TextView tvPassingGrade;

  @NonNull
  public final TextView tvStudyProgram;

  @NonNull
  public final TextView tvUniversity;

  private ItemPassingGradeBinding(@NonNull CardView rootView, @NonNull TextView tvCenterStripe,
      @NonNull TextView tvFaculty, @NonNull TextView tvPassingGrade,
      @NonNull TextView tvStudyProgram, @NonNull TextView tvUniversity) {
    this.rootView = rootView;
    this.tvFaculty = tvFaculty;
    this.tvPassingGrade = tvPassingGrade;
    this.tvStudyProgram = tvStudyProgram;
    this.tvUniversity = tvUniversity;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassingGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, while attaching is left to the next lines.
    View root = inflater.inflate(R.layout.item_passing_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassingGradeBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups, each guarded; a break jumps past the constructor call to the exception.
    missingId: {
      // Checked before the other four, so a layout missing both this and tv_faculty reports
      // tv_center_stripe.
      id = R.id.tv_center_stripe;
      TextView tvCenterStripe = ViewBindings.findChildViewById(rootView, R.id.tv_center_stripe);
      if (tvCenterStripe == null) {
        break missingId;
      }

      id = R.id.tv_faculty;
      TextView tvFaculty = ViewBindings.findChildViewById(rootView, R.id.tv_faculty);
      if (tvFaculty == null) {
        break missingId;
      }

      id = R.id.tv_passing_grade;
      TextView tvPassingGrade = ViewBindings.findChildViewById(rootView, R.id.tv_passing_grade);
      if (tvPassingGrade == null) {
        break missingId;
      }

      id = R.id.tv_study_program;
      TextView tvStudyProgram = ViewBindings.findChildViewById(rootView, R.id.tv_study_program);
      if (tvStudyProgram == null) {
        break missingId;
      }

      id = R.id.tv_university;
      TextView tvUniversity = ViewBindings.findChildViewById(rootView, R.id.tv_university);
      if (tvUniversity == null) {
        break missingId;
      }

      // The root must be a CardView; any other type fails this cast.
      return new ItemPassingGradeBinding((CardView) rootView, tvCenterStripe, tvFaculty,
          tvPassingGrade, tvStudyProgram, tvUniversity);
    }
    // The id here is the last one assigned before the break, turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
