/*
 * Receives playback outcomes. onError is optional and does nothing by default; onFinish must be
 * implemented.
 */
package com.garrilix.mvvm.music

interface PlaybackListener {
    fun onError() {}
    fun onFinish()
}
