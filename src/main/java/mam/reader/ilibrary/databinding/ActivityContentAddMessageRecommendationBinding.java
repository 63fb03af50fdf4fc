/*
 * Binds the recommendation message layout: a LinearLayout root with a send button, a message
 * EditText, a cover image, a progress bar, and title and recipient text views. inflate creates the
 * view tree and hands its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. All six child views are required. bind resolves them in field order, stops at the
 * first id that is not found and throws a NullPointerException carrying that id's resource name,
 * so no partly filled binding is ever returned.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binding for activity_content_add_message_recommendation: the content, its recipients and the message of a recommendation.
 */
public final class ActivityContentAddMessageRecommendationBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendMessageRecommendation;

  @NonNull
  public final EditText etMessageRecommendation;

  @NonNull
  public final ImageView ivCoverMessageRecommendation;

  @NonNull
  public final ProgressBar pbSendMessageRecommendation;

  @NonNull
  public final TextView tvRecipientMessageRecommendation;

  @NonNull
  public final TextView tvTitleMessageRecommendation;

  private ActivityContentAddMessageRecommendationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendMessageRecommendation, @NonNull EditText etMessageRecommendation, @NonNull ImageView ivCoverMessageRecommendation, @NonNull ProgressBar pbSendMessageRecommendation, @NonNull TextView tvRecipientMessageRecommendation, @NonNull TextView tvTitleMessageRecommendation) {
    this.rootView = rootView;
    this.btnSendMessageRecommendation = btnSendMessageRecommendation;
    this.etMessageRecommendation = etMessageRecommendation;
    this.ivCoverMessageRecommendation = ivCoverMessageRecommendation;
    this.pbSendMessageRecommendation = pbSendMessageRecommendation;
    this.tvRecipientMessageRecommendation = tvRecipientMessageRecommendation;
    this.tvTitleMessageRecommendation = tvTitleMessageRecommendation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentAddMessageRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentAddMessageRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attaching happens below, so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_content_add_message_recommendation, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentAddMessageRecommendationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just searched. For example, a
    // missing progress bar leaves id as pb_send_message_recommendation after the button, text
    // field and cover were already found.
    missingId: {
      id = R.id.btn_send_message_recommendation;
      Button btnSendMessageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessageRecommendation == null) {
        break missingId;
      }

      id = R.id.et_message_recommendation;
      EditText etMessageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (etMessageRecommendation == null) {
        break missingId;
      }

      id = R.id.iv_cover_message_recommendation;
      ImageView ivCoverMessageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverMessageRecommendation == null) {
        break missingId;
      }

      id = R.id.pb_send_message_recommendation;
      ProgressBar pbSendMessageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (pbSendMessageRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_recipient_message_recommendation;
      TextView tvRecipientMessageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientMessageRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_title_message_recommendation;
      TextView tvTitleMessageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessageRecommendation == null) {
        break missingId;
      }

      return new ActivityContentAddMessageRecommendationBinding((LinearLayout) rootView, btnSendMessageRecommendation, etMessageRecommendation, ivCoverMessageRecommendation, pbSendMessageRecommendation, tvRecipientMessageRecommendation, tvTitleMessageRecommendation);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
