/*
 * Maps the activity_donatur_list layout onto two buttons and an included layout below a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds the two buttons and the include by id, then hands the include's view to
 * LayoutSwipeRecyclerViewBinding.bind, so the nested binding is built before this one. A missing
 * id throws, naming that id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the book donor list screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonaturListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDonateBook;

  @NonNull
  public final Button btnNextRead;

  /**
   * Holds the nested binding, not a View; the included views are reached through this object.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding incRvDonatur;

  private ActivityDonaturListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDonateBook,
      @NonNull Button btnNextRead,
      @NonNull LayoutSwipeRecyclerViewBinding incRvDonatur) {
    this.rootView = rootView;
    this.btnDonateBook = btnDonateBook;
    this.btnNextRead = btnNextRead;
    this.incRvDonatur = incRvDonatur;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonaturListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonaturListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, when asked for, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_donatur_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonaturListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_donate_book;
      Button btnDonateBook = ViewBindings.findChildViewById(rootView, id);
      if (btnDonateBook == null) {
        break missingId;
      }

      id = R.id.btn_next_read;
      Button btnNextRead = ViewBindings.findChildViewById(rootView, id);
      if (btnNextRead == null) {
        break missingId;
      }

      id = R.id.inc_rv_donatur;
      // Looked up as a plain View because it only serves as the root passed to the nested bind.
      View incRvDonatur = ViewBindings.findChildViewById(rootView, id);
      if (incRvDonatur == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and leaves this method as it is,
      // without the message built below.
      LayoutSwipeRecyclerViewBinding binding_incRvDonatur = LayoutSwipeRecyclerViewBinding.bind(incRvDonatur);

      return new ActivityDonaturListBinding((LinearLayout) rootView, btnDonateBook, btnNextRead, binding_incRvDonatur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
