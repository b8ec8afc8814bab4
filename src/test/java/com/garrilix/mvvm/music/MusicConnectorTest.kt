/*
 * Starts MusicConnector and drives playback through the binder it exposes. registerMusicService is
 * called first so the bind returns MusicService's binder. ShadowMediaPlayer is told the URL's
 * media lasts 1000 ms, so moving the looper clock past that ends playback. The create listener
 * keeps a created player's shadow so the test can inject an error.
 */
package com.garrilix.mvvm.music

import android.media.MediaPlayer
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicConnectorTest {

    @Test
    fun startMusicBindsTheServiceWhosePlayerPlaysAndReports() {
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of the most recently created MediaPlayer.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val app = RuntimeEnvironment.getApplication()
        registerMusicService()
        val url = "http://127.0.0.1/sound.aac"
        // MediaInfo(1000, 0) gives the media a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))

        MusicConnector.startMusic(app)
        shadowOf(Looper.getMainLooper()).idle()
        // startMusic starts MusicService as well as binding it.
        assertEquals(MusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val binder = MusicConnector.binder
        assertNotNull(binder)

        val heard = mutableListOf<String>()
        binder!!.setListener(object : PlaybackListener {
            override fun onError() { heard += "error" }
            override fun onFinish() { heard += "finish" }
        })
        binder.play(url)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binder.isPlaying())
        binder.pause()
        assertFalse(binder.isPlaying())
        binder.start()
        assertTrue(binder.isPlaying())

        // 1100 ms covers the 1000 ms length, so exactly one finish is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(listOf("finish"), heard)

        binder.play(url)
        shadowOf(Looper.getMainLooper()).idle()
        player!!.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        // An error is reported as "error" and then also as "finish", so the list grows by two
        // entries.
        assertEquals(listOf("finish", "error", "finish"), heard)
    }
}
