/*
 * Drives the app's social screens end to end under Robolectric against an in-process backend, and
 * each test reads and edits that backend's store directly. Each test starts the backend in @Before
 * and logs a seeded account in through StartRun, which opens the landing page. It then taps views
 * and follows the activities they start, checking both what the screen shows and which rows the
 * store holds. Requests answer on other threads, so every tap is followed by settle(), which
 * alternates real sleeps with idling the main looper; waitFor polls the same way for views that
 * take longer.
 */
package mam.reader.ilibrary.jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.Store
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.ilibrarycore.model.TimelineModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.fcm.MyFirebaseMessagingService
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.notification.NotificationAct
import mam.reader.ilibrary.quickresponse.QuickResponseLoadActivity
import mam.reader.ilibrary.start.StartRun
import mam.reader.ilibrary.timeline.DetailTimelineAct
import mam.reader.ilibrary.timeline.FeedsDetailCommentAct
import mam.reader.ilibrary.timeline.PostActivityAct
import mam.reader.ilibrary.timeline.adapter.TimelineAdapter
import mam.reader.ilibrary.recommendation.ContentAddMessageRecommendationAct
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.reporting.ReportContentAct
import mam.reader.ilibrary.reporting.other.OtherReasonAct
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ReportType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The social jobs (timeline, comments, posts, notifications, recommendations, reports, QR, push, user search) from the start. */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {

    /**
     * Expected as sender_id or user_id of every row the default login creates, so the likes,
     * comments, posts and flags below are matched against it.
     */
    private val budi = "a0000000-0000-4000-8000-000000000001"
    private val budiPost = "f3000000-0000-4000-8000-000000000001"
    private val sriBookFeed = "f3000000-0000-4000-8000-000000000002"

    private lateinit var store: Store

    @Before
    fun backend() {
        // Runs before any landing() call, so a test may edit seeded rows (as the first test does)
        // and the app's first load already serves the edit.
        store = BackendServer.start(MocoApp.appContext).store
    }

    @After
    fun stopBackend() {
        // The app-side run is closed before the backend it talks to is stopped.
        StartRun.close()
        BackendServer.stop()
    }

    /** The landing page of a seeded user (the student unless named), after the start. */
    private fun landing(email: String = "siswa@sekolah.test", password: String = "siswa123"): LandingPageAct {
        // Both steps run before launch(), so the app starts already holding the saved login; the
        // cast fails with ClassCastException if launch() opens another screen.
        StartRun.device()
        StartRun.saveLogin(email, password)
        return StartRun.launch() as LandingPageAct
    }

    /** Lets requests answer and the main looper draw what they bring. */
    private fun settle() = repeat(30) {
        // The real sleep lets background request threads finish; the shadow looper then runs the
        // main-thread work they posted, up to 40 ms of virtual time. Thirty rounds give about 1.2
        // s of each.
        Thread.sleep(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
    }

    private fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** The timeline tab, opened from the bottom navigation. */
    private fun timeline(landing: LandingPageAct): RecyclerView {
        // first() throws NoSuchElementException if the tap did not attach a TimelineFragment.
        tap(landing.findViewById(R.id.navTimeline))
        // The home tab's pages hold lists of the same ids, so the list is looked up in the timeline's view.
        return landing.supportFragmentManager.fragments.first { it is mam.reader.ilibrary.landing.fragment.TimelineFragment }
            .requireView().findViewById<View>(R.id.l_swipe_recycler_view).findViewById(R.id.rv_content)
    }

    /**
     * An unknown feedId gives index -1, so row() finds no view holder and fails on !!; a list item
     * that is not TimelineModel.Data fails the cast instead.
     */
    private fun feedRow(feeds: RecyclerView, feedId: String): View =
        row(feeds, (feeds.adapter as TimelineAdapter).listData.indexOfFirst { (it as TimelineModel.Data).id == feedId })

    /** The row at [position], scrolled to: the plain row layouts are taller than the screen. */
    private fun row(list: RecyclerView, position: Int): View {
        // Settling after the scroll lets the RecyclerView lay the row out; without it
        // findViewHolderForAdapterPosition returns null and !! throws.
        list.scrollToPosition(position)
        settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types [text] into the open comment sheet and sends it. */
    private fun sendInSheet(activity: FragmentActivity, text: String) {
        // last() takes the most recently added sheet, the one the preceding tap opened; it throws
        // if no sheet is attached.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetInput>().last()
        sheet.requireView().findViewById<EditText>(R.id.et_comment).setText(text)
        tap(sheet.requireView().findViewById(R.id.btn_send))
    }

    /**
     * Gives null both for a missing key and for an explicit JSON null; a JSON boolean comes back
     * as "true" or "false", which the is_read checks rely on.
     */
    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    /** The texts the screen shows, in rows below its bottom edge too (the plain row layouts are tall). */
    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Walks depth first and drops any view that is not shown, together with its whole subtree.
     * EditText and Button count as TextView, so typed and button texts are listed too.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * runCatching turns a throwing lookup into null, so a view not yet inflated just means another
     * round. Each miss costs a full settle() of at least 1.2 s, so the 20 s deadline allows
     * roughly sixteen tries before the AssertionError.
     */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        // The return inside let leaves waitFor with the first non-null value; only a null runs
        // settle().
        while (System.currentTimeMillis() < end) runCatching(get).getOrNull()?.let { return it } ?: settle()
        throw AssertionError("no $what")
    }

    @Test
    fun timelineListsFeedsAndLikesAndUnlikesOne() {
        // The seeded message gets an onclick attribute and a script element, both of which the
        // check at 143 expects to be gone from the WebView data.
        store.byId("feeds", sriBookFeed)!!.addProperty("message", "<b onclick=\"alert(1)\">Bacaan</b> <script>alert(2)</script>minggu ini.")
        val feeds = timeline(landing())
        val names = texts(feeds.context as Activity)
        assertTrue(names.toString(), names.containsAll(listOf("Sri Wahyuni", "Mengenal Tata Surya", "merekomendasikan buku")))
        // The message keeps its markup, but not the script that it carries.
        val message = shadowOf(feedRow(feeds, sriBookFeed).findViewById<WebView>(R.id.tv_information_feed_book)).lastLoadData.data
        // Passes only if the bold tag and the text around it survive while no trace of either
        // alert call does.
        assertTrue(message, "<b>Bacaan</b> minggu ini." in message && "alert" !in message)

        // A lambda so each call re-queries the store after the latest tap.
        val like = { store.find("likes") { it.str("object_id") == sriBookFeed && it.str("sender_id") == budi } }
        // The row is looked up again before each tap and check, because a rebind after the like
        // may hand the position a different view.
        tap(feedRow(feeds, sriBookFeed).findViewById(R.id.iv_like_feed_book))
        assertEquals(1, like().size)
        assertTrue(feedRow(feeds, sriBookFeed).findViewById<View>(R.id.tv_your_like_feed_book).isShown)
        // A second tap on the same icon must remove the like row, not add a second one.
        tap(feedRow(feeds, sriBookFeed).findViewById(R.id.iv_like_feed_book))
        assertTrue(like().isEmpty())
    }

    @Test
    fun feedDetailListsCommentsAndTakesACommentAndAReply() {
        val landing = landing()
        tap(feedRow(timeline(landing), budiPost).findViewById(R.id.iv_comment_feed_activity))
        // The cast pins which screen the comment icon must open.
        val detail = StartRun.follow(landing) as DetailTimelineAct
        settle()
        assertTrue(texts(detail).contains("Setuju, bukunya bagus sekali."))

        tap(detail.findViewById(R.id.et_comment_to_show))
        sendInSheet(detail, "Terima kasih, Bu!")
        // The comment must be stored against the post and the default sender, not only shown
        // locally.
        assertTrue(store.first("comments") { it.str("comment") == "Terima kasih, Bu!" && it.str("object_id") == budiPost && it.str("sender_id") == budi } != null)
        assertTrue(texts(detail).contains("Terima kasih, Bu!"))

        val comments = detail.findViewById<RecyclerView>(R.id.rv_comment)
        // Opens the reply screen for the first listed comment.
        tap(comments.findViewHolderForAdapterPosition(0)!!.itemView)
        val replies = StartRun.follow(detail) as FeedsDetailCommentAct
        settle()
        tap(replies.findViewById(R.id.tv_comment_reply_detail_feed_comment))
        sendInSheet(replies, "Sama-sama")
        // The reply is found by its text alone and must carry exactly this parent_id.
        assertEquals("f5000000-0000-4000-8000-000000000001", store.first("comments") { it.str("comment") == "Sama-sama" }?.str("parent_id"))
        assertTrue(texts(replies).contains("Sama-sama"))
    }

    @Test
    fun aTextPostFromTheTimelineButtonAppearsInTheFeed() {
        val landing = landing()
        val feeds = timeline(landing)
        // The button is read from the landing page, not the fragment, and must be visible once the
        // timeline tab is open.
        val button = landing.findViewById<View>(R.id.fab_add_feeds_activity)
        assertTrue(button.isShown)
        tap(button)
        val post = StartRun.follow(landing) as PostActivityAct
        post.findViewById<EditText>(R.id.et_message_post_activity).setText("Besok ada bedah buku di perpustakaan.")
        tap(post.findViewById(R.id.btn_action_post_activity))
        // Sending finishes the post screen, so the check at 189 can hand its result back.
        assertTrue(post.isFinishing)
        assertTrue(store.first("feeds") { it.str("message") == "Besok ada bedah buku di perpustakaan." && it.str("sender_id") == budi } != null)

        // Feeds the post screen's result code to the landing page as its activity result, with no
        // data intent; the list update that follows must come from that result.
        shadowOf(landing).receiveResult(post.intent, shadowOf(post).resultCode, null)
        settle()
        val shown = (feeds.adapter as TimelineAdapter).listData
        // The new post must be at the head of the shown list.
        assertEquals("Besok ada bedah buku di perpustakaan.", (shown.first() as TimelineModel.Data).post?.message)
    }

    @Test
    fun notificationsFromTheBellListAndATapMarksOneRead() {
        val landing = landing()
        tap(landing.findViewById(R.id.ib_notify_home_frag))
        val list = StartRun.follow(landing) as NotificationAct
        settle()
        // Matches on the start of the text because the rest of the notice varies.
        assertTrue(texts(list).any { it.startsWith("Peminjaman berhasil") })

        val rows = list.findViewById<View>(R.id.inc_l_swipe_recycler_view).findViewById<RecyclerView>(R.id.rv_content)
        // The tap goes to the ll_view child of the first row; the row view itself is not what is
        // clicked.
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ll_view))
        assertTrue(store.byId("notifications", "f6000000-0000-4000-8000-000000000001")!!.str("is_read") == "true")
        // Pops the next intent the list started, so this only sees what the tap launched.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(BookDetailAct::class.java.name, opened.component?.className)
        assertEquals("d0000000-0000-4000-8000-000000000001", opened.getStringExtra("book_id"))
    }

    // Both start with the intent that the menu of a book's detail sends (BookDetailAct), whose
    // detail is not served by the stand-in yet.
    @Test
    fun aBookIsRecommendedToAFollower() {
        val landing = landing()
        // Only id and title are filled; the pick screen gets the book through the intent extra,
        // not from the backend.
        val book = BookModel(id = "d0000000-0000-4000-8000-000000000001", bookTitle = "Laskar Pelangi Kecil")
        val pick = StartRun.start(Intent(landing, ContentAddRecommendationUserAct::class.java).putExtra("content_type", 1).putExtra("book", book))
        settle()
        assertTrue(texts(pick).contains("Ahmad Fauzi"))
        // Position 1 is the second user listed; the recipient label must then show that user's
        // seeded name.
        tap(row(pick.findViewById(R.id.rv_user_add_user), 1))
        assertEquals("Sri Wahyuni", pick.findViewById<TextView>(R.id.tv_recipient_add_participate).text.toString())
        tap(pick.findViewById(R.id.btn_next_add_participate))
        val message = StartRun.follow(pick) as ContentAddMessageRecommendationAct
        message.findViewById<EditText>(R.id.et_message_recommendation).setText("Bagus untuk kelas kita.")
        tap(message.findViewById(R.id.btn_send_message_recommendation))

        val feed = store.first("feeds") { it.str("message") == "Bagus untuk kelas kita." }!!
        // Comparing pairs checks both fields in one assertion and reports both on failure.
        assertEquals("BOOK_RECOMMENDATION" to book.id, feed.str("feed_type") to feed.str("object_id"))
        // toString() gives the array's compact JSON text, so this expects exactly one target id
        // with no spacing.
        assertEquals("[\"a0000000-0000-4000-8000-000000000002\"]", feed.get("recommendation_target").toString())
        // Sending must also create a notification for that target about the same book.
        assertTrue(store.first("notifications") { it.str("recipient_id") == "a0000000-0000-4000-8000-000000000002" && it.str("object_id") == book.id } != null)
        // Both screens of the flow must close after a send.
        assertTrue(message.isFinishing && pick.isFinishing)
    }

    private val reportedBook = "d0000000-0000-4000-8000-000000000003"

    /** The report screen for the seeded book [reportedBook], over the student's landing page. */
    private fun reportBook(): Activity {
        // landing() runs while the intent is built, so each report test logs in afresh before the
        // report screen starts over it.
        val report = StartRun.start(Intent(landing(), ReportContentAct::class.java).putExtra("extra_report_type", ReportType.BOOK).putExtra("extra_object_id", reportedBook))
        settle()
        return report
    }

    @Test
    fun aBookIsReportedWithAReason() {
        val report = reportBook()
        // The label is read from resources, so the check holds in whatever locale the test runs.
        val spam = report.getString(R.string.report_flag_spam)
        assertTrue(texts(report).contains(spam))
        // Position 1 is expected to be the spam reason; the flag must store that same label as
        // flag_info.
        tap(row(report.findViewById(R.id.rv_flags), 1))

        val flag = store.first("flags") { it.str("object_id") == reportedBook }!!
        assertEquals(listOf("BOOK", budi, spam), listOf(flag.str("object_type"), flag.str("user_id"), flag.str("flag_info")))
        // The success dialog is found by tag; its being attached is the only sign of success
        // checked here.
        assertTrue((report as FragmentActivity).supportFragmentManager.findFragmentByTag("ReportSuccessDlg") != null)
    }

    @Test
    fun aBookIsReportedWithAReasonTypedIn() {
        val report = reportBook()
        val flags = report.findViewById<RecyclerView>(R.id.rv_flags)
        // The last reason row must open the free-text screen instead of storing a flag straight
        // away.
        tap(row(flags, flags.adapter!!.itemCount - 1))
        val other = StartRun.follow(report) as OtherReasonAct
        other.findViewById<EditText>(R.id.tv_reason).setText("Sampulnya tidak sesuai isi")
        tap(other.findViewById(R.id.btn_send))

        assertEquals("Sampulnya tidak sesuai isi", store.first("flags") { it.str("object_id") == reportedBook }!!.str("flag_info"))
        // The dialog is expected on the free-text screen, not on the report screen beneath it.
        assertTrue(other.supportFragmentManager.findFragmentByTag("ReportSuccessDlg") != null)
    }

    @Test
    fun theUserTabOfTheSearchFindsUsersByName() {
        val landing = landing()
        // The search bar may appear only after the landing page loads, so it is polled until shown
        // before the tap.
        tap(waitFor("search bar") { landing.findViewById<View>(R.id.txt_search).takeIf { it.isShown } })
        val search = StartRun.follow(landing) as FragmentActivity
        // Tab index 3 is expected to hold the user search; the fragment at 276 is then picked by
        // its load_from argument.
        tap(search.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.view)
        search.findViewById<EditText>(R.id.etKey).setText("sri")
        tap(search.findViewById(R.id.btn_search))
        val users = search.supportFragmentManager.fragments.first { it.arguments?.getInt("load_from") == 5 }.requireView().findViewById<View>(R.id.rv_search)
        // Splits every stored user name by whether it contains the query in any case, so the
        // expected results follow the seed data. The !! requires each user row to have a name.
        val (found, others) = store.rows("users").map { it.str("name")!! }.partition { it.contains("sri", true) }
        // Results arrive asynchronously, so the list is polled until every matching name is shown.
        waitFor("users named sri") { texts(users).takeIf { it.containsAll(found) } }
        // found.isNotEmpty() keeps the check from passing on a query that matches nobody.
        assertTrue(texts(users).toString(), found.isNotEmpty() && texts(users).none { it in others })
    }

    @Test
    fun aQrLinkOpensTheCollectionItNames() {
        // Logs in without launching, so the link itself is the first screen started.
        StartRun.device()
        StartRun.saveLogin("siswa@sekolah.test", "siswa123")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://ilibrary.id/qr/fc000000-0000-4000-8000-000000000001/rak-3"))
        // Resolving through the package manager checks that the manifest's intent filter sends
        // this link to the QR screen.
        val target = MocoApp.appContext.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(QuickResponseLoadActivity::class.java.name, target.name)

        // setClassName makes the intent explicit, so the same link is started on the resolved
        // screen.
        val qr = StartRun.start(link.setClassName(target.packageName, target.name))
        settle()
        val opened = shadowOf(qr).nextStartedActivity
        assertEquals(BookDetailAct::class.java.name, opened.component?.className)
        assertEquals("d0000000-0000-4000-8000-000000000002", opened.getStringExtra("book_id"))
        assertEquals("c0000000-0000-4000-8000-000000000001", opened.getStringExtra("epustaka_id"))
        // The visit must be logged with the link's last path segment somewhere in the row.
        assertTrue(store.first("action_logs") { it.toString().contains("rak-3") } != null)
    }

    @Test
    fun aFeedNoticeOpensTheFeedsCommentsFromAPushAndFromTheList() {
        // Logs in as a second seeded account so that the notice below is one it received.
        val landing = landing("guru@sekolah.test", "guru123")
        val notice = "f6000000-0000-4000-8000-000000000003"
        val data = Bundle().apply {
            putString("notification_id", notice)
            putString("object_type", "FEED")
            putString("object_id", budiPost)
            putString("title", "Komentar baru")
            putString("message", "<b>Budi Santoso</b> mengomentari kiriman kamu.")
        }
        // Calls the messaging service directly with a data-only message, as a push arriving would.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(data))

        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(MocoApp.appContext.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // android.title is the key under which Notification stores its title extra.
        assertEquals("Komentar baru", posted.extras.getString("android.title"))
        // Starts the intent stored in the notification's PendingIntent, as tapping the
        // notification would.
        val fromPush = StartRun.start(shadowOf(posted.contentIntent).savedIntent) as DetailTimelineAct
        settle()
        // Opening from the push must mark the notice read in the store.
        assertTrue(store.byId("notifications", notice)!!.str("is_read") == "true")
        assertTrue(texts(fromPush).contains("Setuju, bukunya bagus sekali."))

        tap(landing.findViewById(R.id.ib_notify_home_frag))
        val list = StartRun.follow(landing) as NotificationAct
        settle()
        val rows = list.findViewById<View>(R.id.inc_l_swipe_recycler_view).findViewById<RecyclerView>(R.id.rv_content)
        // As in the bell test, the tap goes to the row's ll_view child; for a feed notice it must
        // open the feed's comments instead of a book.
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ll_view))
        val fromList = StartRun.follow(list) as DetailTimelineAct
        settle()
        assertTrue(texts(fromList).contains("Setuju, bukunya bagus sekali."))
        tap(fromList.findViewById(R.id.et_comment_to_show))
        sendInSheet(fromList, "Terima kasih, Budi.")
        // The comment must carry the second account's sender_id, not `budi`.
        assertTrue(store.first("comments") { it.str("comment") == "Terima kasih, Budi." && it.str("object_id") == budiPost && it.str("sender_id") == "a0000000-0000-4000-8000-000000000002" } != null)
        assertTrue(texts(fromList).contains("Terima kasih, Budi."))
    }
}
