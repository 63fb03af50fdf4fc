/*
 * Binds the views of the activity_webview_term layout to typed fields, so callers reach the term
 * page's accept and decline buttons, back image, progress bar, scroll view, title text and web
 * view without doing their own lookups. A caller gets an instance either from inflate, which
 * builds the layout and hands the new root to bind, or straight from bind with a root that is
 * already inflated. bind checks each required ID in a fixed sequence and throws at the first one
 * that is absent, so a returned binding has every field set. The fields are final and are not
 * reassigned after construction.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityWebviewTermBinding {
  /**
   * Returned by getRoot. It is the same view object passed to bind, so callers attach it to a
   * window or parent themselves unless inflate has already added it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcceptTerm;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnDeclineTerm;

  @NonNull
  public final MaterialProgressBar mpProgress;

  @NonNull
  public final ScrollView scWebviewTerm;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webviewTerm;

  /**
   * Private, so instances come only from bind, whose lookups ensure every argument is non-null
   * before this runs.
   */
  private ActivityWebviewTermBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout apptoolbarTerm, @NonNull Button btnAcceptTerm,
      @NonNull ImageView btnBack, @NonNull Button btnDeclineTerm,
      @NonNull MaterialProgressBar mpProgress, @NonNull ScrollView scWebviewTerm,
      @NonNull Toolbar toolbarTerm, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout vButtonTerm, @NonNull WebView webviewTerm) {
    this.rootView = rootView;
    this.btnAcceptTerm = btnAcceptTerm;
    this.btnBack = btnBack;
    this.btnDeclineTerm = btnDeclineTerm;
    this.mpProgress = mpProgress;
    this.scWebviewTerm = scWebviewTerm;
    this.toolbarTitle = toolbarTitle;
    this.webviewTerm = webviewTerm;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout parameters are not generated
    // from any parent and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, and parent is used only to generate layout parameters. The add below
    // does the actual attaching.
    View root = inflater.inflate(R.layout.activity_webview_term, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException after the
      // layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewTermBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // A break out of this labelled block skips the return and lands on the error path, with id
    // still holding the ID that failed. Example: if btn_back is absent, id equals R.id.btn_back
    // when control leaves the block, so the message names that resource.
    missingId: {
      id = R.id.apptoolbar_term;
      AppBarLayout apptoolbarTerm = ViewBindings.findChildViewById(rootView, id);
      if (apptoolbarTerm == null) {
        break missingId;
      }

      id = R.id.btn_accept_term;
      Button btnAcceptTerm = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptTerm == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_decline_term;
      Button btnDeclineTerm = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineTerm == null) {
        break missingId;
      }

      id = R.id.mp_progress;
      MaterialProgressBar mpProgress = ViewBindings.findChildViewById(rootView, id);
      if (mpProgress == null) {
        break missingId;
      }

      id = R.id.sc_webview_term;
      ScrollView scWebviewTerm = ViewBindings.findChildViewById(rootView, id);
      if (scWebviewTerm == null) {
        break missingId;
      }

      id = R.id.toolbar_term;
      Toolbar toolbarTerm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTerm == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_button_term;
      LinearLayout vButtonTerm = ViewBindings.findChildViewById(rootView, id);
      if (vButtonTerm == null) {
        break missingId;
      }

      id = R.id.webview_term;
      WebView webviewTerm = ViewBindings.findChildViewById(rootView, id);
      if (webviewTerm == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. A root of any other class throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new ActivityWebviewTermBinding((ConstraintLayout) rootView, apptoolbarTerm,
          btnAcceptTerm, btnBack, btnDeclineTerm, mpProgress, scWebviewTerm, toolbarTerm,
          toolbarTitle, vButtonTerm, webviewTerm);
    }
    // Turns the numeric ID into its full resource name for the message. The exception thrown is a
    // NullPointerException, even though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
