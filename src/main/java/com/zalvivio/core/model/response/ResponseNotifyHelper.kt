/*
 * Pairs a TAG string with any response object; @Keep stops it being removed when code is shrunk.
 */
package com.zalvivio.core.model.response

import androidx.annotation.Keep

@Keep
data class ResponseNotifyHelper(@get:JvmName("TAG") val TAG: String, @get:JvmName("response") val response: Any) {
    fun getTAG(): String = TAG

    fun getResponse(): Any = response
}
