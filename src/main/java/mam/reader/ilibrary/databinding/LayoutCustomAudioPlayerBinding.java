/*
 * Collects the widgets of a LinearLayout-rooted layout: three image buttons, a seek bar and two
 * text views. bind is the only way to get an instance. It looks up seven children by id in order
 * and stops at the first missing one, turning its id into a resource name for the
 * NullPointerException message. The caller supplies the root view, and the binding keeps the six
 * public widget references.
 */
package mam.reader.ilibrary.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class LayoutCustomAudioPlayerBinding {
  @NonNull
  public final ImageButton ibForward;

  @NonNull
  public final ImageButton ibPausePlay;

  @NonNull
  public final ImageButton ibRewind;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTime;

  private LayoutCustomAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibForward, @NonNull ImageButton ibPausePlay,
      @NonNull ImageButton ibRewind, @NonNull ProgressBar pbProgress, @NonNull SeekBar sbProgress,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTime) {
    this.ibForward = ibForward;
    this.ibPausePlay = ibPausePlay;
    this.ibRewind = ibRewind;
    this.sbProgress = sbProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutCustomAudioPlayerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ib_forward;
      ImageButton ibForward = ViewBindings.findChildViewById(rootView, id);
      if (ibForward == null) {
        break missingId;
      }

      id = R.id.ib_pause_play;
      ImageButton ibPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPausePlay == null) {
        break missingId;
      }

      id = R.id.ib_rewind;
      ImageButton ibRewind = ViewBindings.findChildViewById(rootView, id);
      if (ibRewind == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      // Because the result is assigned to a SeekBar, a view with this id of another type throws
      // ClassCastException instead of taking the missing-id path.
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and it is checked only after all
      // seven lookups pass.
      return new LayoutCustomAudioPlayerBinding((LinearLayout) rootView, ibForward, ibPausePlay,
          ibRewind, pbProgress, sbProgress, tvCurrentTime, tvTime);
    }
    // Example: if tv_time is the only absent view, id still holds R.id.tv_time here, and the
    // message ends with its resource name, such as package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
