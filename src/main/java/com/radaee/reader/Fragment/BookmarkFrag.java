/*
 * Shows the bookmark list handed in through the fragment arguments in a vertical RecyclerView.
 * onAttach keeps the host context, onViewCreated reads the list and finds the RecyclerView, and
 * setupRecyclerView attaches a BookmarkAdapter whose click listener is the host itself.
 */
package com.radaee.reader.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radaee.reader.Adapter.BookmarkAdapter;
import com.radaee.util.BookmarkHandler;
import com.radaee.viewlib.R;

import java.util.ArrayList;

public class BookmarkFrag extends Fragment {
    Context mContect;
    RecyclerView rvBookmarks;
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<BookmarkHandler.Bookmark> bookmarks = new ArrayList<>();
    BookmarkAdapter adapter;

    public BookmarkFrag() {
        // Required empty public constructor

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for setupRecyclerView, which runs later from onViewCreated and casts it to the
        // adapter's listener type.
        this.mContect = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_bookmarks, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set with the key "bookmarks" before the view is created; with no
        // arguments, getArguments() returns null and this line throws NullPointerException.
        bookmarks = getArguments().getParcelableArrayList("bookmarks");
        rvBookmarks = view.findViewById(R.id.frag_bookmarks_rvBookmarks);
        setupRecyclerView();
    }




    void setupRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvBookmarks.setLayoutManager(mLayoutManager);
        adapter = new BookmarkAdapter(getActivity(), bookmarks);
        rvBookmarks.setAdapter(adapter);
        // The host activity must implement BookmarkAdapter.BookmarkListener, or this cast throws
        // ClassCastException.
        adapter.setListener((BookmarkAdapter.BookmarkListener) mContect);
    }
}
