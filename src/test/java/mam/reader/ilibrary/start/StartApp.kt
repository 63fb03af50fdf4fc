package mam.reader.ilibrary.start

import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.zalvivio.core.app.MocoApp
import mam.reader.ilibrary.intro.IntroAct
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): mvn -B -o test -Dtest=StartApp [-Dstart.login=siswa@sekolah.test:siswa123]
 * Starts the app with the backend stand-in up, with no saved login or with the saved login of the
 * given seeded user, prints the screen it reaches and writes it to target/start.png. Its name
 * keeps it out of the plain test run (surefire runs *Test classes).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Before
    fun backend() {
        BackendServer.start(MocoApp.appContext)
    }

    @After
    fun stopBackend() {
        StartRun.close()
        BackendServer.stop()
    }

    @Test
    fun start() {
        StartRun.device()
        System.getProperty("start.login")?.takeIf { it.isNotBlank() }?.let {
            StartRun.saveLogin(it.substringBefore(':'), it.substringAfter(':'))
        }
        val screen = StartRun.launch()
        if (screen is IntroAct) {
            // Without a login the intro's sign-in button is what the user takes next.
            screen.findViewById<android.view.View>(mam.reader.bilibrary.R.id.btn_login).performClick()
            StartRun.idle()
        }
        val png = File("target/start.png")
        StartRun.writePng(screen, png)
        println("SCREEN ${screen.javaClass.name}")
        (screen as? FragmentActivity)?.supportFragmentManager?.fragments?.filter { StartRun.onScreen(it.view) || it is androidx.fragment.app.DialogFragment }?.forEach {
            println("FRAGMENT ${it.javaClass.name}")
        }
        StartRun.visibleTexts(screen).forEach { println("TEXT $it") }
        println("PNG ${png.absolutePath}")
    }
}
