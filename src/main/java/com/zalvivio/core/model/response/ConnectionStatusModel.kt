/*
 * Plain connection flags plus a frequency, defaulting to false and -1; getType always returns -1.
 */
package com.zalvivio.core.model.response

import com.zalvivio.core.model.BaseModel

data class ConnectionStatusModel(
    var isAvailable: Boolean = false,
    var hasInternet: Boolean = false,
    var isWifiConn: Boolean = false,
    var frequency: Int = -1
) : BaseModel {

    override fun getType(): Int = -1
}
