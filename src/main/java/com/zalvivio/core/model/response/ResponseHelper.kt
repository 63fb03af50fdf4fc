package com.zalvivio.core.model.response

import androidx.annotation.Keep

@Keep
data class ResponseHelper(val code: Int,val response: Any)
{
    companion object {
        /**
         * The code of the loading flag (a Boolean response), as the view models post it.
         */
        const val CODE_SUCCESS = -1
    }
}
