package com.zalvivio.core.model.response

import androidx.annotation.Keep

@Keep
data class ResponseNotifyHelper(val TAG: String, val response: Any)
