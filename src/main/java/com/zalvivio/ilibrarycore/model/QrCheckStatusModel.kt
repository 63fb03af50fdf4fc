/*
 * Maps a status response whose "data" object carries a single is_active flag. The flag reads false
 * when the key is absent.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QrCheckStatusModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    var data: Data = Data()
        private set

    data class Data(
            @SerializedName("is_active")
            var isActive: Boolean = false
    ) : Serializable
}
