/*
 * Binds the views of the dialog_bottom_sort layout to typed, final fields: two buttons, title and
 * description texts, a constraint Group, and four choice rows. Each row is made of an ImageView, a
 * TextView and a plain View that share an index from 1 to 4. inflate builds the tree from the
 * layout and passes its root to bind. bind resolves all nineteen children in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Otherwise it wraps them with
 * the LinearLayout root, which getRoot returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class DialogBottomSortBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final Group choiceGroupHidden;

  /**
   * ivChoice1 to ivChoice4 pair by number with tvChoice1 to tvChoice4 and vChoice1 to vChoice4;
   * matching numbers come from ids with the same suffix, such as iv_choice_1, tv_choice_1 and
   * v_choice_1.
   */
  @NonNull
  public final ImageView ivChoice1;

  @NonNull
  public final ImageView ivChoice2;

  @NonNull
  public final ImageView ivChoice3;

  @NonNull
  public final ImageView ivChoice4;

  @NonNull
  public final TextView tvChoice1;

  @NonNull
  public final TextView tvChoice2;

  @NonNull
  public final TextView tvChoice3;

  @NonNull
  public final TextView tvChoice4;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvSubDescTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vChoice1;

  @NonNull
  public final View vChoice2;

  @NonNull
  public final View vChoice3;

  @NonNull
  public final View vChoice4;

  @NonNull
  public final View vLineBtnCancel;

  /**
   * Private, with arguments in the same order bind passes them, so instances exist only after all
   * nineteen lookups have returned non-null views.
   */
  private DialogBottomSortBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnYes, @NonNull Group choiceGroupHidden, @NonNull ImageView ivChoice1,
      @NonNull ImageView ivChoice2, @NonNull ImageView ivChoice3, @NonNull ImageView ivChoice4,
      @NonNull TextView tvChoice1, @NonNull TextView tvChoice2, @NonNull TextView tvChoice3,
      @NonNull TextView tvChoice4, @NonNull TextView tvDescTitle, @NonNull TextView tvSubDescTitle,
      @NonNull TextView tvTitle, @NonNull View vChoice1, @NonNull View vChoice2,
      @NonNull View vChoice3, @NonNull View vChoice4, @NonNull View vLineBtnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.choiceGroupHidden = choiceGroupHidden;
    this.ivChoice1 = ivChoice1;
    this.ivChoice2 = ivChoice2;
    this.ivChoice3 = ivChoice3;
    this.ivChoice4 = ivChoice4;
    this.tvChoice1 = tvChoice1;
    this.tvChoice2 = tvChoice2;
    this.tvChoice3 = tvChoice3;
    this.tvChoice4 = tvChoice4;
    this.tvDescTitle = tvDescTitle;
    this.tvSubDescTitle = tvSubDescTitle;
    this.tvTitle = tvTitle;
    this.vChoice1 = vChoice1;
    this.vChoice2 = vChoice2;
    this.vChoice3 = vChoice3;
    this.vChoice4 = vChoice4;
    this.vLineBtnCancel = vLineBtnCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is always the layout root;
    // parent, if non-null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_sort, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSortBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Checks run top to bottom, and the first absent view ends the search, so later views are
      // never looked up in that case.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.choice_group_hidden;
      // findChildViewById is generic, so the Group type is inferred from the variable; a view with
      // this id but of another type would fail with ClassCastException, not null.
      Group choiceGroupHidden = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroupHidden == null) {
        break missingId;
      }

      // The four image lookups come before the four text lookups, so a layout missing both
      // iv_choice_2 and tv_choice_1 reports iv_choice_2.
      id = R.id.iv_choice_1;
      ImageView ivChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice1 == null) {
        break missingId;
      }

      id = R.id.iv_choice_2;
      ImageView ivChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice2 == null) {
        break missingId;
      }

      id = R.id.iv_choice_3;
      ImageView ivChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice3 == null) {
        break missingId;
      }

      id = R.id.iv_choice_4;
      ImageView ivChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice4 == null) {
        break missingId;
      }

      id = R.id.tv_choice_1;
      TextView tvChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice1 == null) {
        break missingId;
      }

      id = R.id.tv_choice_2;
      TextView tvChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice2 == null) {
        break missingId;
      }

      id = R.id.tv_choice_3;
      TextView tvChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice3 == null) {
        break missingId;
      }

      id = R.id.tv_choice_4;
      TextView tvChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice4 == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc_title;
      TextView tvSubDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescTitle == null) {
        break missingId;
      }

      // tv_title is resolved through com.gallelio.R, and v_line_btn_cancel further down through
      // com.radaee.viewlib.R. Both match on numeric id, not on this module's R.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The v_choice lookups follow tv_title, not the other choice views, so their failures are
      // reported only after every text view has been found.
      id = R.id.v_choice_1;
      View vChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (vChoice1 == null) {
        break missingId;
      }

      id = R.id.v_choice_2;
      View vChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (vChoice2 == null) {
        break missingId;
      }

      id = R.id.v_choice_3;
      View vChoice3 = ViewBindings.findChildViewById(rootView, id);
      if (vChoice3 == null) {
        break missingId;
      }

      id = R.id.v_choice_4;
      View vChoice4 = ViewBindings.findChildViewById(rootView, id);
      if (vChoice4 == null) {
        break missingId;
      }

      id = com.radaee.viewlib.R.id.v_line_btn_cancel;
      View vLineBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (vLineBtnCancel == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all lookups succeed; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new DialogBottomSortBinding((LinearLayout) rootView, btnCancel, btnYes,
          choiceGroupHidden, ivChoice1, ivChoice2, ivChoice3, ivChoice4, tvChoice1, tvChoice2,
          tvChoice3, tvChoice4, tvDescTitle, tvSubDescTitle, tvTitle, vChoice1, vChoice2, vChoice3,
          vChoice4, vLineBtnCancel);
    }
    // Example: if every view through v_choice_2 is found but v_choice_3 is absent, id holds
    // R.id.v_choice_3 and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
