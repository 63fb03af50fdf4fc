/*
 * Binds the views of the item_vlog_more_video layout, whose root is a ConstraintLayout. inflate
 * creates the hierarchy from the resource and may attach it to a parent; bind then looks up six
 * children by id in a fixed order. All six lookups must succeed before an instance is built, and
 * the first null aborts with a NullPointerException carrying that view's resource name. The
 * binding keeps the cover image, the progress bar and the two text views as fields, and getRoot
 * returns the root.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemVlogMoreVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVLogVideoCover;

  @NonNull
  public final ProgressBar pbItemVLog;

  @NonNull
  public final TextView tvVLogHasTag;

  @NonNull
  public final TextView tvVLogVideoTitle;

  private ItemVlogMoreVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVLogLayout, @NonNull ImageView ivVLogMoreSetting,
      @NonNull ImageView ivVLogVideoCover, @NonNull ProgressBar pbItemVLog,
      @NonNull TextView tvVLogHasTag, @NonNull TextView tvVLogVideoTitle) {
    this.rootView = rootView;
    this.ivVLogVideoCover = ivVLogVideoCover;
    this.pbItemVLog = pbItemVLog;
    this.tvVLogHasTag = tvVLogHasTag;
    this.tvVLogVideoTitle = tvVLogVideoTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVlogMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Adding it
    // by hand afterwards keeps that return value while still honouring attachToParent, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vlog_more_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVlogMoreVideoBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both the frame and the cover image are absent, the
      // message names fl_v_log_layout.
      id = R.id.fl_v_log_layout;
      FrameLayout flVLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (flVLogLayout == null) {
        break missingId;
      }

      id = R.id.iv_v_log_more_setting;
      ImageView ivVLogMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivVLogMoreSetting == null) {
        break missingId;
      }

      id = R.id.iv_v_log_video_cover;
      ImageView ivVLogVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVLogVideoCover == null) {
        break missingId;
      }

      id = R.id.pb_item_v_log;
      ProgressBar pbItemVLog = ViewBindings.findChildViewById(rootView, id);
      if (pbItemVLog == null) {
        break missingId;
      }

      id = R.id.tv_v_log_has_tag;
      TextView tvVLogHasTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVLogHasTag == null) {
        break missingId;
      }

      id = R.id.tv_v_log_video_title;
      TextView tvVLogVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVLogVideoTitle == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException, but only after all six views were found.
      return new ItemVlogMoreVideoBinding((ConstraintLayout) rootView, flVLogLayout,
          ivVLogMoreSetting, ivVLogVideoCover, pbItemVLog, tvVLogHasTag, tvVLogVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
