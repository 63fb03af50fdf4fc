/*
 * Runs the shelf, donation, training and home-activity screens under Robolectric against a
 * BackendServer started on the application context, then checks both the visible texts and the
 * rows in the backend's store. Every test starts from a saved login through StartRun, reaches its
 * screen by tapping through the app, and advances with waitFor. waitFor keeps running the main
 * looper until a condition holds, because backend answers come back on another thread. The private
 * helpers find tabs, fragments, list rows and popup items by walking the view tree, since only
 * laid-out views can be found or clicked. The order in the tests matters: device and login setup
 * come before launch, and a tap comes before the follow that starts the next screen.
 */
package mam.reader.ilibrary.jobs

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zalvivio.core.app.MocoApp
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.model.DynamicMenu
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetOk
import mam.reader.ilibrary.dialog.BottomSheetOutOfDLSSignal
import mam.reader.ilibrary.dialog.BottomSheetWithAutoCompleteTextView
import mam.reader.ilibrary.dialog.BottomSheetWithChoice
import mam.reader.ilibrary.dialog.BottomSheetWithChoiceCustom
import mam.reader.ilibrary.dialog.BottomSheetWithEditText
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.dialog.BottomSheetWithLogo
import mam.reader.ilibrary.landing.fragment.ProfileFragment
import mam.reader.ilibrary.shelf.ShelfAct
import mam.reader.ilibrary.shelf.adapter.ShelfQueueAdapter
import mam.reader.ilibrary.shelf.fragment.QueueFragment
import mam.reader.ilibrary.start.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// A tall screen, so that whole list rows of the plain layouts are on it.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class ShelfJobsTest {

    /**
     * Runs before each test. The backend is started here, and the tests later call start again
     * only to read its store.
     */
    @Before
    fun backend() {
        BackendServer.start(MocoApp.appContext)
    }

    @After
    fun stopBackend() {
        // Teardown runs in the reverse order of setup: StartRun is closed first, then the backend
        // stops, so each test runs between its own start and stop.
        StartRun.close()
        BackendServer.stop()
    }

    /** Runs the main looper until [done] holds (the stand-in answers on its own thread). */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Gives up after 20 seconds by failing the check, which throws IllegalStateException with
        // the text of what. Until then it polls every 50 ms and idles the main looper on each
        // round, so callbacks posted from the backend's replies can run.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "gave up waiting for $what" }
            StartRun.idle()
            Thread.sleep(50)
        }
        // One more idle after the condition holds, so work posted by the step that met it also
        // finishes before the caller goes on.
        StartRun.idle()
    }

    /**
     * Matches a substring of any visible text, so a part of a longer sentence is enough, as in
     * "Ceritanya menyentuh" for the full review.
     */
    private fun Activity.sees(text: String) = StartRun.visibleTexts(this).any { text in it }

    /**
     * The failure message is built once, when the wait starts, so it lists the texts that were
     * visible at that moment and not the texts seen at the timeout.
     */
    private fun Activity.waitToSee(text: String) = waitFor("\"$text\" on ${javaClass.simpleName}: ${StartRun.visibleTexts(this)}") { sees(text) }

    /** From the start with the saved login of [email], the profile tab's menu item [name] opens its screen. */
    private fun fromProfileMenu(email: String, password: String, name: String): Activity {
        // Device setup and the saved login must come before launch, so the app starts already
        // logged in.
        StartRun.device()
        StartRun.saveLogin(email, password)
        val landing = StartRun.launch() as FragmentActivity
        // Setting selectedItemId switches the bottom navigation to the profile tab, as a tap on it
        // would.
        landing.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navProfile
        lateinit var grid: GridView
        // Each missing piece returns false and the polling goes on: the profile fragment, its
        // view, the grid, the grid's adapter, and finally a DynamicMenu.Data item with this name.
        // grid is assigned inside the lambda, so it is set for certain only after the wait ends.
        waitFor("menu $name") {
            val profile = landing.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()
            grid = profile?.view?.findViewById(R.id.gv_menu) ?: return@waitFor false
            val adapter = grid.adapter ?: return@waitFor false
            (0 until adapter.count).any { (adapter.getItem(it) as DynamicMenu.Data).name == name }
        }
        val i = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as DynamicMenu.Data).name == name }
        // The click goes through the grid's item-click listener with a cell that the adapter
        // builds for position i. It does not depend on which cells happen to be laid out.
        grid.performItemClick(grid.adapter.getView(i, null, grid), i, i.toLong())
        // follow takes the screen that the click started and returns it started.
        return StartRun.follow(landing)
    }

    private fun FragmentActivity.tab(title: String) {
        // Depth-first search for the first TabLayout under the decor view. The !! fails if there
        // is none, and first fails if no tab has this exact title.
        fun find(v: View): TabLayout? = v as? TabLayout
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val tabs = find(window.decorView)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        // select() only posts the switch, so the looper is idled until the chosen page is in
        // place.
        StartRun.idle()
    }

    /**
     * single() fails when zero or several fragments of type F are attached, so the page must be
     * unique.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** The row of [list] that shows [text]. */
    private fun RecyclerView.row(text: String): View = (0 until childCount).map { getChildAt(it) }.first { row ->
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(row)
        texts.any { text in it }
    }

    /**
     * EditText is a TextView, so typed text is collected too. The collection is depth-first in
     * child order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list of the subtree, with the root first. Its size is how rowShowing measures a
     * row.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The innermost list row on [activity]'s screen that shows [text]. */
    private fun rowShowing(activity: Activity, text: String): View = views(activity.window.decorView)
        .filterIsInstance<RecyclerView>().filter { StartRun.onScreen(it) }
        .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        .filter { row -> texts(row).any { text in it } }
        .minBy { views(it).size }

    private fun tap(activity: Activity, text: String) {
        // Clicks the row itself, not a child of it, then idles so the click's posted work runs.
        rowShowing(activity, text).performClick()
        StartRun.idle()
    }

    /** The screen started from the application context (NEW_TASK), started in turn. */
    private fun followFromApp(): Activity {
        val app = MocoApp.appContext as android.app.Application
        lateinit var next: android.content.Intent
        // Robolectric records starts made from the application context on the Application's
        // shadow. nextStartedActivity removes the intent from that queue, so it is caught once,
        // and the wait goes on until it appears.
        waitFor("a screen from the application") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return StartRun.start(next)
    }

    /** Picks the item titled [title] of the popup menu (androidx) shown over [activity]. */
    private fun pickPopupItem(activity: Activity, title: String) {
        // The first idle lets the popup show. The popup lives in its own window and not under the
        // activity's decor view, so the views of every window the shadow window manager holds are
        // searched.
        StartRun.idle()
        val windows = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(activity.windowManager).views
        val list = windows.flatMap { views(it) }.filterIsInstance<android.widget.ListView>()
            .first { lv -> (0 until lv.adapter.count).any { lv.adapter.getItem(it).toString() == title } }
        // An item is matched by its toString, which must equal the title exactly. The click goes
        // to that list's item-click listener at the item's position and id.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
        StartRun.idle()
    }

    private fun Fragment.confirmSheet() {
        // The child fragments come before the activity's fragments, and last takes the final
        // DialogFragment in that combined list. Only the yes button is pressed.
        val sheet = (childFragmentManager.fragments + requireActivity().supportFragmentManager.fragments)
            .filterIsInstance<DialogFragment>().last()
        sheet.requireView().findViewById<View>(R.id.btn_yes).performClick()
        StartRun.idle()
    }

    @Test
    fun shelfLoanTabListsTheBorrowedBookAndReturnsIt() {
        // The loan tab is the one shown first, so no tab is selected before waiting for the
        // borrowed book.
        val shelf = fromProfileMenu("siswa@sekolah.test", "siswa123", "shelf") as ShelfAct
        shelf.waitToSee("Laskar Pelangi Kecil")
        val loan = shelf.page<mam.reader.ilibrary.shelf.fragment.LoanFragment>()
        val list = loan.requireView().findViewById<RecyclerView>(R.id.rv_content)
        // The row's more button opens a popup menu. The return action is picked from that popup
        // and then confirmed in the sheet.
        list.row("Laskar Pelangi Kecil").findViewById<View>(R.id.iv_more_option).performClick()
        pickPopupItem(shelf, "Kembalikan Buku")
        loan.confirmSheet()

        val store = BackendServer.start(MocoApp.appContext).store
        // While returned_at holds JSON null, isJsonPrimitive is false, so the wait ends only once
        // a return time is written. The !! throws if the loan row is gone.
        waitFor("the return") { store.byId("loans", "d3000000-0000-4000-8000-000000000002")!!.get("returned_at").isJsonPrimitive }
        waitFor("the row to go") { !shelf.sees("Laskar Pelangi Kecil") }
        // The return must also raise the library's available count of that book to 3.
        assertEquals(3, store.byId("epustaka_books", "d2000000-0000-4000-8000-000000000001")!!.get("available_qty").asInt)
    }

    /** Picks [action] from the more menu of the row showing [title], then confirms it. */
    private fun confirmRowAction(activity: FragmentActivity, title: String, action: String) {
        // No idle follows the yes click, so callers wait on the store or the screen themselves.
        rowShowing(activity, title).findViewById<View>(R.id.iv_more_option).performClick()
        pickPopupItem(activity, action)
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .requireView().findViewById<View>(R.id.btn_yes).performClick()
    }

    @Test
    fun shelfQueueTabLeavesTheQueue() {
        val shelf = fromProfileMenu("siswa@sekolah.test", "siswa123", "shelf") as ShelfAct
        // The queue list is on the Antrean tab.
        shelf.tab("Antrean")
        shelf.waitToSee("Fisika Dasar untuk SMA")
        confirmRowAction(shelf, "Fisika Dasar untuk SMA", "Keluar Antrean")

        val store = BackendServer.start(MocoApp.appContext).store
        // The wait ends once no queue row is left for the student's user id.
        waitFor("the queue to be left") { store.rows("queues").none { it.get("user_id").asString == "a0000000-0000-4000-8000-000000000001" } }
        StartRun.idle()
        assertTrue(!shelf.sees("Fisika Dasar untuk SMA"))
    }

    // A short screen, so that the user scrolls to the end of the first page.
    @Config(qualifiers = "h640dp")
    @Test
    fun shelfQueueTabLoadsTheNextPageAtTheEnd() {
        // Ten more queue rows for the same user, book and library are inserted before launch, so
        // the queue holds more than one page.
        val store = BackendServer.start(MocoApp.appContext).store
        repeat(10) {
            store.insert("queues", JsonObject().apply {
                addProperty("book_id", "d0000000-0000-4000-8000-000000000003")
                addProperty("epustaka_id", "c0000000-0000-4000-8000-000000000002")
                addProperty("user_id", "a0000000-0000-4000-8000-000000000001")
            })
        }
        val shelf = fromProfileMenu("siswa@sekolah.test", "siswa123", "shelf") as ShelfAct
        shelf.tab("Antrean")
        val list = shelf.page<QueueFragment>().requireView().findViewById<RecyclerView>(R.id.rv_content)
        // rows is taken once from the adapter, and the waits below poll its size.
        val rows = (list.adapter as ShelfQueueAdapter).getListData()
        // The first page holds 10 rows before any scroll.
        waitFor("the first page") { rows.size == 10 }
        // Scrolling 100,000 px always reaches the end of the list, and that end is what asks for
        // the next page.
        list.scrollBy(0, 100_000)
        // After loading, 11 rows are present and no null entry is left. The null is the loading
        // row shown while a page is fetched.
        waitFor("the next page without the loading row") { rows.size == 11 && null !in rows }
    }

    @Test
    fun sheetsOpenWhenTheScreenTurnsCloseInsteadOfCrashing() {
        StartRun.device()
        StartRun.saveLogin("siswa@sekolah.test", "siswa123")
        // ShelfAct is built straight through Robolectric and setup takes it up to resumed, after a
        // device and login setup as at launch.
        val screen = Robolectric.buildActivity(ShelfAct::class.java).setup()
        // An adapter with one choice, needed only by the auto-complete sheet's constructor.
        val choices = ArrayAdapter<CharSequence>(screen.get(), android.R.layout.simple_list_item_1, arrayOf<CharSequence>("Satu"))
        // One sheet of each kind is shown at once. Each gets its own tag, sheet0 to sheet10, so
        // that none replaces another.
        listOf(
            BottomSheetFragment("Judul", "Isi", "Ya", "Batal"), BottomSheetOk("Judul", "Isi", "Ya"), BottomSheetInput("Teks", 1),
            BottomSheetOutOfDLSSignal("Judul", "Isi", "Ya"), BottomSheetWithIcon("Judul", "Isi", "Ya", "Batal", false, null, "Ani"),
            BottomSheetInfo("Judul", "Isi", "Tutup"), BottomSheetWithAutoCompleteTextView("Judul", "Sub", "Isi", "Ya", "Batal", choices),
            BottomSheetWithEditText("Judul", "Sub", "Isi", "Ya", "Batal"),
            BottomSheetWithChoice("Judul", "Sub", "Isi", "A", "B", "C", "D", "Ya", "Tutup", 0, 0),
            BottomSheetWithLogo("Judul", "Isi", "Ya", "Batal", null, "Ani"),
            BottomSheetWithChoiceCustom("Judul", "Sub", "Isi", "A", "B", "C", "D", "Ya", "Tutup", 0)
        ).forEachIndexed { i, sheet -> sheet.show(screen.get().supportFragmentManager, "sheet$i") }
        StartRun.idle()
        // recreate runs a configuration change. After it, no DialogFragment may be restored on the
        // new activity.
        val turned = screen.recreate().get()
        StartRun.idle()
        assertTrue(turned.supportFragmentManager.fragments.none { it is DialogFragment })
        // The controller is taken down by hand, because it was built outside StartRun.
        screen.pause().stop().destroy()
    }

    @Test
    fun shelfReviewTabShowsTheBorrowedBookWithTheUsersRating() {
        val shelf = fromProfileMenu("siswa@sekolah.test", "siswa123", "shelf") as ShelfAct
        shelf.tab("Ulasan")
        shelf.waitToSee("Ceritanya menyentuh dan mudah dipahami.")
        // The innermost row showing part of the review must also show the book's title.
        assertTrue(texts(rowShowing(shelf, "Ceritanya menyentuh")).contains("Laskar Pelangi Kecil"))
    }

    @Test
    fun shelfHistoryTabShowsOneRowPerKindAndItsMoreScreenListsTheBooks() {
        val shelf = fromProfileMenu("siswa@sekolah.test", "siswa123", "shelf") as ShelfAct
        shelf.tab("Riwayat")
        shelf.waitToSee("Riwayat baca buku")
        shelf.waitToSee("Riwayat putar video")
        shelf.waitToSee("Riwayat putar audio")
        shelf.waitToSee("Artikel")
        // Unlike rowShowing, this takes the first row whose texts contain the exact title, which
        // is the history kind's row with its count, and not the smallest row.
        val bookRow = views(shelf.window.decorView).filterIsInstance<RecyclerView>().filter { StartRun.onScreen(it) }
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { row -> texts(row).contains("Riwayat baca buku") }
        // The book kind's row counts 2 items, the two titles awaited on the screen it opens.
        assertTrue(texts(bookRow).contains("2 koleksi"))
        bookRow.findViewById<View>(R.id.ll_more_history).performClick()

        val more = StartRun.follow(shelf)
        more.waitToSee("Mengenal Tata Surya")
        more.waitToSee("Laskar Pelangi Kecil")
    }

    @Test
    fun shelfHistoryMoreScreensListTheVideosAudiosAndArticles() {
        val shelf = fromProfileMenu("siswa@sekolah.test", "siswa123", "shelf") as ShelfAct
        shelf.tab("Riwayat")
        // Each history kind's show-more must open a screen listing its sample item. Every screen
        // is started from the same shelf.
        for ((row, item) in listOf(
            "Riwayat putar video" to "Percobaan Gunung Berapi Mini",
            "Riwayat putar audio" to "Dongeng Kancil dan Buaya",
            "Artikel" to "Lomba Resensi Buku Tingkat Kota"
        )) {
            shelf.waitToSee(row)
            rowShowing(shelf, row).findViewById<View>(R.id.ll_more_history).performClick()
            StartRun.follow(shelf).waitToSee(item)
        }
    }

    @Test
    fun shelfVideoHistoryDeletesAnItem() {
        val shelf = fromProfileMenu("siswa@sekolah.test", "siswa123", "shelf") as ShelfAct
        shelf.tab("Riwayat")
        shelf.waitToSee("Riwayat putar video")
        rowShowing(shelf, "Riwayat putar video").findViewById<View>(R.id.ll_more_history).performClick()
        val videos = StartRun.follow(shelf) as FragmentActivity
        videos.waitToSee("Percobaan Gunung Berapi Mini")
        // The video is deleted through its row's popup and then confirmed.
        confirmRowAction(videos, "Percobaan Gunung Berapi Mini", "Hapus Video")

        val store = BackendServer.start(MocoApp.appContext).store
        // byId returns null once the access history row is deleted.
        waitFor("the history row to go") { store.byId("epustaka_collection_access_histories", "d7000000-0000-4000-8000-000000000004") == null }
        assertTrue(!videos.sees("Percobaan Gunung Berapi Mini"))
        // The other video stays listed, so only the chosen item was removed.
        videos.waitToSee("Tata Surya dalam Lima Menit")
    }

    @Test
    fun profileAudioHistorySearchFindsTheAudio() {
        StartRun.device()
        StartRun.saveLogin("siswa@sekolah.test", "siswa123")
        // The screen is started on its own with the user id and the two numeric extras, without
        // going through a shelf tab.
        val audios = StartRun.start(android.content.Intent(MocoApp.appContext, mam.reader.ilibrary.shelf.more.ShelfLoanAudioVideoMoreAct::class.java)
            .putExtra("user_id", "a0000000-0000-4000-8000-000000000001").putExtra("load_from", 123).putExtra("load_type", 201))
        audios.waitToSee("Dongeng Kancil dan Buaya")
        audios.findViewById<android.widget.EditText>(R.id.et_search).setText("Kancil")
        audios.findViewById<View>(R.id.ib_search).performClick()
        StartRun.idle()
        // The search for part of the title must still list the audio.
        audios.waitToSee("Dongeng Kancil dan Buaya")
    }

    @Test
    fun shelfDonationTabListsTheBooksOfTheUsersPaidDonations() {
        val shelf = fromProfileMenu("pustakawan@sekolah.test", "pustaka123", "shelf") as ShelfAct
        shelf.tab("Donasi")
        shelf.waitToSee("Sejarah Nusantara Jilid 1")
        // The row of the paid donation's book shows its total copies, 3.
        assertTrue(texts(rowShowing(shelf, "Sejarah Nusantara Jilid 1")).contains("Total salinan: 3"))
        // The book in the open box is not donated yet.
        assertTrue(!shelf.sees("Fisika Dasar untuk SMA"))
    }

    private val librarian = "a0000000-0000-4000-8000-000000000003"

    /** The librarian's open donation box, from the profile menu's donation item. */
    private fun openDonationBox(): FragmentActivity {
        // The donation item of the profile menu opens the box list. The row counting one title
        // opens the open box's detail.
        val box = fromProfileMenu("pustakawan@sekolah.test", "pustaka123", "donation")
        box.waitToSee("Kotak Donasi")
        rowShowing(box, "1 judul buku").performClick()
        return StartRun.follow(box) as FragmentActivity
    }

    @Test
    fun donationBoxShowsOngoingBoxesInStatusAndSettledOnesInHistory() {
        val box = fromProfileMenu("pustakawan@sekolah.test", "pustaka123", "donation") as FragmentActivity
        box.waitToSee("TRX-20261201-0001")
        box.waitToSee("1 judul buku")
        // The settled order is absent from the Status tab and shows only after switching to
        // Riwayat.
        assertTrue(!box.sees("TRX-20261105-0007"))
        box.tab("Riwayat")
        box.waitToSee("TRX-20261105-0007")
    }

    @Test
    fun donationPutsABookInTheBox() {
        val detail = openDonationBox()
        detail.waitToSee("Fisika Dasar untuk SMA")
        // Adding a book goes through these screens in order: the program, a book search, the book,
        // its library, then the copy count. Continue leads back to the box.
        detail.findViewById<View>(R.id.box_donation_btn_add).performClick()
        val program = StartRun.follow(detail)
        program.findViewById<View>(R.id.btn_book_donation_program).performClick()
        program.waitToSee("Biologi Sel Modern")
        // The search narrows the books to titles with this text, and the first list must have
        // loaded before it.
        program.findViewById<android.widget.EditText>(R.id.et_search_book_donation).setText("Sejarah")
        program.findViewById<View>(R.id.btn_search_book_donation).performClick()
        program.waitToSee("Sejarah Nusantara Jilid 1")
        tap(program, "Sejarah Nusantara Jilid 1")
        val choose = StartRun.follow(program)
        choose.waitToSee("ePustaka SMAN 1 Harapan")
        tap(choose, "ePustaka SMAN 1 Harapan")
        choose.findViewById<android.widget.EditText>(R.id.get_total_et_choose_total_copy).setText("2")
        choose.findViewById<View>(R.id.get_total_btn_continue).performClick()

        val boxAgain = StartRun.follow(choose)
        boxAgain.waitToSee("Sejarah Nusantara Jilid 1")
        val store = BackendServer.start(MocoApp.appContext).store
        // single also fails if the book was added to the box twice. The new row must hold 2 copies
        // for the library chosen on the screen.
        val added = store.rows("order_box_details").single { it.get("order_type_id").asString == "d0000000-0000-4000-8000-000000000003" && it.get("order_box_id").asString == "f7000000-0000-4000-8000-000000000002" }
        assertEquals(2, added.get("number_of_copy").asInt)
        assertEquals("c0000000-0000-4000-8000-000000000002", added.get("epustaka_id").asString)
    }

    @Test
    fun donationBoxChangesABooksCopiesInPlace() {
        val detail = openDonationBox()
        detail.waitToSee("Fisika Dasar untuk SMA")
        rowShowing(detail, "Fisika Dasar untuk SMA").findViewById<View>(R.id.iv_more_item_donation).performClick()
        // The change opens the screen for the copy count again, for the book already in the box.
        pickPopupItem(detail, "Ubah Jumlah")
        val edit = StartRun.follow(detail)
        // The list shows once the box's e-library is found and chosen.
        edit.waitToSee("ePustaka Nusantara")
        edit.findViewById<android.widget.EditText>(R.id.get_total_et_choose_total_copy).setText("3")
        edit.findViewById<View>(R.id.get_total_btn_continue).performClick()

        StartRun.follow(edit).waitToSee("3 salinan")
        val store = BackendServer.start(MocoApp.appContext).store
        val inBox = store.rows("order_box_details").filter { it.get("order_box_id").asString == "f7000000-0000-4000-8000-000000000002" }
        // The box holds exactly one row, now with 3 copies. The change replaced the count and did
        // not add a second row.
        assertEquals(listOf(3), inBox.map { it.get("number_of_copy").asInt })
    }

    @Test
    fun donationBoxTotalDropsWithADeletedBook() {
        val store = BackendServer.start(MocoApp.appContext).store
        // Two copies at 45000 are put into the open box before launch, so the box lists two
        // titles.
        store.insert("order_box_details", com.google.gson.JsonParser.parseString("""{"order_box_id": "f7000000-0000-4000-8000-000000000002", "order_type": "BOOK",
            "order_type_id": "d0000000-0000-4000-8000-000000000003", "epustaka_id": "c0000000-0000-4000-8000-000000000001", "number_of_copy": 2, "price": 45000}""").asJsonObject)
        val box = fromProfileMenu("pustakawan@sekolah.test", "pustaka123", "donation")
        box.waitToSee("2 judul buku")
        tap(box, "2 judul buku")
        val detail = StartRun.follow(box) as FragmentActivity
        detail.waitToSee("Sejarah Nusantara Jilid 1")
        val total = detail.findViewById<TextView>(R.id.tv_donation_box_total_pay)
        // With both books the total is Rp150.000. Deleting this book takes away 2 × 45.000 =
        // 90.000, so the wait below expects Rp60.000.
        assertEquals("Rp150.000,-", total.text.toString())
        rowShowing(detail, "Sejarah Nusantara Jilid 1").findViewById<View>(R.id.iv_more_item_donation).performClick()
        pickPopupItem(detail, "Hapus")
        // The delete is confirmed in the last DialogFragment of the activity.
        detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView().findViewById<View>(R.id.btn_yes).performClick()
        waitFor("the total without the deleted book: ${total.text}") { total.text.toString() == "Rp60.000,-" }
    }

    /** The librarian's order waiting for payment, from the donation box's Status tab. */
    private fun openPendingPayment(): FragmentActivity {
        val box = fromProfileMenu("pustakawan@sekolah.test", "pustaka123", "donation")
        box.waitToSee("TRX-20261201-0001")
        tap(box, "TRX-20261201-0001")
        // The screen counts as open once its waiting-for-payment status shows.
        return (StartRun.follow(box) as FragmentActivity).apply { waitToSee("Menunggu Pembayaran") }
    }

    @Test
    fun donationPendingPaymentOpensWithItsInvoiceStatus() {
        val payment = openPendingPayment()
        assertTrue(payment.sees("TRX-20261201-0001"))
        // The payment screen shows the order number and the amount to pay.
        assertTrue(payment.sees("Rp94.440,-"))
        payment.findViewById<View>(R.id.tv_detail_order_donation_payment_detail).performClick()
        // The detail line shows the title, copies times price, and the library it goes to.
        payment.waitToSee("Sejarah Nusantara Jilid 1 (2 salinan x Rp45.000,-) ke ePustaka SMAN 1 Harapan")
    }

    @Test
    fun donationPaymentInVerificationStaysOnPayNow() {
        val store = BackendServer.start(MocoApp.appContext).store
        // The order's payment_status is set to 2 before launch, so the payment screen opens in
        // verification.
        store.update(store.byId("order_boxes", "f7000000-0000-4000-8000-000000000001")!!) { it.addProperty("payment_status", 2) }
        val box = fromProfileMenu("pustakawan@sekolah.test", "pustaka123", "donation")
        box.waitToSee("TRX-20261201-0001")
        tap(box, "TRX-20261201-0001")
        val payment = StartRun.follow(box).apply { waitToSee("Proses Verifikasi") }
        payment.findViewById<View>(R.id.btn_payment_donation_now).performClick()
        StartRun.idle()
        // Pay now must neither close the screen nor change its status.
        assertTrue(!payment.isFinishing && payment.sees("Proses Verifikasi"))
    }

    @Test
    fun donationPaymentProofUploadIsStoredAndShown() {
        val payment = openPendingPayment()
        payment.findViewById<View>(R.id.btn_upload_invoice_donation_payment_detail).performClick()
        // The screen asks for the camera alone, and the user grants it.
        val asked = shadowOf(payment).lastRequestedPermission
        // Exactly one permission is asked for, the camera. Granting it on the shadow and calling
        // onRequestPermissionsResult stands for the user's consent, since Robolectric shows no
        // dialog.
        assertEquals(listOf(android.Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(payment.application).grantPermissions(android.Manifest.permission.CAMERA)
        payment.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        // The gallery hands back a picked image.
        pickPopupItem(payment, "Galeri")
        // A 60×80 green PNG is written into the cache dir, to be handed back as the picked image.
        val picked = java.io.File(payment.cacheDir, "bukti.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(android.graphics.Color.GREEN) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The result goes to the intent that the screen started for a result, with RESULT_OK and
        // the file's Uri as data.
        shadowOf(payment).receiveResult(shadowOf(payment).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(picked)))

        val store = BackendServer.start(MocoApp.appContext).store
        val order = store.byId("order_boxes", "f7000000-0000-4000-8000-000000000001")!!
        // The wait ends once proof_of_payment_url holds a value. The safe call covers the field
        // being absent.
        waitFor("the proof") { order.get("proof_of_payment_url")?.isJsonPrimitive == true }
        // After the upload, the order is in the same status 2 as in the verification test.
        assertEquals(2, order.get("payment_status").asInt)
        val shown = java.net.URL(order.get("proof_of_payment_url").asString).readBytes()
        val image = android.graphics.BitmapFactory.decodeByteArray(shown, 0, shown.size)
        // The stored proof is read back from its URL and decoded. Its 60×80 size matches the image
        // that was picked.
        assertEquals(60 to 80, image.width to image.height)
        payment.waitToSee("Proses Verifikasi")
    }

    @Test
    fun donationPaymentListsMethodsAndTheSummaryOrdersTheBoxUnpaid() {
        val detail = openDonationBox()
        detail.waitToSee("Fisika Dasar untuk SMA")
        // Continue to pay opens the list of payment methods. Tapping a virtual account method
        // starts the summary from the application context, which is why followFromApp is used.
        detail.findViewById<View>(R.id.box_donation_btn_continue_to_pay).performClick()
        val methods = StartRun.follow(detail)
        methods.waitToSee("Dompet Digital")
        tap(methods, "BCA Virtual Account")

        val summary = followFromApp()
        summary.waitToSee("Rp64.440,-")
        summary.waitToSee("Judul buku: Fisika Dasar untuk SMA")
        summary.findViewById<View>(R.id.btn_payment_summary).performClick()
        val store = BackendServer.start(MocoApp.appContext).store
        val box = store.byId("order_boxes", "f7000000-0000-4000-8000-000000000002")!!
        // The order is written when the summary is confirmed. The wait ends once payment_type has
        // a value.
        waitFor("the order") { box.get("payment_type")?.isJsonPrimitive == true }
        assertEquals("bca_va", box.get("payment_type").asString)
        // The order keeps the method's code, and its payment_status is 1.
        assertEquals(1, box.get("payment_status").asInt)
    }

    /** From the start with the saved login of [email], the home tab's Aktivitas page once it shows the section [title]. */
    private fun aktivitas(email: String, password: String, title: Int): Activity {
        StartRun.device()
        StartRun.saveLogin(email, password)
        val landing = StartRun.launch()
        // The home pager's adapter must exist before the Aktivitas button is clicked.
        waitFor("home pages") { landing.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_home_frag).adapter != null }
        landing.findViewById<View>(R.id.btn_act_home_frag).performClick()
        // title is a string resource id, resolved on the landing screen and then awaited as text.
        landing.waitToSee(landing.getString(title))
        return landing
    }

    /** Taps show-more of the Aktivitas section [title] on [landing] and starts the screen it opens. */
    private fun showMore(landing: Activity, title: Int): Activity {
        // Show-more is found inside the innermost row that shows the section's title.
        rowShowing(landing, landing.getString(title)).findViewById<View>(R.id.btn_show_more).performClick()
        return StartRun.follow(landing)
    }

    @Test
    fun trainingListOpensTheDetailAndRegistersAParticipantForTheFreeTraining() {
        val landing = aktivitas("siswa@sekolah.test", "siswa123", R.string.title_online_training)
        val list = showMore(landing, R.string.title_online_training)
        list.waitToSee("Kelas Literasi Digital")
        tap(list, "Kelas Literasi Digital")
        val detail = StartRun.follow(list)
        detail.waitToSee("Gratis")
        detail.findViewById<View>(R.id.btn_register).performClick()
        // Register on the detail opens the form. Its own register button sends the form.
        val form = StartRun.follow(detail)
        form.findViewById<android.widget.EditText>(R.id.et_name).setText("Budi Santoso")
        form.findViewById<android.widget.EditText>(R.id.et_number).setText("081200000001")
        form.findViewById<android.widget.EditText>(R.id.et_address).setText("Jl. Melati 3, Bandung")
        form.findViewById<View>(R.id.btn_register).performClick()

        val store = BackendServer.start(MocoApp.appContext).store
        // A lambda, so every poll runs the query on the store again.
        val mine = { store.rows("school_class_registrations").filter { it.get("user_id").asString == "a0000000-0000-4000-8000-000000000001" } }
        waitFor("the registration") { mine().isNotEmpty() }
        // single fails if the form registered the user twice. The registration must carry this
        // grade id.
        assertEquals("f9000000-0000-4000-8000-000000000002", mine().single().get("school_grade_id").asString)
        form.waitToSee(form.getString(R.string.label_regitered_training_successfully))
    }

    @Test
    fun homeTrainingRowOpensTheTrainingDetail() {
        val landing = aktivitas("siswa@sekolah.test", "siswa123", R.string.title_online_training)
        tap(landing, "Kelas Literasi Digital")
        val detail = StartRun.follow(landing)
        assertTrue(detail is mam.reader.ilibrary.training.DetailTrainingAct)
        detail.waitToSee("Gratis")
    }

    @Test
    fun aTrainingSortThatFindsNoneEmptiesTheList() {
        val landing = aktivitas("siswa@sekolah.test", "siswa123", R.string.title_online_training)
        val list = showMore(landing, R.string.title_online_training)
        list.waitToSee("Kelas Literasi Digital")
        val store = BackendServer.start(MocoApp.appContext).store
        // Every training is deleted after the first list has shown, so the next load finds none.
        store.rows("trainings").forEach { store.delete("trainings", it) }
        shadowOf(list).clickMenuItem(R.id.menu_sort)
        StartRun.idle()
        val sheet = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BottomSheetWithChoice>().single().requireView()
        // The sheet's third choice is picked and confirmed, which loads the list again with the
        // new order.
        sheet.findViewById<View>(R.id.tv_choice_2).performClick()
        sheet.findViewById<View>(R.id.btn_yes).performClick()
        val rows = list.findViewById<RecyclerView>(R.id.rv_content)
        // An empty answer must clear the rows shown before, leaving 0 items.
        waitFor("an empty training list") { rows.adapter!!.itemCount == 0 }
    }

    // The book's detail sizes its cover by the display of its context.
    @Config(shadows = [ActivityDisplay::class])
    @Test
    fun homeShowsTheLoanReadToAPageAndFollowsASuggestedFriend() {
        StartRun.device()
        StartRun.saveLogin("siswa@sekolah.test", "siswa123")
        // Page 3 of 12 of the student's loan, as the reader's SaveReadingWorker stores it.
        runBlocking { ApiELibraryRepository(AppConfig.baseUrl, AppConfig.newBaseUrl).saveBookReadingProgress(JsonObject().apply {
            addProperty("book_id", "d0000000-0000-4000-8000-000000000001"); addProperty("total_page", 12); addProperty("last_page", 3)
        }) }
        val landing = aktivitas("siswa@sekolah.test", "siswa123", R.string.label_last_accessed)
        val lastRead = rowShowing(landing, landing.getString(R.string.label_last_accessed)).findViewById<RecyclerView>(R.id.rv_content_detail)
        // The first item of the last-read list is the loan with its page.
        assertTrue(texts(lastRead.getChildAt(0)).containsAll(listOf("Laskar Pelangi Kecil", "Halaman 3/12")))

        landing.waitToSee("Ahmad Fauzi")
        val friends = rowShowing(landing, landing.getString(R.string.label_come_on_follow_your_friend)).findViewById<RecyclerView>(R.id.rv_content_detail)
        // Follow is pressed on the suggested user's row inside the friends list.
        friends.row("Ahmad Fauzi").findViewById<View>(R.id.btn_follow_suggest_friend).performClick()
        val store = BackendServer.start(MocoApp.appContext).store
        // The follow row stores the suggested user as user_id and the student as follower_id.
        waitFor("the follow") { store.rows("user_followers").any { it.get("user_id").asString == "a0000000-0000-4000-8000-000000000003" && it.get("follower_id").asString == "a0000000-0000-4000-8000-000000000001" } }
        // A followed user is taken out of the suggestions.
        waitFor("the suggestion to go") { "Ahmad Fauzi" !in texts(friends) }

        // The last-read show-more screen shows the percent read: 3 of 12 pages is 25%.
        showMore(landing, R.string.label_last_accessed).waitToSee("Dibaca 25%")
        // The first last-read item is clicked on home again, and the book screen it opens shows
        // the expected name.
        lastRead.getChildAt(0).performClick()
        StartRun.follow(landing).waitToSee("Andi Wirawan")
    }

    @Test
    fun theFriendSuggestionsSearchNarrowsTheListToTheMatchingUser() {
        val landing = aktivitas("siswa@sekolah.test", "siswa123", R.string.label_come_on_follow_your_friend)
        val friends = showMore(landing, R.string.label_come_on_follow_your_friend)
        val list = friends.findViewById<View>(R.id.inc_rv_user_follow).findViewById<RecyclerView>(R.id.rv_content)
        // More than one suggestion must show first, so that the narrowing to one can be seen.
        waitFor("the suggestions") { (list.adapter?.itemCount ?: 0) > 1 }
        friends.findViewById<TextView>(R.id.et_search_user_follow).text = "rina"
        friends.findViewById<View>(R.id.btn_search_user_follow).performClick()
        waitFor("the search result") { list.adapter!!.itemCount == 1 && "Rina Marlina" in texts(list) }
        val total = friends.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.total_user)
        // The toolbar's total item shows the follow_total string filled with "1", the count after
        // the search.
        assertEquals(friends.getString(R.string.follow_total, "1"), total.title.toString())
    }

    @Test
    fun trainingTicketListShowsTheTrainingsTheUserRegisteredFor() {
        val landing = aktivitas("pustakawan@sekolah.test", "pustaka123", R.string.title_your_ticket)
        val tickets = showMore(landing, R.string.title_your_ticket)
        tickets.waitToSee("Kelas Literasi Digital")
        // Only the trainings the librarian registered for are listed. The other training must be
        // absent.
        assertTrue(!tickets.sees("Kelas Persiapan UTBK"))
    }

    @Test
    fun trainingTicketShowsTheMeetingItsParticipantsAndMaterials() {
        StartRun.device()
        StartRun.saveLogin("pustakawan@sekolah.test", "pustaka123")
        // The app is launched first, so the ticket screen opens on a started app.
        StartRun.launch()
        // Nothing in the app opens DetailTrainingTicketAct (a ticket row opens DetailScheduleStudentAct of
        // another module, named only by a string); it is started as its own screen with the meeting's id.
        val ticket = StartRun.start(
            android.content.Intent(MocoApp.appContext, mam.reader.ilibrary.training.DetailTrainingTicketAct::class.java)
                .putExtra("ticket_training_id", "f9100000-0000-4000-8000-000000000003")
        )
        // The ticket shows the meeting's title, its count of participants, and the file of its
        // material.
        ticket.waitToSee("Kelas Literasi Digital - Mencari Sumber Terpercaya")
        ticket.waitToSee("1 peserta")
        ticket.waitToSee("Panduan Literasi Informasi.pdf")
    }
}
