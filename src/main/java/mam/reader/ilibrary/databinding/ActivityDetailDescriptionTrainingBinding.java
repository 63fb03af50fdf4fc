/*
 * Gives typed access to the three text views of the training description layout under a
 * LinearLayout root. An instance comes only from bind, called either directly on an inflated root
 * or through inflate, which creates the view tree first.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the training description screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDetailDescriptionTrainingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEvent;

  /**
   * Private, so passing bind's lookups is the only way to get an instance.
   */
  private ActivityDetailDescriptionTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAbout,
      @NonNull TextView tvDescription,
      @NonNull TextView tvEvent) {
    this.rootView = rootView;
    this.tvAbout = tvAbout;
    this.tvDescription = tvDescription;
    this.tvEvent = tvEvent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailDescriptionTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailDescriptionTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for inflation and attachment is added by hand next, so bind always gets
    // the layout root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_description_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailDescriptionTrainingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tv_about is searched first, so if it and tv_event are both missing the error names
      // tv_about.
      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      // Casting here assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityDetailDescriptionTrainingBinding((LinearLayout) rootView, tvAbout, tvDescription, tvEvent);
    }
    // getResourceName turns the numeric id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
