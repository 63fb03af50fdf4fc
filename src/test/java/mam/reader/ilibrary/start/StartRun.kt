package mam.reader.ilibrary.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.db.LocalELibraryDB
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import kotlinx.coroutines.runBlocking
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.DeviceHost
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import kotlin.concurrent.thread

/**
 * The app's start as a device runs it: the launcher activity of the manifest is started, and each
 * activity it opens is started in turn until one opens no other.
 */
object StartRun {

    /**
     * What the device holds before the start: its id and a network with internet (the stand-in is
     * on it).
     */
    fun device() {
        DeviceHost.install(MocoApp.appContext)
        // A new install has an empty local database; its instance outlives a test, so what an earlier test stored goes.
        thread { LocalELibraryDB(MocoApp.appContext).clearAllTables() }.join()
        val connectivity = MocoApp.appContext.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** A saved login of a seeded user, as the sign-in leaves it in the preferences. */
    fun saveLogin(email: String, password: String) {
        val body = JsonObject().apply {
            addProperty("provider", "local")
            add("data", JsonObject().apply {
                addProperty("email", email)
                addProperty("password", password)
            })
        }
        val login = runBlocking { ApiELibraryRepository(AppConfig.baseUrl, AppConfig.newBaseUrl).login(body) }
        val data = checkNotNull(login.body()?.data) { "login of $email refused: ${login.code()}" }
        val pref = PreferenceManager.getInstance()
        pref.putString("user_id", data.id!!)
        pref.putString("refresh_token", data.attributes!!.refreshToken!!)
        pref.putString("token", data.attributes!!.accessToken!!)
        pref.putString("email", email)
        pref.putString("provider", "local")
        pref.putString("app_id", "mam.reader.bilibrary")
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    fun launch(): Activity {
        val context = MocoApp.appContext
        var intent = checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
        while (true) {
            val activity = start(intent)
            intent = nextStarted(activity) ?: return activity
        }
    }

    /** Starts the activity [intent] names, as the system does, and lets its first work run. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        started += controller
        return controller.get()
    }

    /** The screen [from] opens next (after a tap, say), started in turn. */
    fun follow(from: Activity): Activity =
        start(checkNotNull(nextStarted(from)) { "${from.javaClass.simpleName} opened no screen" })

    /** Runs the main looper until the activity starts another one, or the start settles. */
    private fun nextStarted(activity: Activity, settleMillis: Long = 5_000): Intent? {
        val end = System.currentTimeMillis() + settleMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** The activity's window and the dialogs its fragments show, top last. */
    private fun windows(activity: Activity): List<View> {
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
        return listOf(activity.window.decorView) + dialogs
    }

    fun onScreen(view: View?): Boolean = view != null && view.isShown && view.getGlobalVisibleRect(Rect())

    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // Pages of a pager that lie beside the screen are shown but not on the screen.
            if (!onScreen(view)) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows(activity).forEach(::walk)
        return texts
    }

    fun writePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        windows(activity).forEachIndexed { index, window ->
            // A dialog dims what lies under it, as the window manager does.
            if (index > 0) canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            canvas.translate(0f, (root.height - window.height).toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Closes [activity] as the system does once it finishes (its back button, say). */
    fun finish(activity: Activity) {
        activity.finish()
        started.first { it.get() === activity }.also { started.remove(it) }.pause().stop().destroy()
    }

    /** Closes every activity of the run, as the system does when the task goes, so none stays subscribed. */
    fun close() {
        started.asReversed().forEach { it.pause().stop().destroy() }
        started.clear()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
