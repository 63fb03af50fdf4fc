/*
 * Robolectric tests that drive the app's sign-in, registration, profile, follow, membership, block
 * and DLS flows from launch, tapping views as a user would, and then check both what the screens
 * show and what the backend server stored. Before each test the preferences are cleared and
 * BackendServer is started; after it, StartRun is closed and the server stopped. Most helpers
 * build on until, which polls a condition while StartRun.idle lets the app run. introSheet,
 * passwordStep, profileTab and menu chain into each other, each one handing on the next screen
 * through StartRun.follow. Assertions read the server's tables through rows.
 */
package mam.reader.ilibrary.jobs

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.GridView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.services.CheckDLSService
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.auth.ForgotPasswordAct
import mam.reader.ilibrary.auth.InputPasswordAct
import mam.reader.ilibrary.auth.LoginEmailAct
import mam.reader.ilibrary.auth.RegisterAct
import mam.reader.ilibrary.epustaka.fragment.EpustakaDetailTimelineFragment
import mam.reader.ilibrary.epustaka.fragment.EpustakaMemberListFrag
import mam.reader.ilibrary.epustaka.fragment.EpustakaMemberRequestFrag
import mam.reader.ilibrary.follow.UserFollowTabAct
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.landing.fragment.ProfileFragment
import mam.reader.ilibrary.landing.fragment.TimelineFragment
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.profile.ProfileEditAct
import mam.reader.ilibrary.profile.ProfileEditPasswordAct
import mam.reader.ilibrary.profile.ProfileInfoBookMoreAct
import mam.reader.ilibrary.profile.ProfileJoinToSchoolAct
import mam.reader.ilibrary.start.StartRun
import mam.reader.ilibrary.teacher.TeacherAct
import mam.reader.ilibrary.webview.WebViewAct
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.shadows.ShadowToast
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/** The auth and profile jobs, each reached from the app's start as a user reaches it. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * Runs before every test. The preferences are cleared before the server starts, so each launch
     * begins signed out with no saved mode.
     */
    @Before
    fun backend() {
        // A fresh install: the preferences object outlives a test, so what the last one saved goes.
        mam.reader.ilibrary.DeviceHost.install(MocoApp.appContext)
        // commit writes at once rather than in the background as apply does, so the cleared state
        // is already on disk before anything reads it.
        PreferenceManager.basePreference.edit().clear().commit()
        BackendServer.start(MocoApp.appContext)
    }

    /**
     * Runs after every test, even one that failed. The app side opened by StartRun is closed
     * first, and then the server it talks to is stopped.
     */
    @After
    fun stopBackend() {
        // Closes what StartRun opened so the next test starts from its own launch.
        StartRun.close()
        BackendServer.stop()
    }

    /**
     * The user id the tests expect for the siswa account. It is compared with the saved user_id
     * and used to pick that user's rows out of the store.
     */
    private val siswa = "a0000000-0000-4000-8000-000000000001"

    /** The rows of [table] in the running stand-in's store. */
    private fun rows(table: String): List<JsonObject> {
        // BackendServer keeps the server it is running in the private static field running.
        // get(null) reads a static field, so rows needs no handle on the server that the setup
        // started.
        val field = BackendServer::class.java.getDeclaredField("running").apply { isAccessible = true }
        return (field.get(null) as BackendServer).store.rows(table)
    }

    /**
     * Returns null both when the key is absent and when it holds JSON null, and the string value
     * otherwise. For example, {"name":null}.str("name") is null, not "null".
     */
    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString

    /**
     * Polls test until it is true, failing with "no <what>" after 20 seconds. Each pass lets
     * queued app work run through StartRun.idle and then sleeps 50 ms, so background threads such
     * as network calls can finish. If the condition already holds, nothing is idled.
     */
    private fun until(what: String, test: () -> Boolean) {
        // The deadline is fixed once, before the first check, so slow passes count toward the 20
        // seconds.
        val end = System.currentTimeMillis() + 20_000
        while (!test()) {
            // check throws IllegalStateException, which fails the test with a message that names
            // what never arrived.
            check(System.currentTimeMillis() < end) { "no $what" }
            StartRun.idle()
            Thread.sleep(50)
        }
    }

    /**
     * performClick returns true only when a click listener ran, so a view with no listener fails
     * here with its resource name. It does not pass silently.
     */
    private fun View.tap(id: Int) = check(findViewById<View>(id).performClick()) { "nothing listens to ${resources.getResourceEntryName(id)}" }

    /**
     * Searches the whole window, so ids in the toolbar or in included layouts are found as well.
     */
    private fun Activity.tap(id: Int) = window.decorView.tap(id)

    /**
     * Sets the text directly with no key events. Any TextWatcher on the field still hears the
     * change, because setText notifies watchers.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /**
     * Collects the text of view and of all its descendants, depth first. Buttons and edit fields
     * are TextViews and so count too. A TextView is never searched further, because it is not a
     * ViewGroup.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The sheets (dialog fragments) [manager] shows, those of its fragments included. */
    private fun sheets(manager: FragmentManager): List<DialogFragment> = manager.fragments.flatMap { f: Fragment ->
        listOfNotNull(f as? DialogFragment).filter { it.dialog?.isShowing == true } + sheets(f.childFragmentManager)
    }

    /** Taps [id] on the sheet shown over [activity] that has it. */
    private fun sheetTap(activity: FragmentActivity, id: Int) {
        // Assigned inside the poll, and read only after until has returned, which happens only
        // once a view was found.
        lateinit var view: View
        until("sheet with ${activity.resources.getResourceEntryName(id)}") {
            // Looks through every sheet that is currently showing, child fragments' sheets
            // included, and takes the first one that holds the id.
            sheets(activity.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<View>(id) }?.also { view = it } != null
        }
        // A click that no listener takes fails here instead of leaving a silent no-op.
        check(view.performClick())
        // Lets the work started by the click run before the caller checks its effects.
        StartRun.idle()
    }

    /** Picks the choice labelled [label] from the dropdown, as a tap on its row does; [typed]: after typing it. */
    private fun AutoCompleteTextView.pick(label: String, typed: Boolean = false) {
        // Typing first makes the field filter its choices on that text, the same as a user typing
        // before picking.
        if (typed) setText(label)
        // A detached ListView serves as the parent for building rows and as the AdapterView handed
        // to the item listener. The dropdown's own popup list is not used.
        val list = ListView(context)
        var at = -1
        until("$label among the choices") {
            // The adapter is read again on each pass, because its choices can arrive or change
            // while the poll waits.
            list.adapter = adapter
            // Builds each row view and keeps the first position whose texts contain label. When
            // none is found, at is -1, which keeps the poll going.
            at = (0 until (adapter?.count ?: 0)).firstOrNull { label in texts(adapter.getView(it, null, list)) } ?: -1
            at >= 0
        }
        // Puts the choice's converted text in the field, as a real pick does. The false argument
        // stops that text from starting another filter pass.
        setText((adapter as Filterable).filter.convertResultToString(adapter.getItem(at)), false)
        // Calls the field's item listener with a null view, just as a tap on a dropdown row would
        // reach it.
        onItemClickListener.onItemClick(list, null, at, adapter.getItemId(at))
        StartRun.idle()
    }

    /** The row of [recycler] that shows [name], scrolled to. */
    private fun row(recycler: RecyclerView, name: String): View {
        // Set inside the poll. A full pass that finds nothing leaves it null, which makes until
        // try again.
        var found: View? = null
        until("row of $name") {
            // Walks every adapter position. Only positions with a bound view holder can match,
            // which is why each one is scrolled to first.
            found = (0 until (recycler.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
                recycler.scrollToPosition(p)
                recycler.measure(
                    View.MeasureSpec.makeMeasureSpec(recycler.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.height, View.MeasureSpec.EXACTLY)
                )
                recycler.layout(recycler.left, recycler.top, recycler.right, recycler.bottom)
                // The row counts as found when any text in it equals name. A partial match is not
                // enough.
                recycler.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { name in texts(it) }
            }
            found != null
        }
        // Not null here, because until returns only after found was set.
        return found!!
    }

    /** The intro's sign-in sheet of [button] (login or register), its email choice tapped: the screen it opens. */
    private fun introSheet(button: Int, tag: String, acceptTerms: Boolean = false): Activity {
        // Prepares the device for StartRun before the app is launched, as every launch in these
        // tests does.
        StartRun.device()
        val intro = StartRun.launch() as IntroAct
        intro.tap(button)
        StartRun.idle()
        // The sheet is looked up by the tag it was shown with: "LOGIN" for the login button,
        // "REGISTER" for the register button.
        val sheet = intro.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // Registration needs the terms box ticked before the email choice leads on.
        if (acceptTerms) sheet.requireView().findViewById<View>(R.id.chk_accept_terms).performClick()
        sheet.requireView().tap(R.id.btn_other)
        // follow hands back the screen that the email choice opened.
        return StartRun.follow(intro)
    }

    /** Email screen to password screen for [address]. */
    private fun passwordStep(address: String): InputPasswordAct {
        // The login sheet's email choice is expected to open the email entry screen, and the cast
        // fails if it does not.
        val email = introSheet(R.id.btn_login, "LOGIN") as LoginEmailAct
        email.type(R.id.et_email, address)
        // A next tap on a known email leads to the password screen.
        email.tap(R.id.btn_next)
        return StartRun.follow(email) as InputPasswordAct
    }

    /** The landing page of a saved login, on its profile tab once the profile has loaded. */
    private fun profileTab(email: String, password: String): Pair<LandingPageAct, View> {
        // The login is saved before launch, so the app opens straight onto the landing page.
        StartRun.device()
        // Stores the given email and password for the launch that follows.
        StartRun.saveLogin(email, password)
        return profileTab(StartRun.launch() as LandingPageAct)
    }

    /**
     * Switches an open landing page to its profile tab and waits until the tab is live and its
     * profile has loaded.
     */
    private fun profileTab(landing: LandingPageAct): Pair<LandingPageAct, View> {
        // Setting the selected item works just like a tap on the bottom bar's profile entry.
        landing.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navProfile
        lateinit var tab: View
        until("profile tab") {
            // A ProfileFragment can exist without being resumed, so only a resumed one counts as
            // the shown tab.
            landing.supportFragmentManager.fragments.firstOrNull { it is ProfileFragment && it.isResumed }?.view?.also { tab = it } != null
        }
        // A name that is not blank means the profile request has come back and been bound.
        until("profile on the tab") { tab.findViewById<TextView>(R.id.tv_name).text.isNotBlank() }
        return landing to tab
    }

    /** Taps the profile tab's menu item [name] and starts the screen it opens. */
    private fun menu(email: String, password: String, name: String): Activity {
        // The landing page is kept because follow needs the activity that starts the next screen.
        val (landing, tab) = profileTab(email, password)
        val grid = tab.findViewById<GridView>(R.id.gv_menu)
        var at = -1
        until("menu $name") {
            // Menu entries are matched on their data name, such as "help" or "school_join", and
            // not on their label. The grid fills once the menu has loaded, which is why the lookup
            // is polled.
            at = (0 until (grid.adapter?.count ?: 0)).firstOrNull {
                (grid.adapter.getItem(it) as com.zalvivio.ilibrarycore.model.DynamicMenu.Data).name == name
            } ?: -1
            at >= 0
        }
        // performItemClick needs a row view, so a fresh one is built from the adapter.
        grid.performItemClick(grid.adapter.getView(at, null, grid), at, grid.adapter.getItemId(at))
        return StartRun.follow(landing)
    }

    @Test
    fun signInByEmailRefusesAWrongPasswordAndSavesTheTokens() {
        // The same password screen is used for both attempts.
        val password = passwordStep("siswa@sekolah.test")

        password.type(R.id.et_password, "salah123")
        password.tap(R.id.btn_login)
        val til = password.findViewById<TextInputLayout>(R.id.til_password)
        // A wrong password must keep the screen open and set the field's error instead of moving
        // on.
        until("refusal") { til.error != null }
        assertEquals(password.getString(R.string.message_email_wrong), til.error.toString())

        password.type(R.id.et_password, "siswa123")
        password.tap(R.id.btn_login)
        // The right password moves on to the landing page.
        assertTrue(StartRun.follow(password) is LandingPageAct)
        val pref = PreferenceManager.getInstance()
        // A successful sign-in stores this user's id and an access token.
        assertEquals(siswa, pref.getString("user_id", ""))
        assertTrue(pref.getString("token", "")!!.startsWith("at-"))
    }

    /** Registers Rudi Hartono (rudi@baru.test, rudi12345) from the intro. */
    private fun register(): RegisterAct {
        // Only the register sheet needs the terms box ticked.
        val register = introSheet(R.id.btn_register, "REGISTER", acceptTerms = true) as RegisterAct
        register.type(R.id.et_email_register, "rudi@baru.test")
        register.type(R.id.et_full_name_register, "Rudi Hartono")
        register.type(R.id.et_phone_register, "081234567890")
        register.type(R.id.et_address_register, "Jl. Mawar 5, Jakarta")
        // The district is typed first so the field filters down to it, then picked as from the
        // dropdown.
        register.findViewById<AutoCompleteTextView>(R.id.act_district_list).pick("Tebet", typed = true)
        register.type(R.id.et_password_register, "rudi12345")
        register.type(R.id.et_confirm_password_register, "rudi12345")
        // Lets the pick's listener and any pending work run before the form is sent.
        StartRun.idle()
        register.tap(R.id.btn_next_register)
        return register
    }

    @Test
    fun registerAddsTheAccount() {
        val register = register()
        // The account row may be written after the tap returns, so the store is polled.
        until("account") { rows("users").any { it.str("email") == "rudi@baru.test" } }
        val user = rows("users").first { it.str("email") == "rudi@baru.test" }
        assertEquals("Rudi Hartono", user.str("name"))
        // The picked district is stored by its id in district_id.
        assertEquals("317101", user.str("district_id"))
        // After sending, the screen stays open and shows the notice to verify the email.
        until("verification notice") { register.getString(R.string.message_verification_your_email) in StartRun.visibleTexts(register) }
    }

    @Test
    fun forgotPasswordAsksForAResetOfAKnownEmailOnly() {
        // The forgot-password screen is reached from the password screen.
        val password = passwordStep("siswa@sekolah.test")
        password.tap(R.id.tv_forgot_password)
        val forgot = StartRun.follow(password) as ForgotPasswordAct
        forgot.type(R.id.et_email, "tidakada@sekolah.test")
        forgot.tap(R.id.btn_reset)
        // An unknown address is refused with a toast, and no reset row is written.
        until("refusal") { ShadowToast.getTextOfLatestToast() == forgot.getString(R.string.message_email_wrong_format) }
        assertTrue(rows("password_resets").isEmpty())

        forgot.type(R.id.et_email, "siswa@sekolah.test")
        // A known address leads back to the intro and records exactly one reset for that user.
        forgot.tap(R.id.btn_reset)

        assertTrue(StartRun.follow(forgot) is IntroAct)
        assertEquals(listOf(siswa), rows("password_resets").map { it.str("user_id") })
    }

    @Test
    fun aNewUserSignsInLogsOutFromTheProfileEditScreenAndSignsInAgain() {
        val register = register()
        // Waits for registration to finish before going back through the intro to sign in.
        until("verification notice") { register.getString(R.string.message_verification_your_email) in StartRun.visibleTexts(register) }
        // Signs in through the intro with the new account and returns the landing page it opens.
        fun signIn(): LandingPageAct {
            val password = passwordStep("rudi@baru.test")
            password.type(R.id.et_password, "rudi12345")
            password.tap(R.id.btn_login)
            return StartRun.follow(password) as LandingPageAct
        }
        val (landing, tab) = profileTab(signIn())
        // A new account is a general user (301), not a headmaster.
        assertEquals(landing.getString(R.string.label_guest), tab.findViewById<TextView>(R.id.tv_status).text.toString())
        // The settings icon on the profile tab opens the profile edit screen.
        tab.tap(R.id.iv_setting)
        val edit = StartRun.follow(landing) as ProfileEditAct
        edit.tap(R.id.btn_logout)
        // The logout button asks first, and the sheet's yes confirms it.
        sheetTap(edit, R.id.btn_yes)
        assertTrue(StartRun.follow(edit) is IntroAct)
        // Logging out leaves an empty token in the preferences.
        assertEquals("", PreferenceManager.getInstance().getString("token", ""))

        // A second sign-in loads the same account's name, so signing in again after logout works.
        assertEquals("Rudi Hartono", profileTab(signIn()).second.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun theProfileTabOpensTheOwnProfile() {
        // Opens the signed-in user's own profile from the profile tab.
        val (landing, tab) = profileTab("siswa@sekolah.test", "siswa123")
        tab.tap(R.id.btn_show_profile)
        val profile = StartRun.follow(landing) as ProfileAct

        val name = profile.findViewById<TextView>(R.id.tv_username_profile_info)
        until("profile info") { name.text.toString() == "Budi Santoso" }
        // The follower count is 2 and the following count is 1 for this account in the server's
        // data.
        assertEquals("2", profile.findViewById<TextView>(R.id.tv_follower_profile_info).text.toString())
        assertEquals("1", profile.findViewById<TextView>(R.id.tv_following_profile_info).text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the profile's tabs lie below a small screen's header
    fun theProfilesBookTabOpensTheWholeReadHistory() {
        // The taller screen set in the Config qualifier keeps the tabs inside the window, so their
        // views count as shown.
        val (landing, tab) = profileTab("siswa@sekolah.test", "siswa123")
        tab.tap(R.id.btn_show_profile)
        val profile = StartRun.follow(landing) as ProfileAct
        // The book tab is built once all the profile's lists have come.
        until("book tab") { profile.findViewById<View>(R.id.ll_more_history)?.isShown == true }
        // The "more" link of the history list opens the full read history.
        profile.tap(R.id.ll_more_history)
        val history = StartRun.follow(profile) as ProfileInfoBookMoreAct
        until("books read") { "Mengenal Tata Surya" in texts(history.window.decorView) }
    }

    /**
     * Opens the profile edit screen for the siswa account, waiting until its full-name field has
     * been filled from the server.
     */
    private fun editProfile(): ProfileEditAct {
        val (landing, tab) = profileTab("siswa@sekolah.test", "siswa123")
        tab.tap(R.id.iv_setting)
        val edit = StartRun.follow(landing) as ProfileEditAct
        until("profile to edit") { edit.findViewById<TextView>(R.id.et_full_name).text.toString() == "Budi Santoso" }
        return edit
    }

    @Test
    fun editProfileSavesTheNewName() {
        val edit = editProfile()
        // The edit button beside the name opens a sheet for typing the new value.
        edit.tap(R.id.ib_full_name)
        StartRun.idle()
        // single fails if no sheet, or more than one, is showing. The new name is set straight
        // into the sheet's field.
        sheets(edit.supportFragmentManager).single().requireView().findViewById<TextView>(R.id.et_input_text).text = "Budi Santoso Putra"
        sheetTap(edit, R.id.btn_yes)

        // The screen shows the new name, and the users row holds it too.
        until("new name") { edit.findViewById<TextView>(R.id.et_full_name).text.toString() == "Budi Santoso Putra" }
        assertEquals("Budi Santoso Putra", rows("users").first { it.str("id") == siswa }.str("name"))
    }

    @Test
    fun changePasswordSavesTheNewPasswordAndSignsOut() {
        val edit = editProfile()
        // The password button opens a separate change screen.
        edit.tap(R.id.ib_password)
        val change = StartRun.follow(edit) as ProfileEditPasswordAct
        change.type(R.id.et_old_password_change_password, "siswa123")
        change.type(R.id.et_new_password_change_password, "baru12345")
        change.type(R.id.et_new_password_confirmed_change_password, "baru12345")
        // A successful change ends the session and opens the intro.
        change.tap(R.id.btn_update_change_password)

        val intro = StartRun.follow(change)
        assertTrue(intro is IntroAct)
        // The intro is started with load_from 3. The default 0 would mean the extra was missing.
        assertEquals(3, intro.intent.getIntExtra("load_from", 0))
        // The store holds the new password as it was typed.
        assertEquals("baru12345", rows("users").first { it.str("id") == siswa }.str("password"))
    }

    @Test
    fun joinASchoolSendsTheRequest() {
        // Only the guest account is used here, as one that is not yet in a school.
        val join = menu("tamu@umum.test", "tamu1234", "school_join") as ProfileJoinToSchoolAct
        // The picks follow the form's order. Because pick polls until its label is offered, a list
        // that loads after an earlier pick is waited for.
        join.findViewById<AutoCompleteTextView>(R.id.act_grade_of_study).pick("SMA")
        join.findViewById<AutoCompleteTextView>(R.id.act_province).pick("Jawa Barat")
        join.findViewById<AutoCompleteTextView>(R.id.act_regency).pick("Kota Bandung")
        join.findViewById<AutoCompleteTextView>(R.id.act_list_of_school).pick("SMA Negeri 1 Harapan")
        join.findViewById<AutoCompleteTextView>(R.id.act_user_status).pick("Siswa")
        join.findViewById<AutoCompleteTextView>(R.id.act_user_gender).pick("Perempuan")
        join.type(R.id.et_student_parent_number, "12345")
        join.type(R.id.et_national_student_parent_number, "0099887766")
        // Sends the join request.
        join.tap(R.id.btn_request)

        // The screen finishes on success, and the assertion after this checks that its result was
        // RESULT_OK.
        until("the screen closing") { join.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(join).resultCode)
        // Exactly one request is stored, with the picked school, role and gender.
        val request = rows("school_join_requests").single()
        assertEquals("20000000-0000-4000-8000-000000000001", request.str("school_id"))
        assertEquals("10000000-0000-4000-8000-000000000303", request.str("role_id"))
        assertEquals("P", request.str("gender"))
        // The picked level is also saved on the user as school_category.
        assertEquals("SMA", rows("users").first { it.str("email") == "tamu@umum.test" }.str("school_category"))
    }

    @Test
    fun aRegencyListThatFailsOfflineGivesTheFieldBack() {
        // Opens the join screen for the guest account; the test then takes the device offline
        // before a province pick that must load the regency list.
        val join = menu("tamu@umum.test", "tamu1234", "school_join") as ProfileJoinToSchoolAct
        val province = join.findViewById<AutoCompleteTextView>(R.id.act_province)
        // Waits for the province list while still online, so only the regency request made after
        // the pick meets the lost connection.
        until("the provinces") { (province.adapter?.count ?: 0) > 0 }
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(MocoApp.appContext.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        province.pick("Jawa Barat")
        // When the regency list fails, the regency field must be enabled again instead of staying
        // locked.
        until("the regency field back") { join.findViewById<View>(R.id.act_regency).isEnabled }
    }

    @Test
    fun helpOpensTheHelpPage() {
        // The help entry opens the web view screen.
        val page = menu("siswa@sekolah.test", "siswa123", "help") as WebViewAct
        // Robolectric's web view loads nothing, so the shadow's last loaded URL is what gets
        // checked.
        val url = shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals(AppConfig.HOWTO, url)
        // The page is fetched over HTTP with OkHttp, and use closes the response after the body is
        // read.
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(html, "<h1>Bantuan</h1>" in html)
    }

    @Test
    fun followListsFollowAFollowerBackAndUnfollowAFollowing() {
        // Follows back a follower from the first page, then unfollows someone from the second
        // page.
        val tabs = menu("siswa@sekolah.test", "siswa123", "friendship") as UserFollowTabAct
        val pager = tabs.findViewById<ViewPager2>(R.id.view_pager_follow)
        // Both pages are built from the same layout, so each list is found through its own include
        // id.
        val followers = tabs.findViewById<View>(R.id.inc_rv_follower).findViewById<RecyclerView>(R.id.rv_content)
        row(followers, "Ahmad Fauzi").tap(R.id.btn_follow_user_item_follow)
        sheetTap(tabs, R.id.btn_yes)
        // The store is polled for a user_followers row in which siswa follows the tapped user.
        until("follow stored") { rows("user_followers").any { it.str("follower_id") == siswa && it.str("user_id") == "a0000000-0000-4000-8000-000000000003" } }

        // false switches the page without the smooth scroll, so the following page is current at
        // once.
        pager.setCurrentItem(1, false)
        StartRun.idle()
        val following = tabs.findViewById<View>(R.id.inc_rv_following).findViewById<RecyclerView>(R.id.rv_content)
        // Unfollows a user from the following page.
        row(following, "Sri Wahyuni").tap(R.id.btn_unfollow_user_item_follow)
        sheetTap(tabs, R.id.btn_yes)
        // The store is polled until no user_followers row links siswa to the unfollowed user.
        until("unfollow stored") { rows("user_followers").none { it.str("follower_id") == siswa && it.str("user_id") == "a0000000-0000-4000-8000-000000000002" } }
    }

    @Test
    fun teacherListFollowsATeacher() {
        // Opens the teacher list and follows a teacher from it.
        val teachers = menu("siswa@sekolah.test", "siswa123", "teacher_list") as TeacherAct
        val list = teachers.findViewById<View>(R.id.inc_rv_content).findViewById<RecyclerView>(R.id.rv_content)
        // Waits for a row that is known to be there, so the list has loaded before the row to
        // follow is looked up.
        row(list, "Sri Wahyuni")
        row(list, "Dewi Lestari").tap(R.id.btn_follow_user_item_follow)
        sheetTap(teachers, R.id.btn_yes)
        // The follow is confirmed in the sheet and then looked for in user_followers.
        until("follow stored") { rows("user_followers").any { it.str("follower_id") == siswa && it.str("user_id") == "a0000000-0000-4000-8000-000000000011" } }
    }

    @Test
    fun teacherListSearchNarrowsTheListAndItsCount() {
        // Opens the teacher list, then narrows it with the search field.
        val teachers = menu("siswa@sekolah.test", "siswa123", "teacher_list") as TeacherAct
        val list = teachers.findViewById<View>(R.id.inc_rv_content).findViewById<RecyclerView>(R.id.rv_content)
        row(list, "Sri Wahyuni")
        // The search runs only when the search icon is tapped, not while typing.
        teachers.type(R.id.et_search_user_teacher, "dewi")
        teachers.tap(R.id.ic_search_teacher)
        // Exactly one row, and it matches the query, so the list is narrowed and not just added
        // to.
        until("search result") { list.adapter!!.itemCount == 1 && "Dewi Lestari" in texts(list) }
        // The toolbar's total item shows the count of the search result.
        val total = teachers.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.total_user)
        assertEquals(teachers.getString(R.string.follow_total, "1"), total.title.toString())
    }

    @Test
    fun teacherListSearchAfterAnUnfollowNarrowsTheList() {
        // Opens the teacher list, unfollows a teacher, and then searches it.
        val teachers = menu("siswa@sekolah.test", "siswa123", "teacher_list") as TeacherAct
        val list = teachers.findViewById<View>(R.id.inc_rv_content).findViewById<RecyclerView>(R.id.rv_content)
        row(list, "Sri Wahyuni").tap(R.id.btn_unfollow_user_item_follow)
        // The unfollow is confirmed, and the store is waited on before searching, so the search
        // runs after the list has been reloaded.
        sheetTap(teachers, R.id.btn_yes)
        until("unfollow stored") { rows("user_followers").none { it.str("follower_id") == siswa && it.str("user_id") == "a0000000-0000-4000-8000-000000000002" } }
        teachers.type(R.id.et_search_user_teacher, "dewi")
        teachers.tap(R.id.ic_search_teacher)
        // The search still narrows the list to one row after an unfollow.
        until("search result") { list.adapter!!.itemCount == 1 && "Dewi Lestari" in texts(list) }
    }

    /** The librarian's membership screen (profile menu), on the e-library ePustaka SMAN 1 Harapan. */
    private fun membership(): FragmentActivity {
        // Opens the librarian's membership screen from the profile menu.
        val membership = menu("pustakawan@sekolah.test", "pustaka123", "membership") as FragmentActivity
        // As on a device, the spinner tells its listener of the pick when it lays out (Robolectric's
        // own spinner selection calls it at once, with no view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Position 1 picks the second entry of the e-library list.
        membership.findViewById<Spinner>(R.id.sp_epustaka_list).setSelection(1)
        // The property is cleared again so that it does not change spinners in later tests.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        return membership
    }

    @Test
    fun membershipShowsTheMembersAndTheJoinRequestsOfAnELibrary() {
        // Opens the membership screen on the picked e-library, then checks the members page and
        // the requests page.
        val membership = membership()
        // Finds the list of the page whose fragment is of the given class.
        fun list(page: Class<*>) = membership.supportFragmentManager.fragments.first { page.isInstance(it) }.requireView()
            .findViewById<View>(R.id.inc_rv_member_list).findViewById<RecyclerView>(R.id.rv_content)
        row(list(EpustakaMemberListFrag::class.java), "Ahmad Fauzi")
        // The second tab shows the pending join requests.
        membership.findViewById<TabLayout>(R.id.tab_layout_custom).getTabAt(1)!!.select()
        row(list(EpustakaMemberRequestFrag::class.java), "Rina Marlina")
    }

    /**
     * The id of the picked e-library, used to pick its rows out of memberships and feeds.
     */
    private val harapan = "c0000000-0000-4000-8000-000000000002"

    @Test
    fun theLibrarianDropsAMemberOfAnELibrary() {
        // Opens the membership screen, drops one member, and checks the store, the success sheet
        // and the list.
        val membership = membership()
        val page = membership.supportFragmentManager.fragments.first { it is EpustakaMemberListFrag }.requireView()
        val list = page.findViewById<View>(R.id.inc_rv_member_list).findViewById<RecyclerView>(R.id.rv_content)
        // Budi is a member of the first e-library too, whose list shows before the picked one's.
        row(list, "Sri Wahyuni")
        // The drop is started from the row's unfollow button and confirmed in the sheet.
        row(list, "Budi Santoso").tap(R.id.btn_unfollow_user_item_follow)
        sheetTap(membership, R.id.btn_yes)
        // The drop must remove this user's membership of the picked e-library.
        until("drop stored") { rows("memberships").none { it.str("epustaka_id") == harapan && it.str("user_id") == siswa } }
        // A sheet with the success text is shown afterwards.
        until("success sheet") { sheets(membership.supportFragmentManager).any { "Berhasil Dikeluarkan" in texts(it.requireView()) } }
        // Only active memberships, those with status_membership "1", of this e-library count,
        // turned into sorted user names.
        assertEquals(listOf("Ahmad Fauzi", "Sri Wahyuni"), rows("memberships").filter { it.str("epustaka_id") == harapan && it.str("status_membership") == "1" }
            .map { m -> rows("users").first { it.str("id") == m.str("user_id") }.str("name")!! }.sorted())
        // The list is reloaded to the two remaining members, with the empty view hidden.
        assertEquals(2, list.adapter!!.itemCount)
        // On failure, the message lists the texts that the list showed.
        assertTrue(texts(list).toString(), "Budi Santoso" !in texts(list) && "Sri Wahyuni" in texts(list) && !page.findViewById<View>(R.id.ll_empty).isShown)
    }

    /** The list of a page once its fragment is made (a page is added when the main thread runs). */
    private fun page(what: String, list: () -> RecyclerView?): RecyclerView {
        // Set inside the poll. until returns only once list has given a non-null view.
        var found: RecyclerView? = null
        until(what) { list()?.also { found = it } != null }
        return found!!
    }

    @Test
    fun theActivityTabOfAnELibraryShowsItsFeedsToItsAdmin() {
        // The librarian is signed in before launch.
        StartRun.device()
        StartRun.saveLogin("pustakawan@sekolah.test", "pustaka123")
        val landing = StartRun.launch() as LandingPageAct
        // The e-library screen tells its admin by the profile that the profile tab (a page kept beside the home) saved.
        until("profile loaded") { landing.supportFragmentManager.fragments.any { it is ProfileFragment && it.view?.findViewById<TextView>(R.id.tv_name)?.text == "Ahmad Fauzi" } }
        // The e-library's post on the timeline leads to the e-library by its name (the sender's).
        landing.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navTimeline
        // The timeline page is created when the main thread next runs, so its list is polled for.
        val timeline = page("timeline page") { landing.supportFragmentManager.fragments.firstOrNull { it is TimelineFragment }?.view
            ?.findViewById<View>(R.id.l_swipe_recycler_view)?.findViewById(R.id.rv_content) }
        // The e-library's own posts are read from the store first, so the activity page can be
        // checked against all of them.
        val sent = rows("feeds").filter { it.str("sender_type") == "EPUSTAKA" && it.str("sender_id") == harapan }
        // Tapping the sender name of the e-library's post opens the e-library's screen.
        row(timeline, "ePustaka SMAN 1 Harapan").tap(R.id.tv_name_feed_activity)
        val detail = StartRun.follow(landing) as FragmentActivity
        // The activity tab appears only for the admin, which makes two tabs in all.
        until("activity tab") { detail.findViewById<TabLayout>(R.id.tab_layout_custom).tabCount == 2 }
        // A click on the tab's view goes the way a tap would.
        detail.findViewById<TabLayout>(R.id.tab_layout_custom).getTabAt(1)!!.view.performClick()
        val feeds = page("activity page") { detail.supportFragmentManager.fragments.firstOrNull { it is EpustakaDetailTimelineFragment }?.view
            ?.findViewById<View>(R.id.inc_lswipe_recycler_view)?.findViewById(R.id.rv_content) }
        // The page must be on screen before its rows are measured and laid out.
        until("activity page on the screen") { StartRun.onScreen(feeds) }
        // Every stored post of the e-library shows as a row, and the list holds no more than
        // those.
        sent.forEach { row(feeds, it.str("message")!!) }
        assertEquals(sent.size, feeds.adapter!!.itemCount)
    }

    /** Taps the item [id] of the popup menu shown last (a window of its own, beside the activity's). */
    private fun popupTap(id: Int) {
        // WindowManagerGlobal is a hidden platform class, reached by reflection. It keeps the root
        // view of every window, and a popup menu's own window among them.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // Collects every ListView in a view tree, depth first.
        fun lists(v: View): List<ListView> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty() + listOfNotNull(v as? ListView)
        lateinit var list: ListView
        // mViews holds the window roots. The last shown ListView found in them is taken as the
        // newest popup's list.
        until("popup menu") {
            (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>)
                .filterIsInstance<View>().filter { it.isShown }.flatMap(::lists).lastOrNull()?.also { list = it } != null
        }
        // Menu rows are matched by the menu item id, not by their title.
        val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == id }
        // getChildAt counts only the visible rows, so the first visible position is subtracted.
        // For example, at 3 with position 1 first visible gives child 2.
        check(list.performItemClick(list.getChildAt(at - list.firstVisiblePosition), at, list.adapter.getItemId(at)))
        StartRun.idle()
    }

    @Test
    fun aProfileIsBlockedAndUnblocked() {
        // Opens a follower's profile from the follow lists, then blocks and unblocks that user.
        val tabs = menu("siswa@sekolah.test", "siswa123", "friendship") as UserFollowTabAct
        val followers = tabs.findViewById<View>(R.id.inc_rv_follower).findViewById<RecyclerView>(R.id.rv_content)
        // Tapping the row itself, not its follow button, opens that user's profile.
        check(row(followers, "Sri Wahyuni").performClick())
        val profile = StartRun.follow(tabs) as FragmentActivity
        // Read again on every call, so each poll sees the current block rows.
        val blocks = { rows("user_blocks").filter { it.str("blocker_id") == siswa && it.str("user_id") == "a0000000-0000-4000-8000-000000000002" } }
        val more = profile.findViewById<View>(R.id.btn_more_profile_info)
        val unblock = profile.findViewById<View>(R.id.btn_unblock_profile_info)
        // The more button shows only once the profile has loaded.
        until("more button") { more.isShown }
        profile.tap(R.id.btn_more_profile_info)
        // Blocking is picked from the more button's popup menu and confirmed in the sheet.
        popupTap(R.id.menu_block)
        sheetTap(profile, R.id.btn_yes)
        // A block stores one row and swaps the more button for the unblock button.
        until("block stored and shown") { blocks().size == 1 && unblock.isShown && !more.isShown }
        profile.tap(R.id.btn_unblock_profile_info)
        sheetTap(profile, R.id.btn_yes)
        // Unblocking removes the row and swaps the buttons back.
        until("unblock stored and shown") { blocks().isEmpty() && more.isShown && !unblock.isShown }
    }

    /** The device joins a Wi-Fi network with internet: each network callback registered hears it, as on a device. */
    private fun wifi() {
        // Wi-Fi appears to arrive, the DLS check service gets started, and the test runs that
        // service by hand.
        val connectivity = MocoApp.appContext.getSystemService(ConnectivityManager::class.java)
        // Each registered callback is told that the active network is available, as the system
        // would announce it.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        lateinit var check: android.content.Intent
        // nextStartedService takes one started intent off the queue per call and returns null once
        // the queue is empty, which ends the sequence. Intents before the DLS check are used up
        // along the way.
        until("DLS check") {
            generateSequence { shadowOf(MocoApp.appContext as android.app.Application).nextStartedService }
                .firstOrNull { it.component?.className == CheckDLSService::class.java.name }?.also { check = it } != null
        }
        // Robolectric only records that a service was started, so the found intent is run through
        // create and startCommand here.
        Robolectric.buildService(CheckDLSService::class.java, check).create().startCommand(0, 1)
    }

    @Test
    fun theDlsSwitchReachesTheLocalServerAndBack() {
        // Keeps a handle on the cloud server, whose store is checked after switching back.
        val cloud = BackendServer.start(MocoApp.appContext)
        val local = "http://127.0.0.1:18766/"
        // A second server at a loopback URL plays the school's local server.
        val dls = BackendServer.startAnother(local)
        // The school's DLS announcer answers the app's probe with the local server's URLs.
        val announcer = DatagramSocket(CheckDLSService.PORT, InetAddress.getLoopbackAddress())
        // The reply points every URL the app uses at the local server.
        val answer = """{"meta":{"code":200},"data":{"base_url":"$local","mccp_agent_url":"$local","graphql_url":"${local}graphql/","storage_url":"$local","storageclient_url":"$local"}}""".toByteArray()
        // A daemon thread answers each probe. When the socket is closed in finally, receive
        // throws, runCatching swallows the error and the thread ends.
        thread(isDaemon = true) {
            runCatching {
                while (true) {
                    // Each probe is read into a 64-byte buffer, and only the sender's address is
                    // used.
                    val probe = DatagramPacket(ByteArray(64), 64).also(announcer::receive)
                    // Answers to the address the probe came from.
                    announcer.send(DatagramPacket(answer, answer.size, probe.socketAddress))
                }
            }
        }
        // The socket and the second server are released in finally, so a failing check does not
        // leave the port bound for the next test.
        try {
            StartRun.device()
            StartRun.saveLogin("siswa@sekolah.test", "siswa123")
            val landing = StartRun.launch()
            // Wi-Fi brings the DLS check, which finds the local server and shows the DLS bar.
            wifi()
            until("DLS bar") { landing.findViewById<View>(R.id.mdls).isShown }
            landing.tap(R.id.ib_switch_mdls)
            val onDls = StartRun.follow(landing)
            val pref = PreferenceManager.getInstance()
            // Mode 2 is saved after switching to the DLS. 1 is both the regular mode and the
            // default read here.
            assertEquals(2, pref.getInt("mode", 1))
            // The saved token must be one the local server issued for this user.
            assertEquals("siswa@sekolah.test", dls.store.userOfToken(pref.getString("token", ""))?.get("email")?.asString)

            // Wi-Fi again lets the screen opened on the DLS run its own check.
            wifi()
            until("DLS bar on the DLS") { onDls.findViewById<View>(R.id.mdls).isShown }
            onDls.tap(R.id.ib_switch_regular)
            // Switching back to regular asks first.
            sheetTap(onDls as FragmentActivity, R.id.btn_yes)
            StartRun.follow(onDls)
            // The mode is back to 1, and the token now belongs to the cloud server.
            assertEquals(1, pref.getInt("mode", 1))
            assertEquals("siswa@sekolah.test", cloud.store.userOfToken(pref.getString("token", ""))?.get("email")?.asString)
        } finally {
            // Closing the socket stops the answering thread.
            announcer.close()
            // Only the second server is stopped here. The one from setup is stopped after the
            // test.
            dls.stop()
        }
    }
}
