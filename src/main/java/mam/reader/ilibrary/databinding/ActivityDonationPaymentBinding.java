/*
 * Binds a layout holding a single RecyclerView: inflate produces the view tree and bind finds the
 * list by its id below the root. When the list is present, bind wraps the root, cast to
 * LinearLayout, and the list in a new instance. When it is absent, the id's resource name goes
 * into a thrown NullPointerException.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the payment method screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonationPaymentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's descendants; this class never sets an adapter, so the list shows
   * nothing until its owner gives it one.
   */
  @NonNull
  public final RecyclerView rvPaymentMethod;

  private ActivityDonationPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPaymentMethod) {
    this.rootView = rootView;
    this.rvPaymentMethod = rvPaymentMethod;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_donation_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_payment_method;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      return new ActivityDonationPaymentBinding((LinearLayout) rootView, rvPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
