/*
 * Binds a list of bookmarks to two-line rows of the platform's simple_list_item_2 layout and
 * passes a tapped row's page to the one listener given by setListener. The list is held by
 * reference and read at each bind and count, so whoever changes it has to notify the adapter.
 */
package com.radaee.reader.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radaee.util.BookmarkHandler;
import com.radaee.viewlib.R;

import java.util.ArrayList;

/**
 * Rows of bookmarks: the label over its page. A tap hands the bookmark's 0-based page to the
 * listener.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder> {
    Context mContext;
    ArrayList<BookmarkHandler.Bookmark> bookmarks;
    BookmarkListener listener;

    /**
     * Receives the page as stored, not the 1-based number shown in the row.
     */
    public interface BookmarkListener {
        void bookmarkSelected(int page);
    }

    public BookmarkAdapter(Context context, ArrayList<BookmarkHandler.Bookmark> bookmarks) {
        this.mContext = context;
        this.bookmarks = bookmarks;
    }

    public void setListener(BookmarkListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies text1 and text2, which the ViewHolder looks up once per row.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookmarkHandler.Bookmark bookmark = bookmarks.get(position);
        holder.tvLabel.setText(bookmark.getLabel());
        // The label gets page + 1, so a bookmark stored at page 0 reads as page 1.
        holder.tvPage.setText(mContext.getString(R.string.label_page, String.valueOf(bookmark.getPage() + 1)));
        // The click lambda calls listener directly, so setListener must run before any row can be
        // tapped.
        holder.itemView.setOnClickListener(v -> listener.bookmarkSelected(bookmark.getPage()));
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        TextView tvPage;

        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(android.R.id.text1);
            tvPage = itemView.findViewById(android.R.id.text2);
        }
    }
}
