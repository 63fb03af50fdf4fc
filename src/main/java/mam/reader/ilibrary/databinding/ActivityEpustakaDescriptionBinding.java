/*
 * Binds the activity_epustaka_description layout under a RelativeLayout root, exposing a logo
 * image, a name text and a web view as public fields. inflate builds the tree and calls bind,
 * which looks up seven children in a fixed order and throws, naming the first one missing, before
 * any instance is made.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import mam.reader.bilibrary.R;

public final class ActivityEpustakaDescriptionBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set once in the constructor and never null on any instance, because bind constructs only
     * after all seven lookups succeed.
     */
    @NonNull
    public final ImageView ivLogoEpustaka;

    @NonNull
    public final TextView tvEpustakaName;

    @NonNull
    public final WebView webViewLibraryDesc;

    /**
     * bind must also find the app bar, collapsing toolbar, detail container and progress bar,
     * though callers get no field for them.
     */
    private ActivityEpustakaDescriptionBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ImageView ivLogoEpustaka, @NonNull LinearLayout llBaseEpustakaDetail,
            @NonNull ProgressBar progress, @NonNull TextView tvEpustakaName,
            @NonNull WebView webViewLibraryDesc) {
        this.rootView = rootView;
        this.ivLogoEpustaka = ivLogoEpustaka;
        this.tvEpustakaName = tvEpustakaName;
        this.webViewLibraryDesc = webViewLibraryDesc;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the inflated root gets no layout parameters from a parent and is
     * never attached.
     */
    @NonNull
    public static ActivityEpustakaDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEpustakaDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for its layout parameters; attaching is left to the next step so
        // the inflated root, not parent, is what gets bound.
        View root = inflater.inflate(R.layout.activity_epustaka_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is appbar, collapsing_toolbar, iv_logo_epustaka, ll_base_epustaka_detail,
     * progress, tv_epustaka_name, web_view_library_desc; if both progress and the web view are
     * absent, progress is the id reported.
     */
    @NonNull
    public static ActivityEpustakaDescriptionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.iv_logo_epustaka;
            // Assigning the generic result to ImageView casts it, so a view of another class under
            // this id fails with ClassCastException rather than the missing-view error.
            ImageView ivLogoEpustaka = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoEpustaka == null) {
                break missingId;
            }

            id = R.id.ll_base_epustaka_detail;
            LinearLayout llBaseEpustakaDetail = ViewBindings.findChildViewById(rootView, id);
            if (llBaseEpustakaDetail == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_epustaka_name;
            TextView tvEpustakaName = ViewBindings.findChildViewById(rootView, id);
            if (tvEpustakaName == null) {
                break missingId;
            }

            id = R.id.web_view_library_desc;
            WebView webViewLibraryDesc = ViewBindings.findChildViewById(rootView, id);
            if (webViewLibraryDesc == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; the cast fails otherwise, even after every child
            // was found.
            return new ActivityEpustakaDescriptionBinding((RelativeLayout) rootView, appbar,
                    collapsingToolbar, ivLogoEpustaka, llBaseEpustakaDetail, progress,
                    tvEpustakaName, webViewLibraryDesc);
        }
        // id is the last value assigned before the break, which is the id of the view that came
        // back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
