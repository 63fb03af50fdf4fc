package com.android.amplayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Play state of the song player of one screen: true while a song plays, false once it stops.
 */
class SongPlayerViewModel : ViewModel() {

    private val playData = MutableLiveData(false)

    fun isPlayData(): LiveData<Boolean> = playData

    fun setPlay(isPlay: Boolean) {
        playData.value = isPlay
    }
}
