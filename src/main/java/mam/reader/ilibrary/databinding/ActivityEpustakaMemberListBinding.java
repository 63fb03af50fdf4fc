/*
 * Binds the activity_epustaka_member_list layout, giving typed access to an empty-state container,
 * a RecyclerView, a SwipeRefreshLayout and a divider view. bind finds five children by id in a
 * fixed order and throws, naming the id, when one is missing; inflate creates the tree and
 * delegates to bind.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import mam.reader.bilibrary.R;

public final class ActivityEpustakaMemberListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView rvUserTabMemberList;

    @NonNull
    public final SwipeRefreshLayout swipeTabMemberList;

    /**
     * Typed as plain View, so any view class under v_line is accepted without a cast failure.
     */
    @NonNull
    public final View vLine;

    private ActivityEpustakaMemberListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appToolbar, @NonNull LinearLayout llEmpty,
            @NonNull RecyclerView rvUserTabMemberList,
            @NonNull SwipeRefreshLayout swipeTabMemberList, @NonNull View vLine) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvUserTabMemberList = rvUserTabMemberList;
        this.swipeTabMemberList = swipeTabMemberList;
        this.vLine = vLine;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEpustakaMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
     */
    @NonNull
    public static ActivityEpustakaMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_epustaka_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * None of these lookups wraps an include, so every failure here is a missing id in this layout
     * itself, reported after the block.
     */
    @NonNull
    public static ActivityEpustakaMemberListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.app_toolbar;
            AppBarLayout appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rv_user_tab_member_list;
            RecyclerView rvUserTabMemberList = ViewBindings.findChildViewById(rootView, id);
            if (rvUserTabMemberList == null) {
                break missingId;
            }

            id = R.id.swipe_tab_member_list;
            // The swipe layout is found by its own id rather than through the RecyclerView, so
            // both must carry their ids in the layout.
            SwipeRefreshLayout swipeTabMemberList = ViewBindings.findChildViewById(rootView, id);
            if (swipeTabMemberList == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Both the cast to ConstraintLayout and the non-null fields rely on the block
            // finishing without a break.
            return new ActivityEpustakaMemberListBinding((ConstraintLayout) rootView, appToolbar,
                    llEmpty, rvUserTabMemberList, swipeTabMemberList, vLine);
        }
        // Example: a layout lacking only ll_empty breaks right after id is set to R.id.ll_empty,
        // so the message names ll_empty and rv_user_tab_member_list is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
