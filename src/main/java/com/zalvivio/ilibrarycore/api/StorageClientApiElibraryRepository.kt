/*
 * Uploads one multipart file part to a storage service at the base URL given on construction. The
 * name, type and path strings go straight to the service call, and the raw Retrofit response comes
 * back to the caller.
 */
package com.zalvivio.ilibrarycore.api

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.net.RetrofitHelper
import com.zalvivio.core.utils.NetworkConnectionInterceptor
import com.zalvivio.ilibrarycore.model.UploadFileStorageClientModel
import okhttp3.MultipartBody
import retrofit2.Response

class StorageClientApiElibraryRepository(baseUrl: String) {
    /**
     * Uses the same service interface as the agent repository with a different base URL, and
     * creates one client for each instance.
     */
    private var client: ApiELibraryService =
        RetrofitHelper(baseUrl, NetworkConnectionInterceptor(MocoApp.appContext), false).create(
            ApiELibraryService::class.java
        )

    suspend fun uploadFile(
        uploadName: String,
        uploadType: String,
        part: MultipartBody.Part,
        uploadPath: String
    ): Response<UploadFileStorageClientModel> {
        // Arguments keep their declared order. HTTP error codes arrive inside the Response, while
        // connection failures are thrown from this suspend call.
        return client.uploadFile(uploadName, uploadType, part, uploadPath)
    }

}
