/*
 * Gathers the views of the share-story screen into final fields: the app bar and toolbar include,
 * the background and font controls, the profile row, the book and chapter texts, and the scroll
 * view that holds the shareable content. inflate builds the layout and passes it to bind. bind
 * finds each view by id in field order, wraps the included toolbar in its own binding, and either
 * returns a complete binding or throws on the first missing id. Its field names for the shared
 * controls match those in ActivityShareStoryQuotesBinding, but the two classes share no type.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;
import mam.reader.ilibrary.share.MocoNestedScrollView;

/**
 * Binds the share-story screen; vShareStory is the part captured as the shared image.
 */
public final class ActivityShareStoryBinding {
  /**
   * Root returned by getRoot; bind casts to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarShareStory;

  /**
   * The change-background and change-font controls are LinearLayouts, not Buttons, so any click
   * listener is set on the whole row.
   */
  @NonNull
  public final LinearLayout btnChangeBackground;

  @NonNull
  public final LinearLayout btnChangeFont;

  @NonNull
  public final CardView cardViewStoryOnly;

  /**
   * ConstraintLayout Group helpers. Setting a group's visibility applies it to every view the
   * group references in the layout, so the book-title and chapter parts can be shown or hidden in
   * one call.
   */
  @NonNull
  public final Group groupBookTitleStoryOnly;

  @NonNull
  public final Group groupChapterStoryOnly;

  @NonNull
  public final Group groupStoryOnly;

  /**
   * Nested binding for the included toolbar. Its views are reached through incToolbar, not as
   * fields of this class.
   */
  @NonNull
  public final LayoutToolbarWithButtonBinding incToolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCoverBookStoryOnly;

  @NonNull
  public final TextView tvBookAuthorStoryOnly;

  @NonNull
  public final TextView tvBookTitleStoryOnly;

  @NonNull
  public final TextView tvChapterOrPageStoryOnly;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvHasBeenReadStoryOnly;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final CardView vBackgroundControl;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vProfile;

  @NonNull
  public final MocoNestedScrollView vShareStory;

  /**
   * Private, and called only from bind once all 20 lookups and the toolbar wrap have succeeded;
   * the argument order must match the fields.
   */
  private ActivityShareStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarShareStory,
      @NonNull LinearLayout btnChangeBackground,
      @NonNull LinearLayout btnChangeFont,
      @NonNull CardView cardViewStoryOnly,
      @NonNull Group groupBookTitleStoryOnly,
      @NonNull Group groupChapterStoryOnly,
      @NonNull Group groupStoryOnly,
      @NonNull LayoutToolbarWithButtonBinding incToolbar,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCoverBookStoryOnly,
      @NonNull TextView tvBookAuthorStoryOnly,
      @NonNull TextView tvBookTitleStoryOnly,
      @NonNull TextView tvChapterOrPageStoryOnly,
      @NonNull TextView tvFont,
      @NonNull TextView tvHasBeenReadStoryOnly,
      @NonNull TextView tvProfileName,
      @NonNull TextView tvShare,
      @NonNull CardView vBackgroundControl,
      @NonNull View vProfile,
      @NonNull MocoNestedScrollView vShareStory) {
    this.rootView = rootView;
    this.appbarShareStory = appbarShareStory;
    this.btnChangeBackground = btnChangeBackground;
    this.btnChangeFont = btnChangeFont;
    this.cardViewStoryOnly = cardViewStoryOnly;
    this.groupBookTitleStoryOnly = groupBookTitleStoryOnly;
    this.groupChapterStoryOnly = groupChapterStoryOnly;
    this.groupStoryOnly = groupStoryOnly;
    this.incToolbar = incToolbar;
    this.ivAvatar = ivAvatar;
    this.ivCoverBookStoryOnly = ivCoverBookStoryOnly;
    this.tvBookAuthorStoryOnly = tvBookAuthorStoryOnly;
    this.tvBookTitleStoryOnly = tvBookTitleStoryOnly;
    this.tvChapterOrPageStoryOnly = tvChapterOrPageStoryOnly;
    this.tvFont = tvFont;
    this.tvHasBeenReadStoryOnly = tvHasBeenReadStoryOnly;
    this.tvProfileName = tvProfileName;
    this.tvShare = tvShare;
    this.vBackgroundControl = vBackgroundControl;
    this.vProfile = vProfile;
    this.vShareStory = vShareStory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen detached and without parent layout parameters, leaving the caller to
    // attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is decided by attachToParent
    // below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_share_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareStoryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set to the view it was looking for;
    // reaching the return means all views were found.
    missingId: {
      id = R.id.appbar_share_story;
      AppBarLayout appbarShareStory = ViewBindings.findChildViewById(rootView, id);
      if (appbarShareStory == null) {
        break missingId;
      }

      id = R.id.btn_change_background;
      LinearLayout btnChangeBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBackground == null) {
        break missingId;
      }

      id = R.id.btn_change_font;
      LinearLayout btnChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFont == null) {
        break missingId;
      }

      id = R.id.card_view_story_only;
      CardView cardViewStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStoryOnly == null) {
        break missingId;
      }

      // Group lookups are checked like views; a Group missing from the layout fails bind the same
      // as a missing TextView.
      id = R.id.group_book_title_story_only;
      Group groupBookTitleStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (groupBookTitleStoryOnly == null) {
        break missingId;
      }

      id = R.id.group_chapter_story_only;
      Group groupChapterStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (groupChapterStoryOnly == null) {
        break missingId;
      }

      id = R.id.group_story_only;
      Group groupStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (groupStoryOnly == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // The include is first found as a plain View, then wrapped on the next step instead of being
      // cast to a widget type.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Wrapping happens at this point in the order. A later missing view still aborts the call,
      // discarding this nested binding.
      LayoutToolbarWithButtonBinding binding_incToolbar = LayoutToolbarWithButtonBinding.bind(incToolbar);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_book_story_only;
      ImageView ivCoverBookStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBookStoryOnly == null) {
        break missingId;
      }

      id = R.id.tv_book_author_story_only;
      TextView tvBookAuthorStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthorStoryOnly == null) {
        break missingId;
      }

      id = R.id.tv_book_title_story_only;
      TextView tvBookTitleStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitleStoryOnly == null) {
        break missingId;
      }

      id = R.id.tv_chapter_or_page_story_only;
      TextView tvChapterOrPageStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterOrPageStoryOnly == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_has_been_read_story_only;
      TextView tvHasBeenReadStoryOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvHasBeenReadStoryOnly == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.v_background_control;
      CardView vBackgroundControl = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundControl == null) {
        break missingId;
      }

      id = R.id.v_profile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      // Last lookup. The scroll view must be of the MocoNestedScrollView type declared here, since
      // the result is assigned to that type.
      id = R.id.v_share_story;
      MocoNestedScrollView vShareStory = ViewBindings.findChildViewById(rootView, id);
      if (vShareStory == null) {
        break missingId;
      }

      // The argument order follows the constructor; the toolbar slot takes the nested binding, not
      // the raw include view.
      return new ActivityShareStoryBinding((ConstraintLayout) rootView, appbarShareStory, btnChangeBackground, btnChangeFont, cardViewStoryOnly, groupBookTitleStoryOnly, groupChapterStoryOnly, groupStoryOnly, binding_incToolbar, ivAvatar, ivCoverBookStoryOnly, tvBookAuthorStoryOnly, tvBookTitleStoryOnly, tvChapterOrPageStoryOnly, tvFont, tvHasBeenReadStoryOnly, tvProfileName, tvShare, vBackgroundControl, vProfile, vShareStory);
    }
    // Runs only after a break. The reported name is that of the first missing id in field order,
    // for example appbar_share_story before any other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
