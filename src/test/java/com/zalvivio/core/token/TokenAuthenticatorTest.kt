/*
 * Drives the OkHttp client that RetrofitHelper builds against a MockWebServer whose dispatcher
 * plays the auth server. The path /services/auth trades a listed refresh token for a new access
 * token once, and every other path answers 200 only for a bearer in validTokens. The lists record
 * each Authorization header and each refresh body, so the exact order of calls can be checked. The
 * single test walks three rounds: a 401 cured by a refresh, a refused refresh that posts a
 * TokenRevoke notice, and a later refresh that succeeds again.
 */
package com.zalvivio.core.token

import android.os.Looper
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.response.ResponseNotifyHelper
import com.zalvivio.core.net.RetrofitHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.NetworkConnectionInterceptor
import isfaaghyth.app.notify.Notify
import isfaaghyth.app.notify.NotifyProvider
import mam.reader.ilibrary.DeviceHost
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {

    private val server = MockWebServer()
    private val preferences get() = PreferenceManager.getInstance()

    /** The refresh tokens the server accepts, each with the access token it hands out. */
    private val refreshable = mutableMapOf("refresh-1" to "access-2")
    /**
     * Access tokens the server accepts. The set starts empty, so the first call, made with
     * access-1, gets a 401.
     */
    private val validTokens = mutableSetOf<String>()
    private val refreshBodies = mutableListOf<String>()
    /**
     * The bearer of each non-auth request in arrival order, or null when no Authorization header
     * came.
     */
    private val bearers = mutableListOf<String?>()

    @Before
    fun start() {
        DeviceHost.install(MocoApp.appContext)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/services/auth" -> {
                    val body = request.body.readUtf8()
                    refreshBodies.add(body)
                    val refresh = Regex("\"refreshToken\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                    // remove makes each refresh token good for one exchange. A repeated token, a
                    // token never listed, or a body with no token all yield null and so a 401.
                    val access = refreshable.remove(refresh)
                    if (request.method == "PATCH" && access != null) {
                        validTokens.add(access)
                        // The new refresh token is the old one plus -next; for example, refresh-1
                        // becomes refresh-1-next.
                        MockResponse().setBody("""{"data":{"id":"u1","type":"auth","attributes":{"accessToken":"$access","refreshToken":"$refresh-next"}}}""")
                    } else {
                        MockResponse().setResponseCode(401).setBody("""{"errors":[{"status":"401","title":"Refresh token tidak berlaku"}]}""")
                    }
                }
                else -> {
                    val bearer = request.getHeader("Authorization")?.removePrefix("Bearer ")
                    bearers.add(bearer)
                    if (bearer in validTokens) MockResponse().setBody("""{"data":[]}""") else MockResponse().setResponseCode(401)
                }
            }
        }
        server.start()
        preferences.putString("token", "access-1")
        preferences.putString("refresh_token", "refresh-1")
        // The refresh flag and count start at false and 0 in each test.
        preferences.putBoolean("is_refresh", false)
        preferences.putInt("is_refresh_count", 0)
    }

    /**
     * The preference store is a process-wide singleton that outlives each test's application, so
     * its values are cleared for the tests that follow.
     */
    @After
    fun stop() {
        server.shutdown()
        PreferenceManager.basePreference.edit().clear().commit()
    }

    private fun getBooks(): Int {
        val retrofit = RetrofitHelper(server.url("/").toString(), NetworkConnectionInterceptor(MocoApp.appContext), false)
        // Calling through the client RetrofitHelper built needs no Retrofit service interface.
        // Only the status code is kept, and use closes the response.
        val client = retrofit.callFactory() as OkHttpClient
        return client.newCall(Request.Builder().url(server.url("/webhook/books")).build()).execute().use { it.code }
    }

    @Test
    fun a401IsRetriedWithTheRefreshedTokenAndARefusedRefreshRevokesTheToken() {
        assertEquals(200, getBooks())
        // Exactly two calls reached the server: the refused one with access-1 and the retry with
        // access-2.
        assertEquals(listOf("access-1", "access-2"), bearers)
        assertEquals(listOf("""{"refreshToken":"refresh-1"}"""), refreshBodies)
        assertEquals("access-2", preferences.getString("token", ""))
        assertEquals("refresh-1-next", preferences.getString("refresh_token", ""))
        assertEquals(false, preferences.getBool("is_refresh", true))

        val notified = mutableListOf<ResponseNotifyHelper>()
        val listening = Notify.listen(ResponseNotifyHelper::class.java, NotifyProvider(), { notified.add(it!!) }, { throw it })
        // Now access-2 is refused as well, and refresh-1-next is not in refreshable, so the
        // refresh that follows the 401 fails.
        validTokens.clear()
        assertEquals(401, getBooks())
        // The main looper is run so the posted notice reaches the listener before it is disposed.
        shadowOf(Looper.getMainLooper()).idle()
        listening.dispose()

        // One refresh happens per failed round: the first was accepted and this one was refused.
        assertEquals(2, refreshBodies.size)
        assertEquals(listOf("TokenRevoke"), notified.map { it.TAG })
        // A refused refresh leaves the stored access token as it was.
        assertEquals("access-2", preferences.getString("token", ""))

        // The refused refresh left refreshing on: once the server takes the refresh token again,
        // the next 401 refreshes.
        refreshable["refresh-1-next"] = "access-3"
        // The dispatcher adds access-3 to validTokens as it hands it out, so the retry passes.
        assertEquals(200, getBooks())
        assertEquals("access-3", preferences.getString("token", ""))
    }
}
