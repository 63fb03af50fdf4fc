/*
 * Gives typed access to the follow-tab layout's views: the included toolbar with tabs, the
 * progress bar beneath it and the pager. A caller either inflates a new tree with inflate or wraps
 * an existing one with bind. Both routes end in bind, which finds each required view by id before
 * calling the private constructor, so no public field is ever null.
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

import mam.reader.bilibrary.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binding for R.layout.activity_user_follow_tab: the toolbar with the follower/following tabs, a
 * progress bar under it and the pager that holds the two lists.
 */
public final class ActivityUserFollowTabBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the included toolbar layout's binding rather than the include's raw view, so the tabs
     * inside it are reached as that binding's fields.
     */
    @NonNull
    public final LayoutToolbarWithTablayoutBinding incTabLayout;

    @NonNull
    public final MaterialProgressBar toolbarProgressFollow;

    @NonNull
    public final ViewPager2 viewPagerFollow;

    private ActivityUserFollowTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutToolbarWithTablayoutBinding incTabLayout,
            @NonNull MaterialProgressBar toolbarProgressFollow,
            @NonNull ViewPager2 viewPagerFollow) {
        this.rootView = rootView;
        this.incTabLayout = incTabLayout;
        this.toolbarProgressFollow = toolbarProgressFollow;
        this.viewPagerFollow = viewPagerFollow;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static ActivityUserFollowTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserFollowTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than the parent,
        // which is what bind needs. parent still supplies the root's layout params. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_user_follow_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserFollowTabBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the id it searched for,
        // and the lines after the block report that first absent view by name.
        missingId: {
            id = R.id.inc_tab_layout;
            View incTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (incTabLayout == null) {
                break missingId;
            }
            LayoutToolbarWithTablayoutBinding binding_incTabLayout = LayoutToolbarWithTablayoutBinding.bind(incTabLayout);

            id = R.id.toolbar_progress_follow;
            MaterialProgressBar toolbarProgressFollow = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgressFollow == null) {
                break missingId;
            }

            id = R.id.view_pager_follow;
            ViewPager2 viewPagerFollow = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerFollow == null) {
                break missingId;
            }

            return new ActivityUserFollowTabBinding((ConstraintLayout) rootView, binding_incTabLayout,
                    toolbarProgressFollow, viewPagerFollow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
