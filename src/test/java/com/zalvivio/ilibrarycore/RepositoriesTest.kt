/*
 * Signs the student in at BackendServer, then asks GraphQLApiElibraryRepository for the bookmarks
 * of one book and that user. It expects only the two seeded bookmarks, with their pages and
 * labels.
 */
package com.zalvivio.ilibrarycore

import backend.BackendServer
import backend.signIn
import com.zalvivio.core.app.MocoApp
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R
import mam.reader.ilibrary.DeviceHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    @After
    fun stop() = BackendServer.stop()

    @Test
    fun graphQlBookmarksAreTheCallersOnTheirBook() = runBlocking {
        val context = MocoApp.appContext
        DeviceHost.install(context)
        BackendServer.start(context)
        // signIn stores the tokens and returns the user id that the bookmark query is given.
        val userId = signIn("siswa@sekolah.test", "siswa123")

        val bookmarks = GraphQLApiElibraryRepository(context.getString(R.string.backend_graph_url))
            .getBookmarksList("d0000000-0000-4000-8000-000000000001", userId, 10, 0).data!!.allBookmarksList.data

        assertEquals(listOf(2 to "Bab 1", 7 to "Bab 3"), bookmarks.map { it.page to it.bookmark_label })
    }
}
