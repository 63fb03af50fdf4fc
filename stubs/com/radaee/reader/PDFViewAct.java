// Stand-in for the Radaee PDF ViewLib's reader activity PDFViewAct (commercial SDK with a native
// renderer, not served). It opens the PDF it is given with PDFBox (decrypting it with the password
// when one is given), shows the title and the current page with paging buttons, toggles a bookmark
// on the page, shares the page, cites the page's text, and hosts the TOC, bookmark and highlight
// panels. The host app registers its listeners through get(); they hear the page count, each page
// read (and the seconds spent on the page left), bookmark and highlight changes, citations and the
// close.
package com.radaee.reader;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.radaee.reader.Adapter.BookmarkAdapter;
import com.radaee.reader.Adapter.HighlightAdapter;
import com.radaee.reader.Adapter.TocAdapter;
import com.radaee.reader.DB.CrudHighlight;
import com.radaee.reader.Fragment.BookmarkFrag;
import com.radaee.reader.Fragment.HighlightFrag;
import com.radaee.reader.Fragment.TocFrag;
import com.radaee.reader.Model.Citations;
import com.radaee.reader.Model.Highlight;
import com.radaee.reader.Model.Toc;
import com.radaee.util.BookmarkHandler;
import com.radaee.util.RadaeePDFManager;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PDFViewAct extends AppCompatActivity implements BookmarkAdapter.BookmarkListener,
        HighlightAdapter.HighligthtAdapterCallback, TocAdapter.TOCListener {
    public static final String EXTRA_PATH = "pdf_path";
    public static final String EXTRA_PASSWORD = "pdf_password";
    public static final String EXTRA_TITLE = "pdf_title";
    public static final String EXTRA_BOOK_ID = "pdf_book_id";
    public static final String EXTRA_PAGE = "pdf_page";

    public interface RecomendationListener {
        void recomendation();
    }

    public interface ClosedListener {
        void lastRead(int page);

        void closed(int page);
    }

    public interface ShareStoryListener {
        void shareStory(String highlightQuote);

        void shareStoryWithQuotes(String quotes);
    }

    public interface BookmarkListener {
        void addBookmark(String bookId, int page, String label, String title, String description, int position);

        void removeBookmark(int page);
    }

    public interface RenderedListener {
        void totalPage(int totalPage);

        void onRendered();
    }

    public interface CitationsListener {
        void uploadCitations(Citations citations);
    }

    public interface HighlightListener {
        void addHighlight();

        void editHighlight();

        void removeHighlight();
    }

    public interface DurationListener {
        void syncDuration(Integer page, Integer duration);
    }

    /** The listeners of the reader, set once by the host app. */
    public static class Listeners {
        RecomendationListener recomendation;
        ClosedListener closed;
        ShareStoryListener shareStory;
        BookmarkListener bookmark;
        RenderedListener rendered;
        CitationsListener citations;
        HighlightListener highlight;
        DurationListener duration;

        public Listeners setRecomendationListener(RecomendationListener l) { recomendation = l; return this; }

        public Listeners setClosedListener(ClosedListener l) { closed = l; return this; }

        public Listeners setShareStoryListener(ShareStoryListener l) { shareStory = l; return this; }

        public Listeners setBookmarkListener(BookmarkListener l) { bookmark = l; return this; }

        public Listeners setRenderedListener(RenderedListener l) { rendered = l; return this; }

        public Listeners setCitationsListener(CitationsListener l) { citations = l; return this; }

        public Listeners setHighlightListener(HighlightListener l) { highlight = l; return this; }

        public Listeners setDurationListener(DurationListener l) { duration = l; return this; }
    }

    private static final Listeners LISTENERS = new Listeners();

    public static Listeners get(Context context) {
        return LISTENERS;
    }

    private final RadaeePDFManager manager = new RadaeePDFManager();
    private String path;
    private String title;
    private String bookId;
    private int pageCount;
    private int page = -1;
    private long pageShownAt;
    private final ArrayList<Toc> tocs = new ArrayList<>();
    private TextView tvPage;
    private int panelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(EXTRA_PATH);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        String password = getIntent().getStringExtra(EXTRA_PASSWORD);
        // PDFBox reads the file here only for its page count and outline; the Radaee reader opens
        // and draws pages with its native library.
        try (PDDocument document = password == null ? Loader.loadPDF(new File(path)) : Loader.loadPDF(new File(path), password)) {
            pageCount = document.getNumberOfPages();
            PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
            if (outline != null) {
                for (PDOutlineItem item : outline.children()) {
                    PDPage target = item.findDestinationPage(document);
                    tocs.add(new Toc(item.getTitle(), target == null ? 0 : document.getPages().indexOf(target)));
                }
            }
        } catch (IOException e) {
            Toast.makeText(this, "Buku tidak dapat dibuka", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(layout());
        if (LISTENERS.rendered != null) LISTENERS.rendered.totalPage(pageCount);
        showPage(Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_PAGE, 0), pageCount - 1)));
        if (LISTENERS.rendered != null) LISTENERS.rendered.onRendered();
    }

    private View layout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        root.addView(tvTitle);
        tvPage = new TextView(this);
        root.addView(tvPage);
        LinearLayout paging = new LinearLayout(this);
        paging.addView(button("Sebelumnya", v -> showPage(page - 1)));
        paging.addView(button("Berikutnya", v -> showPage(page + 1)));
        paging.addView(button("Tandai", v -> toggleBookmark()));
        root.addView(paging);
        LinearLayout actions = new LinearLayout(this);
        actions.addView(button("Bagikan", v -> {
            if (LISTENERS.shareStory != null) LISTENERS.shareStory.shareStory(String.valueOf(page + 1));
        }));
        actions.addView(button("Kutip", v -> cite()));
        root.addView(actions);
        LinearLayout panels = new LinearLayout(this);
        panels.addView(button("Daftar Isi", v -> showPanel(new TocFrag(), "tocs", tocs)));
        panels.addView(button("Penanda", v -> showPanel(new BookmarkFrag(), "bookmarks", manager.getBookmarks(path))));
        panels.addView(button("Sorotan", v -> showHighlights()));
        root.addView(panels);
        FrameLayout panel = new FrameLayout(this);
        panelId = View.generateViewId();
        panel.setId(panelId);
        root.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    /** Shows the 0-based [to]; leaving a page reports the seconds spent on it (1-based page). */
    private void showPage(int to) {
        if (to < 0 || to >= pageCount || to == page) return;
        reportDuration();
        page = to;
        pageShownAt = SystemClock.elapsedRealtime();
        tvPage.setText("Halaman " + (page + 1) + " dari " + pageCount);
        if (LISTENERS.closed != null) LISTENERS.closed.lastRead(page);
    }

    private void reportDuration() {
        if (page >= 0 && LISTENERS.duration != null) {
            LISTENERS.duration.syncDuration(page + 1, (int) ((SystemClock.elapsedRealtime() - pageShownAt) / 1000));
        }
    }

    /** Cites the text of the page, as selecting it and choosing to cite does in the real reader. */
    private void cite() {
        if (LISTENERS.citations == null) return;
        String password = getIntent().getStringExtra(EXTRA_PASSWORD);
        try (PDDocument document = password == null ? Loader.loadPDF(new File(path)) : Loader.loadPDF(new File(path), password)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            LISTENERS.citations.uploadCitations(new Citations(bookId, null, page, stripper.getText(document).trim()));
        } catch (IOException e) {
            Toast.makeText(this, "Halaman tidak dapat dikutip", Toast.LENGTH_LONG).show();
        }
    }

    private void toggleBookmark() {
        ArrayList<BookmarkHandler.Bookmark> bookmarks = manager.getBookmarks(path);
        for (BookmarkHandler.Bookmark bookmark : bookmarks) {
            if (bookmark.getPage() == page) {
                manager.removeBookmark(page, path);
                if (LISTENERS.bookmark != null) LISTENERS.bookmark.removeBookmark(page);
                return;
            }
        }
        String label = "Halaman " + (page + 1);
        manager.addToBookmarks(this, path, page, label, title, "");
        if (LISTENERS.bookmark != null) LISTENERS.bookmark.addBookmark(bookId, page, label, title, "", bookmarks.size());
    }

    private void showPanel(Fragment fragment, String key, ArrayList<? extends android.os.Parcelable> items) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(key, items);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(panelId, fragment).commit();
    }

    private void showHighlights() {
        showPanel(new HighlightFrag(), "highlights", new ArrayList<Highlight>(new CrudHighlight(this).getAll(bookId)));
    }

    private void closePanel(int to) {
        Fragment panel = getSupportFragmentManager().findFragmentById(panelId);
        if (panel != null) getSupportFragmentManager().beginTransaction().remove(panel).commit();
        showPage(to);
    }

    @Override
    public void bookmarkSelected(int page) {
        closePanel(page);
    }

    @Override
    public void tocSelected(int page) {
        closePanel(page);
    }

    @Override
    public void highlightSelected(int page) {
        closePanel(page);
    }

    /** This stand-in has no annotation editor, so nothing asks it to edit a highlight. */
    @Override
    public void editHighlight(int pageno, int index, String text, int annot_Type) {
    }

    /**
     * The page, index and positions are ignored and only the stored row is deleted, since no
     * highlight is drawn on a page here, unlike in the Radaee reader.
     */
    @Override
    public void deleteHighlight(int pageno, int index, int position, int adapterposition, int highlight_id) {
        new CrudHighlight(this).deleteHighlight(highlight_id);
        if (LISTENERS.highlight != null) LISTENERS.highlight.removeHighlight();
        showHighlights();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && pageCount > 0) {
            reportDuration();
            if (LISTENERS.closed != null) LISTENERS.closed.closed(page);
        }
    }
}
