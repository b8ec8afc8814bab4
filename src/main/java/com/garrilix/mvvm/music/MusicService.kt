/*
 * Plays audio from a URL with one MediaPlayer. Callers reach it through MusicBinder, which the
 * nested connection stores in MusicConnector.binder. onCreate makes the player and the binder
 * before onBind hands the binder out. play resets the player, prepares it asynchronously and
 * starts it when preparation ends. Completion and errors go to the optional PlaybackListener.
 * onDestroy releases the player and clears the global binder.
 */
package com.garrilix.mvvm.music

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

class MusicService : Service() {

    private var mediaPlayer: MediaPlayer? = null
    private var binder: MusicBinder? = null
    private var playbackListener: PlaybackListener? = null

    inner class MusicServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            //连接音乐服务成功之后,将其中的控制器赋值,方便调用音乐播放和停止方法
            MusicConnector.binder = service as MusicBinder

        }

        /**
         * The global binder is not cleared here; only onDestroy clears it.
         */
        override fun onServiceDisconnected(name: ComponentName) {

        }
    }

    inner class MusicBinder : Binder() {

        fun play(songUrl: String, isLooping: Boolean = false) {
            this@MusicService.play(songUrl, isLooping)
        }

        /**
         * Both pause and start do nothing after onDestroy has released the player.
         */
        fun pause() {
            mediaPlayer?.pause()
        }

        fun start() {
            mediaPlayer?.start()
        }

        fun setListener(listener: PlaybackListener?) {
            playbackListener = listener
        }

        /**
         * Reports false when no player exists.
         */
        fun isPlaying() = mediaPlayer?.isPlaying ?: false

    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
        binder = MusicBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.run {
            stop()
            release()
            mediaPlayer = null
            MusicConnector.binder = null
        }
    }

    private fun play(songUrl: String, isLooping: Boolean) {
        try {
            mediaPlayer?.run {
                // reset returns a reused player to its idle state, so setDataSource can be called
                // again.
                reset()
                setDataSource(songUrl)
                this.isLooping = isLooping
                prepareAsync()
                setOnPreparedListener { playOnPrepared(this, it) }
                // Returning false tells MediaPlayer the error is unhandled, so it then also calls
                // the completion listener. The listener gets onError followed by onFinish.
                setOnErrorListener { mp, what, extra -> notifyError(mp, what, extra) }
                setOnCompletionListener(::notifyCompletion)
            }
        } catch (e: Exception) {
            // Bad URLs or illegal states are logged and reported to the listener as an error.
            e.printStackTrace()
            playbackListener?.onError()
        }
    }

    private fun playOnPrepared(mediaPlayer: MediaPlayer, mp: MediaPlayer?) {
        mediaPlayer.start()
    }

    private fun notifyCompletion(mediaPlayer: MediaPlayer) = run {
        playbackListener?.onFinish()
    }

    private fun notifyError(mediaPlayer: MediaPlayer, what: Int, extra: Int) = run {
        playbackListener?.onError()
        false
    }

}
