/*
 * Holds one Gson-mapped log entry, a time string with its activity text, exposed through
 * BaseModel.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class LogActivityModel {
    data class Data(
            @SerializedName("time")
            val time: String,
            @SerializedName("log_activity")
            val logActivity: String
    ) : BaseModel {
        /**
         * Always returns -1, the same value the other BaseModel types here report.
         */
        override fun getType(): Int {
            return -1
        }
    }
}
