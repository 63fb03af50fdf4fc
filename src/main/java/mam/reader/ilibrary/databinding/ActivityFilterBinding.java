/*
 * Gives typed access to fourteen children of the activity_filter tree under its ConstraintLayout
 * root: two buttons, six image views, one text view and five linear layouts. Callers get an
 * instance from an inflate overload, which creates the tree, or from bind on an existing root.
 * bind looks up every child in the order the fields are declared and calls the private constructor
 * only when all were found. The first id that resolves to nothing stops the process with a
 * NullPointerException carrying that id's resource name.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/** Binding for R.layout.activity_filter. */
public final class ActivityFilterBinding {
  /**
   * Kept private and exposed only through getRoot; its type matches the cast bind applies to the
   * root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final ImageView ivAvailable;

  @NonNull
  public final ImageView ivPublic;

  @NonNull
  public final ImageView ivSuccessAuthor;

  @NonNull
  public final ImageView ivSuccessCategory;

  @NonNull
  public final ImageView ivSuccessPublisher;

  @NonNull
  public final ImageView ivSuccessYear;

  @NonNull
  public final TextView tvGenreDescFilter;

  @NonNull
  public final LinearLayout vAuthor;

  @NonNull
  public final LinearLayout vGenre;

  @NonNull
  public final LinearLayout vPublic;

  @NonNull
  public final LinearLayout vQueue;

  @NonNull
  public final LinearLayout vYear;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check has passed.
   */
  private ActivityFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnFilter, @NonNull ImageView ivAvailable, @NonNull ImageView ivPublic, @NonNull ImageView ivSuccessAuthor, @NonNull ImageView ivSuccessCategory, @NonNull ImageView ivSuccessPublisher, @NonNull ImageView ivSuccessYear, @NonNull TextView tvGenreDescFilter, @NonNull LinearLayout vAuthor, @NonNull LinearLayout vGenre, @NonNull LinearLayout vPublic, @NonNull LinearLayout vQueue, @NonNull LinearLayout vYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFilter = btnFilter;
    this.ivAvailable = ivAvailable;
    this.ivPublic = ivPublic;
    this.ivSuccessAuthor = ivSuccessAuthor;
    this.ivSuccessCategory = ivSuccessCategory;
    this.ivSuccessPublisher = ivSuccessPublisher;
    this.ivSuccessYear = ivSuccessYear;
    this.tvGenreDescFilter = tvGenreDescFilter;
    this.vAuthor = vAuthor;
    this.vGenre = vGenre;
    this.vPublic = vPublic;
    this.vQueue = vQueue;
    this.vYear = vYear;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch in the overload below
    // is skipped and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params; the conditional addView below
    // then throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A single break from any check jumps straight past the return to the error path below, so
    // there is one exit for all fourteen failures.
    missingId: {
      id = R.id.btn_cancel;
      // The result type is taken from the assignment, so a view under this id that is not a Button
      // throws ClassCastException here instead of being reported as missing.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      Button btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.iv_available;
      ImageView ivAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailable == null) {
        break missingId;
      }

      id = R.id.iv_public;
      ImageView ivPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivPublic == null) {
        break missingId;
      }

      id = R.id.iv_success_author;
      ImageView ivSuccessAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessAuthor == null) {
        break missingId;
      }

      id = R.id.iv_success_category;
      ImageView ivSuccessCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessCategory == null) {
        break missingId;
      }

      id = R.id.iv_success_publisher;
      ImageView ivSuccessPublisher = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessPublisher == null) {
        break missingId;
      }

      id = R.id.iv_success_year;
      ImageView ivSuccessYear = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessYear == null) {
        break missingId;
      }

      id = R.id.tv_genre_desc_filter;
      TextView tvGenreDescFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreDescFilter == null) {
        break missingId;
      }

      id = R.id.v_author;
      LinearLayout vAuthor = ViewBindings.findChildViewById(rootView, id);
      if (vAuthor == null) {
        break missingId;
      }

      id = R.id.v_genre;
      LinearLayout vGenre = ViewBindings.findChildViewById(rootView, id);
      if (vGenre == null) {
        break missingId;
      }

      id = R.id.v_public;
      LinearLayout vPublic = ViewBindings.findChildViewById(rootView, id);
      if (vPublic == null) {
        break missingId;
      }

      id = R.id.v_queue;
      LinearLayout vQueue = ViewBindings.findChildViewById(rootView, id);
      if (vQueue == null) {
        break missingId;
      }

      id = R.id.v_year;
      LinearLayout vYear = ViewBindings.findChildViewById(rootView, id);
      if (vYear == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityFilterBinding((ConstraintLayout) rootView, btnCancel, btnFilter, ivAvailable, ivPublic, ivSuccessAuthor, ivSuccessCategory, ivSuccessPublisher, ivSuccessYear, tvGenreDescFilter, vAuthor, vGenre, vPublic, vQueue, vYear);
    }
    // Example: if iv_success_category is absent, the first five lookups succeed, id is left at
    // R.id.iv_success_category, and the eight later ids are never checked. The message reports
    // iv_success_category through its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
