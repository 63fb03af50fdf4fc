/*
 * Binds the activity_epustaka_detail layout: a tab-layout include, a light toolbar include, a
 * toolbar progress bar and a ViewPager2, all under a ConstraintLayout root. Callers create it
 * through inflate or bind and then reach each part by field. Included layouts come back as their
 * own binding objects, so their inner views sit one level further down.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutToolbarLightBinding;

import mam.reader.bilibrary.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityEpustakaDetailBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built by LayoutToolbarWithTablayoutBinding.bind from the include's root view inside bind
     * below.
     */
    @NonNull
    public final LayoutToolbarWithTablayoutBinding incTabLayout;

    @NonNull
    public final LayoutToolbarLightBinding incToolbar;

    @NonNull
    public final MaterialProgressBar toolbarProgressEpustakaDetail;

    @NonNull
    public final ViewPager2 viewPagerEpustakaDetail;

    private ActivityEpustakaDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarEpustakaDetail,
            @NonNull LayoutToolbarWithTablayoutBinding incTabLayout,
            @NonNull LayoutToolbarLightBinding incToolbar,
            @NonNull MaterialProgressBar toolbarProgressEpustakaDetail,
            @NonNull ViewPager2 viewPagerEpustakaDetail) {
        this.rootView = rootView;
        this.incTabLayout = incTabLayout;
        this.incToolbar = incToolbar;
        this.toolbarProgressEpustakaDetail = toolbarProgressEpustakaDetail;
        this.viewPagerEpustakaDetail = viewPagerEpustakaDetail;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the result is never attached anywhere.
     */
    @NonNull
    public static ActivityEpustakaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEpustakaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the returned view; addView below attaches it
        // only on request.
        View root = inflater.inflate(R.layout.activity_epustaka_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEpustakaDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Five lookups; the two includes are bound right after being found, so an error inside an
        // include's own bind surfaces before later ids such as the progress bar are checked.
        missingId: {
            id = R.id.appbar_epustaka_detail;
            AppBarLayout appbarEpustakaDetail = ViewBindings.findChildViewById(rootView, id);
            if (appbarEpustakaDetail == null) {
                break missingId;
            }

            id = R.id.inc_tab_layout;
            View incTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (incTabLayout == null) {
                break missingId;
            }
            LayoutToolbarWithTablayoutBinding binding_incTabLayout = LayoutToolbarWithTablayoutBinding.bind(incTabLayout);

            // This id name carries a trailing underscore and has to match the layout's id exactly,
            // underscore included.
            id = R.id.inc_toolbar_;
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            LayoutToolbarLightBinding binding_incToolbar = LayoutToolbarLightBinding.bind(incToolbar);

            id = R.id.toolbar_progress_epustaka_detail;
            // Assigning the found view to the progress bar type casts it, so a view of another
            // class under this id fails with ClassCastException rather than the missing-view
            // error.
            MaterialProgressBar toolbarProgressEpustakaDetail = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgressEpustakaDetail == null) {
                break missingId;
            }

            id = R.id.view_pager_epustaka_detail;
            ViewPager2 viewPagerEpustakaDetail = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerEpustakaDetail == null) {
                break missingId;
            }

            // appbar_epustaka_detail has to be present for bind to reach this point, though only
            // the last four views become fields.
            return new ActivityEpustakaDetailBinding((ConstraintLayout) rootView,
                    appbarEpustakaDetail, binding_incTabLayout, binding_incToolbar,
                    toolbarProgressEpustakaDetail, viewPagerEpustakaDetail);
        }
        // Example: if inc_tab_layout is missing, the break comes right after id was set to
        // R.id.inc_tab_layout, so its name is in the message and inc_toolbar_ is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
