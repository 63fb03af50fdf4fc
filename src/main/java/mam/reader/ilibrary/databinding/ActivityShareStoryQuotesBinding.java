/*
 * Gathers the views of the share-quote screen into final fields: the app bar and toolbar include,
 * the background and font controls, the profile row, the quote and book texts, and the scroll view
 * holding the shareable content. inflate builds the layout and passes it to bind. bind finds each
 * view by id in field order, wraps the toolbar include in its own binding, and either returns a
 * complete binding or throws naming the first missing id. Many ids and field names here match
 * ActivityShareStoryBinding, such as tv_font, v_profile and v_share_story, so the shared controls
 * are read the same way on both screens.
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
 * Binds the share-quote screen; vShareStory is the part captured as the shared image.
 */
public final class ActivityShareStoryQuotesBinding {
  /**
   * Root returned by getRoot; bind casts to ConstraintLayout and throws ClassCastException for
   * other root types.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarShareStory;

  @NonNull
  public final LinearLayout btnChangeBackground;

  @NonNull
  public final LinearLayout btnChangeFont;

  /**
   * The card, author, title and quote views come in pairs, one with and one without the V21
   * suffix. bind requires both members of every pair, so a layout variant must declare all eight
   * views even if it shows only one of each pair.
   */
  @NonNull
  public final CardView cardViewStoryQuotes;

  @NonNull
  public final CardView cardViewStoryQuotesV21;

  /**
   * ConstraintLayout Group. Changing its visibility changes every view it references in the layout
   * at once.
   */
  @NonNull
  public final Group groupStoryQuotes;

  /**
   * Nested binding made from the included toolbar; its views are reached through incToolbar.
   */
  @NonNull
  public final LayoutToolbarWithButtonBinding incToolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCoverBookStoryQuotes;

  /**
   * A separate ImageView from the cover image above, with its own id and its own lookup in bind.
   */
  @NonNull
  public final ImageView ivQuoteBookStoryQuotes;

  @NonNull
  public final TextView tvBookAuthorStoryQuotes;

  @NonNull
  public final TextView tvBookAuthorStoryQuotesV21;

  @NonNull
  public final TextView tvBookTitleStoryQuotes;

  @NonNull
  public final TextView tvBookTitleStoryQuotesV21;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvQuotes;

  @NonNull
  public final TextView tvQuotesV21;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final CardView vBackgroundControl;

  /**
   * Held as a plain View, like vProfile below, so only View methods are available without a cast.
   */
  @NonNull
  public final View vCoverBackgroundQuotes;

  @NonNull
  public final View vProfile;

  @NonNull
  public final MocoNestedScrollView vShareStory;

  /**
   * Private, and called only from bind after all 23 lookups and the toolbar wrap have succeeded;
   * parameter order must match bind's return statement.
   */
  private ActivityShareStoryQuotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarShareStory,
      @NonNull LinearLayout btnChangeBackground,
      @NonNull LinearLayout btnChangeFont,
      @NonNull CardView cardViewStoryQuotes,
      @NonNull CardView cardViewStoryQuotesV21,
      @NonNull Group groupStoryQuotes,
      @NonNull LayoutToolbarWithButtonBinding incToolbar,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCoverBookStoryQuotes,
      @NonNull ImageView ivQuoteBookStoryQuotes,
      @NonNull TextView tvBookAuthorStoryQuotes,
      @NonNull TextView tvBookAuthorStoryQuotesV21,
      @NonNull TextView tvBookTitleStoryQuotes,
      @NonNull TextView tvBookTitleStoryQuotesV21,
      @NonNull TextView tvFont,
      @NonNull TextView tvProfileName,
      @NonNull TextView tvQuotes,
      @NonNull TextView tvQuotesV21,
      @NonNull TextView tvShare,
      @NonNull CardView vBackgroundControl,
      @NonNull View vCoverBackgroundQuotes,
      @NonNull View vProfile,
      @NonNull MocoNestedScrollView vShareStory) {
    this.rootView = rootView;
    this.appbarShareStory = appbarShareStory;
    this.btnChangeBackground = btnChangeBackground;
    this.btnChangeFont = btnChangeFont;
    this.cardViewStoryQuotes = cardViewStoryQuotes;
    this.cardViewStoryQuotesV21 = cardViewStoryQuotesV21;
    this.groupStoryQuotes = groupStoryQuotes;
    this.incToolbar = incToolbar;
    this.ivAvatar = ivAvatar;
    this.ivCoverBookStoryQuotes = ivCoverBookStoryQuotes;
    this.ivQuoteBookStoryQuotes = ivQuoteBookStoryQuotes;
    this.tvBookAuthorStoryQuotes = tvBookAuthorStoryQuotes;
    this.tvBookAuthorStoryQuotesV21 = tvBookAuthorStoryQuotesV21;
    this.tvBookTitleStoryQuotes = tvBookTitleStoryQuotes;
    this.tvBookTitleStoryQuotesV21 = tvBookTitleStoryQuotesV21;
    this.tvFont = tvFont;
    this.tvProfileName = tvProfileName;
    this.tvQuotes = tvQuotes;
    this.tvQuotesV21 = tvQuotesV21;
    this.tvShare = tvShare;
    this.vBackgroundControl = vBackgroundControl;
    this.vCoverBackgroundQuotes = vCoverBackgroundQuotes;
    this.vProfile = vProfile;
    this.vShareStory = vShareStory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareStoryQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen detached and without parent layout parameters; the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareStoryQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. A true attachToParent then attaches through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_story_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareStoryQuotesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so any break leaves it at the view that was not found, and
    // the code after this block reports exactly that view.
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

      id = R.id.card_view_story_quotes;
      CardView cardViewStoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStoryQuotes == null) {
        break missingId;
      }

      // The V21 twin is looked up straight after its plain counterpart. For example, a layout with
      // card_view_story_quotes but without card_view_story_quotes_v21 fails here.
      id = R.id.card_view_story_quotes_v21;
      CardView cardViewStoryQuotesV21 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStoryQuotesV21 == null) {
        break missingId;
      }

      id = R.id.group_story_quotes;
      Group groupStoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (groupStoryQuotes == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // Found as a plain View and wrapped on the next step, rather than cast to a widget type.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups. If one of them fails, this nested binding is discarded
      // along with the call.
      LayoutToolbarWithButtonBinding binding_incToolbar = LayoutToolbarWithButtonBinding.bind(incToolbar);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_book_story_quotes;
      ImageView ivCoverBookStoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBookStoryQuotes == null) {
        break missingId;
      }

      id = R.id.iv_quote_book_story_quotes;
      ImageView ivQuoteBookStoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteBookStoryQuotes == null) {
        break missingId;
      }

      id = R.id.tv_book_author_story_quotes;
      TextView tvBookAuthorStoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthorStoryQuotes == null) {
        break missingId;
      }

      id = R.id.tv_book_author_story_quotes_v21;
      TextView tvBookAuthorStoryQuotesV21 = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthorStoryQuotesV21 == null) {
        break missingId;
      }

      id = R.id.tv_book_title_story_quotes;
      TextView tvBookTitleStoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitleStoryQuotes == null) {
        break missingId;
      }

      id = R.id.tv_book_title_story_quotes_v21;
      TextView tvBookTitleStoryQuotesV21 = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitleStoryQuotesV21 == null) {
        break missingId;
      }

      id = R.id.tv_font;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_quotes;
      TextView tvQuotes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotes == null) {
        break missingId;
      }

      id = R.id.tv_quotes_v21;
      TextView tvQuotesV21 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesV21 == null) {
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

      id = R.id.v_cover_background_quotes;
      View vCoverBackgroundQuotes = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBackgroundQuotes == null) {
        break missingId;
      }

      id = R.id.v_profile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.v_share_story;
      // Last lookup. The view must be the MocoNestedScrollView type declared here, since the
      // result is assigned to that type.
      MocoNestedScrollView vShareStory = ViewBindings.findChildViewById(rootView, id);
      if (vShareStory == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly. Several are TextViews of the same type, so
      // a swapped pair would compile but bind the wrong views.
      return new ActivityShareStoryQuotesBinding((ConstraintLayout) rootView, appbarShareStory, btnChangeBackground, btnChangeFont, cardViewStoryQuotes, cardViewStoryQuotesV21, groupStoryQuotes, binding_incToolbar, ivAvatar, ivCoverBookStoryQuotes, ivQuoteBookStoryQuotes, tvBookAuthorStoryQuotes, tvBookAuthorStoryQuotesV21, tvBookTitleStoryQuotes, tvBookTitleStoryQuotesV21, tvFont, tvProfileName, tvQuotes, tvQuotesV21, tvShare, vBackgroundControl, vCoverBackgroundQuotes, vProfile, vShareStory);
    }
    // Runs only after a break. getResourceName gives the resource name of the first missing id in
    // field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
