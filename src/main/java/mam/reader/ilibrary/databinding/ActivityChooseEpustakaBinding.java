/*
 * Gives typed access to the epustaka chooser layout, a LinearLayout root with a RecyclerView,
 * either by inflating and then binding or by binding a root that is already inflated. bind
 * requires both the toolbar and the RecyclerView to be found beneath the root, and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binding for R.layout.activity_choose_epustaka, written from what its screen binds.
 */
public final class ActivityChooseEpustakaBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvEpustaka;

    private ActivityChooseEpustakaBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView rvEpustaka) {
        this.rootView = rootView;
        this.rvEpustaka = rvEpustaka;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseEpustakaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseEpustakaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only when asked; attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_choose_epustaka, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseEpustakaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The toolbar is checked first, so if both views are absent the error names the
            // toolbar, not rv_epustaka.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.rv_epustaka;
            RecyclerView rvEpustaka = ViewBindings.findChildViewById(rootView, id);
            if (rvEpustaka == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new ActivityChooseEpustakaBinding((LinearLayout) rootView, toolbar, rvEpustaka);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
