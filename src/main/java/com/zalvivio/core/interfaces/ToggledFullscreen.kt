package com.zalvivio.core.interfaces

/**
 * Told when a web video enters (true) or leaves (false) full screen.
 */
interface ToggledFullscreen {
    fun toggledFullscreen(isFullscreen: Boolean)
}
