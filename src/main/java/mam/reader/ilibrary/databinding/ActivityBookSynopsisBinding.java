/*
 * Wraps the inflated book synopsis layout as typed fields: a LinearLayout root holding a cover
 * image and title, author and description text views. Callers either go through an inflate
 * overload, and both overloads end in bind, or pass an already inflated root straight to bind.
 * bind returns a binding only when all five ids, toolbar included, resolve; otherwise it throws
 * before any instance exists.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import mam.reader.bilibrary.R;

/**
 * Binding for R.layout.activity_book_synopsis, written from what its screen binds.
 */
public final class ActivityBookSynopsisBinding {
    /**
     * bind casts the given view to LinearLayout, so a root of another type fails with
     * ClassCastException once every lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCoverBookSynopsis;

    @NonNull
    public final TextView tvTitleBookSynopsis;

    @NonNull
    public final TextView tvAuthorBookSynopsis;

    @NonNull
    public final TextView tvDescBookSynopsis;

    private ActivityBookSynopsisBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivCoverBookSynopsis, @NonNull TextView tvTitleBookSynopsis, @NonNull TextView tvAuthorBookSynopsis, @NonNull TextView tvDescBookSynopsis) {
        this.rootView = rootView;
        this.ivCoverBookSynopsis = ivCoverBookSynopsis;
        this.tvTitleBookSynopsis = tvTitleBookSynopsis;
        this.tvAuthorBookSynopsis = tvAuthorBookSynopsis;
        this.tvDescBookSynopsis = tvDescBookSynopsis;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookSynopsisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout root itself
        // rather than the parent, while a given parent still supplies layout params.
        // attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_book_synopsis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookSynopsisBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so a break leaves id naming the first view that
        // was not found; with both toolbar and cover absent, the message names the toolbar.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.iv_cover_book_synopsis;
            ImageView ivCoverBookSynopsis = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverBookSynopsis == null) {
                break missingId;
            }

            id = R.id.tv_title_book_synopsis;
            TextView tvTitleBookSynopsis = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBookSynopsis == null) {
                break missingId;
            }

            id = R.id.tv_author_book_synopsis;
            TextView tvAuthorBookSynopsis = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorBookSynopsis == null) {
                break missingId;
            }

            id = R.id.tv_desc_book_synopsis;
            TextView tvDescBookSynopsis = ViewBindings.findChildViewById(rootView, id);
            if (tvDescBookSynopsis == null) {
                break missingId;
            }

            return new ActivityBookSynopsisBinding((LinearLayout) rootView, toolbar, ivCoverBookSynopsis, tvTitleBookSynopsis, tvAuthorBookSynopsis, tvDescBookSynopsis);
        }
        // Reached only on a break; the numeric id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
