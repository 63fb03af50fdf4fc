/*
 * Binds the activity fragment layout, whose only required child is an included layout exposed
 * through its own binding. inflate builds the tree and delegates to bind, which throws with the
 * missing id's name if that include is absent.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the views inside the include are reached through this object's fields
   * rather than through lookups here.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding vSwipeRecyclerview;

  private FragmentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding vSwipeRecyclerview) {
    this.rootView = rootView;
    this.vSwipeRecyclerview = vSwipeRecyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_swipe_recyclerview;
      View vSwipeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeRecyclerview == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_vSwipeRecyclerview = LayoutSwipeRecyclerViewBinding.bind(vSwipeRecyclerview);

      return new FragmentActivityBinding((ConstraintLayout) rootView, binding_vSwipeRecyclerview);
    }
    // The only id this method looks up is v_swipe_recyclerview, so on failure id still holds it
    // and the message always names that include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
