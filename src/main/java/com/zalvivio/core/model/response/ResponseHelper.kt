package com.zalvivio.core.model.response

import androidx.annotation.Keep

@Keep
data class ResponseHelper(@get:JvmName("code") val code: Int, @get:JvmName("response") val response: Any)
{
    fun getCode(): Int = code

    fun getResponse(): Any = response

    companion object {
        /**
         * The code of the loading flag (a Boolean response), as the view models post it.
         */
        const val CODE_SUCCESS = -1
    }
}
