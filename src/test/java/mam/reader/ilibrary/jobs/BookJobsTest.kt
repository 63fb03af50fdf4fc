/*
 * Runs the app's screens end to end under Robolectric against BackendServer. StartRun signs a
 * seeded user in and launches or follows screens, while the private helpers find shown views, tap
 * them and wait by idling the main looper. The tests then read the server's store to see what each
 * action wrote. Each test follows one user path from the home tab through detail, reader, review,
 * membership, search or news screens. The h1600dp qualifier gives a tall screen so more of each
 * layout is on screen, and ActivityDisplay gives activity contexts a display. @After closes
 * StartRun before the server stops.
 */
package mam.reader.ilibrary.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.content.ClipboardManager
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.services.DownloadServicesBook
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.landing.fragment_home.BookGeneralFragment
import mam.reader.ilibrary.start.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The book, e-library, search and news jobs, each reached from the home tab of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp", shadows = [ActivityDisplay::class])
class BookJobsTest {

    @Before
    fun backend() {
        // Started for each test; stopBackend ends it.
        BackendServer.start(MocoApp.appContext)
    }

    @After
    fun stopBackend() {
        // The app side is closed before the server it talks to goes away.
        StartRun.close()
        BackendServer.stop()
    }

    private val store get() = BackendServer.start(MocoApp.appContext).store

    /** Runs the main looper until [get] gives a value (10 s at most). */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        // Each round idles the app through StartRun and then tries get. runCatching turns a throw
        // inside get, such as a failed !!, into one more round instead of a failure.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            StartRun.idle()
            runCatching(get).getOrNull()?.let { return it }
            Thread.sleep(50)
        }
        // Reached only once the deadline passes without a value.
        throw AssertionError("no $what")
    }

    /** The shown views of the activity's window (those on the screen) and of its fragments' dialogs. */
    private fun views(activity: Activity): List<View> {
        // Only showing dialogs of the activity's own fragment manager are walked. A dialog owned
        // by a child fragment's manager is not found here.
        val dialogs = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
        val all = mutableListOf<View>()
        fun walk(v: View, dialog: Boolean) {
            // Window views must be on screen by StartRun.onScreen, while dialog views only need to
            // be shown. A view that fails the check stops the walk for its whole subtree.
            if (!(if (dialog) v.isShown else StartRun.onScreen(v))) return
            all += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), dialog)
        }
        walk(activity.window.decorView, false)
        // Dialogs are walked after the window, so their views end the list.
        dialogs.forEach { walk(it, true) }
        return all
    }

    /** Taps the shown view (or the list row holding it) whose text is [text], once it is shown. */
    private fun tap(activity: Activity, text: String) = tap(
        waitFor("\"$text\" on ${activity.javaClass.simpleName}: ${StartRun.visibleTexts(activity)}") {
            // lastOrNull prefers a match inside a dialog over the same text on the screen behind
            // it.
            views(activity).lastOrNull { it is TextView && it.text.toString() == text }
        }
    )

    /** Taps [view], or the nearest of its parents that listens to taps (up to its list row). */
    private fun tap(view: View) {
        var target: View = view
        // Climbs to the nearest parent with a click listener, but stops at the list row, so a tap
        // inside a row never reaches the RecyclerView itself.
        while (!target.hasOnClickListeners() && target.parent is View && target.parent !is RecyclerView) target = target.parent as View
        // A row is clicked even without its own listener. When the climb found neither a row nor a
        // listener, the original view is clicked.
        if (target.parent is RecyclerView || target.hasOnClickListeners()) target.performClick() else view.performClick()
    }

    private fun shows(activity: Activity, text: String) = try {
        // Compares trimmed texts, so padding spaces in a view's text do not matter.
        waitFor(text) { text.takeIf { StartRun.visibleTexts(activity).any { it.trim() == text } } }
    } catch (e: AssertionError) {
        // The rethrown message lists every visible text, showing what the screen held instead.
        throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: ${StartRun.visibleTexts(activity)}")
    }

    /** The landing page of a seeded user (by default the student), on its home tab. */
    private fun home(email: String = "siswa@sekolah.test", password: String = "siswa123"): Activity {
        StartRun.device()
        StartRun.saveLogin(email, password)
        return StartRun.launch()
    }

    /** The view [id] of [activity] once it is shown and listens to taps. */
    private fun shown(activity: Activity, id: Int): View = waitFor("view ${activity.resources.getResourceEntryName(id)}") {
        // Also waits for a click listener, so a button shown before the screen wires it up is not
        // tapped too early.
        activity.findViewById<View>(id)?.takeIf { it.isShown && it.hasOnClickListeners() }
    }

    /** Hands [finished]'s result back to [caller], which started it for a result. */
    private fun returnResult(finished: Activity, caller: Activity) {
        waitFor("${finished.javaClass.simpleName} closing") { finished.takeIf { it.isFinishing } }
        // The finished activity's result is handed to the caller through the caller's shadow, and
        // the looper is then run so the caller handles it.
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        StartRun.idle()
    }

    /** The list row (a RecyclerView's child) that holds [view]. */
    private fun rowOf(view: View): View {
        var row = view
        // Climbs until the parent is a RecyclerView, so the view must lie inside a list.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** The e-library named [name], opened from the e-library row of a seeded user's home tab. */
    private fun eLibrary(email: String, password: String, name: String): Activity {
        val home = home(email, password)
        tap(home, name)
        // tap picks the row that holds the name, and follow gives the screen that tap opened.
        return StartRun.follow(home)
    }

    /** Taps "show more" of the home section titled [title] and starts the screen it opens. */
    private fun showMore(home: Activity, title: Int): Activity {
        val text = home.getString(title)
        // The wait loop also scrolls: while the title is missing, every shown list scrolls by 300
        // px and the !! below throws, so waitFor tries again.
        val row = waitFor("section $text") {
            // Sections below the screen come up as the list scrolls.
            val title = views(home).firstOrNull { it is TextView && it.text.toString() == text }
            if (title == null) views(home).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 300) }
            // This local title is the text view and shadows the resource id parameter.
            var v: View = title!!
            while (v.parent !is RecyclerView) v = v.parent as View
            v
        }
        // The button is looked up inside the section's own row, so no other section's show-more is
        // pressed.
        row.findViewById<View>(R.id.btn_show_more).performClick()
        return StartRun.follow(home)
    }

    /** The landing page of a seeded user, its home tab on the book list. */
    private fun homeBooks(email: String, password: String): Activity {
        StartRun.device()
        StartRun.saveLogin(email, password)
        val home = StartRun.launch()
        // The page buttons turn pages once the home page has built them.
        waitFor("home pages") { home.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_home_frag).adapter?.takeIf { it.itemCount > 1 } }
        // The book tab is pressed only once it is shown, after the pager holds more than one page.
        waitFor("book tab") { home.findViewById<View>(R.id.btn_book_home_frag).takeIf { it.isShown } }.performClick()
        return home
    }

    /** The detail of the book titled [title], opened from the home book list. */
    private fun bookDetail(email: String, password: String, title: String): BookDetailAct {
        val home = homeBooks(email, password)
        tap(home, title)
        // The cast fails the test if the tap opened anything other than a BookDetailAct.
        val detail = StartRun.follow(home) as BookDetailAct
        // The title stands low on the screen; the reviews, once they arrive, can push it below.
        waitFor("detail of $title") { detail.findViewById<TextView>(R.id.tv_title_book_detail).takeIf { it.text.toString() == title } }
        return detail
    }

    /** The detail's borrow button once it reads [label]. */
    private fun button(detail: Activity, label: Int): View {
        val button = detail.findViewById<TextView>(R.id.btn_borrow_book_detail)
        waitFor("button ${detail.getString(label)} (reads ${button.text})") {
            // The label, the enabled state and visibility must all hold, so a disabled button with
            // the right label is not taken.
            button.takeIf { it.text == detail.getString(label) && it.isEnabled && it.isShown }
        }
        // The layout already reads "Pinjam"; the borrow check and the lending e-library answer later.
        repeat(80) { StartRun.idle(); Thread.sleep(50) }
        // After the label matches, 80 rounds of idling, 50 ms apart and so at least 4 s, pass
        // before the button is handed back.
        return button
    }

    /** The stored row of [table] whose fields hold [values]. */
    private fun row(table: String, vararg values: Pair<String, String>) =
        store.first(table) { r -> values.all { (k, v) -> r.get(k)?.takeIf { it.isJsonPrimitive }?.asString == v } }

    @Test
    fun bookDetailShowsTheBookOfTheHomeList() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Mengenal Tata Surya")
        // The author appears only once the detail has loaded the book.
        shows(detail, "Dewi Lestari Putri")
    }

    @Test
    fun sortingTheHomeBookListKeepsItsTitle() {
        val home = homeBooks("siswa@sekolah.test", "siswa123")
        // Exactly one book page with a view must exist; until then the wait goes on.
        val books = waitFor("book page") { (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BookGeneralFragment>().singleOrNull()?.takeIf { it.view != null } }
        books.requireView().findViewById<View>(R.id.btn_sort).performClick()
        // The sort sheet belongs to the page's own fragments: Terbaru, then Terapkan.
        val sheet = waitFor("sort sheet") { books.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.dialog?.window?.decorView }
        sheet.findViewById<View>(R.id.tv_choice_2).performClick()
        sheet.findViewById<View>(R.id.btn_yes).performClick()
        // Sorting must leave the page's app bar title as it was.
        assertEquals(home.getString(R.string.label_elibrary_collection), books.requireView().findViewById<TextView>(R.id.tv_appbar_title).text.toString())
    }

    @Test
    fun borrowJoinsThePublicELibraryFirst() {
        val detail = bookDetail("guru@sekolah.test", "guru123", "Mengenal Tata Surya")
        // For this user, borrowing passes through the borrow confirmation and then the join offer
        // of the e-library that lends the book.
        button(detail, R.string.borrow).performClick()
        tap(detail, detail.getString(R.string.label_borrow_it))
        tap(detail, detail.getString(R.string.label_join))
        // The button reading download shows the loan went through.
        button(detail, R.string.download)
        val guru = "a0000000-0000-4000-8000-000000000002"
        assertNotNull(row("loans", "user_id" to guru, "book_id" to "d0000000-0000-4000-8000-000000000002"))
        // The join wrote a membership of the e-library that lent the book.
        assertNotNull(row("memberships", "user_id" to guru, "epustaka_id" to "c0000000-0000-4000-8000-000000000001"))
    }

    @Test
    fun withNoFreeCopyBorrowingQueuesBehindWhoWaitsAlready() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Biologi Sel Modern")
        // With no free copy left, the button reads queue instead of borrow.
        button(detail, R.string.queue).performClick()
        waitFor("queue row") { row("queues", "user_id" to "a0000000-0000-4000-8000-000000000001", "book_id" to "d0000000-0000-4000-8000-000000000005") }
        shown(detail, R.id.ib_queue_book_detail).performClick()
        val queue = StartRun.follow(detail)
        shows(queue, "Sri Wahyuni")
        shows(queue, "Budi Santoso")
        // The queue list shows the earlier waiter, the new one and a count of two.
        shows(queue, "2 Pengguna")
    }

    /** The PDF reader of the detail's borrowed book, downloaded first. */
    private fun read(detail: Activity): Activity {
        button(detail, R.string.download).performClick()
        // The system runs the download service the screen started.
        val download = shadowOf(MocoApp.appContext as android.app.Application).nextStartedService
        assertEquals(DownloadServicesBook::class.java.name, download.component!!.className)
        Robolectric.buildService(DownloadServicesBook::class.java, download).create().startCommand(0, 1)
        button(detail, R.string.read).performClick()
        val pdf = StartRun.follow(detail)
        // The read button opens one screen, which in turn opens the reader, so two follows are
        // needed.
        return StartRun.follow(pdf)
    }

    @Test
    fun borrowedBookDownloadsAndOpensInThePdfReader() {
        val reader = read(bookDetail("siswa@sekolah.test", "siswa123", "Laskar Pelangi Kecil"))
        // The reader shows the book's title, and a failure message lists the texts that were seen.
        assertTrue(StartRun.visibleTexts(reader).toString(), "Laskar Pelangi Kecil" in StartRun.visibleTexts(reader))
    }

    @Test
    fun theReaderKeepsItsPlaceBookmarksHighlightsAndReadingTime() {
        val siswa = "a0000000-0000-4000-8000-000000000001"
        val book = "d0000000-0000-4000-8000-000000000001"
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Laskar Pelangi Kecil")
        val reader = read(detail)
        // Six seconds on page 1, then on to page 3, which gets a bookmark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        tap(reader, "Berikutnya")
        tap(reader, "Berikutnya")
        tap(reader, "Tandai")
        // One of the two cloud highlights is deleted from the highlight panel (a long press).
        tap(reader, "Sorotan")
        // The long press is made on the row holding the highlight rather than on its text view.
        rowOf(waitFor("highlight") { views(reader).lastOrNull { it is TextView && it.text == "Sekolah kami hanya punya sepuluh murid" } }).performLongClick()
        // The waits below start only after the reader is closed, and each one polls the store
        // until its row arrives.
        StartRun.finish(reader)

        waitFor("progress") { row("book_reading_progress", "user_id" to siswa, "book_id" to book, "last_page" to "3") }
        waitFor("bookmark") { row("bookmarks", "user_id" to siswa, "book_id" to book, "page" to "3") }
        // Exactly one highlight of the student remains, and it is the one that was not deleted.
        waitFor("highlight left") { store.find("book_highlights") { it.get("user_id").asString == siswa }.singleOrNull()?.takeIf { it.get("text").asString == "Mimpi tidak pernah kecil" } }
        val duration = waitFor("duration") { row("book_reading_durations", "user_id" to siswa, "book_id" to book, "page" to "1") }
        // At least the 6 s spent on page 1 were recorded for that page.
        assertTrue(duration.toString(), duration.get("duration").asInt >= 6)

        // Opened again, the reader has what the server kept.
        button(detail, R.string.read).performClick()
        // Reopened through the same two hops, the reader now takes its highlights from the server.
        val again = StartRun.follow(StartRun.follow(detail))
        tap(again, "Sorotan")
        shows(again, "Mimpi tidak pernah kecil")
        // The highlight deleted in the first session stays deleted.
        assertFalse("Sekolah kami hanya punya sepuluh murid" in StartRun.visibleTexts(again))
    }

    @Test
    fun aReviewIsWrittenThenEdited() {
        // A newly registered user, with no picture yet.
        StartRun.device()
        val account = JsonObject().apply {
            addProperty("provider", "local")
            add("data", JsonObject().apply {
                addProperty("email", "rudi@baru.test")
                addProperty("password", "rudi12345")
                add("extras", JsonObject().apply { addProperty("name", "Rudi Hartono") })
            })
        }
        // Registered directly through the repository with the app's configured URLs rather than
        // through a screen.
        assertTrue(runBlocking { ApiELibraryRepository(AppConfig.baseUrl, AppConfig.newBaseUrl).register(account) }.isSuccessful)
        // The new user's id is read back from the users table.
        val rudi = row("users", "email" to "rudi@baru.test")!!.get("id").asString
        val detail = bookDetail("rudi@baru.test", "rudi12345", "Mengenal Tata Surya")
        // A review is offered once the book is borrowed.
        button(detail, R.string.borrow).performClick()
        tap(detail, detail.getString(R.string.label_borrow_it))
        tap(detail, detail.getString(R.string.label_join))
        shown(detail, R.id.bt_review_book_detail).performClick()
        val write = StartRun.follow(detail)
        write.findViewById<RatingBar>(R.id.acrb_rate).rating = 4f
        write.findViewById<TextView>(R.id.et_review).text = "Contoh soalnya membantu."
        write.findViewById<View>(R.id.btn_save).performClick()
        // The saved rating is waited for in the store before the write screen's result is
        // returned.
        waitFor("review") { row("book_ratings", "user_id" to rudi, "book_id" to "d0000000-0000-4000-8000-000000000002", "rating_level" to "4") }
        // Handing the result back is what lets the detail show the new review.
        returnResult(write, detail)
        waitFor("review on the detail") { views(detail).firstOrNull { it is TextView && it.text == "Contoh soalnya membantu." } }

        shown(detail, R.id.bt_edit_review_book_detail).performClick()
        val edit = StartRun.follow(detail)
        // The edit screen opens with the saved text.
        assertEquals("Contoh soalnya membantu.", edit.findViewById<TextView>(R.id.et_review).text.toString())
        edit.findViewById<TextView>(R.id.et_review).text = "Contoh soalnya sangat membantu."
        edit.findViewById<View>(R.id.btn_save).performClick()
        // The edited comment is looked up by user, so this check holds whatever the rating is.
        waitFor("edited review") { row("book_ratings", "user_id" to rudi, "rating_comment" to "Contoh soalnya sangat membantu.") }
    }

    @Test
    fun aReviewShowsItsRepliesAndTakesANewOne() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Mengenal Tata Surya")
        shown(detail, R.id.btn_all_review_book_detail).performClick()
        val reviews = StartRun.follow(detail)
        val review = waitFor("review") { views(reviews).firstOrNull { it is TextView && it.text == "Gambarnya jelas, cocok untuk kelas IPA." } }
        // Each review row carries its own show-replies button; this one belongs to the seeded
        // review.
        rowOf(review).findViewById<View>(R.id.btn_all_reply_book_review).performClick()
        val thread = StartRun.follow(reviews)
        shows(thread, "Setuju, saya pakai untuk bahan diskusi.")

        // Tapping reply brings up the comment field that the next line fills.
        thread.findViewById<View>(R.id.tv_comment_reply_detail_review_list).performClick()
        (waitFor("reply field") { views(thread).firstOrNull { it.id == R.id.et_comment } } as TextView).text = "Saya juga suka bukunya."
        // The send button is looked up among shown views because it appears together with the
        // field.
        views(thread).first { it.id == R.id.btn_send }.performClick()
        shows(thread, "Saya juga suka bukunya.")
        // The reply is stored as a book_ratings row whose parent_id is the review's id.
        assertNotNull(row("book_ratings", "parent_id" to "d5000000-0000-4000-8000-000000000003", "user_id" to "a0000000-0000-4000-8000-000000000001"))
    }

    @Test
    fun theWriterOfAReplyDeletesItAndReportsTheReview() {
        val detail = bookDetail("guru@sekolah.test", "guru123", "Mengenal Tata Surya")
        shown(detail, R.id.btn_all_review_book_detail).performClick()
        val reviews = StartRun.follow(detail)
        val review = waitFor("review") { views(reviews).firstOrNull { it is TextView && it.text == "Gambarnya jelas, cocok untuk kelas IPA." } }
        rowOf(review).findViewById<View>(R.id.btn_all_reply_book_review).performClick()
        val thread = StartRun.follow(reviews)
        val reply = waitFor("reply") { views(thread).firstOrNull { it is TextView && it.text == "Setuju, saya pakai untuk bahan diskusi." } }
        // The seeded reply belongs to this user, so its row offers a delete control.
        rowOf(reply).findViewById<View>(R.id.tv_comment_delete_reply_of_review).performClick()
        // Confirms the delete in the dialog that follows.
        tap(thread, thread.getString(R.string.label_delete))
        // The store no longer holds the reply's id.
        waitFor("reply deleted") { true.takeIf { store.byId("book_ratings", "d5000000-0000-4000-8000-000000000004") == null } }
        waitFor("reply gone") { thread.takeIf { "Setuju, saya pakai untuk bahan diskusi." !in StartRun.visibleTexts(it) } }

        shown(thread, R.id.iv_report_review).performClick()
        // The first report reason is picked, and it is stored as Spam.
        tap(thread, thread.getString(R.string.report_reason_review_1))
        tap(thread, thread.getString(R.string.label_report))
        waitFor("report") { row("book_rating_reports", "rating_id" to "d5000000-0000-4000-8000-000000000003", "user_id" to "a0000000-0000-4000-8000-000000000002", "reason" to "Spam") }
        shows(thread, thread.getString(R.string.comment_reported_successfully))
        // The thread is read again: the flag tells of the report, and the reply stays gone.
        waitFor("flag of a reported review") { thread.findViewById<android.widget.ImageView>(R.id.iv_report_review).drawable
            .takeIf { shadowOf(it).createdFromResId == R.drawable.ic_moco_flag_primary } }
        assertFalse("Setuju, saya pakai untuk bahan diskusi." in StartRun.visibleTexts(thread))
    }

    @Test
    fun copyOwnersAreTheELibrariesHoldingTheBook() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Mengenal Tata Surya")
        // The copy count opens the list of e-libraries that hold copies.
        shown(detail, R.id.ll_total_qty).performClick()
        val owners = StartRun.follow(detail)
        shows(owners, "ePustaka Nusantara")
        // Each owner row gives its number of copies.
        shows(owners, "ePustaka Publik: 2 salinan")
    }

    @Test
    fun borrowersAreWhoBorrowsTheBookNow() {
        val detail = bookDetail("guru@sekolah.test", "guru123", "Laskar Pelangi Kecil")
        // The reader count opens the list of current borrowers.
        shown(detail, R.id.tv_reader_sum_book_detail).performClick()
        val borrowers = StartRun.follow(detail)
        shows(borrowers, "Budi Santoso")
        // There is one current borrower, counted as one user.
        shows(borrowers, "1 Pengguna")
    }

    @Test
    fun aBorrowerSearchWithNoMatchLeavesNoBorrowerShown() {
        val detail = bookDetail("guru@sekolah.test", "guru123", "Laskar Pelangi Kecil")
        shown(detail, R.id.tv_reader_sum_book_detail).performClick()
        val borrowers = StartRun.follow(detail)
        shows(borrowers, "Budi Santoso")
        val search = borrowers.findViewById<TextView>(R.id.et_search_user)
        // The search runs on the keyboard's search action, not as the text is typed.
        search.text = "Sri"
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A term that matches no borrower leaves the earlier borrower off the list.
        waitFor("no borrower") { borrowers.takeIf { "Budi Santoso" !in StartRun.visibleTexts(it) } }
    }

    @Test
    fun aFinishedDownloadLeavesEachReviewOnce() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Laskar Pelangi Kecil")
        val reviews = detail.findViewById<RecyclerView>(R.id.rv_review_book_detail)
        // The number of reviews once they first load, to be compared after the download.
        val shown = waitFor("reviews") { reviews.adapter!!.itemCount.takeIf { it > 0 } }
        button(detail, R.string.download).performClick()
        val download = shadowOf(MocoApp.appContext as android.app.Application).nextStartedService
        Robolectric.buildService(DownloadServicesBook::class.java, download).create().startCommand(0, 1)
        button(detail, R.string.read)
        // Finishing the download must leave the review list at the same count, with no review
        // added twice.
        assertEquals(shown, reviews.adapter!!.itemCount)
    }

    /** The librarian's e-library membership screen, opened from the join-request notification of the bell. */
    private fun membershipFromNotification(): Activity {
        val home = home("pustakawan@sekolah.test", "pustaka123")
        shown(home, R.id.ib_notify_home_frag).performClick()
        val notifications = StartRun.follow(home)
        // The row shows the title and the message in one text.
        val request = waitFor("join request") { views(notifications).firstOrNull { it is TextView && it.text.startsWith("Permintaan bergabung") } }
        // ll_view of the request's row opens the membership screen.
        rowOf(request).findViewById<View>(R.id.ll_view).performClick()
        return StartRun.follow(notifications)
    }

    @Test
    fun theLibrarianAcceptsAJoinRequest() {
        val membership = membershipFromNotification()
        // The row of the first pending requester, found by name.
        val dewi = rowOf(waitFor("Dewi's request") { views(membership).firstOrNull { it is TextView && it.text == "Dewi Lestari" } })
        val requests = dewi.parent as RecyclerView
        dewi.findViewById<View>(R.id.btn_follow_user_item_follow).performClick()
        val harapan = "epustaka_id" to "c0000000-0000-4000-8000-000000000002"
        // Status 1 marks an accepted membership, while the other requester keeps status 0.
        waitFor("Dewi's membership") { row("memberships", "user_id" to "a0000000-0000-4000-8000-000000000011", harapan, "status_membership" to "1") }
        assertNotNull(row("memberships", "user_id" to "a0000000-0000-4000-8000-000000000012", harapan, "status_membership" to "0"))
        waitFor("Dewi off the request list") {
            // After the accept one row is left, and it belongs to the other requester.
            requests.takeIf { it.adapter!!.itemCount == 1 && it.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.tv_name_user_item_follow)?.text == "Rina Marlina" }
        }
    }

    @Test
    fun theLibrarianAcceptsTwoJoinRequestsOneAfterTheOther() {
        val membership = membershipFromNotification()
        // The list is found through the first requester's row.
        val requests = rowOf(waitFor("Dewi's request") { views(membership).firstOrNull { it is TextView && it.text == "Dewi Lestari" } }).parent as RecyclerView
        // Each accept takes the first row, and the other request moves up into it.
        for (left in listOf(2, 1)) {
            // Waits for 2 rows and then for 1 before each tap, so the second tap hits the row that
            // moved up.
            waitFor("$left requests") { requests.takeIf { it.adapter!!.itemCount == left }?.findViewHolderForAdapterPosition(0)?.itemView }
                .findViewById<View>(R.id.btn_follow_user_item_follow).performClick()
        }
        val harapan = "epustaka_id" to "c0000000-0000-4000-8000-000000000002"
        for (user in listOf("a0000000-0000-4000-8000-000000000011", "a0000000-0000-4000-8000-000000000012")) {
            // Both accepted memberships must reach the store.
            waitFor("membership of $user") { row("memberships", "user_id" to user, harapan, "status_membership" to "1") }
        }
    }

    @Test
    fun anELibraryOpensBeforeTheProfileTabEverLoaded() {
        StartRun.device()
        StartRun.saveLogin("siswa@sekolah.test", "siswa123")
        // Started directly with an e-library id, without launching the landing page or its profile
        // tab first.
        val detail = StartRun.start(Intent(MocoApp.appContext, EPustakaDetailAct::class.java)
            .putExtra("epustaka_id", "c0000000-0000-4000-8000-000000000002"))
        shows(detail, "ePustaka SMAN 1 Harapan")
    }

    @Test
    fun theLibrarianAddsAMemberFoundBySearch() {
        val membership = membershipFromNotification()
        // A tab's label lies in its tab view, which takes the tap.
        val tab = waitFor("member list tab") { views(membership).firstOrNull { it is TextView && it.text == membership.getString(R.string.label_epustaka_memberlist) } }
        (tab.parent as View).performClick()
        // The add button is searched among shown views because it shows only on the member list
        // tab.
        waitFor("add button") { views(membership).firstOrNull { it.id == R.id.fab_add_user_to_elibrary_member } }.performClick()
        val add = StartRun.follow(membership)
        shows(add, "Dewi Lestari")
        val search = add.findViewById<TextView>(R.id.et_search_user_tab_epustaka_add_member)
        // The lower-case term still finds the member whose name is written with capitals.
        search.text = "rina"
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The other candidate leaving the list shows the search has finished.
        waitFor("search result") { add.takeIf { "Dewi Lestari" !in StartRun.visibleTexts(it) } }
        tap(add, "Rina Marlina")
        // Adding writes an accepted membership, status 1, at once.
        add.findViewById<View>(R.id.btn_add_user_member).performClick()
        waitFor("new member") {
            row("memberships", "user_id" to "a0000000-0000-4000-8000-000000000012", "epustaka_id" to "c0000000-0000-4000-8000-000000000002", "status_membership" to "1")
        }
    }

    @Test
    fun aCitationCopiesThePageWithOneStoreLink() {
        val reader = read(bookDetail("siswa@sekolah.test", "siswa123", "Laskar Pelangi Kecil"))
        // The cite action copies to the clipboard, and the copied text is read back from there.
        tap(reader, "Kutip")
        val text = reader.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(text, text.startsWith("Laskar Pelangi Kecil"))
        // The store link appears exactly once in the copied text.
        assertEquals(listOf("https://play.google.com/store/apps/details?id=mam.reader.bilibrary"), Regex("https://play\\S+").findAll(text).map { it.value }.toList())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the story picture is copied from the window's pixels
    fun aBookIsSharedAsAStoryPicture() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Laskar Pelangi Kecil")
        // The share-story item is clicked through the activity's shadow rather than through a
        // drawn menu.
        shadowOf(detail).clickMenuItem(R.id.menu_share_story)
        val story = StartRun.follow(detail)
        shows(story, "Laskar Pelangi Kecil")
        story.findViewById<View>(R.id.btn_upload).performClick()
        // The started activity's intent wraps the share intent in EXTRA_INTENT.
        val shared = waitFor("shared story") { shadowOf(story).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The picture is read back from the shared stream and must decode to a bitmap of non-zero
        // size.
        val picture = story.contentResolver.openInputStream(shared.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { BitmapFactory.decodeStream(it) }
        assertTrue(picture.width > 0 && picture.height > 0)
    }

    @Test
    fun searchFindsBooksByTitle() {
        val home = home()
        waitFor("search bar") { home.findViewById<View>(R.id.txt_search).takeIf { it.isShown } }.performClick()
        val search = StartRun.follow(home)
        search.findViewById<TextView>(R.id.etKey).text = "tata surya"
        // The lower-case term finds the title written with capitals.
        search.findViewById<View>(R.id.btn_search).performClick()
        shows(search, "Mengenal Tata Surya")
    }

    /** The book search after [value] is picked in the filter's [row]; [choices] sees the pick list first. */
    private fun searchFilteredBy(row: Int, value: String, choices: (Activity) -> Unit = {}): Activity {
        val home = home()
        waitFor("search bar") { home.findViewById<View>(R.id.txt_search).takeIf { it.isShown } }.performClick()
        val search = StartRun.follow(home)
        search.findViewById<View>(R.id.btn_filter).performClick()
        return filteredBy(search, row, value, choices)
    }

    /** [screen] once [value] is picked in the [row] of the filter screen that it has just opened. */
    private fun filteredBy(screen: Activity, row: Int, value: String, choices: (Activity) -> Unit = {}): Activity {
        // Steps run in this order: filter screen, the pick list for the row, the pick, save, then
        // results handed back from list to filter and from filter to screen.
        val filter = StartRun.follow(screen)
        filter.findViewById<View>(row).performClick()
        val list = StartRun.follow(filter)
        choices(list)
        tap(list, value)
        list.findViewById<View>(R.id.btn_simpan).performClick()
        returnResult(list, filter)
        filter.findViewById<View>(R.id.btn_filter).performClick()
        // Each returnResult first waits for its screen to finish.
        returnResult(filter, screen)
        return screen
    }

    @Test
    fun searchFiltersBooksByGenre() {
        val search = searchFilteredBy(R.id.v_genre, "Sains")
        shows(search, "Mengenal Tata Surya")
        shows(search, "Fisika Dasar untuk SMA")
        // A book of another genre is left out.
        assertFalse("Laskar Pelangi Kecil" in StartRun.visibleTexts(search))
    }

    @Test
    fun searchFiltersBooksByAuthor() {
        // Before the pick, every stored book's author must appear on the pick list.
        val search = searchFilteredBy(R.id.v_author, "Dewi Lestari Putri") { authors ->
            store.rows("books").map { it.get("book_author").asString }.forEach { shows(authors, it) }
        }
        shows(search, "Mengenal Tata Surya")
        assertFalse("Fisika Dasar untuk SMA" in StartRun.visibleTexts(search))
    }

    @Test
    fun theRecommendedBooksFilteredByAYearAreThatYearsOnly() {
        val more = showMore(home(), R.string.recommendation)
        shows(more, "Mengenal Tata Surya")
        // The filter is opened from the menu of the show-more screen.
        shadowOf(more).clickMenuItem(R.id.menu_filter)
        // The year list is scrolled to position 69, which is 2019 - 1950, so the row for 2019 can
        // come into view before the tap.
        filteredBy(more, R.id.v_year, "2019") { years ->
            waitFor("years") { views(years).filterIsInstance<RecyclerView>().firstOrNull() }.scrollToPosition(2019 - 1950)
        }
        shows(more, "Laskar Pelangi Kecil")
        // A book from another year is gone.
        assertFalse("Mengenal Tata Surya" in StartRun.visibleTexts(more))
    }

    @Test
    fun aPrivateELibraryShowsANonMemberTheWelcomeSheetUntilSheAsksToJoin() {
        // Dewi's seeded request is withdrawn: she holds no membership of the private e-library.
        store.delete("memberships", row("memberships", "id" to "c1000000-0000-4000-8000-000000000006")!!)
        // With the seeded request deleted, this user opens the private e-library as a non-member.
        val detail = eLibrary("dewi@sekolah.test", "dewi1234", "ePustaka SMAN 1 Harapan")
        shows(detail, "Epustaka Privat")
        tap(detail, detail.getString(R.string.label_close))
        // Closing the welcome sheet also closes the e-library screen.
        assertTrue(detail.isFinishing)

        // Borrowing one of its books asks her to request joining it.
        val book = bookDetail("dewi@sekolah.test", "dewi1234", "Sejarah Nusantara Jilid 1")
        button(book, R.string.borrow).performClick()
        // The borrow attempt offers a join request instead.
        tap(book, book.getString(R.string.request_join))
        // A pending membership has status 0.
        waitFor("join request") { row("memberships", "user_id" to "a0000000-0000-4000-8000-000000000011", "status_membership" to "0") }

        val again = eLibrary("dewi@sekolah.test", "dewi1234", "ePustaka SMAN 1 Harapan")
        // Once the request is made, the e-library shows the awaiting-approval text instead of the
        // welcome sheet.
        shows(again, again.getString(R.string.wait_approval))
        assertFalse("Epustaka Privat" in StartRun.visibleTexts(again))
    }

    @Test
    fun theMemberListShowsTheMemberCount() {
        val detail = eLibrary("siswa@sekolah.test", "siswa123", "ePustaka SMAN 1 Harapan")
        // The count must read 3 before it is tapped.
        waitFor("member count") { detail.findViewById<TextView>(R.id.tv_member_count).takeIf { it.text == "3" } }.performClick()
        val members = StartRun.follow(detail)
        // The member list repeats the same count.
        shows(members, "3 Anggota")
    }

    @Test
    fun newsListLeadsToTheNewsDetail() {
        val news = showMore(home(), R.string.label_todays_news)
        tap(news, "Jam Buka Perpustakaan Selama Ujian")
        val detail = StartRun.follow(news)
        shows(detail, "Jam Buka Perpustakaan Selama Ujian")
        // Stored 08:00 UTC, 15:00 WIB.
        assertEquals("Selasa, 01 Desember 2026  15:00", detail.findViewById<TextView>(R.id.tv_news_date).text.toString())
    }
}

/** Robolectric gives an activity's context no display, which a device's has (Context#getDisplay). */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class ActivityDisplay : ShadowContextImpl() {
    /**
     * Returns the default display for every Context.getDisplay call on a ContextImpl.
     */
    @Implementation
    protected fun getDisplay(): Display = ShadowDisplay.getDefaultDisplay()
}
