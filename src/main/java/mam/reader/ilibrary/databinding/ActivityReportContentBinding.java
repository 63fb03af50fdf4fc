/*
 * Gives typed access to the views of the content report screen: a list of flags, a message text, a
 * divider-like view and a small progress indicator that comes from an included layout. inflate
 * creates the layout and then hands it to bind, which resolves every required id and throws a
 * NullPointerException naming the first id it cannot find. The progress indicator is exposed as
 * its own nested binding rather than as a plain view.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

public final class ActivityReportContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included progress layout; it is built by
   * LayoutProgressSmallBinding.bind from the view found under pb_reporting.
   */
  @NonNull
  public final LayoutProgressSmallBinding pbReporting;

  @NonNull
  public final RecyclerView rvFlags;

  @NonNull
  public final TextView tvTellUsWhyMessage;

  @NonNull
  public final View view6;

  /**
   * appBarLayout3 is passed in but is required only for bind to succeed; it is not kept in a
   * field.
   */
  private ActivityReportContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout3, @NonNull LayoutProgressSmallBinding pbReporting,
      @NonNull RecyclerView rvFlags, @NonNull TextView tvTellUsWhyMessage, @NonNull View view6) {
    this.rootView = rootView;
    this.pbReporting = pbReporting;
    this.rvFlags = rvFlags;
    this.tvTellUsWhyMessage = tvTellUsWhyMessage;
    this.view6 = view6;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the parent's layout params without attaching; the addView below attaches
    // only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar has to exist for bind to succeed, even though callers get it through no field.
      id = R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = R.id.pb_reporting;
      // Looked up as a plain View because the included layout's root is wrapped by its own binding
      // class, not used directly.
      View pbReporting = ViewBindings.findChildViewById(rootView, id);
      if (pbReporting == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      LayoutProgressSmallBinding binding_pbReporting = LayoutProgressSmallBinding.bind(pbReporting);

      id = R.id.rv_flags;
      RecyclerView rvFlags = ViewBindings.findChildViewById(rootView, id);
      if (rvFlags == null) {
        break missingId;
      }

      id = R.id.tv_tell_us_why_message;
      TextView tvTellUsWhyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTellUsWhyMessage == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityReportContentBinding((ConstraintLayout) rootView, appBarLayout3,
          binding_pbReporting, rvFlags, tvTellUsWhyMessage, view6);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
