/*
 * Binds the item_training_attachment layout, a RelativeLayout root holding a download icon and
 * file name and size texts, to final fields. inflate creates the layout and defers to bind. bind
 * finds the three children by id in order and either builds the holder or throws a
 * NullPointerException naming the first missing one.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemTrainingAttachmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemIvDownload;

  @NonNull
  public final TextView itemTvFileName;

  @NonNull
  public final TextView itemTvFileSize;

  private ItemTrainingAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemIvDownload, @NonNull TextView itemTvFileName,
      @NonNull TextView itemTvFileSize) {
    this.rootView = rootView;
    this.itemIvDownload = itemIvDownload;
    this.itemTvFileName = itemTvFileName;
    this.itemTvFileSize = itemTvFileSize;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind then needs;
    // the root is added to parent only on request.
    View root = inflater.inflate(R.layout.item_training_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after the block can tell which of the three
    // views was absent.
    missingId: {
      id = R.id.item_iv_download;
      AppCompatImageView itemIvDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemIvDownload == null) {
        break missingId;
      }

      id = R.id.item_tv_file_name;
      TextView itemTvFileName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvFileName == null) {
        break missingId;
      }

      id = R.id.item_tv_file_size;
      TextView itemTvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (itemTvFileSize == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new ItemTrainingAttachmentBinding((RelativeLayout) rootView, itemIvDownload,
          itemTvFileName, itemTvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
