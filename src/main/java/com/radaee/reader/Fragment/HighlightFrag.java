/*
 * Lists the highlights passed in the fragment arguments under "highlights" in a vertical
 * RecyclerView, with a divider between rows. onAttach stores the host context, onViewCreated reads
 * the list and finds the RecyclerView, and setupRecyclerView builds a HighlightAdapter. The
 * adapter's callbacks go to the host context, not to this fragment, so the host activity receives
 * the selection, edit and delete events.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.radaee.reader.Adapter.HighlightAdapter;
import com.radaee.reader.Model.Highlight;
import com.radaee.viewlib.R;

import java.util.ArrayList;

public class HighlightFrag extends Fragment implements HighlightAdapter.HighligthtAdapterCallback {
    Context mContect;
    RecyclerView rvHighlight;
    RecyclerView.LayoutManager mLayoutManager;
    String TAG = TocFrag.class.getSimpleName();
    /**
     * Public so code holding the fragment can reach the adapter after onViewCreated; it stays null
     * until setupRecyclerView has run.
     */
    public HighlightAdapter adapter;
    ArrayList<Highlight> highlights = new ArrayList<>();

    public HighlightFrag() {
        // Required empty public constructor

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContect = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_highlight, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments set beforehand; if getArguments() returns null, this line throws
        // NullPointerException.
        highlights = getArguments().getParcelableArrayList("highlights");
        rvHighlight = view.findViewById(R.id.frag_highlight_rvHighlight);
        setupRecyclerView();
    }


    void setupRecyclerView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvHighlight.setLayoutManager(mLayoutManager);
        adapter = new HighlightAdapter(getActivity(), highlights);
        rvHighlight.setAdapter(adapter);
        // Draws a line between rows, matching the vertical orientation of the layout manager set
        // above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        rvHighlight.addItemDecoration(dividerItemDecoration);
        // Casts the host, not this fragment, so the host must implement HighligthtAdapterCallback
        // or the cast throws ClassCastException.
        adapter.setListener((HighlightAdapter.HighligthtAdapterCallback) mContect);
    }

    @Override
    public void highlightSelected(int page) {

    }

    @Override
    public void editHighlight(int pageno, int index, String text, int annot_Type) {
    }

    @Override
    public void deleteHighlight(int pageno, int index, int position, int adapterposition, int highlight_id) {
    }
}
