/*
 * Binds the news detail screen's views, a loading placeholder set and a content set, to typed
 * fields. inflate builds the tree from R.layout.activity_news_detail and passes its root to bind.
 * bind requires all 27 child views to be present and checks them in alphabetical ID order. Only 12
 * of them, plus the root, are kept as fields: the content group, thumbnail, shimmer layout,
 * toolbar, three news text views, four line views and the web view. The rest must exist but are
 * dropped after the constructor call.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

public final class ActivityNewsDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to the views it
   * references, so one call on it can show or hide the whole content set.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivNewsThumbnail;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, which wraps child views and animates a
   * shimmer effect across them.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerNewsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNewsCreator;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final View vLineNewsCreator;

  @NonNull
  public final View vLineNewsDate;

  @NonNull
  public final View vLineTitleFifthLoading;

  @NonNull
  public final View vLineTitleFourthLoading;

  /**
   * The news body is shown in a WebView rather than a TextView, so its content is loaded into the
   * web view rather than set as text.
   */
  @NonNull
  public final WebView wvNewsContent;

  /**
   * Parameters arrive in the same order as the lookups in bind; the constructor copies only those
   * with matching fields, and the other views serve only as existence checks during binding.
   */
  private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarDetailNews, @NonNull AppBarLayout appbarDetailNewsLoading,
      @NonNull ImageView btnBackLoading, @NonNull Group groupContent,
      @NonNull ImageView ivNewsThumbnail, @NonNull ImageView ivNewsThumbnailLoading,
      @NonNull ShimmerFrameLayout shimmerNewsLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvNewsCreator, @NonNull TextView tvNewsDate, @NonNull TextView tvNewsTitle,
      @NonNull TextView tvTitleEightLoading, @NonNull TextView tvTitleFifthLoading,
      @NonNull TextView tvTitleFourthLoading, @NonNull TextView tvTitleLoading,
      @NonNull TextView tvTitleSecondLoading, @NonNull TextView tvTitleSeventhLoading,
      @NonNull TextView tvTitleSixthLoading, @NonNull TextView tvTitleThirdLoading,
      @NonNull TextView tvToolbarTitleLoading, @NonNull View vLineNewsCreator,
      @NonNull View vLineNewsDate, @NonNull View vLineTitleFifthLoading,
      @NonNull View vLineTitleFourthLoading, @NonNull ConstraintLayout vNewsContent,
      @NonNull ConstraintLayout vTitleLoading, @NonNull WebView wvNewsContent) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.ivNewsThumbnail = ivNewsThumbnail;
    this.shimmerNewsLayout = shimmerNewsLayout;
    this.toolbar = toolbar;
    this.tvNewsCreator = tvNewsCreator;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
    this.vLineNewsCreator = vLineNewsCreator;
    this.vLineNewsDate = vLineNewsDate;
    this.vLineTitleFifthLoading = vLineTitleFifthLoading;
    this.vLineTitleFourthLoading = vLineTitleFourthLoading;
    this.wvNewsContent = wvNewsContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, which bind needs, and
    // a given parent still provides layout params; attachToParent true must come with a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path after this block; a full pass returns from inside
    // it, so the code after the block sees id set to the first missing view.
    missingId: {
      id = R.id.appbar_detail_news;
      AppBarLayout appbarDetailNews = ViewBindings.findChildViewById(rootView, id);
      if (appbarDetailNews == null) {
        break missingId;
      }

      id = R.id.appbar_detail_news_loading;
      AppBarLayout appbarDetailNewsLoading = ViewBindings.findChildViewById(rootView, id);
      if (appbarDetailNewsLoading == null) {
        break missingId;
      }

      id = R.id.btn_back_loading;
      ImageView btnBackLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLoading == null) {
        break missingId;
      }

      id = R.id.group_content;
      // A Group subclasses View, so it is found by the same child lookup as ordinary widgets, even
      // though it draws nothing itself.
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.iv_news_thumbnail;
      ImageView ivNewsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_news_thumbnail_loading;
      ImageView ivNewsThumbnailLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsThumbnailLoading == null) {
        break missingId;
      }

      id = R.id.shimmer_news_layout;
      // The shimmer container is looked up by its own ID like any other child; the loading text
      // and line views inside it are separate lookups, each with its own check.
      ShimmerFrameLayout shimmerNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNewsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_news_creator;
      TextView tvNewsCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsCreator == null) {
        break missingId;
      }

      id = R.id.tv_news_date;
      TextView tvNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDate == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The loading title views are checked in alphabetical ID order, not by their ordinal in the
      // name, so a missing tv_title_fifth_loading is reported before a missing tv_title_loading.
      id = R.id.tv_title_eight_loading;
      TextView tvTitleEightLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEightLoading == null) {
        break missingId;
      }

      id = R.id.tv_title_fifth_loading;
      TextView tvTitleFifthLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFifthLoading == null) {
        break missingId;
      }

      id = R.id.tv_title_fourth_loading;
      TextView tvTitleFourthLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFourthLoading == null) {
        break missingId;
      }

      id = R.id.tv_title_loading;
      TextView tvTitleLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLoading == null) {
        break missingId;
      }

      id = R.id.tv_title_second_loading;
      TextView tvTitleSecondLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondLoading == null) {
        break missingId;
      }

      id = R.id.tv_title_seventh_loading;
      TextView tvTitleSeventhLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSeventhLoading == null) {
        break missingId;
      }

      id = R.id.tv_title_sixth_loading;
      TextView tvTitleSixthLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSixthLoading == null) {
        break missingId;
      }

      id = R.id.tv_title_third_loading;
      TextView tvTitleThirdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleThirdLoading == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title_loading;
      TextView tvToolbarTitleLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitleLoading == null) {
        break missingId;
      }

      id = R.id.v_line_news_creator;
      View vLineNewsCreator = ViewBindings.findChildViewById(rootView, id);
      if (vLineNewsCreator == null) {
        break missingId;
      }

      id = R.id.v_line_news_date;
      View vLineNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (vLineNewsDate == null) {
        break missingId;
      }

      id = R.id.v_line_title_fifth_loading;
      View vLineTitleFifthLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLineTitleFifthLoading == null) {
        break missingId;
      }

      id = R.id.v_line_title_fourth_loading;
      View vLineTitleFourthLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLineTitleFourthLoading == null) {
        break missingId;
      }

      id = R.id.v_news_content;
      ConstraintLayout vNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (vNewsContent == null) {
        break missingId;
      }

      id = R.id.v_title_loading;
      ConstraintLayout vTitleLoading = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLoading == null) {
        break missingId;
      }

      id = R.id.wv_news_content;
      // This is the last of the 27 lookups, so when wv_news_content alone is missing, every
      // earlier check has already passed and the message names wv_news_content.
      WebView wvNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (wvNewsContent == null) {
        break missingId;
      }

      // Many arguments share a type, such as the eleven TextViews, so swapping two of them would
      // still compile but bind the wrong views; a new view needs a lookup, a constructor parameter
      // and an argument, all in the same position.
      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, appbarDetailNews,
          appbarDetailNewsLoading, btnBackLoading, groupContent, ivNewsThumbnail,
          ivNewsThumbnailLoading, shimmerNewsLayout, toolbar, tvNewsCreator, tvNewsDate, tvNewsTitle,
          tvTitleEightLoading, tvTitleFifthLoading, tvTitleFourthLoading, tvTitleLoading,
          tvTitleSecondLoading, tvTitleSeventhLoading, tvTitleSixthLoading, tvTitleThirdLoading,
          tvToolbarTitleLoading, vLineNewsCreator, vLineNewsDate, vLineTitleFifthLoading,
          vLineTitleFourthLoading, vNewsContent, vTitleLoading, wvNewsContent);
    }
    // For example, if toolbar is missing, id still holds R.id.toolbar, and getResourceName expands
    // it to the package:id/toolbar form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
