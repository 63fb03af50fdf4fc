/*
 * Holds a track's metadata and playback state in an open Serializable class.
 */
package com.android.amplayer.model

import com.google.android.exoplayer2.ui.PlayerView
import java.io.Serializable

/**
 * artist and quality lack val, so neither is stored or readable afterward.
 */
open class ASong(
    val songId: String?,
    val title: String?,
    val clipArt: String?,
    artist: String?,
    val source: String?,
    val songType: Int,
    val duration: String?,
    quality: String?,
    val lastPosition: Long,
    val mediaType: Int,
    val onResume: Boolean,
    val videoPlayerView: PlayerView?
) : Serializable
