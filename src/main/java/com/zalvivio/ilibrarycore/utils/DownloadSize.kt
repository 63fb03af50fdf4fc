/*
 * Formats a byte count as a readable size with two decimals, using units of 1024.
 */
package com.zalvivio.ilibrarycore.utils

import kotlin.math.pow

class DownloadSize {

    fun getSize(size: Int): String {
        var totalLength:String = ""
        // The size is converted before dividing, so 1536 gives kb 1.5 and "1.50 KB".
        val kb = size.toDouble() / 1024
        val mb = kb / 1024
        val gb = mb / 1024
        val tb = gb / 1024

        // The thresholds are powers of 1024, so 1048576 gives "1.00 MB" while 1048575 rounds to
        // "1024.00 KB"; negative sizes fall into the Bytes branch, and String.format uses the
        // default locale's decimal separator.
        if (size < 1024) {
            totalLength =  "$size Bytes"
        } else if (size in 1024..1048575) {
            totalLength = "${String.format("%.2f", kb)} KB"
        } else if (size in 1048576..1073741823) {
            totalLength =  "${String.format("%.2f", mb)} MB"
        } else if (size >= 1073741824 && size < 1024.0.pow(4)) {
            totalLength =  "${String.format("%.2f", gb)} GB"
        } else if (size >= 1024.0.pow(4)) {
            totalLength =  "${String.format("%.2f", tb)} TB"
        }

        return totalLength

    }

}
