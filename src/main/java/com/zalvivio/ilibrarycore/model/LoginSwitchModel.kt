package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of the DLS login switch ("webhook/dls-login-switch"): the user id and tokens to use on the DLS server.
 */
class LoginSwitchModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: Data = Data()

    data class Data(
        @SerializedName("id") val userId: String = "",
        @SerializedName("accessToken") val accessToken: String? = null,
        @SerializedName("refreshToken") val refreshToken: String? = null
    ) : Serializable
}
