/*
 * Room row keyed by a caller-given id, saving playback position, window and maximum progress.
 */
package com.zalvivio.ilibrarycore.model.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MediaTable(
    @PrimaryKey val id: String,
    var mediaCurrentProgressPlay: Long,
    var mediaCurrentWindowPlay: Int,
    var mediaMaxProgressPlay: Long
)
