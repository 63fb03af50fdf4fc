// Stand-in for the Radaee PDF ViewLib's RadaeePDFManager (commercial SDK, not served): show() opens
// a PDF in the stand-in PDFViewAct; the bookmarks of each PDF are kept as a JSON array
// ({bookmark_label, description, page, title}, 0-based pages, one per page) in a file of the
// .bookmarks folder beside it.
package com.radaee.util;

import android.content.Context;
import android.content.Intent;

import com.radaee.reader.PDFViewAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class RadaeePDFManager {

    /**
     * Opens [path] at the 0-based [page], decrypted with [password] when it is not null. The
     * content url, the tools flag, the licence mode and the quizzes are the SDK's options; this
     * stand-in has no use for them.
     */
    public void show(Context context, String path, String password, String title, String url, String bookId, int page,
                     boolean tools, String userId, String mode, ArrayList<QuizModel> quizzes) {
        context.startActivity(new Intent(context, PDFViewAct.class)
                .putExtra(PDFViewAct.EXTRA_PATH, path)
                .putExtra(PDFViewAct.EXTRA_PASSWORD, password)
                .putExtra(PDFViewAct.EXTRA_TITLE, title)
                .putExtra(PDFViewAct.EXTRA_BOOK_ID, bookId)
                .putExtra(PDFViewAct.EXTRA_PAGE, page));
    }

    /** The bookmarks of [path] as a JSON array, or null when it has none. */
    public String getBookmarksAsJson(String path) {
        JSONArray bookmarks = read(path);
        return bookmarks.length() == 0 ? null : bookmarks.toString();
    }

    public ArrayList<BookmarkHandler.Bookmark> getBookmarks(String path) {
        JSONArray json = read(path);
        ArrayList<BookmarkHandler.Bookmark> bookmarks = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject b = json.optJSONObject(i);
            bookmarks.add(new BookmarkHandler.Bookmark(b.optInt("page"), b.optString("bookmark_label")));
        }
        return bookmarks;
    }

    public void removeBookmark(int page, String path) {
        JSONArray bookmarks = read(path);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < bookmarks.length(); i++) {
            if (bookmarks.optJSONObject(i).optInt("page") != page) kept.put(bookmarks.optJSONObject(i));
        }
        write(path, kept);
    }

    /** Adds a bookmark at the 0-based [page]; one that [path] already has there is replaced. */
    public void addToBookmarks(Context context, String path, int page, String label, String title, String description) {
        removeBookmark(page, path);
        JSONArray bookmarks = read(path);
        try {
            bookmarks.put(new JSONObject().put("bookmark_label", label).put("description", description)
                    .put("page", page).put("title", title));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        write(path, bookmarks);
    }

    /** In a folder of its own, so that the app, looking for a book among the files beside it, finds the book alone. */
    private static File store(String path) {
        File book = new File(path);
        return new File(new File(book.getParentFile(), ".bookmarks"), book.getName() + ".json");
    }

    private static JSONArray read(String path) {
        if (path == null || !store(path).exists()) return new JSONArray();
        try {
            return new JSONArray(new String(Files.readAllBytes(store(path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONArray();
        }
    }

    private static void write(String path, JSONArray bookmarks) {
        if (path == null) return;
        store(path).getParentFile().mkdirs();
        try {
            Files.write(store(path).toPath(), bookmarks.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
