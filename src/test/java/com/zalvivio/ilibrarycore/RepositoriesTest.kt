package com.zalvivio.ilibrarycore

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import kotlinx.coroutines.runBlocking
import mam.reader.ilibrary.DeviceHost
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        DeviceHost.install(MocoApp.appContext)
        PreferenceManager.getInstance().putString("token", "tok-1")
        server.start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun graphQlBookmarksFilterTheCallersBookAndUser() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"allBookmarksList":{"__typename":"BookmarksListResponse","data":[
            {"__typename":"Bookmarks","id":"m1","book_id":"book-1","user_id":"user-1","page":12,"bookmark_label":"Bab 2","title":"Judul","description":null}]}}}"""))

        val response = GraphQLApiElibraryRepository(server.url("/graphql/").toString())
            .getBookmarksList("book-1", "user-1", 10, 0)

        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains(""""book_id":{"_eq":"book-1"}"""))
        assertTrue(body, body.contains(""""user_id":{"_eq":"user-1"}"""))
        assertTrue(body, body.contains(""""limit":10"""))
        val bookmark = response.data!!.allBookmarksList.data.single()
        assertEquals(12, bookmark.page)
        assertEquals("Bab 2", bookmark.bookmark_label)
    }

    @Test
    fun restBookDetailIsAskedWithTheTokenAndRead() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"id":"book-1","book_title":"Laskar Pelangi","using_drm":true,"file_ext":"pdf"}}"""))
        val url = server.url("/").toString()

        val response = ApiELibraryRepository(url, url).getBookDetail("book-1", "epus-1")

        val request = server.takeRequest()
        assertEquals("/webhook/book-detail?book_id=book-1&epustaka_id=epus-1", request.path)
        assertEquals("Bearer tok-1", request.getHeader("authorization"))
        val book = response.body()!!.data
        assertEquals("Laskar Pelangi", book.bookTitle)
        assertEquals(true, book.usingDrm)
    }
}
