/*
 * Binds the dialog_bottom_profile_completed layout. It holds a cancel and a confirm button, six
 * grade-level buttons, four school-category buttons, three major buttons, a major-list container,
 * three choice labels, a title and a divider. inflate creates the layout and passes the root to
 * bind, which looks up twenty-one IDs one after another and builds the binding only when all of
 * them are found. The first absent ID stops the lookups and is reported in a NullPointerException,
 * so a returned binding never has a null view field. The fields are final, and getRoot gives out
 * the root for attaching.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class DialogBottomProfileCompletedBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to LinearLayout, so the caller and the
   * binding share one view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * The ordinal buttons run first to sixth for grade levels, first to fourth for school categories
   * and first to third for majors. bind requires each of them, so removing any one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Button btnFifthGradeLevel;

  @NonNull
  public final Button btnFirstGradeLevel;

  @NonNull
  public final Button btnFirstMajor;

  @NonNull
  public final Button btnFirstSchoolCategory;

  @NonNull
  public final Button btnFourthGradeLevel;

  @NonNull
  public final Button btnFourthSchoolCategory;

  @NonNull
  public final Button btnSecondGradeLevel;

  @NonNull
  public final Button btnSecondMajor;

  @NonNull
  public final Button btnSecondSchoolCategory;

  @NonNull
  public final Button btnSixthGradeLevel;

  @NonNull
  public final Button btnThirdGradeLevel;

  @NonNull
  public final Button btnThirdMajor;

  @NonNull
  public final Button btnThirdSchoolCategory;

  @NonNull
  public final Button btnYes;

  /**
   * bind requires this container as well, so the layout must include a LinearLayout with the
   * ll_major_list ID.
   */
  @NonNull
  public final LinearLayout llMajorList;

  @NonNull
  public final TextView tvChooseMajor;

  /**
   * As bind shows, the ID for this view comes from the com.radaee.viewlib R class rather than this
   * module's.
   */
  @NonNull
  public final View vLineBtnCancel;

  /**
   * Only bind calls this, after all twenty-one of its lookups have returned non-null views.
   * Arguments are matched by position, so reordering parameters of the same type, such as the many
   * Button ones, would swap views without a compile error.
   */
  private DialogBottomProfileCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnFifthGradeLevel,
      @NonNull Button btnFirstGradeLevel, @NonNull Button btnFirstMajor,
      @NonNull Button btnFirstSchoolCategory, @NonNull Button btnFourthGradeLevel,
      @NonNull Button btnFourthSchoolCategory, @NonNull Button btnSecondGradeLevel,
      @NonNull Button btnSecondMajor, @NonNull Button btnSecondSchoolCategory,
      @NonNull Button btnSixthGradeLevel, @NonNull Button btnThirdGradeLevel,
      @NonNull Button btnThirdMajor, @NonNull Button btnThirdSchoolCategory,
      @NonNull Button btnYes, @NonNull LinearLayout llMajorList,
      @NonNull TextView tvChooseGradeLevel, @NonNull TextView tvChooseMajor,
      @NonNull TextView tvChooseSchoolCategory, @NonNull TextView tvTitle,
      @NonNull View vLineBtnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFifthGradeLevel = btnFifthGradeLevel;
    this.btnFirstGradeLevel = btnFirstGradeLevel;
    this.btnFirstMajor = btnFirstMajor;
    this.btnFirstSchoolCategory = btnFirstSchoolCategory;
    this.btnFourthGradeLevel = btnFourthGradeLevel;
    this.btnFourthSchoolCategory = btnFourthSchoolCategory;
    this.btnSecondGradeLevel = btnSecondGradeLevel;
    this.btnSecondMajor = btnSecondMajor;
    this.btnSecondSchoolCategory = btnSecondSchoolCategory;
    this.btnSixthGradeLevel = btnSixthGradeLevel;
    this.btnThirdGradeLevel = btnThirdGradeLevel;
    this.btnThirdMajor = btnThirdMajor;
    this.btnThirdSchoolCategory = btnThirdSchoolCategory;
    this.btnYes = btnYes;
    this.llMajorList = llMajorList;
    this.tvChooseMajor = tvChooseMajor;
    this.vLineBtnCancel = vLineBtnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomProfileCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the dialog's own root rather than parent.
    // When parent is given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_bottom_profile_completed, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomProfileCompletedBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run alphabetically by field name, not in layout order, so btn_fifth_grade_level is
    // tried before btn_first_grade_level. Example: with both btn_first_major and tv_choose_major
    // missing, the search stops at btn_first_major, the fourth ID tried, and that name appears in
    // the message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_fifth_grade_level;
      Button btnFifthGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnFifthGradeLevel == null) {
        break missingId;
      }

      id = R.id.btn_first_grade_level;
      Button btnFirstGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstGradeLevel == null) {
        break missingId;
      }

      id = R.id.btn_first_major;
      Button btnFirstMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstMajor == null) {
        break missingId;
      }

      id = R.id.btn_first_school_category;
      Button btnFirstSchoolCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstSchoolCategory == null) {
        break missingId;
      }

      id = R.id.btn_fourth_grade_level;
      Button btnFourthGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnFourthGradeLevel == null) {
        break missingId;
      }

      id = R.id.btn_fourth_school_category;
      Button btnFourthSchoolCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnFourthSchoolCategory == null) {
        break missingId;
      }

      id = R.id.btn_second_grade_level;
      Button btnSecondGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondGradeLevel == null) {
        break missingId;
      }

      id = R.id.btn_second_major;
      Button btnSecondMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondMajor == null) {
        break missingId;
      }

      id = R.id.btn_second_school_category;
      Button btnSecondSchoolCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondSchoolCategory == null) {
        break missingId;
      }

      id = R.id.btn_sixth_grade_level;
      Button btnSixthGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnSixthGradeLevel == null) {
        break missingId;
      }

      id = R.id.btn_third_grade_level;
      Button btnThirdGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnThirdGradeLevel == null) {
        break missingId;
      }

      id = R.id.btn_third_major;
      Button btnThirdMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnThirdMajor == null) {
        break missingId;
      }

      id = R.id.btn_third_school_category;
      Button btnThirdSchoolCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnThirdSchoolCategory == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The container is assigned to a LinearLayout variable. A view of another class under this
      // ID fails that assignment with ClassCastException instead of being reported as missing.
      id = R.id.ll_major_list;
      LinearLayout llMajorList = ViewBindings.findChildViewById(rootView, id);
      if (llMajorList == null) {
        break missingId;
      }

      id = R.id.tv_choose_grade_level;
      TextView tvChooseGradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseGradeLevel == null) {
        break missingId;
      }

      id = R.id.tv_choose_major;
      TextView tvChooseMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseMajor == null) {
        break missingId;
      }

      id = R.id.tv_choose_school_category;
      TextView tvChooseSchoolCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSchoolCategory == null) {
        break missingId;
      }

      // The ID constant is taken from the com.gallelio R class, so the layout's title view must
      // use the ID that constant names.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This constant is drawn from the com.radaee.viewlib R class, and the divider in the layout
      // must carry it.
      id = com.radaee.viewlib.R.id.v_line_btn_cancel;
      View vLineBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (vLineBtnCancel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Otherwise ClassCastException is
      // thrown here, even though every lookup passed.
      return new DialogBottomProfileCompletedBinding((LinearLayout) rootView, btnCancel,
          btnFifthGradeLevel, btnFirstGradeLevel, btnFirstMajor, btnFirstSchoolCategory,
          btnFourthGradeLevel, btnFourthSchoolCategory, btnSecondGradeLevel, btnSecondMajor,
          btnSecondSchoolCategory, btnSixthGradeLevel, btnThirdGradeLevel, btnThirdMajor,
          btnThirdSchoolCategory, btnYes, llMajorList, tvChooseGradeLevel, tvChooseMajor,
          tvChooseSchoolCategory, tvTitle, vLineBtnCancel);
    }
    // id still holds the last ID attempted, which is the one that failed, so getResourceName
    // yields its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
