/*
 * Keeps PDF highlights in one SQLite table of pdf_highlight.db at schema version 1; onCreate
 * builds the table on the first getReadableDatabase or getWritableDatabase call. insertHighlights
 * writes batches, getAll reads one book's rows back as Highlight objects in page order, and rows
 * are removed one by id or all together.
 */
package com.radaee.reader.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.radaee.reader.Model.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF reader's highlight store: one SQLite table of highlights, read per book.
 */
public class CrudHighlight extends SQLiteOpenHelper {
    private static final String DB_NAME = "pdf_highlight.db";
    private static final String TABLE = "highlight";

    public CrudHighlight(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matches the Highlight constructor and the SELECT in getAll; id is INTEGER
        // PRIMARY KEY, so a second row with the same id conflicts on insert.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, book_id TEXT, path TEXT, page INTEGER, "
                + "index_in_page INTEGER, text TEXT, type INTEGER, color INTEGER, notes TEXT, hold_x INTEGER, "
                + "hold_y INTEGER, width INTEGER, height INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The highlights of one book, by page and index in the page. */
    public List<Highlight> getAll(String bookId) {
        List<Highlight> highlights = new ArrayList<>();
        // bookId is bound as an argument; rows come sorted by page, then index_in_page, and a book
        // with no rows gives an empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, book_id, path, page, index_in_page, text, type, color, "
                + "notes, hold_x, hold_y, width, height FROM " + TABLE + " WHERE book_id = ? ORDER BY page, index_in_page",
                new String[]{bookId})) {
            while (c.moveToNext()) {
                // Column indexes follow the SELECT list, which follows the constructor's parameter
                // order; changing one means changing both.
                highlights.add(new Highlight(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4),
                        c.getString(5), c.getInt(6), c.getInt(7), c.getString(8), c.getInt(9), c.getInt(10),
                        c.getInt(11), c.getInt(12)));
            }
        }
        return highlights;
    }

    /** Deletes the highlights of every book. */
    public void deleteAllHighlight() {
        // A null where clause removes every row.
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void deleteHighlight(int id) {
        // An id that is not stored deletes nothing.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    public void insertHighlights(List<Highlight> highlights) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction for the whole batch: if an insert throws, endTransaction runs without
        // setTransactionSuccessful and nothing from the batch is kept.
        db.beginTransaction();
        try {
            for (Highlight h : highlights) {
                ContentValues values = new ContentValues();
                values.put("id", h.getId());
                values.put("book_id", h.getBookId());
                values.put("path", h.getPath());
                values.put("page", h.getPage());
                values.put("index_in_page", h.getIndexInPage());
                values.put("text", h.getText());
                values.put("type", h.getType());
                values.put("color", h.getColor());
                values.put("notes", h.getNotes());
                values.put("hold_x", h.getHoldX());
                values.put("hold_y", h.getHoldY());
                values.put("width", h.getWidth());
                values.put("height", h.getHeight());
                // CONFLICT_REPLACE swaps out a stored row with the same id, so saving the same
                // highlight twice leaves one row.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
