package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvivio.core.app.MocoApp
import mam.reader.bilibrary.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private val http = OkHttpClient()
    private lateinit var base: String

    @Before
    fun start() {
        base = MocoApp.appContext.getString(R.string.backend_base_url)
        BackendServer.start(MocoApp.appContext)
    }

    @After
    fun stop() = BackendServer.stop()

    private fun call(method: String, path: String, body: JsonObject? = null, token: String? = null): Pair<Int, JsonObject> {
        val request = Request.Builder().url(base + path)
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        return http.newCall(request).execute().use { it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test
    fun answersFromTheStoreAndRefusesABadToken() {
        val login = call("POST", "services/auth", obj("provider" to "local", "data" to obj("email" to "siswa@sekolah.test", "password" to "siswa123"))).second
        assertEquals("a0000000-0000-4000-8000-000000000001", login.getAsJsonObject("data").s("id"))
        val token = login.getAsJsonObject("data").getAsJsonObject("attributes").s("accessToken")

        val notifications = call("GET", "webhook/notifications?limit=10&offset=0&max_age=100", token = token).second
        assertEquals(2, notifications.getAsJsonObject("meta").int("total"))
        assertEquals(1, notifications.getAsJsonObject("meta").int("unread_count"))
        val unread = notifications.getAsJsonArray("data").map { it.asJsonObject }.first { !it.bool("is_read") }.s("id")
        call("PATCH", "webhook/notification", obj("notification_id" to unread), token)
        assertEquals(0, call("GET", "webhook/notifications?limit=10&offset=0&max_age=100", token = token).second.getAsJsonObject("meta").int("unread_count"))

        val graph = call(
            "POST", "graphql/",
            obj("operationName" to "allNewsCategory", "variables" to obj("limit" to 10, "offset" to 0, "filter" to obj("is_active" to obj("_eq" to true)))),
            token
        ).second.getAsJsonObject("data").getAsJsonObject("allNewsCategoriesList")
        assertEquals(2, graph.int("count"))
        assertEquals("NewsCategories", graph.getAsJsonArray("data")[0].asJsonObject.s("__typename"))

        assertEquals(401, call("GET", "webhook/menu", token = "at-palsu").first)
    }
}
