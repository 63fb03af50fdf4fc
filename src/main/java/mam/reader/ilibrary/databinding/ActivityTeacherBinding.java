/*
 * Binds the activity_teacher layout, a ConstraintLayout root, to typed fields. Its required
 * children are an app bar, a search field, two ImageButtons, two included layouts (one for a
 * not-found message and one for the list), an empty-state LinearLayout, a divider View and a
 * nested ConstraintLayout search bar. inflate creates the tree and passes it to bind. bind
 * resolves nine IDs in a fixed order, binds each included layout as soon as its view is found, and
 * throws at the first missing ID.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSearchIsNotFoundBinding;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityTeacherBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchUserTeacher;

  @NonNull
  public final ImageButton icSearchTeacher;

  @NonNull
  public final ImageButton icSortTeacher;

  /**
   * Binding for the included not-found layout, built through LayoutSearchIsNotFoundBinding.bind
   * from the child view with inc_empty_data_search.
   */
  @NonNull
  public final LayoutSearchIsNotFoundBinding incEmptyDataSearch;

  /**
   * Binding for the included list layout, created the same way from inc_rv_content.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final View vLine;

  /**
   * A nested ConstraintLayout found by ID. It is separate from the root, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vSearchTeacher;

  /**
   * Private, so instances exist only after bind has checked all nine children.
   */
  private ActivityTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appToolbar, @NonNull EditText etSearchUserTeacher,
      @NonNull ImageButton icSearchTeacher, @NonNull ImageButton icSortTeacher,
      @NonNull LayoutSearchIsNotFoundBinding incEmptyDataSearch,
      @NonNull LayoutSwipeRecyclerViewBinding incRvContent, @NonNull LinearLayout llEmpty,
      @NonNull View vLine, @NonNull ConstraintLayout vSearchTeacher) {
    this.rootView = rootView;
    this.etSearchUserTeacher = etSearchUserTeacher;
    this.icSearchTeacher = icSearchTeacher;
    this.icSortTeacher = icSortTeacher;
    this.incEmptyDataSearch = incEmptyDataSearch;
    this.incRvContent = incRvContent;
    this.llEmpty = llEmpty;
    this.vLine = vLine;
    this.vSearchTeacher = vSearchTeacher;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params yet.
   */
  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is added only by the addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherBinding bind(@NonNull View rootView) {
    int id;
    // The order is app_toolbar, et_search_user_teacher, ic_search_teacher, ic_sort_teacher,
    // inc_empty_data_search, inc_rv_content, ll_empty, v_line, v_search_teacher. For example, if
    // ic_sort_teacher and v_line are both absent, the check on ic_sort_teacher breaks first, so
    // the message names it and v_line is never searched.
    missingId: {
      id = R.id.app_toolbar;
      AppBarLayout appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.et_search_user_teacher;
      EditText etSearchUserTeacher = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserTeacher == null) {
        break missingId;
      }

      id = R.id.ic_search_teacher;
      ImageButton icSearchTeacher = ViewBindings.findChildViewById(rootView, id);
      if (icSearchTeacher == null) {
        break missingId;
      }

      id = R.id.ic_sort_teacher;
      ImageButton icSortTeacher = ViewBindings.findChildViewById(rootView, id);
      if (icSortTeacher == null) {
        break missingId;
      }

      id = R.id.inc_empty_data_search;
      View incEmptyDataSearch = ViewBindings.findChildViewById(rootView, id);
      if (incEmptyDataSearch == null) {
        break missingId;
      }
      // The first included layout is bound here, before inc_rv_content is searched. If the list
      // include is missing, this binding has already been made and is simply dropped.
      LayoutSearchIsNotFoundBinding binding_incEmptyDataSearch = LayoutSearchIsNotFoundBinding.bind(incEmptyDataSearch);

      id = R.id.inc_rv_content;
      View incRvContent = ViewBindings.findChildViewById(rootView, id);
      if (incRvContent == null) {
        break missingId;
      }
      // The second include is wrapped the same way, so both nested bindings exist before the
      // remaining plain views are checked.
      LayoutSwipeRecyclerViewBinding binding_incRvContent = LayoutSwipeRecyclerViewBinding.bind(incRvContent);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_search_teacher;
      // The search bar is looked up as a ConstraintLayout, and the value is assigned to that
      // declared type.
      ConstraintLayout vSearchTeacher = ViewBindings.findChildViewById(rootView, id);
      if (vSearchTeacher == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException even after all
      // nine lookups succeed.
      return new ActivityTeacherBinding((ConstraintLayout) rootView, appToolbar, etSearchUserTeacher,
          icSearchTeacher, icSortTeacher, binding_incEmptyDataSearch, binding_incRvContent, llEmpty,
          vLine, vSearchTeacher);
    }
    // Runs only after a break, with id still holding the first ID that was not found, turned into
    // a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
