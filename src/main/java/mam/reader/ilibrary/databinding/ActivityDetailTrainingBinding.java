/*
 * Gives typed access to the views of the activity_detail_training layout, whose root must be a
 * RelativeLayout. inflate builds the layout, may add it to a parent, and then hands the root to
 * bind. bind looks up each required id in order and either returns a binding holding the views or
 * throws a NullPointerException naming the first id it did not find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import mam.reader.bilibrary.R;

public final class ActivityDetailTrainingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final ProgressBar pbTrainingDetail;

  @NonNull
  public final TextView tvClassLevel;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View vBottom;

  /**
   * A TabLayout, from the Material components library, looked up at v_training_indicator.
   */
  @NonNull
  public final TabLayout vTrainingIndicator;

  @NonNull
  public final ViewPager viewPagerTraining;

  private ActivityDetailTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnRegister, @NonNull ImageView ivCover,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llBottom, @NonNull LinearLayout llFree,
      @NonNull ProgressBar pbTrainingDetail, @NonNull TextView tvClassLevel,
      @NonNull TextView tvPrice, @NonNull CoordinatorLayout vBannerTraining, @NonNull View vBottom,
      @NonNull TabLayout vTrainingIndicator, @NonNull ViewPager viewPagerTraining) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.llFree = llFree;
    this.pbTrainingDetail = pbTrainingDetail;
    this.tvClassLevel = tvClassLevel;
    this.tvPrice = tvPrice;
    this.vBottom = vBottom;
    this.vTrainingIndicator = vTrainingIndicator;
    this.viewPagerTraining = viewPagerTraining;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for it, and false leaves
    // attaching to the next step.
    View root = inflater.inflate(R.layout.activity_detail_training, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailTrainingBinding bind(@NonNull View rootView) {
    int id;
    // Any break in this labeled block jumps to the error code after it, leaving id set to the id
    // that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // If ll_free were absent, app_bar through ll_bottom would be found first, this check would
      // pass, and the next one would break with id holding R.id.ll_free.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_free;
      LinearLayout llFree = ViewBindings.findChildViewById(rootView, id);
      if (llFree == null) {
        break missingId;
      }

      id = R.id.pb_training_detail;
      ProgressBar pbTrainingDetail = ViewBindings.findChildViewById(rootView, id);
      if (pbTrainingDetail == null) {
        break missingId;
      }

      id = R.id.tv_class_level;
      TextView tvClassLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvClassLevel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The lookup result is cast to CoordinatorLayout, so a view of another class under this id
      // throws a ClassCastException instead of taking the missing-view path.
      id = R.id.v_banner_training;
      CoordinatorLayout vBannerTraining = ViewBindings.findChildViewById(rootView, id);
      if (vBannerTraining == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_training_indicator;
      TabLayout vTrainingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vTrainingIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_training;
      ViewPager viewPagerTraining = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTraining == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The root cast here requires a
      // RelativeLayout and throws otherwise.
      return new ActivityDetailTrainingBinding((RelativeLayout) rootView, appBar, btnRegister,
          ivCover, ivStatus, llBottom, llFree, pbTrainingDetail, tvClassLevel, tvPrice,
          vBannerTraining, vBottom, vTrainingIndicator, viewPagerTraining);
    }
    // getResourceName turns the remembered id into a name ending in id/ followed by the entry
    // name, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
