package com.zalvivio.ilibrarycore.model.local

/**
 * Changing the var fields changes equals and hashCode of the instance.
 */
data class MediaTable(
    val id: String,
    var mediaCurrentProgressPlay: Long,
    var mediaCurrentWindowPlay: Int,
    var mediaMaxProgressPlay: Long
)
