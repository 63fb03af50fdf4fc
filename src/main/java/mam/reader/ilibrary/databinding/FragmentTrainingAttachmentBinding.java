/*
 * Binds the training-attachment screen, a LinearLayout whose only tracked child is an included
 * swipe-refresh list layout. inflate builds the tree and passes it to bind. bind wraps the
 * included layout, or throws if it is absent.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class FragmentTrainingAttachmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding incTrainingAttachment;

  private FragmentTrainingAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding incTrainingAttachment) {
    this.rootView = rootView;
    this.incTrainingAttachment = incTrainingAttachment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build layout params that suit
    // that parent.
    View root = inflater.inflate(R.layout.fragment_training_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inc_training_attachment;
      View incTrainingAttachment = ViewBindings.findChildViewById(rootView, id);
      if (incTrainingAttachment == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind, and any exception it throws
      // propagates out of this method unchanged.
      LayoutSwipeRecyclerViewBinding binding_incTrainingAttachment = LayoutSwipeRecyclerViewBinding.bind(incTrainingAttachment);

      return new FragmentTrainingAttachmentBinding((LinearLayout) rootView,
          binding_incTrainingAttachment);
    }
    // This line is reached only through the break above, so id is inc_training_attachment's ID and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
