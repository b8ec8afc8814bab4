package com.garrilix.mvvm.music

/**
 * Receives end of playback or a playback error from MusicService.
 */
interface PlaybackListener {
    fun onError() {}
    fun onFinish()

    /**
     * applyDefaults does nothing to the listener.
     */
    object Defaults {
        @JvmStatic
        fun applyDefaults(listener: PlaybackListener) {}
    }
}
