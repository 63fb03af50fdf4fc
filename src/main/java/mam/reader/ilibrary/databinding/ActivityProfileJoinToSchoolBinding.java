/*
 * Collects the 21 views of the join-to-school form into final fields so a screen can read and
 * validate the form without its own lookups. inflate builds the layout and passes it to bind. bind
 * looks up every view by id in the order of the field list, grouped by view type rather than by
 * position on screen, and throws on the first one missing. A binding is built only when every
 * lookup succeeded, so callers never need to check fields for null.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

/**
 * Binds the join-to-school request form: the school level, class, province, regency, school, status and gender dropdowns with their input layouts, the name and number fields, and the cancel and request buttons.
 */
public final class ActivityProfileJoinToSchoolBinding {
  /**
   * The form's root, returned by getRoot; bind casts the tree it is given to LinearLayout, so
   * another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven dropdown fields. Each has a matching TextInputLayout below with the same suffix, so an
   * error or hint for a dropdown is set on the til field, not the act field.
   */
  @NonNull
  public final AutoCompleteTextView actClassLevel;

  @NonNull
  public final AutoCompleteTextView actGradeOfStudy;

  @NonNull
  public final AutoCompleteTextView actListOfSchool;

  @NonNull
  public final AutoCompleteTextView actProvince;

  @NonNull
  public final AutoCompleteTextView actRegency;

  @NonNull
  public final AutoCompleteTextView actUserGender;

  @NonNull
  public final AutoCompleteTextView actUserStatus;

  /**
   * The two actions of the form; their click handling is left to the class that owns this binding.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRequest;

  /**
   * Three free-text inputs. Only two of them have a TextInputLayout field here; etFullNameOfUser
   * has none, so there is no layout field to show its error on through this binding.
   */
  @NonNull
  public final TextInputEditText etFullNameOfUser;

  @NonNull
  public final TextInputEditText etNationalStudentParentNumber;

  @NonNull
  public final TextInputEditText etStudentParentNumber;

  /**
   * Nine input layouts: one for each of the seven dropdowns and one each for the two number
   * fields.
   */
  @NonNull
  public final TextInputLayout tilClassLevel;

  @NonNull
  public final TextInputLayout tilGradeOfStudy;

  @NonNull
  public final TextInputLayout tilListOfSchool;

  @NonNull
  public final TextInputLayout tilNationalStudentParentNumber;

  @NonNull
  public final TextInputLayout tilProvince;

  @NonNull
  public final TextInputLayout tilRegency;

  @NonNull
  public final TextInputLayout tilStudentParentNumber;

  @NonNull
  public final TextInputLayout tilUserGender;

  @NonNull
  public final TextInputLayout tilUserStatus;

  /**
   * Private, and called only from bind after all 21 views were found; the argument order must
   * match the field order used in bind's return statement.
   */
  private ActivityProfileJoinToSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actClassLevel,
      @NonNull AutoCompleteTextView actGradeOfStudy,
      @NonNull AutoCompleteTextView actListOfSchool,
      @NonNull AutoCompleteTextView actProvince,
      @NonNull AutoCompleteTextView actRegency,
      @NonNull AutoCompleteTextView actUserGender,
      @NonNull AutoCompleteTextView actUserStatus,
      @NonNull Button btnCancel,
      @NonNull Button btnRequest,
      @NonNull TextInputEditText etFullNameOfUser,
      @NonNull TextInputEditText etNationalStudentParentNumber,
      @NonNull TextInputEditText etStudentParentNumber,
      @NonNull TextInputLayout tilClassLevel,
      @NonNull TextInputLayout tilGradeOfStudy,
      @NonNull TextInputLayout tilListOfSchool,
      @NonNull TextInputLayout tilNationalStudentParentNumber,
      @NonNull TextInputLayout tilProvince,
      @NonNull TextInputLayout tilRegency,
      @NonNull TextInputLayout tilStudentParentNumber,
      @NonNull TextInputLayout tilUserGender,
      @NonNull TextInputLayout tilUserStatus) {
    this.rootView = rootView;
    this.actClassLevel = actClassLevel;
    this.actGradeOfStudy = actGradeOfStudy;
    this.actListOfSchool = actListOfSchool;
    this.actProvince = actProvince;
    this.actRegency = actRegency;
    this.actUserGender = actUserGender;
    this.actUserStatus = actUserStatus;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.etFullNameOfUser = etFullNameOfUser;
    this.etNationalStudentParentNumber = etNationalStudentParentNumber;
    this.etStudentParentNumber = etStudentParentNumber;
    this.tilClassLevel = tilClassLevel;
    this.tilGradeOfStudy = tilGradeOfStudy;
    this.tilListOfSchool = tilListOfSchool;
    this.tilNationalStudentParentNumber = tilNationalStudentParentNumber;
    this.tilProvince = tilProvince;
    this.tilRegency = tilRegency;
    this.tilStudentParentNumber = tilStudentParentNumber;
    this.tilUserGender = tilUserGender;
    this.tilUserStatus = tilUserStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileJoinToSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the form detached and without parent layout parameters, leaving the caller to attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileJoinToSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_join_to_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileJoinToSchoolBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The id of
    // the failing view stays in id for the message.
    missingId: {
      // Dropdowns are checked first, then buttons, edit texts and input layouts. For example, a
      // layout missing both btn_request and til_province reports btn_request, because it is
      // checked earlier.
      id = R.id.act_class_level;
      AutoCompleteTextView actClassLevel = ViewBindings.findChildViewById(rootView, id);
      if (actClassLevel == null) {
        break missingId;
      }

      id = R.id.act_grade_of_study;
      AutoCompleteTextView actGradeOfStudy = ViewBindings.findChildViewById(rootView, id);
      if (actGradeOfStudy == null) {
        break missingId;
      }

      id = R.id.act_list_of_school;
      AutoCompleteTextView actListOfSchool = ViewBindings.findChildViewById(rootView, id);
      if (actListOfSchool == null) {
        break missingId;
      }

      id = R.id.act_province;
      AutoCompleteTextView actProvince = ViewBindings.findChildViewById(rootView, id);
      if (actProvince == null) {
        break missingId;
      }

      id = R.id.act_regency;
      AutoCompleteTextView actRegency = ViewBindings.findChildViewById(rootView, id);
      if (actRegency == null) {
        break missingId;
      }

      id = R.id.act_user_gender;
      AutoCompleteTextView actUserGender = ViewBindings.findChildViewById(rootView, id);
      if (actUserGender == null) {
        break missingId;
      }

      id = R.id.act_user_status;
      AutoCompleteTextView actUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (actUserStatus == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.et_full_name_of_user;
      TextInputEditText etFullNameOfUser = ViewBindings.findChildViewById(rootView, id);
      if (etFullNameOfUser == null) {
        break missingId;
      }

      id = R.id.et_national_student_parent_number;
      TextInputEditText etNationalStudentParentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNationalStudentParentNumber == null) {
        break missingId;
      }

      // The two number fields are checked one after the other, each with its own id; finding one
      // says nothing about the other.
      id = R.id.et_student_parent_number;
      TextInputEditText etStudentParentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStudentParentNumber == null) {
        break missingId;
      }

      id = R.id.til_class_level;
      TextInputLayout tilClassLevel = ViewBindings.findChildViewById(rootView, id);
      if (tilClassLevel == null) {
        break missingId;
      }

      id = R.id.til_grade_of_study;
      TextInputLayout tilGradeOfStudy = ViewBindings.findChildViewById(rootView, id);
      if (tilGradeOfStudy == null) {
        break missingId;
      }

      id = R.id.til_list_of_school;
      TextInputLayout tilListOfSchool = ViewBindings.findChildViewById(rootView, id);
      if (tilListOfSchool == null) {
        break missingId;
      }

      id = R.id.til_national_student_parent_number;
      TextInputLayout tilNationalStudentParentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNationalStudentParentNumber == null) {
        break missingId;
      }

      id = R.id.til_province;
      TextInputLayout tilProvince = ViewBindings.findChildViewById(rootView, id);
      if (tilProvince == null) {
        break missingId;
      }

      id = R.id.til_regency;
      TextInputLayout tilRegency = ViewBindings.findChildViewById(rootView, id);
      if (tilRegency == null) {
        break missingId;
      }

      id = R.id.til_student_parent_number;
      TextInputLayout tilStudentParentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilStudentParentNumber == null) {
        break missingId;
      }

      id = R.id.til_user_gender;
      TextInputLayout tilUserGender = ViewBindings.findChildViewById(rootView, id);
      if (tilUserGender == null) {
        break missingId;
      }

      // Last lookup; once it passes, every one of the 21 views exists under rootView.
      id = R.id.til_user_status;
      TextInputLayout tilUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tilUserStatus == null) {
        break missingId;
      }

      // The long argument list follows the constructor's parameter order exactly; swapping two
      // views of the same type here would compile but bind the wrong views.
      return new ActivityProfileJoinToSchoolBinding((LinearLayout) rootView, actClassLevel, actGradeOfStudy, actListOfSchool, actProvince, actRegency, actUserGender, actUserStatus, btnCancel, btnRequest, etFullNameOfUser, etNationalStudentParentNumber, etStudentParentNumber, tilClassLevel, tilGradeOfStudy, tilListOfSchool, tilNationalStudentParentNumber, tilProvince, tilRegency, tilStudentParentNumber, tilUserGender, tilUserStatus);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
