/*
 * Binds the activity_epustaka_membership layout: a spinner, a progress bar, a ViewPager2 and a
 * tab-layout include, under a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * resolves six ids in order, wrapping the include in its own binding, and either returns an
 * instance with every field set or throws with the name of the first id it could not find.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityEpustakaMembershipBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same binding type as the tab include in ActivityEpustakaDetailBinding, bound here from the
     * view with id inc_tab_layout.
     */
    @NonNull
    public final LayoutToolbarWithTablayoutBinding incTabLayout;

    /**
     * Looked up from rootView by its own id; bind requires the rl_epustaka_list container too but
     * exposes only the spinner.
     */
    @NonNull
    public final Spinner spEpustakaList;

    @NonNull
    public final MaterialProgressBar toolbarProgressEpustakaMembership;

    @NonNull
    public final ViewPager2 viewPagerEpustakaMembership;

    private ActivityEpustakaMembershipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarEpustakaMembership,
            @NonNull LayoutToolbarWithTablayoutBinding incTabLayout,
            @NonNull RelativeLayout rlEpustakaList, @NonNull Spinner spEpustakaList,
            @NonNull MaterialProgressBar toolbarProgressEpustakaMembership,
            @NonNull ViewPager2 viewPagerEpustakaMembership) {
        this.rootView = rootView;
        this.incTabLayout = incTabLayout;
        this.spEpustakaList = spEpustakaList;
        this.toolbarProgressEpustakaMembership = toolbarProgressEpustakaMembership;
        this.viewPagerEpustakaMembership = viewPagerEpustakaMembership;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment, so the caller decides where the root goes.
     */
    @NonNull
    public static ActivityEpustakaMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEpustakaMembershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the return is the layout's own root, which bind
        // expects to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_epustaka_membership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run appbar_epustaka_membership, inc_tab_layout, rl_epustaka_list, sp_epustaka_list,
     * toolbar_progress_epustaka_membership, view_pager_epustaka_membership; a null at any step
     * stops the rest.
     */
    @NonNull
    public static ActivityEpustakaMembershipBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.appbar_epustaka_membership;
            AppBarLayout appbarEpustakaMembership = ViewBindings.findChildViewById(rootView, id);
            if (appbarEpustakaMembership == null) {
                break missingId;
            }

            id = R.id.inc_tab_layout;
            View incTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (incTabLayout == null) {
                break missingId;
            }
            // Binding the include here means a missing child inside the tab layout throws from
            // that binding's bind, before rl_epustaka_list is checked.
            LayoutToolbarWithTablayoutBinding binding_incTabLayout = LayoutToolbarWithTablayoutBinding.bind(incTabLayout);

            id = R.id.rl_epustaka_list;
            RelativeLayout rlEpustakaList = ViewBindings.findChildViewById(rootView, id);
            if (rlEpustakaList == null) {
                break missingId;
            }

            id = R.id.sp_epustaka_list;
            Spinner spEpustakaList = ViewBindings.findChildViewById(rootView, id);
            if (spEpustakaList == null) {
                break missingId;
            }

            id = R.id.toolbar_progress_epustaka_membership;
            MaterialProgressBar toolbarProgressEpustakaMembership = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgressEpustakaMembership == null) {
                break missingId;
            }

            id = R.id.view_pager_epustaka_membership;
            ViewPager2 viewPagerEpustakaMembership = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerEpustakaMembership == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views; the cast then needs the root to be
            // a ConstraintLayout.
            return new ActivityEpustakaMembershipBinding((ConstraintLayout) rootView,
                    appbarEpustakaMembership, binding_incTabLayout, rlEpustakaList,
                    spEpustakaList, toolbarProgressEpustakaMembership, viewPagerEpustakaMembership);
        }
        // Example: if only view_pager_epustaka_membership is missing, the five earlier lookups
        // succeed, id ends as R.id.view_pager_epustaka_membership, and that name follows the
        // message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException although nothing was dereferenced, so code
        // handling a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
