/*
 * Holds typed references to the views of the item_schedule_class layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind. bind checks seven child ids in a
 * fixed order: a status card, a constraint container, four text views and one plain view. It
 * returns a binding exposing all of them, or throws naming the first id not found.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemScheduleClassBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardScheduleStatus;

  @NonNull
  public final ConstraintLayout clCardSchedule;

  @NonNull
  public final TextView tvNameSchedule;

  @NonNull
  public final TextView tvStatusSchedule;

  @NonNull
  public final TextView tvTimeSchedule;

  @NonNull
  public final TextView tvTypeSchedule;

  /**
   * Typed as plain View, so any kind of view carrying the v_zero id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View vZero;

  private ItemScheduleClassBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardScheduleStatus, @NonNull ConstraintLayout clCardSchedule,
      @NonNull TextView tvNameSchedule, @NonNull TextView tvStatusSchedule,
      @NonNull TextView tvTimeSchedule, @NonNull TextView tvTypeSchedule, @NonNull View vZero) {
    this.rootView = rootView;
    this.cardScheduleStatus = cardScheduleStatus;
    this.clCardSchedule = clCardSchedule;
    this.tvNameSchedule = tvNameSchedule;
    this.tvStatusSchedule = tvStatusSchedule;
    this.tvTimeSchedule = tvTimeSchedule;
    this.tvTypeSchedule = tvTypeSchedule;
    this.vZero = vZero;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching; when attachToParent is true it is
    // added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_schedule_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleClassBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so on a null result the break leaves the missing id
    // for the message after the block.
    int id;
    missingId: {
      // Lookups run in this order; if several views are absent, only the first in the order is
      // reported, e.g. card_schedule_status before tv_name_schedule.
      id = R.id.card_schedule_status;
      CardView cardScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleStatus == null) {
        break missingId;
      }

      id = R.id.cl_card_schedule;
      // The assignment relies on findChildViewById's generic return type, so a view with this id
      // that is not a ConstraintLayout fails with ClassCastException rather than the missing-id
      // error.
      ConstraintLayout clCardSchedule = ViewBindings.findChildViewById(rootView, id);
      if (clCardSchedule == null) {
        break missingId;
      }

      id = R.id.tv_name_schedule;
      TextView tvNameSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSchedule == null) {
        break missingId;
      }

      id = R.id.tv_status_schedule;
      TextView tvStatusSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSchedule == null) {
        break missingId;
      }

      id = R.id.tv_time_schedule;
      TextView tvTimeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSchedule == null) {
        break missingId;
      }

      id = R.id.tv_type_schedule;
      TextView tvTypeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSchedule == null) {
        break missingId;
      }

      id = R.id.v_zero;
      View vZero = ViewBindings.findChildViewById(rootView, id);
      if (vZero == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ItemScheduleClassBinding((LinearLayout) rootView, cardScheduleStatus, clCardSchedule,
          tvNameSchedule, tvStatusSchedule, tvTimeSchedule, tvTypeSchedule, vZero);
    }
    // Example: if only v_zero is missing, the six earlier checks pass, id stays at R.id.v_zero,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
