/*
 * Binds highlights to two-line rows of simple_list_item_2, showing the marked text and its 1-based
 * page, and routes a tap and a long press to the one callback set by setListener. The list is held
 * by reference and read at every bind, so its owner reports changes to the adapter.
 */
package com.radaee.reader.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radaee.reader.Model.Highlight;
import com.radaee.viewlib.R;

import java.util.ArrayList;

/**
 * Rows of highlights: the marked text over its page. A tap hands the 0-based page to the callback,
 * a long press asks it to delete the highlight.
 */
public class HighlightAdapter extends RecyclerView.Adapter<HighlightAdapter.ViewHolder> {
    Context mContext;
    ArrayList<Highlight> highlights;
    HighligthtAdapterCallback listener;

    public interface HighligthtAdapterCallback {
        void highlightSelected(int page);

        void editHighlight(int pageno, int index, String text, int annot_Type);

        void deleteHighlight(int pageno, int index, int position, int adapterposition, int highlight_id);
    }

    public HighlightAdapter(Context context, ArrayList<Highlight> highlights) {
        this.mContext = context;
        this.highlights = highlights;
    }

    public void setListener(HighligthtAdapterCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Highlight highlight = highlights.get(position);
        holder.tvText.setText(highlight.getText());
        // Page 0 shows as 1, while the callbacks still receive the stored 0-based page.
        holder.tvPage.setText(mContext.getString(R.string.label_page, String.valueOf(highlight.getPage() + 1)));
        // Both handlers call listener directly, so setListener must run before the first tap or
        // long press.
        holder.itemView.setOnClickListener(v -> listener.highlightSelected(highlight.getPage()));
        holder.itemView.setOnLongClickListener(v -> {
            // Passes the page, index in page and stored id that identify the annotation, plus two
            // positions: position is fixed when the row was bound, getAdapterPosition is the
            // holder's position now, and the two differ once rows above it are removed without a
            // rebind.
            listener.deleteHighlight(highlight.getPage(), highlight.getIndexInPage(), position,
                    holder.getAdapterPosition(), highlight.getId());
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;
        TextView tvPage;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(android.R.id.text1);
            tvPage = itemView.findViewById(android.R.id.text2);
        }
    }
}
