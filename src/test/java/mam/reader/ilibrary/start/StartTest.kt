/*
 * Runs the app's start from the launcher activity through StartRun, against the local backend, and
 * checks which screen it ends on. With no saved login the start ends on IntroAct. With a seeded
 * user's saved login it ends on LandingPageAct with the home tab selected and HomePageFragment
 * resumed.
 */
package mam.reader.ilibrary.start

import backend.BackendServer
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import mam.reader.bilibrary.R
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.landing.fragment.HomePageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun backend() {
        BackendServer.start(MocoApp.appContext)
    }

    @After
    fun stopBackend() {
        // The started activities are destroyed before the backend stops.
        StartRun.close()
        BackendServer.stop()
    }

    @Test
    fun withoutLoginTheSplashReachesTheIntro() {
        StartRun.device()
        assertTrue(StartRun.launch() is IntroAct)
    }

    @Test
    fun withASavedLoginTheSplashRefreshesTheTokenAndReachesTheHomePage() {
        StartRun.device()
        StartRun.saveLogin("siswa@sekolah.test", "siswa123")
        val pref = PreferenceManager.getInstance()
        // Read before launch so the start's token refresh can be detected.
        val savedRefreshToken = pref.getString("refresh_token", "")

        val screen = StartRun.launch() as LandingPageAct

        assertNotEquals(savedRefreshToken, pref.getString("refresh_token", ""))
        // getIntExtra falls back to 0, so a missing extra also fails this check.
        assertEquals(122, screen.intent.getIntExtra("load_type", 0))
        val nav = screen.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavView)
        assertEquals(R.id.navHomePage, nav.selectedItemId)
        // isResumed requires the home fragment to be live on the resumed screen, not just added.
        assertTrue(screen.supportFragmentManager.fragments.any { it is HomePageFragment && it.isResumed })
    }
}
