package com.android.amplayer

import androidx.lifecycle.ViewModelProvider
import com.android.amplayer.baseview.AMPBaseBindingActivity
import com.android.amplayer.viewmodel.SongPlayerViewModel

/**
 * Base of the screens that can play songs (the landing page and the audio/video details). It
 * keeps the play state in a SongPlayerViewModel of its own that subclasses observe.
 */
abstract class AMPBaseSongPlayerActivity : AMPBaseBindingActivity() {

    private val playerViewModel by lazy { ViewModelProvider(this)[SongPlayerViewModel::class.java] }

    fun getSongPlayerViewModel(): SongPlayerViewModel = playerViewModel

    /**
     * Stops the song that is playing: the play state turns false.
     */
    open fun stop() {
        playerViewModel.setPlay(false)
    }
}
