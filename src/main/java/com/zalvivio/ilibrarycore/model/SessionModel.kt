package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of recording a user session ("webhook/user-session"); only logged.
 */
class SessionModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: Any? = null
}
