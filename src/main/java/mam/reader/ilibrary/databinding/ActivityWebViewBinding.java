/*
 * Gives typed access to the web view screen's progress bar, toolbar and web view. bind finds them
 * either in a newly inflated tree or in one passed in.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the views of R.layout.activity_web_view: the toolbar that setupToolbar finds by
 * R.id.toolbar, the page progress bar and the web view.
 */
public final class ActivityWebViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialProgressBar mpProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialProgressBar mpProgress, @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.mpProgress = mpProgress;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so inflate returns the LinearLayout root that bind casts.
    // Attaching happens next, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out here with id naming the absent view, which the throw
    // below reports by resource name.
    missingId: {
      id = R.id.mp_progress;
      MaterialProgressBar mpProgress = ViewBindings.findChildViewById(rootView, id);
      if (mpProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even after all
      // lookups have succeeded.
      return new ActivityWebViewBinding((LinearLayout) rootView, mpProgress, toolbar, webview);
    }
    // The message ends with the full resource name, such as package:id/webview when only the web
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
