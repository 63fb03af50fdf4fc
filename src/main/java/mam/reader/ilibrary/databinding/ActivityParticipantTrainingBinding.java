/*
 * Binds the views of the activity_participant_training layout: four text inputs, a date and a
 * title label, a status image, a progress bar, price and class-level labels and a register button.
 * inflate builds the layout and forwards its root to bind, which checks seventeen ids in a fixed
 * order and constructs the object only after every one resolves. The app bar, the bottom
 * LinearLayout and the four TextInputLayout wrappers must be present for bind to succeed, though
 * none of them is exposed as a field.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mam.reader.bilibrary.R;

public final class ActivityParticipantTrainingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText etAddress;

  /**
   * Declared as a plain TextView, unlike the TextInputEditText fields beside it, so only TextView
   * methods are available on it.
   */
  @NonNull
  public final TextView etDate;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etNumber;

  /**
   * Also a plain TextView, not an input, despite the et prefix.
   */
  @NonNull
  public final TextView etTitle;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvClassLevel;

  @NonNull
  public final TextView tvPrice;

  /**
   * Receives every looked-up view but stores only those exposed as fields; the app bar, llBottom
   * and the til wrappers are not kept.
   */
  private ActivityParticipantTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnRegister,
      @NonNull TextInputEditText etAddress, @NonNull TextView etDate,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etNumber, @NonNull TextView etTitle, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llBottom, @NonNull ProgressBar progress,
      @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilNumber,
      @NonNull TextView tvClassLevel, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etAddress = etAddress;
    this.etDate = etDate;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etNumber = etNumber;
    this.etTitle = etTitle;
    this.ivStatus = ivStatus;
    this.progress = progress;
    this.tvClassLevel = tvClassLevel;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root comes back
    // without them until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_participant_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantTrainingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Every failed lookup breaks out to the throw after this block, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_date;
      TextView etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_title;
      TextView etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // ll_bottom is checked here but only handed to the constructor, so removing or renaming it
      // in the layout makes bind throw even though no field uses it.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The four til_ wrappers are required in the same way: each must exist in the layout or bind
      // stops at it.
      id = R.id.til_address;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_number;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      id = R.id.tv_class_level;
      TextView tvClassLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvClassLevel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityParticipantTrainingBinding((RelativeLayout) rootView, appbar, btnRegister,
          etAddress, etDate, etEmail, etName, etNumber, etTitle, ivStatus, llBottom, progress,
          tilAddress, tilEmail, tilName, tilNumber, tvClassLevel, tvPrice);
    }
    // getResourceName returns package:type/entry, so a missing price view gives a message ending
    // in ":id/tv_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
