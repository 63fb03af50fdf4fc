package com.android.amplayer

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.android.amplayer.baseview.AMPBaseBindingActivity
import com.android.amplayer.model.ASong
import com.android.amplayer.viewmodel.SongPlayerViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * Base of the screens that can play songs (the landing page and the audio/video details). It
 * keeps the play state in a SongPlayerViewModel of its own that subclasses observe, and plays
 * with one ExoPlayer, shown in the song's PlayerView when it has one.
 */
abstract class AMPBaseSongPlayerActivity : AMPBaseBindingActivity() {

    private val playerViewModel by lazy { ViewModelProvider(this)[SongPlayerViewModel::class.java] }

    private var player: ExoPlayer? = null
    private var currentSong: ASong? = null

    fun getSongPlayerViewModel(): SongPlayerViewModel = playerViewModel

    /**
     * Plays song (one of songs) from its source; a song opened with onResume starts at its
     * lastPosition.
     */
    open fun play(songs: ArrayList<ASong>, song: ASong) {
        releasePlayer()
        val exo = ExoPlayer.Builder(this).build()
        song.videoPlayerView?.player = exo
        songs.forEach { exo.addMediaItem(MediaItem.fromUri(Uri.parse(it.source ?: ""))) }
        val index = songs.indexOf(song).coerceAtLeast(0)
        exo.seekTo(index, if (song.onResume) song.lastPosition else 0L)
        exo.prepare()
        exo.playWhenReady = true
        player = exo
        currentSong = song
        playerViewModel.setPlay(true)
    }

    /**
     * Pauses a playing song, resumes a paused one.
     */
    open fun toggle() {
        val exo = player ?: return
        exo.playWhenReady = !exo.playWhenReady
        playerViewModel.setPlay(exo.playWhenReady)
        if (!exo.playWhenReady) savePosition(exo)
    }

    /**
     * Stops the song that is playing: its position is handed to saveDuration and the play state
     * turns false.
     */
    open fun stop() {
        releasePlayer()
        playerViewModel.setPlay(false)
    }

    /**
     * Called with the song id, its length, the position reached and the item index each time
     * playback pauses or stops.
     */
    open fun saveDuration(id: String, duration: Long, position: Long, status: Int) {}

    private fun savePosition(exo: ExoPlayer) {
        currentSong?.songId?.let {
            saveDuration(it, exo.duration.coerceAtLeast(0L), exo.currentPosition, exo.currentMediaItemIndex)
        }
    }

    private fun releasePlayer() {
        player?.let {
            savePosition(it)
            currentSong?.videoPlayerView?.player = null
            it.release()
        }
        player = null
        currentSong = null
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
