/*
 * Binds the review detail layout to typed fields for the rating bar, review text, cover, author,
 * title and the save and cancel buttons. inflate creates the view tree from the layout and hands
 * its root to bind. bind locates each required child by id in turn and throws with the resource
 * name of the first one missing. Only the root and eight views are stored; the app bar and bottom
 * bar are checked for presence but not kept.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import mam.reader.bilibrary.R;

public final class ActivityDetailReviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRatingBar acrbRate;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText etReview;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvRateDescription;

  @NonNull
  public final TextView tvTitle;

  private ActivityDetailReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRatingBar acrbRate, @NonNull AppBarLayout appbar,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull TextInputEditText etReview,
      @NonNull ImageView ivCover, @NonNull LinearLayout llBottom, @NonNull TextView tvAuthor,
      @NonNull TextView tvRateDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.acrbRate = acrbRate;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etReview = etReview;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvRateDescription = tvRateDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the returned root is the layout's
    // RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_detail_review, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must exist under rootView. A layout variant without ll_bottom, for example,
   * fails here even though that view is not exposed as a field.
   */
  @NonNull
  public static ActivityDetailReviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still set to the view that failed.
    missingId: {
      id = R.id.acrb_rate;
      AppCompatRatingBar acrbRate = ViewBindings.findChildViewById(rootView, id);
      if (acrbRate == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_review;
      TextInputEditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_rate_description;
      TextView tvRateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDescription == null) {
        break missingId;
      }

      // This id comes from com.gallelio's R class, not this module's, so the title view in the
      // layout must use that id.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be that class or the
      // cast throws.
      return new ActivityDetailReviewBinding((RelativeLayout) rootView, acrbRate, appbar, btnCancel,
          btnSave, etReview, ivCover, llBottom, tvAuthor, tvRateDescription, tvTitle);
    }
    // getResourceName gives the package-qualified name. If et_review were absent, the message
    // would read "Missing required view with ID: " followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
