/*
 * Drives the app under Robolectric against a local backend whose rows are seeded, and checks its
 * media screens: the home tab's pages, video and audio detail, comments, an e-library's full
 * lists, achievements, search with its filter, and a scanned content code. Each test starts the
 * backend, opens the home tab of the seeded student with a saved login, taps views, follows the
 * activities that open through StartRun, and then waits for expected text on screen or expected
 * rows in the backend's store. Every wait polls by advancing the main looper and sleeping, so
 * background work and server replies can finish. The @After hook closes the app and stops the
 * backend after every test.
 */
package mam.reader.ilibrary.jobs

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.zalvivio.core.app.MocoApp
import mam.reader.bilibrary.R
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.landing.fragment_home.QuizGeneralFragment
import mam.reader.ilibrary.achievement.AchievementAct
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.audio.DetailCommentAct
import mam.reader.ilibrary.audio.MoreAudioAct
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.google.gson.JsonObject
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.koin.java.KoinJavaComponent
import mam.reader.ilibrary.landing.fragment_home.ActivityFragment
import mam.reader.ilibrary.landing.fragment_home.PodCastGeneralFragment
import mam.reader.ilibrary.landing.fragment_home.VlogGeneralFragment
import mam.reader.ilibrary.start.StartRun
import mam.reader.ilibrary.video.MoreVideoAct
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.Manifest
import android.app.Application
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.dialog.BottomSheetQrCode
import mam.reader.ilibrary.landing.ScanQrAct
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.search.fragment.SearchFragment

/** The media jobs and the home tab's pages, each reached from the start with a seeded user's saved login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MediaJobsTest {

    /**
     * Runs before every test, so each test talks to a freshly started backend that holds the
     * seeded rows.
     */
    @Before
    fun backend() {
        BackendServer.start(MocoApp.appContext)
    }

    /**
     * StartRun is closed before the backend is stopped; this runs even after tests that stop the
     * backend themselves.
     */
    @After
    fun stopBackend() {
        StartRun.close()
        BackendServer.stop()
    }

    /**
     * Polls test until it holds, failing with "no <what>" once millis of wall-clock time (20 s by
     * default) have passed. Each pass runs due main-looper tasks over 50 ms of Robolectric time
     * and then sleeps 50 ms of real time, so other threads can reply.
     */
    private fun waitFor(what: String, millis: Long = 20_000, test: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!test()) {
            // check throws IllegalStateException with the message, which ends the test.
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * A substring match: true when any visible text on the activity contains text.
     */
    private fun seen(activity: Activity, text: String) = StartRun.visibleTexts(activity).any { text in it }

    /**
     * The failure message is built once, when the wait begins, so the visible texts it lists are
     * those from the start of the wait, not from the moment it timed out.
     */
    private fun waitForText(activity: Activity, text: String) =
        waitFor("\"$text\" on ${activity.javaClass.simpleName}: ${StartRun.visibleTexts(activity)}") { seen(activity, text) }

    /** The home tab of the seeded student, once its pager of pages is built. */
    private fun home(): LandingPageAct {
        // Login is saved before launch. launch returns the first activity, and the cast fails if
        // it is not the landing page.
        StartRun.device()
        StartRun.saveLogin("siswa@sekolah.test", "siswa123")
        val landing = StartRun.launch() as LandingPageAct
        // The home pager's adapter being set is taken as the sign that its page fragments exist,
        // which page() depends on.
        waitFor("home pages") { landing.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_home_frag).adapter != null }
        return landing
    }

    /**
     * single() throws when the activity holds no fragment of type T or more than one.
     */
    private inline fun <reified T : Fragment> page(activity: FragmentActivity): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Row [index] of [list], once it is laid out. */
    private fun row(list: RecyclerView, index: Int = 0): View {
        // A view holder exists only once the row is bound and laid out, so this wait also scrolls
        // nothing and only lets layout run.
        waitFor("row $index") { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Taps row [index] of the list of [page]. */
    private fun tapRow(page: Fragment, index: Int = 0) = row(page.requireView().findViewById(R.id.rv_content), index).performClick()

    /**
     * Opens the first video of the vlog page: tap the vlog button on home, tap row 0, then take
     * the activity the tap started.
     */
    private fun openVideo(): VideoDetailWithExoAct {
        val landing = home()
        landing.findViewById<View>(R.id.btn_v_log_home_frag).performClick()
        tapRow(page<VlogGeneralFragment>(landing))
        return StartRun.follow(landing) as VideoDetailWithExoAct
    }

    /** The texts of [view] and the views in it. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the tab button [button] and waits for the first row of [page]'s list to show [title]. */
    private fun tabShows(landing: LandingPageAct, button: Int, page: Fragment, title: String) {
        // Tapping the button switches the home pager to that page before its list is checked.
        landing.findViewById<View>(button).performClick()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        // Unlike seen, title must equal one whole text in the first row, and the list must be on
        // screen, so a page that is loaded but hidden does not count.
        waitFor("$title on ${page.javaClass.simpleName}") { StartRun.onScreen(list) && list.findViewHolderForAdapterPosition(0)?.itemView?.let { title in texts(it) } == true }
    }

    @Test
    fun homePagesListTheirContent() {
        // The landing text is awaited first, so the home content has loaded before the tabs are
        // switched.
        val landing = home()
        waitForText(landing, "Pekan Literasi Sekolah")
        tabShows(landing, R.id.btn_v_log_home_frag, page<VlogGeneralFragment>(landing), "Tata Surya dalam Lima Menit")
        tabShows(landing, R.id.btn_pod_cast_home_frag, page<PodCastGeneralFragment>(landing), "Dongeng Kancil dan Buaya")
        tabShows(landing, R.id.btn_try_out_home_frag, page<QuizGeneralFragment>(landing), "Tryout UTBK Saintek 1")
    }

    /**
     * Returns null both when the key is absent and when it holds JSON null; otherwise it returns
     * the value as a string.
     */
    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    /**
     * Each read calls BackendServer.start again and takes the store from what it returns.
     */
    private val store get() = BackendServer.start(MocoApp.appContext).store

    /** Taps the view [id] of the dialog of type [T] that [activity] shows. */
    private inline fun <reified T : DialogFragment> tapInDialog(activity: FragmentActivity, id: Int, text: String? = null) {
        // Waits until a fragment of type T exists and has a view, meaning the dialog has been
        // created.
        waitFor("${T::class.java.simpleName}") { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        // Takes the last matching fragment in the manager's list, because the same dialog type can
        // be opened more than once in a test, as the comment input is.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<T>().last()
        // Only dialogs that hold an R.id.et_comment field can take text; the text is set before
        // the tap so the tap sends it.
        text?.let { dialog.requireView().findViewById<EditText>(R.id.et_comment).setText(it) }
        dialog.requireView().findViewById<View>(id).performClick()
        StartRun.idle()
    }

    @Test
    fun aVideoShowsItsDetailPlaysAndSavesWhereItStopped() {
        // The detail text is awaited before playback. For video the test does not tap play, so
        // playback is expected to start on its own.
        val video = openVideo()
        waitForText(video, "Ringkasan planet-planet")
        waitFor("playback") { video.getSongPlayerViewModel().isPlayData().value == true }
        // Going back here shows a confirm sheet instead of closing; tapping yes is what leads to
        // the access_history row below.
        video.onBackPressed()
        tapInDialog<BottomSheetFragment>(video, R.id.btn_yes)
        // The row must carry both the video id and the student id from the companion object.
        waitFor("history") { store.rows("access_history").any { it.str("epustaka_collection_id") == VIDEO && it.str("user_id") == SISWA } }
        val saved = KoinJavaComponent.get<LocalELibraryDBRepository>(LocalELibraryDBRepository::class.java)
        val row = saved.selectMediaById(VIDEO)
        // A LiveData only delivers a value while it has an active observer, so an empty observer
        // is attached before value is read on each pass.
        waitFor("local row") { row.observeForever {}; row.value != null }
    }

    @Test
    fun anAudioShowsItsDetailAndPlays() {
        val landing = home()
        landing.findViewById<View>(R.id.btn_pod_cast_home_frag).performClick()
        tapRow(page<PodCastGeneralFragment>(landing))
        val audio = StartRun.follow(landing) as AudioDetailWithExoAct
        waitFor("audio detail") { "Dongeng Kancil dan Buaya" in texts(audio.window.decorView) }
        // Unlike the video test, playback is started here by tapping the pause/play button.
        audio.findViewById<View>(R.id.ib_pause_play).performClick()
        waitFor("playback") { audio.getSongPlayerViewModel().isPlayData().value == true }

        audio.findViewById<View>(R.id.btn_show_description).performClick()
        // The description button starts another activity, and the description text is awaited
        // there.
        waitForText(StartRun.follow(audio), "Dongeng klasik dibacakan untuk anak-anak.")
    }

    @Test
    fun commentsOnAVideoAreAddedEditedDeletedAndAnsweredInTheirThread() {
        val video = openVideo()
        waitForText(video, "Ringkasan planet-planet")
        // Opens the comment input sheet, and tapInDialog sends the typed text with btn_send.
        video.findViewById<View>(R.id.ll_click_comment).performClick()
        tapInDialog<BottomSheetInput>(video, R.id.btn_send, "Videonya jelas sekali")
        waitForText(video, "Videonya jelas sekali")
        val rows = video.findViewById<RecyclerView>(R.id.rv_comment)
        // Row 0 is the new comment; its edit action reopens the input sheet with the changed text.
        row(rows).findViewById<View>(R.id.tv_edit).performClick()
        tapInDialog<BottomSheetInput>(video, R.id.btn_send, "Videonya jelas dan singkat")
        // The edit is checked in the store, matching on both the video id and the new text.
        waitFor("edited comment") { store.rows("comments").any { it.str("object_id") == VIDEO && it.str("comment") == "Videonya jelas dan singkat" } }

        // Tapping the row body, rather than its edit or delete action, opens the comment's thread.
        row(rows).performClick()
        val thread = StartRun.follow(video) as DetailCommentAct
        waitForText(thread, "Videonya jelas dan singkat")
        thread.findViewById<View>(R.id.tv_comment_reply_detail_comment).performClick()
        tapInDialog<BottomSheetInput>(thread, R.id.btn_send, "Terima kasih")
        // A reply is told apart by having a parent_id.
        waitFor("reply") { store.rows("comments").any { it.str("comment") == "Terima kasih" && it.str("parent_id") != null } }
        assertTrue("Terima kasih" in texts(row(thread.findViewById(R.id.rv_reply_detail_comment))))

        // Back on the video, row 0 is deleted through the confirm sheet, and the wait ends when no
        // stored comment has the video's object_id.
        row(rows).findViewById<View>(R.id.tv_delete).performClick()
        tapInDialog<BottomSheetConfirm>(video, R.id.btn_yes)
        waitFor("deleted comment") { store.rows("comments").none { it.str("object_id") == VIDEO } }
    }

    /** Taps the text [text] shown on [activity], or the nearest of its parents that takes taps. */
    private fun tapText(activity: Activity, text: String) {
        // Flattens the view tree in pre-order: each view comes before its children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        waitForText(activity, text)
        // last picks the final match in tree order that is on screen. The text must match exactly,
        // unlike waitForText, which matches a substring.
        var view = views(activity.window.decorView).last { it is TextView && it.text.toString() == text && StartRun.onScreen(it) }
        // Climbs the parents until one is clickable. If none is, it stops at the root and clicks
        // that.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        StartRun.idle()
    }

    @Test
    fun anELibrarysPodcastAndVlogTabsOpenTheirFullLists() {
        val landing = home()
        landing.findViewById<View>(R.id.btn_act_home_frag).performClick()
        val sections = page<ActivityFragment>(landing).requireView().findViewById<RecyclerView>(R.id.rv_content)
        // The e-library row lies below the first screen of sections.
        waitFor("e-library row") { seen(landing, "ePustaka SMAN 1 Harapan").also { if (!it) sections.scrollBy(0, 300) } }
        // Tapping the e-library row opens its detail, which StartRun.follow then returns.
        tapText(landing, "ePustaka SMAN 1 Harapan")
        val eLibrary = StartRun.follow(landing) as EPustakaDetailAct

        // Tab labels are matched by their text, so tapText climbs from the label to the clickable
        // tab.
        tapText(eLibrary, "Audio")
        eLibrary.findViewById<View>(R.id.ll_more_audio).performClick()
        val audios = StartRun.follow(eLibrary) as MoreAudioAct
        waitForText(audios, "Sejarah Sumpah Pemuda")
        // The count is read from the adapter, so it covers rows not yet laid out as well.
        assertEquals(6, audios.findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount)
        // The audio list is finished so that the e-library detail is current again for the video
        // tab.
        StartRun.finish(audios)

        tapText(eLibrary, "Video")
        eLibrary.findViewById<View>(R.id.ll_more_vlog).performClick()
        val videos = StartRun.follow(eLibrary) as MoreVideoAct
        waitForText(videos, "Tata Surya dalam Lima Menit")
        assertEquals(4, videos.findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount)
    }

    @Test
    fun achievementsOpenFromTheTryoutPageWithThePassingGradesAndTheActivityLog() {
        val landing = home()
        landing.findViewById<View>(R.id.btn_try_out_home_frag).performClick()
        // The achievement button lives on the tryout page, which only shows once its tab is
        // selected.
        page<QuizGeneralFragment>(landing).requireView().findViewById<View>(R.id.btn_achievement).performClick()
        val achievements = StartRun.follow(landing) as AchievementAct
        waitForText(achievements, "Tryout UTBK Saintek 1")

        achievements.findViewById<View>(R.id.cv_important_info).performClick()
        // Tapping the info card starts the grades screen.
        val grades = StartRun.follow(achievements)
        waitForText(grades, "Teknik Sipil")
        // After the grades screen is finished, the achievement screen's own menu item opens the
        // activity log.
        StartRun.finish(grades)
        shadowOf(achievements).clickMenuItem(R.id.menu_achievement)
        waitForText(StartRun.follow(achievements), "Mengakses Try Out Soshum")
    }

    @Test
    fun thePassingGradesStopLoadingAndSayWhyWhenTheServerCannotBeReached() {
        val landing = home()
        landing.findViewById<View>(R.id.btn_try_out_home_frag).performClick()
        page<QuizGeneralFragment>(landing).requireView().findViewById<View>(R.id.btn_achievement).performClick()
        val achievements = StartRun.follow(landing) as AchievementAct
        waitForText(achievements, "Tryout UTBK Saintek 1")

        // The backend is stopped only after the achievements have loaded, so the request that
        // fails is the grades load. The toast reset makes sure only a toast shown after this point
        // counts.
        BackendServer.stop()
        ShadowToast.reset()
        achievements.findViewById<View>(R.id.cv_important_info).performClick()
        val grades = StartRun.follow(achievements)
        val swipe = grades.findViewById<SwipeRefreshLayout>(R.id.include_swipe_refresh)
        // Both must hold at once: a toast has been shown and the pull-to-refresh spinner has
        // stopped.
        waitFor("an error message and the end of loading") { ShadowToast.getLatestToast() != null && !swipe.isRefreshing }
    }

    @Test
    fun thePodcastPageStopsLoadingAndSaysWhyWhenTheServerCannotBeReached() {
        val landing = home()
        val podcasts = page<PodCastGeneralFragment>(landing)
        tabShows(landing, R.id.btn_pod_cast_home_frag, podcasts, "Dongeng Kancil dan Buaya")

        // The first page of podcasts was loaded while the backend ran; the sort below makes a new
        // request with it stopped.
        BackendServer.stop()
        ShadowToast.reset()
        // Sorting by the newest reloads the first page.
        podcasts.requireView().findViewById<View>(R.id.btn_sort).performClick()
        var sheet: View? = null
        // The sort sheet is a dialog fragment in the podcast page's child manager. singleOrNull
        // gives null while there is none (or more than one), so the wait goes on.
        waitFor("sort sheet") { sheet = podcasts.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.dialog?.window?.decorView; sheet != null }
        sheet!!.findViewById<View>(R.id.tv_choice_2).performClick()
        sheet!!.findViewById<View>(R.id.btn_yes).performClick()
        val shimmer = podcasts.requireView().findViewById<View>(R.id.shimmer_pod_cast_layout)
        // Loading on this page is shown by the shimmer, so its being GONE marks the end.
        waitFor("an error message and the end of loading") { ShadowToast.getLatestToast() != null && shimmer.visibility == View.GONE }
    }

    @Test
    fun achievementsChartASubjectWithAShortWord() {
        // The seeded row is changed before the app opens, so the achievements are drawn from the
        // changed data: the second correct_answers entry of the first tryout result gets the
        // subject name "Fisika XI".
        store.update(store.rows("tryout_results").first()) { it.getAsJsonArray("correct_answers")[1].asJsonObject.addProperty("subject_name", "Fisika XI") }
        val landing = home()
        landing.findViewById<View>(R.id.btn_try_out_home_frag).performClick()
        page<QuizGeneralFragment>(landing).requireView().findViewById<View>(R.id.btn_achievement).performClick()
        waitForText(StartRun.follow(landing), "Tryout UTBK Saintek 1")
    }

    /** The search screen from the home tab's search bar on its tab [tab], with [query] sent when given. */
    private fun search(tab: String, query: String? = null): SearchAct {
        val landing = home()
        landing.findViewById<View>(R.id.txt_search).performClick()
        val search = StartRun.follow(landing) as SearchAct
        val tabs = search.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
        query?.let { search.findViewById<EditText>(R.id.etKey).setText(it) }
        // The search button is tapped even without a query, so the tab searches with whatever the
        // key field holds.
        search.findViewById<View>(R.id.btn_search).performClick()
        return search
    }

    /** The titles that the search page of load_from [loadFrom] (3 audio, 4 video) lists. */
    private fun found(search: SearchAct, loadFrom: Int): List<String> {
        // The search pages are told apart by their load_from argument, and the first one with the
        // asked value is used.
        val page = search.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first { it.requireArguments().getInt("load_from") == loadFrom }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_search)
        val title = if (loadFrom == 3) R.id.audio_item_search_tvaudio_tittle else R.id.video_item_search_tvvideo_tittle
        // Reads every row the adapter reports, waiting for each one to be laid out, so the result
        // keeps the list's order.
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(title).text.toString() }
    }

    /** Hands [finished]'s result back to [caller], which started it for a result. */
    private fun returnResult(finished: Activity, caller: Activity) {
        // Waits for the finished activity to call finish.
        waitFor("${finished.javaClass.simpleName} closing") { finished.isFinishing }
        // Robolectric does not pass results between activities by itself. receiveResult hands the
        // finished activity's result code and data to the caller, matched by the intent it was
        // started with.
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        StartRun.idle()
    }

    /**
     * Titles of media rows of the given type that pass test, in store order. The assertions
     * compare them to the list in order, so both orders must agree.
     */
    private fun titles(type: String, test: (JsonObject) -> Boolean) = store.rows("media").filter { it.str("type") == type && test(it) }.map { it.str("media_title")!! }

    @Test
    fun theSearchFindsAVideoAndAnAudioByTheirTitles() {
        val search = search("Video", "Candi")
        waitForText(search, "Candi Borobudur dari Dekat")
        // The expected titles are taken from the store, so the list must show every stored video
        // whose title contains "Candi", and no other.
        assertEquals(titles("video") { "Candi" in it.str("media_title")!! }, found(search, 4))

        // Switches to the second tab by its position, then sends a new query there.
        search.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        search.findViewById<EditText>(R.id.etKey).setText("Malin")
        search.findViewById<View>(R.id.btn_search).performClick()
        waitForText(search, "Malin Kundang")
        assertEquals(titles("audio") { "Malin" in it.str("media_title")!! }, found(search, 3))
    }

    @Test
    fun aVideoOfAnHourShowsItsHoursInTheSearch() {
        // 3725 s is 3600 + 120 + 5, that is 1 hour, 2 minutes and 5 seconds, which the search row
        // must show as 1:02:05.
        store.update(store.rows("media").first { it.str("media_title") == "Candi Borobudur dari Dekat" }) { it.addProperty("media_duration", 3725) }
        val search = search("Video", "Candi")
        waitForText(search, "Candi Borobudur dari Dekat")
        waitForText(search, "1:02:05")
    }

    @Test
    fun theAudioFilterListsTheMediaCategoriesAndTheSearchKeepsToThePickedOne() {
        val search = search("Audio")
        search.findViewById<View>(R.id.btn_filter).performClick()
        val filter = StartRun.follow(search)
        filter.findViewById<View>(R.id.v_genre).performClick()
        val categories = StartRun.follow(filter)
        waitForText(categories, "Sejarah")
        // Only categories that at least one media row points to are expected, sorted by name.
        val used = store.rows("media").map { it.str("category_id") }.toSet()
        val names = store.rows("categories").filter { it.str("id") in used }.map { it.str("category_name")!! }.sorted()
        // Compares against every non-blank text in the list, so the list must show exactly those
        // names in that order and no other text.
        assertEquals(names, texts(categories.findViewById(R.id.rv_content)).filter { it.isNotBlank() })

        tapText(categories, "Sejarah")
        categories.findViewById<View>(R.id.btn_simpan).performClick()
        // The picked category goes back to the filter screen, and then the filter goes back to the
        // search screen, each through returnResult.
        returnResult(categories, filter)
        filter.findViewById<View>(R.id.btn_filter).performClick()
        returnResult(filter, search)
        waitForText(search, "Sejarah Sumpah Pemuda")
        // The audio rows in the store that have this category id must be the search results, in
        // the same order.
        assertEquals(titles("audio") { it.str("category_id") == "d1000000-0000-4000-8000-000000000003" }, found(search, 3))
    }

    @Test
    fun aScannedContentCodeIsCheckedAndOpensItsBookWithTheVisitLogged() {
        val landing = home()
        // Camera permission is granted on the application before the scanner button is tapped.
        shadowOf(MocoApp.appContext as Application).grantPermissions(Manifest.permission.CAMERA)
        landing.findViewById<View>(R.id.ib_scanner_frag).performClick()
        // The QR notice is a child of one of the landing's fragments, so the child managers are
        // searched.
        fun notice() = landing.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<BottomSheetQrCode>().firstOrNull()
        waitFor("QR notice") { notice()?.view != null }
        notice()!!.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        // Cancelling the notice is what starts the scanner, and the intent of the started activity
        // is read back here.
        val scan = shadowOf(landing).nextStartedActivity
        assertEquals(ScanQrAct::class.java.name, scan.component?.className)
        // The camera reads a content code: app, type, book, collection, e-library, school, place.
        val code = "x#ilibrary#BOOK#d0000000-0000-4000-8000-000000000002#d2000000-0000-4000-8000-000000000002" +
            "#c0000000-0000-4000-8000-000000000001#20000000-0000-4000-8000-000000000002#rak-3"
        // Answers the scanner's start as if it had returned OK with the code in its "qrcode"
        // extra.
        shadowOf(landing).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("qrcode", code))
        val book = StartRun.follow(landing) as BookDetailAct
        // The book detail must be opened with has_active set to true.
        assertTrue(book.intent.getBooleanExtra("has_active", false))
        // The title stands low on the detail page, below the first screen.
        waitFor("book title") { book.findViewById<TextView>(R.id.tv_title_book_detail).text.toString() == "Mengenal Tata Surya" }
        // The logged action must mention the place, which is the code's last field.
        waitFor("action log") { store.rows("action_logs").any { it.toString().contains("rak-3") } }
    }

    /**
     * Ids of the seeded video and of the seeded student, matched against store rows.
     */
    companion object {
        const val VIDEO = "e0000000-0000-4000-8000-000000000003"
        const val SISWA = "a0000000-0000-4000-8000-000000000001"
    }
}

