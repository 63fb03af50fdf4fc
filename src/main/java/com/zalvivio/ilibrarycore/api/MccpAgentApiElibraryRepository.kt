/*
 * Sends a book borrow request as a JSON body to the agent service at the base URL given on
 * construction. It returns the raw Retrofit response, so the caller reads the status and body
 * itself.
 */
package com.zalvivio.ilibrarycore.api

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.net.RetrofitHelper
import com.zalvivio.core.utils.NetworkConnectionInterceptor
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.google.gson.JsonObject
import retrofit2.Response

class MccpAgentApiElibraryRepository(mccpAgentBaseUrl: String) {
    /**
     * Built once for each repository instance, so every new repository sets up its own client for
     * the given base URL.
     */
    private var client: ApiELibraryService = RetrofitHelper(
        mccpAgentBaseUrl,
        NetworkConnectionInterceptor(MocoApp.appContext),
        false
    ).create(ApiELibraryService::class.java)

    /**
     * The JSON is forwarded unchanged. Non-2xx replies come back inside the Response rather than
     * as exceptions, so callers must check isSuccessful before using the body.
     */
    suspend fun bookBorrow(jsonObject: JsonObject): Response<BookBorrowModel> {
        return client.bookBorrow(jsonObject)
    }
}
