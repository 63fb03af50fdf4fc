/*
 * Binds the title, bank info and bank list views of the item_payment_method_list layout. bind
 * checks linearLayout3, the RecyclerView and the two texts in that order, and builds the binding
 * only if all four exist. inflate supplies a fresh tree to the same bind, so both entry points
 * fail the same way, with a NullPointerException naming the first missing id.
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

import mam.reader.bilibrary.R;

public final class ItemPaymentMethodListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RecyclerView child for the bank entries; its adapter is not set in this class.
   */
  @NonNull
  public final RecyclerView rvBankPaymentMethodItem;

  @NonNull
  public final TextView tvBankInfoPaymentMethodItem;

  @NonNull
  public final TextView tvTitlePaymentMethodItem;

  private ItemPaymentMethodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout3, @NonNull RecyclerView rvBankPaymentMethodItem,
      @NonNull TextView tvBankInfoPaymentMethodItem, @NonNull TextView tvTitlePaymentMethodItem) {
    this.rootView = rootView;
    this.rvBankPaymentMethodItem = rvBankPaymentMethodItem;
    this.tvBankInfoPaymentMethodItem = tvBankInfoPaymentMethodItem;
    this.tvTitlePaymentMethodItem = tvTitlePaymentMethodItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root gets layout params from parent but is not yet a
    // child of it.
    View root = inflater.inflate(R.layout.item_payment_method_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup's generic result is cast to ConstraintLayout at this assignment, so a view of
      // another class under this id throws ClassCastException here instead of reaching the null
      // check.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rv_bank_payment_method_item;
      RecyclerView rvBankPaymentMethodItem = ViewBindings.findChildViewById(rootView, R.id.rv_bank_payment_method_item);
      if (rvBankPaymentMethodItem == null) {
        break missingId;
      }

      id = R.id.tv_bank_info_payment_method_item;
      TextView tvBankInfoPaymentMethodItem = ViewBindings.findChildViewById(rootView, R.id.tv_bank_info_payment_method_item);
      if (tvBankInfoPaymentMethodItem == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_method_item;
      TextView tvTitlePaymentMethodItem = ViewBindings.findChildViewById(rootView, R.id.tv_title_payment_method_item);
      if (tvTitlePaymentMethodItem == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast fails.
      return new ItemPaymentMethodListBinding((ConstraintLayout) rootView, linearLayout3,
          rvBankPaymentMethodItem, tvBankInfoPaymentMethodItem, tvTitlePaymentMethodItem);
    }
    // E.g. if only tv_title_payment_method_item is absent, the first three checks pass, id is
    // R.id.tv_title_payment_method_item, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
