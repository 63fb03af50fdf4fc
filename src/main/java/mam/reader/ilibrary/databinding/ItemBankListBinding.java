/*
 * Binds a bank list row: a LinearLayout root with a bank image, an arrow image and a bank name
 * text view. inflate creates R.layout.item_bank_list and delegates to bind. bind looks up the
 * three ids in order and throws with the name of the first missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemBankListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBankItem;

  @NonNull
  public final TextView tvBankItem;

  private ItemBankListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBankArrowItem,
      @NonNull ImageView ivBankItem, @NonNull TextView tvBankItem) {
    this.rootView = rootView;
    this.ivBankItem = ivBankItem;
    this.tvBankItem = tvBankItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent gives layout params to the inflated row, which is attached only when attachToParent is
   * true.
   */
  @NonNull
  public static ItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three ids must resolve, and rootView must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ItemBankListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups stop at the first failure. For example, a layout missing both iv_bank_arrow_item and
    // tv_bank_item reports only the arrow, because that check runs first.
    missingId: {
      id = R.id.iv_bank_arrow_item;
      ImageView ivBankArrowItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBankArrowItem == null) {
        break missingId;
      }

      id = R.id.iv_bank_item;
      ImageView ivBankItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBankItem == null) {
        break missingId;
      }

      id = R.id.tv_bank_item;
      TextView tvBankItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBankItem == null) {
        break missingId;
      }

      return new ItemBankListBinding((LinearLayout) rootView, ivBankArrowItem, ivBankItem,
          tvBankItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
