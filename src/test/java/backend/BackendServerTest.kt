/*
 * Signs in through ApiELibraryRepository against BackendServer and stores the returned tokens in
 * PreferenceManager. It then checks that later REST and GraphQL calls read the seeded data, and
 * that a REST call changes it. @Before makes the device values and the server ready for each test,
 * and @After stops the server. The last step swaps in tokens the server never issued and expects
 * the next REST call to come back 401.
 */
package backend

import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R
import mam.reader.ilibrary.DeviceHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend stand-in through the app's own repositories, at the address of the app's setting. */
@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private val context = MocoApp.appContext
    private val base = context.getString(R.string.backend_base_url)
    /**
     * A getter, so every use asks PreferenceManager.getInstance() afresh instead of keeping one
     * instance from construction.
     */
    private val prefs get() = PreferenceManager.getInstance()

    @Before
    fun start() {
        // DeviceHost goes first, so the ANDROID_ID and the Bouncy Castle provider are in place
        // before the server starts or any preference is written.
        DeviceHost.install(context)
        BackendServer.start(context)
    }

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun repositoriesGetWhatTheStoreHoldsAndABadTokenIsRefused() = runBlocking {
        val credentials = JsonObject().apply {
            addProperty("provider", "local")
            add("data", JsonObject().apply {
                addProperty("email", "siswa@sekolah.test")
                addProperty("password", "siswa123")
            })
        }
        val login = ApiELibraryRepository(base, base).login(credentials).body()!!.data!!
        assertEquals("a0000000-0000-4000-8000-000000000001", login.id)
        // Stored under the keys that the final 401 check shows the repositories read.
        prefs.putString("token", login.attributes!!.accessToken!!)
        prefs.putString("refresh_token", login.attributes!!.refreshToken!!)

        val repository = ApiELibraryRepository(base, base)
        val notifications = repository.getNotifications(10, 0, 100).body()!!
        assertEquals(2, notifications.meta!!.total)
        assertEquals(1, notifications.meta!!.unreadNotificationCount)
        repository.updateIsReadNotification(JsonObject().apply { addProperty("notification_id", "f6000000-0000-4000-8000-000000000001") })
        // Marking the one unread notification as read drops the unread count from 1 to 0 on the
        // next fetch.
        assertEquals(0, repository.getNotifications(10, 0, 100).body()!!.meta!!.unreadNotificationCount)

        val categories = GraphQLApiElibraryRepository(context.getString(R.string.backend_graph_url))
            .getAllNewsCategoryList(10, 0, "20000000-0000-4000-8000-000000000001").data!!.allNewsCategoriesList!!
        assertEquals(2, categories.count)
        assertEquals(listOf("Kegiatan", "Pengumuman"), categories.data.map { it.category_name })

        // Both tokens are replaced with ones the server never issued, so a refresh started by the
        // 401 cannot succeed either.
        prefs.putString("token", "at-palsu")
        prefs.putString("refresh_token", "rt-palsu")
        assertEquals(401, ApiELibraryRepository(base, base).getMenuList().code())
    }
}
