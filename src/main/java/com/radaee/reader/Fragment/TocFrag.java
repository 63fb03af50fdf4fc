/*
 * Shows a table of contents, read from the fragment arguments under "tocs", as a vertical
 * RecyclerView. The host context saved in onAttach is handed to a TocAdapter as its listener once
 * onViewCreated has read the list and set up the view.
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

import com.radaee.reader.Adapter.TocAdapter;
import com.radaee.reader.Model.Toc;
import com.radaee.viewlib.R;

import java.util.ArrayList;

public class TocFrag extends Fragment {
    Context mContect;
    RecyclerView rvToc;
    RecyclerView.LayoutManager mLayoutManager;
    TocAdapter adapter;
    String TAG = TocFrag.class.getSimpleName();
    ArrayList<Toc> tocs = new ArrayList<>();

    public TocFrag() {
        // Required empty public constructor

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved here because onAttach runs before onViewCreated, so the context is ready when
        // setupRecyclerView needs it.
        this.mContect = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_toc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here; the list comes from whoever created the fragment.
        tocs = getArguments().getParcelableArrayList("tocs");
        rvToc = view.findViewById(R.id.frag_toc_rvToc);
        setupRecyclerView();
    }


    void setupRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvToc.setLayoutManager(mLayoutManager);
        adapter = new TocAdapter(getActivity(), tocs);
        rvToc.setAdapter(adapter);
        // The host activity must implement TocAdapter.TOCListener; otherwise the cast fails with
        // ClassCastException.
        adapter.setListener((TocAdapter.TOCListener) mContect);
    }

}
