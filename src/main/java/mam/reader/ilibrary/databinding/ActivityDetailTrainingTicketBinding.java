/*
 * Wraps the views of one inflated layout so callers reach them as typed fields instead of repeated
 * id lookups. Either inflate overload turns the layout resource into a view tree and hands its
 * root to bind. bind finds each required descendant by id in a fixed order and stops at the first
 * one that is absent, throwing with that id's resource name. Only when every lookup succeeds does
 * it call the private constructor. The instance then holds the root and fourteen child views and
 * never changes them, since every field is final.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

/**
 * Holds the views of the training ticket screen.
 * Every field is non-null once an instance exists.
 */
public final class ActivityDetailTrainingTicketBinding {
  /**
   * The layout root, kept private and reachable only through getRoot; bind fills it by casting the
   * view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShowMoreTrainingParticipant;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivBannerTraining;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final RelativeLayout rlOnlineMeetingChannel;

  /**
   * Only the list view itself is held; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvTrainings;

  @NonNull
  public final TabLayout tabLayoutTrainingSchedule;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOnlineMeetingChannel;

  @NonNull
  public final TextView tvTrainingsParticipantCount;

  @NonNull
  public final ViewPager2 viewPagerTrainingSchedule;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments as given, with
   * no checks, relying on bind having found every one.
   */
  private ActivityDetailTrainingTicketBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShowMoreTrainingParticipant,
      @NonNull ImageButton ibBack,
      @NonNull ImageView ivBannerTraining,
      @NonNull LinearLayout llNote,
      @NonNull RelativeLayout rlOnlineMeetingChannel,
      @NonNull RecyclerView rvTrainings,
      @NonNull TabLayout tabLayoutTrainingSchedule,
      @NonNull TextView tvDate,
      @NonNull TextView tvLessonTime,
      @NonNull TextView tvName,
      @NonNull TextView tvNote,
      @NonNull TextView tvOnlineMeetingChannel,
      @NonNull TextView tvTrainingsParticipantCount,
      @NonNull ViewPager2 viewPagerTrainingSchedule) {
    this.rootView = rootView;
    this.btnShowMoreTrainingParticipant = btnShowMoreTrainingParticipant;
    this.ibBack = ibBack;
    this.ivBannerTraining = ivBannerTraining;
    this.llNote = llNote;
    this.rlOnlineMeetingChannel = rlOnlineMeetingChannel;
    this.rvTrainings = rvTrainings;
    this.tabLayoutTrainingSchedule = tabLayoutTrainingSchedule;
    this.tvDate = tvDate;
    this.tvLessonTime = tvLessonTime;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvOnlineMeetingChannel = tvOnlineMeetingChannel;
    this.tvTrainingsParticipantCount = tvTrainingsParticipantCount;
    this.viewPagerTrainingSchedule = viewPagerTrainingSchedule;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailTrainingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout_ width, height and margin
    // attributes into layout params, so they are dropped; use the three-argument form when the
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTrainingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the layout root
    // rather than the parent, which is what bind needs; a given parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.activity_detail_training_ticket, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailTrainingTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step assigns id before its lookup, so after a break the variable holds exactly the
    // view that failed. If tv_date is absent, for example, the seven lookups before it pass, id
    // holds R.id.tv_date, and the later six are never tried.
    missingId: {
      id = R.id.btn_show_more_training_participant;
      // findChildViewById searches the children of rootView and their subtrees but not rootView
      // itself, and it returns null rather than throwing when nothing matches.
      Button btnShowMoreTrainingParticipant = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMoreTrainingParticipant == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_banner_training;
      ImageView ivBannerTraining = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerTraining == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.rl_online_meeting_channel;
      RelativeLayout rlOnlineMeetingChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlineMeetingChannel == null) {
        break missingId;
      }

      id = R.id.rv_trainings;
      RecyclerView rvTrainings = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainings == null) {
        break missingId;
      }

      id = R.id.tab_layout_training_schedule;
      TabLayout tabLayoutTrainingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTrainingSchedule == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_lesson_time;
      TextView tvLessonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_online_meeting_channel;
      TextView tvOnlineMeetingChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineMeetingChannel == null) {
        break missingId;
      }

      id = R.id.tv_trainings_participant_count;
      TextView tvTrainingsParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingsParticipantCount == null) {
        break missingId;
      }

      id = R.id.view_pager_training_schedule;
      ViewPager2 viewPagerTrainingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTrainingSchedule == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all fourteen lookups have already succeeded.
      return new ActivityDetailTrainingTicketBinding((LinearLayout) rootView, btnShowMoreTrainingParticipant, ibBack, ivBannerTraining, llNote, rlOnlineMeetingChannel, rvTrainings, tabLayoutTrainingSchedule, tvDate, tvLessonTime, tvName, tvNote, tvOnlineMeetingChannel, tvTrainingsParticipantCount, viewPagerTrainingSchedule);
    }
    // Reached only through a break; getResourceName turns the int id into a string of the form
    // package:id/entry, so the message names the view by its layout id, such as id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a layout that lacks any
    // required view fails on every bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
