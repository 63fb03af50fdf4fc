/*
 * Binds table-of-contents entries to two-line rows of simple_list_item_2 and hands a tapped
 * entry's stored page to the listener set by setListener; the list is read by reference at every
 * bind.
 */
package com.radaee.reader.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radaee.reader.Model.Toc;
import com.radaee.viewlib.R;

import java.util.ArrayList;

/**
 * Rows of the table of contents: the title over its page. A tap hands the entry's 0-based page to
 * the listener.
 */
public class TocAdapter extends RecyclerView.Adapter<TocAdapter.ViewHolder> {
    Context mContext;
    ArrayList<Toc> tocs;
    TOCListener listener;

    public interface TOCListener {
        void tocSelected(int page);
    }

    public TocAdapter(Context context, ArrayList<Toc> tocs) {
        this.mContext = context;
        this.tocs = tocs;
    }

    public void setListener(TOCListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Toc toc = tocs.get(position);
        holder.tvTitle.setText(toc.getTitle());
        // The label gets page + 1, so an entry stored at page 4 shows page 5.
        holder.tvPage.setText(mContext.getString(R.string.label_page, String.valueOf(toc.getPage() + 1)));
        // tocSelected receives the stored page unchanged; the listener must be set before the
        // first tap.
        holder.itemView.setOnClickListener(v -> listener.tocSelected(toc.getPage()));
    }

    @Override
    public int getItemCount() {
        return tocs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPage;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(android.R.id.text1);
            tvPage = itemView.findViewById(android.R.id.text2);
        }
    }
}
