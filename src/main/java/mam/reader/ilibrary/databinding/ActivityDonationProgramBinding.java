/*
 * Maps the activity_donation_program layout, a LinearLayout root with five buttons and a
 * ViewPager2 below it, onto typed final fields. The inflate overloads inflate the layout and hand
 * its root to bind. bind finds the six views by id in alphabetical order of id name and builds the
 * instance only if every one is present; otherwise it throws, naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the donation program screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDonationProgramBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAudioDonationProgram;

  @NonNull
  public final Button btnBookDonationProgram;

  @NonNull
  public final Button btnCharityDonationProgram;

  @NonNull
  public final Button btnDonationProgram;

  @NonNull
  public final Button btnVideoDonationProgram;

  /**
   * bind attaches no adapter or page callback; it only stores the reference.
   */
  @NonNull
  public final ViewPager2 viewpagerDonationProgram;

  /**
   * Reached only from bind, once all six views were found.
   */
  private ActivityDonationProgramBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAudioDonationProgram,
      @NonNull Button btnBookDonationProgram,
      @NonNull Button btnCharityDonationProgram,
      @NonNull Button btnDonationProgram,
      @NonNull Button btnVideoDonationProgram,
      @NonNull ViewPager2 viewpagerDonationProgram) {
    this.rootView = rootView;
    this.btnAudioDonationProgram = btnAudioDonationProgram;
    this.btnBookDonationProgram = btnBookDonationProgram;
    this.btnCharityDonationProgram = btnCharityDonationProgram;
    this.btnDonationProgram = btnDonationProgram;
    this.btnVideoDonationProgram = btnVideoDonationProgram;
    this.viewpagerDonationProgram = viewpagerDonationProgram;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached, and the root's params
    // are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching; the optional add below does that instead,
    // while the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_donation_program, parent, false);
    // Needs a non-null parent when true; a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if btn_book_donation_program is absent but btn_audio_donation_program is present,
      // the first check passes and the second breaks with id = R.id.btn_book_donation_program. The
      // four later lookups never run.
      id = R.id.btn_audio_donation_program;
      Button btnAudioDonationProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioDonationProgram == null) {
        break missingId;
      }

      id = R.id.btn_book_donation_program;
      Button btnBookDonationProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnBookDonationProgram == null) {
        break missingId;
      }

      id = R.id.btn_charity_donation_program;
      Button btnCharityDonationProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnCharityDonationProgram == null) {
        break missingId;
      }

      id = R.id.btn_donation_program;
      Button btnDonationProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnDonationProgram == null) {
        break missingId;
      }

      id = R.id.btn_video_donation_program;
      Button btnVideoDonationProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoDonationProgram == null) {
        break missingId;
      }

      id = R.id.viewpager_donation_program;
      ViewPager2 viewpagerDonationProgram = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerDonationProgram == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though every child
      // lookup succeeded.
      return new ActivityDonationProgramBinding((LinearLayout) rootView, btnAudioDonationProgram, btnBookDonationProgram, btnCharityDonationProgram, btnDonationProgram, btnVideoDonationProgram, viewpagerDonationProgram);
    }
    // Reached only through a break; id still holds the value assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
