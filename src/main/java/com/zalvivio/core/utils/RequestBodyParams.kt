package com.zalvivio.core.utils

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Upload bodies for the (compressed) image files the screens send.
 */
class RequestBodyParams {
    fun requestBody(file: File?): RequestBody = file!!.asRequestBody("image/*".toMediaTypeOrNull())

    /**
     * The form part "file", named after the file.
     */
    fun requestMultipartBody(file: File?): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", file!!.name, requestBody(file))
}
