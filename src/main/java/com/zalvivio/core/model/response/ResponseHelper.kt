package com.zalvivio.core.model.response

import androidx.annotation.Keep

@Keep
data class ResponseHelper(val code: Int,val response: Any)
{
    companion object
}
