package mam.reader.ilibrary.jobs

import android.app.Activity
import android.content.ClipboardManager
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.zalvivio.core.app.MocoApp
import com.zalvivio.ilibrarycore.services.DownloadServicesBook
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.start.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.Shadows.shadowOf

/** The book, e-library, search and news jobs, each reached from the home tab of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp", shadows = [ActivityDisplay::class])
class BookJobsTest {

    @Before
    fun backend() {
        BackendServer.start(MocoApp.appContext)
    }

    @After
    fun stopBackend() {
        StartRun.close()
        BackendServer.stop()
    }

    private val store get() = BackendServer.start(MocoApp.appContext).store

    /** Runs the main looper until [get] gives a value (10 s at most). */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            StartRun.idle()
            runCatching(get).getOrNull()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }

    /** The shown views of the activity's window (those on the screen) and of its fragments' dialogs. */
    private fun views(activity: Activity): List<View> {
        val dialogs = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
        val all = mutableListOf<View>()
        fun walk(v: View, dialog: Boolean) {
            if (!(if (dialog) v.isShown else StartRun.onScreen(v))) return
            all += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), dialog)
        }
        walk(activity.window.decorView, false)
        dialogs.forEach { walk(it, true) }
        return all
    }

    /** Taps the shown view (or the list row holding it) whose text is [text], once it is shown. */
    private fun tap(activity: Activity, text: String) {
        val view = waitFor("\"$text\" on ${activity.javaClass.simpleName}: ${StartRun.visibleTexts(activity)}") {
            views(activity).lastOrNull { it is TextView && it.text.toString() == text }
        }
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View && target.parent !is RecyclerView) target = target.parent as View
        if (target.parent is RecyclerView || target.hasOnClickListeners()) target.performClick() else view.performClick()
    }

    private fun shows(activity: Activity, text: String) = try {
        waitFor(text) { text.takeIf { StartRun.visibleTexts(activity).any { it.trim() == text } } }
    } catch (e: AssertionError) {
        throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: ${StartRun.visibleTexts(activity)}")
    }

    /** The landing page of a seeded user (the student unless named), on its home tab. */
    private fun home(email: String = "siswa@sekolah.test", password: String = "siswa123"): Activity {
        StartRun.device()
        StartRun.saveLogin(email, password)
        return StartRun.launch()
    }

    /** The e-library named [name], opened from the e-library row of a seeded user's home tab. */
    private fun eLibrary(email: String, password: String, name: String): Activity {
        val home = home(email, password)
        tap(home, name)
        return StartRun.follow(home)
    }

    /** The PDF screen and the reader it opens for the student's borrowed "Laskar Pelangi Kecil", downloaded first. */
    private fun pdfReader(): Pair<Activity, Activity> {
        // The detail's review rows can push its title below the screen, so the borrow button tells that it loaded.
        val home = homeBooks("siswa@sekolah.test", "siswa123")
        tap(home, "Laskar Pelangi Kecil")
        val detail = StartRun.follow(home)
        button(detail, R.string.download).performClick()
        // The system runs the download service the screen started.
        val download = shadowOf(MocoApp.appContext as android.app.Application).nextStartedService
        assertEquals(DownloadServicesBook::class.java.name, download.component!!.className)
        Robolectric.buildService(DownloadServicesBook::class.java, download).create().startCommand(0, 1)
        button(detail, R.string.read).performClick()
        val pdf = StartRun.follow(detail)
        return pdf to StartRun.follow(pdf)
    }

    /** Taps "show more" of the home section titled [title] and starts the screen it opens. */
    private fun showMore(home: Activity, title: Int): Activity {
        val text = home.getString(title)
        val row = waitFor("section $text") {
            // Sections below the screen come up as the list scrolls.
            val title = views(home).firstOrNull { it is TextView && it.text.toString() == text }
            if (title == null) views(home).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 300) }
            var v: View = title!!
            while (v.parent !is RecyclerView) v = v.parent as View
            v
        }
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
        waitFor("book tab") { home.findViewById<View>(R.id.btn_book_home_frag).takeIf { it.isShown } }.performClick()
        return home
    }

    /** The detail of the book titled [title], opened from the home book list. */
    private fun bookDetail(email: String, password: String, title: String): BookDetailAct {
        val home = homeBooks(email, password)
        tap(home, title)
        val detail = StartRun.follow(home) as BookDetailAct
        shows(detail, title)
        return detail
    }

    /** The detail's borrow button once it reads [label]. */
    private fun button(detail: Activity, label: Int): View {
        val button = detail.findViewById<TextView>(R.id.btn_borrow_book_detail)
        waitFor("button ${detail.getString(label)} (reads ${button.text})") {
            button.takeIf { it.text == detail.getString(label) && it.isEnabled && it.isShown }
        }
        // The borrow check and the lending e-library answer after the label is first set.
        repeat(40) { StartRun.idle(); Thread.sleep(50) }
        return button
    }

    /** The stored row of [table] whose fields hold [values]. */
    private fun row(table: String, vararg values: Pair<String, String>) =
        store.first(table) { r -> values.all { (k, v) -> r.get(k)?.takeIf { it.isJsonPrimitive }?.asString == v } }

    @Test
    fun bookDetailShowsTheBookOfTheHomeList() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Mengenal Tata Surya")
        shows(detail, "Dewi Lestari Putri")
    }

    @Test
    fun borrowJoinsThePublicELibraryFirst() {
        val detail = bookDetail("guru@sekolah.test", "guru123", "Mengenal Tata Surya")
        button(detail, R.string.borrow).performClick()
        tap(detail, detail.getString(R.string.label_borrow_it))
        tap(detail, detail.getString(R.string.label_join))
        button(detail, R.string.download)
        val guru = "a0000000-0000-4000-8000-000000000002"
        assertNotNull(row("loans", "user_id" to guru, "book_id" to "d0000000-0000-4000-8000-000000000002"))
        assertNotNull(row("memberships", "user_id" to guru, "epustaka_id" to "c0000000-0000-4000-8000-000000000001"))
    }

    @Test
    fun withNoFreeCopyBorrowingQueues() {
        val detail = bookDetail("siswa@sekolah.test", "siswa123", "Biologi Sel Modern")
        button(detail, R.string.queue).performClick()
        waitFor("queue row") { row("book_queues", "user_id" to "a0000000-0000-4000-8000-000000000001") }
    }

    @Test
    fun borrowedBookDownloadsAndOpensInThePdfReader() {
        val reader = pdfReader().second
        assertTrue(StartRun.visibleTexts(reader).toString(), "Laskar Pelangi Kecil" in StartRun.visibleTexts(reader))
    }

    @Test
    fun aCitationCopiesThePageWithOneStoreLink() {
        val (pdf, reader) = pdfReader()
        tap(reader, "Kutip")
        val text = pdf.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(text, text.startsWith("Laskar Pelangi Kecil"))
        assertEquals(listOf("https://play.google.com/store/apps/details?id=mam.reader.bilibrary"), Regex("https://play\\S+").findAll(text).map { it.value }.toList())
    }

    @Test
    fun searchFindsBooksByTitle() {
        val home = home()
        waitFor("search bar") { home.findViewById<View>(R.id.txt_search).takeIf { it.isShown } }.performClick()
        val search = StartRun.follow(home)
        search.findViewById<TextView>(R.id.etKey).text = "tata surya"
        search.findViewById<View>(R.id.btn_search).performClick()
        shows(search, "Mengenal Tata Surya")
    }

    @Test
    fun aPrivateELibraryShowsANonMemberTheWelcomeSheet() {
        val detail = eLibrary("dewi@sekolah.test", "dewi1234", "ePustaka SMAN 1 Harapan")
        shows(detail, "Epustaka Privat")
        tap(detail, detail.getString(R.string.label_close))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun theMemberListShowsTheMemberCount() {
        val detail = eLibrary("siswa@sekolah.test", "siswa123", "ePustaka SMAN 1 Harapan")
        waitFor("member count") { detail.findViewById<TextView>(R.id.tv_member_count).takeIf { it.text == "3" } }.performClick()
        val members = StartRun.follow(detail)
        shows(members, "3 Anggota")
    }

    @Test
    fun newsListLeadsToTheNewsDetail() {
        val news = showMore(home(), R.string.label_todays_news)
        tap(news, "Jam Buka Perpustakaan Selama Ujian")
        shows(StartRun.follow(news), "Jam Buka Perpustakaan Selama Ujian")
    }
}

/** Robolectric gives an activity's context no display, which a device's has (Context#getDisplay). */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class ActivityDisplay : ShadowContextImpl() {
    @Implementation
    protected fun getDisplay(): Display = ShadowDisplay.getDefaultDisplay()
}
