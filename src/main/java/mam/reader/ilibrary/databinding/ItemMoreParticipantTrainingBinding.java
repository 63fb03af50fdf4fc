/*
 * Binds the avatar and name views of the item_more_participant_training layout into final fields.
 * Callers either inflate the layout, optionally adding it to a parent, or bind a view that is
 * already inflated. Both paths end in bind, which resolves the avatar first and then the name, and
 * fails at the first one that is absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

import mam.reader.bilibrary.R;

public final class ItemMoreParticipantTrainingBinding {
  /**
   * The layout root, reachable only through getRoot, so callers can hand it to a list or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatarTrainingParticipant;

  @NonNull
  public final TextView tvNameTrainingParticipant;

  private ItemMoreParticipantTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatarTrainingParticipant,
      @NonNull TextView tvNameTrainingParticipant) {
    this.rootView = rootView;
    this.ivAvatarTrainingParticipant = ivAvatarTrainingParticipant;
    this.tvNameTrainingParticipant = tvNameTrainingParticipant;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreParticipantTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the root's layout
    // params, and addView below attaches only when asked.
    View root = inflater.inflate(R.layout.item_more_participant_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreParticipantTrainingBinding bind(@NonNull View rootView) {
    int id;
    // Only the return statement leaves this block normally; each break skips straight to the
    // exception after it.
    missingId: {
      id = R.id.iv_avatar_training_participant;
      CircleImageView ivAvatarTrainingParticipant = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_training_participant);
      if (ivAvatarTrainingParticipant == null) {
        break missingId;
      }

      id = R.id.tv_name_training_participant;
      TextView tvNameTrainingParticipant = ViewBindings.findChildViewById(rootView, R.id.tv_name_training_participant);
      if (tvNameTrainingParticipant == null) {
        break missingId;
      }

      return new ItemMoreParticipantTrainingBinding((LinearLayout) rootView,
          ivAvatarTrainingParticipant, tvNameTrainingParticipant);
    }
    // getResourceName turns the numeric id left by the failing step into its full resource name;
    // with the avatar absent, the message names the iv_avatar_training_participant entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
