/*
 * Wraps the activity_epustaka layout so callers reach its search field, back, close and search
 * buttons, title text and two included sub-layouts through typed fields instead of repeated
 * lookups. The inflate methods build the view tree and hand its root to bind, which finds each
 * required child by id and wraps included layouts in their own binding objects. If a required
 * child is absent, bind throws with that id's name, so any instance it returns has every field set
 * to a non-null view.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennorex.resourcelib.databinding.LayoutSearchIsNotFoundBinding;
import com.zennorex.resourcelib.databinding.LayoutSwipeRecyclerViewBinding;

import mam.reader.bilibrary.R;

public final class ActivityEpustakaBinding {
    /**
     * Outer view of the layout, private so it is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etEpustakaSearch;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final ImageButton ibSearch;

    /**
     * Holds the binding of an included layout rather than a plain view, so that layout's own
     * children are reached through it.
     */
    @NonNull
    public final LayoutSearchIsNotFoundBinding incEmptyDataSearch;

    @NonNull
    public final LayoutSwipeRecyclerViewBinding incRvLibrary;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * Private, so instances come only from bind once every lookup has succeeded; only the views
     * assigned below are exposed as fields.
     */
    private ActivityEpustakaBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appToolbar, @NonNull LayoutLoadMoreButtonBinding btnLoadMore,
            @NonNull EditText etEpustakaSearch, @NonNull ImageButton ibBack,
            @NonNull ImageButton ibClose, @NonNull ImageButton ibSearch,
            @NonNull LayoutSearchIsNotFoundBinding incEmptyDataSearch,
            @NonNull ItemLoadMoreBinding incPbLoadMore,
            @NonNull LayoutSwipeRecyclerViewBinding incRvLibrary, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.etEpustakaSearch = etEpustakaSearch;
        this.ibBack = ibBack;
        this.ibClose = ibClose;
        this.ibSearch = ibSearch;
        this.incEmptyDataSearch = incEmptyDataSearch;
        this.incRvLibrary = incRvLibrary;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment, so the root is never added
     * to any view group.
     */
    @NonNull
    public static ActivityEpustakaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEpustakaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root; with true the inflater would
        // return parent instead, and bind would be handed the wrong view.
        View root = inflater.inflate(R.layout.activity_epustaka, parent, false);
        // Needs a non-null parent, since addView is called on it directly; the one-argument
        // inflate passes false, so it never gets here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing view still throws even though root is
        // already inside parent.
        return bind(root);
    }

    /**
     * Looks up children in a fixed order: app bar, load-more button, search field, three image
     * buttons, the empty-search, load-more and list includes, then the title; the first one
     * missing decides which id is reported.
     */
    @NonNull
    public static ActivityEpustakaBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break skips the return and lands on the error code after the block; the block can only
        // be left normally through its return.
        missingId: {
            id = R.id.app_toolbar;
            AppBarLayout appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }

            id = R.id.btn_load_more;
            View btnLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (btnLoadMore == null) {
                break missingId;
            }
            // The included root is wrapped by its own binding, whose bind checks that layout's
            // children and may throw for them before the lookups below run.
            LayoutLoadMoreButtonBinding binding_btnLoadMore = LayoutLoadMoreButtonBinding.bind(btnLoadMore);

            id = R.id.et_epustaka_search;
            EditText etEpustakaSearch = ViewBindings.findChildViewById(rootView, id);
            if (etEpustakaSearch == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.ib_search;
            ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
            if (ibSearch == null) {
                break missingId;
            }

            id = R.id.inc_empty_data_search;
            View incEmptyDataSearch = ViewBindings.findChildViewById(rootView, id);
            if (incEmptyDataSearch == null) {
                break missingId;
            }
            LayoutSearchIsNotFoundBinding binding_incEmptyDataSearch = LayoutSearchIsNotFoundBinding.bind(incEmptyDataSearch);

            id = R.id.inc_pb_load_more;
            View incPbLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (incPbLoadMore == null) {
                break missingId;
            }
            ItemLoadMoreBinding binding_incPbLoadMore = ItemLoadMoreBinding.bind(incPbLoadMore);

            id = R.id.inc_rv_library;
            View incRvLibrary = ViewBindings.findChildViewById(rootView, id);
            if (incRvLibrary == null) {
                break missingId;
            }
            LayoutSwipeRecyclerViewBinding binding_incRvLibrary = LayoutSwipeRecyclerViewBinding.bind(incRvLibrary);

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The cast expects the layout's outer element to be a ConstraintLayout; any other root
            // type fails here with ClassCastException, after all lookups passed.
            return new ActivityEpustakaBinding((ConstraintLayout) rootView, appToolbar,
                    binding_btnLoadMore, etEpustakaSearch, ibBack, ibClose, ibSearch,
                    binding_incEmptyDataSearch, binding_incPbLoadMore, binding_incRvLibrary,
                    tvToolbarTitle);
        }
        // Example: with app_toolbar and btn_load_more present but et_epustaka_search absent, id
        // still holds R.id.et_epustaka_search, and getResourceName turns it into a full name of
        // the form package:id/et_epustaka_search.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind's @NonNull promise: no caller ever receives null from it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
