/*
 * Wraps the item_detail_training layout, whose root is a NestedScrollView, and exposes six text
 * views: tvDate, tvDescription, tvMentor, tvMoreDesc, tvTime and tvTitle. bind requires eight
 * child ids, tv_level and tv_quota among them, and checks them in the order shown. It throws for
 * the first one it cannot find, so a layout lacking any of the eight cannot be bound even through
 * inflate.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

public final class ItemDetailTrainingBinding {
  /**
   * Returned unchanged by getRoot; it is the view passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMentor;

  @NonNull
  public final TextView tvMoreDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemDetailTrainingBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvLevel, @NonNull TextView tvMentor,
      @NonNull TextView tvMoreDesc, @NonNull TextView tvQuota, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvMentor = tvMentor;
    this.tvMoreDesc = tvMoreDesc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root so bind can search it; parent only provides
    // layout params here.
    View root = inflater.inflate(R.layout.item_detail_training, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing null must pass
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTrainingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Checked even though tvLevel is not exposed as a field; if the layout has no tv_level view,
      // bind throws here and the later ids are never looked up.
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_mentor;
      TextView tvMentor = ViewBindings.findChildViewById(rootView, id);
      if (tvMentor == null) {
        break missingId;
      }

      id = R.id.tv_more_desc;
      TextView tvMoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This id is taken from com.gallelio.R, not this module's R class. The layout's title
      // view must carry that id.
      id = com.gallelio.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast fails with ClassCastException unless the bound root is a NestedScrollView.
      return new ItemDetailTrainingBinding((NestedScrollView) rootView, tvDate, tvDescription,
          tvLevel, tvMentor, tvMoreDesc, tvQuota, tvTime, tvTitle);
    }
    // Example: if tv_mentor and tv_time are both absent, the break happens at tv_mentor, so id
    // holds R.id.tv_mentor and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
