/*
 * Uploads one multipart file through the repository on the view model's coroutine scope and
 * reports each stage through a single LiveData. uploadFile first posts -1 with true. A successful
 * HTTP response posts the response under codeRequest, then codeRequest with true, then -1 with
 * false. An unsuccessful response is turned into an ApiException so it takes the same catch path
 * as thrown errors, where code 0 carries the message before -1 with false is posted.
 */
package mam.reader.ilibrary.uploadviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.StorageClientApiElibraryRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

class UploadFileViewModel (private val repository: StorageClientApiElibraryRepository) :
    ViewModel() {

    /**
     * Renaming the getter keeps it from clashing on the JVM with the explicit getResponse() below,
     * since both would otherwise compile to the same method name.
     */
    @get:JvmName("responseLiveData")
    val response: MutableLiveData<ResponseHelper> = MutableLiveData()

    // Callers read both forms.
    fun getResponse(): MutableLiveData<ResponseHelper> = response

    /**
     * The returned Job lets the caller cancel the upload.
     */
    fun uploadFile(
        codeRequest: Int,
        bucketName: String,
        storagePath: String,
        file: MultipartBody.Part,
        fileName: String
    ) : Job {
        return viewModelScope.launch {
            // Signal that the upload is in progress
            this@UploadFileViewModel.response.setResponse(
                -1,
                true
            )
            try {
                // This local shadows the LiveData property, which is why the property is reached
                // through this@UploadFileViewModel.
                val response = repository.uploadFile(bucketName, storagePath, file, fileName)
                if (response.isSuccessful) {
                    this@UploadFileViewModel.response.setRequest(
                        response,
                        codeRequest
                    )

                    this@UploadFileViewModel.response.setResponse(
                        codeRequest,
                        true
                    )

                    this@UploadFileViewModel.response.setResponse(
                        -1,
                        false
                    )

                    this@UploadFileViewModel.response.setResponse(
                        -1,
                        false
                    )

                } else {
                    // For example, an HTTP 404 ends up posting code 0 with "Error Code: 404"
                    // followed by the response message.
                    throw ApiException("Error Code: ${response.code()} ${response.message()}")
                }

            } catch (e: Exception) {
                println(e.toString())
                // Every failure except cancellation posts a result.
                if (e !is CancellationException) {
                    this@UploadFileViewModel.response.setResponse(
                        0,
                        e.message ?: ""
                    )
                }
                this@UploadFileViewModel.response.setResponse(
                    -1,
                    false
                )
                // Rethrowing lets cancellation propagate normally, but only after the -1/false
                // reset above has been posted.
                if (e is CancellationException) throw e
            }
        }
    }

}
