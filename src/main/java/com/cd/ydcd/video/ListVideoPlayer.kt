/*
 * Plays one list item's video, holding a PlayerWrapper only while the item's position is inside
 * the VideoListControl preload window. Selection changes attach or release the player and start or
 * stop watching preloadingIndex. A matching offset prepares the item early, and reaching
 * STATE_READY advances the control's preload cursor to the next offset. Lifecycle resume posts a
 * delayed play message on a main-looper handler, pause cancels pending messages, and destroy
 * releases the player. Playback errors swap in a fresh player, at most five times.
 */
package com.cd.ydcd.video

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import unnamed.Logger

@Suppress("DEPRECATION")
class ListVideoPlayer(
    mLifecycleOwner: LifecycleOwner,
    private val listControl: VideoListControl,
    private val config: PlayConfig,
) : LifecycleEventObserver, Player.Listener, Handler.Callback {

    /**
     * Holds the per-item settings that must outlive a player swap; configurePlayer applies the
     * surface, URL, volume and stored listeners again to every newly attached player.
     */
    class PlayConfig(
        private val position: Int,
        private val surfaceView: SurfaceView?,
        private val url: String
    ) {

        private var soundEnabled = true

        private val listeners = ArrayList<Player.Listener>()

        private var playable = true

        fun setPlayable(playable: Boolean) {
            this.playable = playable
        }

        fun getListeners(): ArrayList<Player.Listener> {
            return listeners
        }

        fun setSoundEnabled(soundEnabled: Boolean) {
            this.soundEnabled = soundEnabled
        }

        fun getSurfaceView(): SurfaceView? {
            return surfaceView
        }

        fun isPlayable(): Boolean {
            return playable
        }

        fun getUrl(): String {
            return url
        }

        fun getPosition(): Int {
            return position
        }

        fun isSoundEnabled(): Boolean {
            return soundEnabled
        }
    }

    private val tag = ListVideoPlayer::class.java.simpleName
    /**
     * Handler message codes for the delayed play and the delayed preload reset; they only have to
     * differ from each other.
     */
    private val playMessage = 10011

    private val preloadMessage = 10022

    /**
     * Uses the main looper with this object as callback, so handleMessage and the LiveData writes
     * in it run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    private val lifecycleOwner = mLifecycleOwner

    private var player: PlayerWrapper? = null

    /**
     * 是否刚恢复，开始播放后触发一次预加载
     */
    private var resumed = false

    /**
     * Once retryCount passes this cap, retryOnError only releases the player and obtains no new
     * one.
     */
    private val maxRetries = 5 // 最大重试次数

    private var retryCount = 0 // 当前重试次数

    /**
     * Kept in a field so the same observer instance can later be removed in onSelectIndexChanged.
     */
    private val preloadObserver = Observer<Int> { offset ->
        onPreloadingIndexChanged(offset)
    }

    init {
        config.getSurfaceView()?.holder?.setFormat(PixelFormat.TRANSPARENT)
        if (mLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED)
            mLifecycleOwner.lifecycle.addObserver(this)

        // Bound to the owner, so updates stop on destroy; LiveData also delivers the current value
        // when the owner becomes active, so the first selection is applied without waiting for a
        // change.
        listControl.getOnSelectChange().observe(mLifecycleOwner) {
            onSelectIndexChanged(it)
        }
    }

    /**
     * Offsets are relative to the current index. For example, at position 7 with current index 5
     * the offset is 2, so only an emitted value of 2 acts on this item.
     */
    private fun onPreloadingIndexChanged(offset: Int?) {
        val index = config.getPosition() - listControl.getCurrentIndex()
        if (offset == null || index != offset) {
            return
        }

        if (player == null) {
            setPlayer(PlayerWrapper.obtain(globalContext))
        }
        if(!isInPreloadWindow()){
            return
        }
        // A player that is already ready gets no further STATE_READY callback, so the preload
        // chain is advanced here instead.
        if (isReady()) {
            listControl.preloadNext()
        } else {
            prepareIfIdle()
        }
    }


    /**
     * Passing the same instance does nothing, which keeps the player in use from being recycled.
     * The old player is detached and recycled before the new one is configured.
     */
    private fun setPlayer(player: PlayerWrapper?) {
        if (this.player == player) {
            return
        }
        this.player?.also { detachPlayer(it) }
        player?.let { configurePlayer(it) }
        this.player = player
    }

    /**
     * 选中index改变
     */
    private fun onSelectIndexChanged(index: Int?) {
        // Decides by the control's current index, not by the emitted value.
        if (isInPreloadWindow()) {
            if (player == null) {
                setPlayer(PlayerWrapper.obtain(globalContext))
            }
            // LiveData ignores observing again with the same observer and owner, so repeated
            // selections do not stack observers.
            listControl.getPreloadingIndex().observe(lifecycleOwner, preloadObserver)
        } else {
            setPlayer(null)
            listControl.getPreloadingIndex().removeObserver(preloadObserver)
        }
    }

    /**
     * For example, on the second error inside the window retryCount becomes 2, the cache is
     * cleared and a new player is obtained. Only the current item is prepared and played again;
     * other items wait for their preload offset.
     */
    private fun retryOnError() {
        // 释放当前播放器
        setPlayer(null)
        // 检查是否在预加载窗口内
        if (listControl.isInPreloadWindow(config.getPosition())) {
            // 如果重试次数未超过限制
            if (++retryCount <= maxRetries) {
                if (retryCount == 2) {
                    PlayerWrapper.clearCache()
                }
                setPlayer(PlayerWrapper.obtain(globalContext))

                if (isCurrentVideo()) {
                    prepareIfIdle()
                    play()
                }
            }
        }
    }

    private fun detachPlayer(player: PlayerWrapper?) {
        player?.removeListener(this)
        config.getListeners().forEach {
            player?.removeListener(it)
        }
        player?.recycle()
    }

    private fun configurePlayer(player: PlayerWrapper) {
        player.addListener(this)
        config.getListeners().forEach {
            player.addListener(it)
        }
        player.setVideoSurfaceView(config.getSurfaceView())
        // Loops the single item endlessly.
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        // 控制画面声音
        player.setVolume(if (config.isSoundEnabled()) 1f else 0f)
        player.setUrl(config.getUrl())
    }

    private fun play() {
        if (!config.isPlayable()) {
            return
        }

        if (player == null) {
            setPlayer(PlayerWrapper.obtain(globalContext))
        }
        prepareIfIdle()
        player?.play()
    }

    private fun prepareIfIdle() {
        // Skips prepare when the player is already ready or still buffering.
        if (!isReady() && !isBuffering()) {
            player?.prepare()
        }
    }

    private fun pausePlayer() {
        player?.pause()
    }

    /**
     * Returns false once the owner is destroyed, so no play or reset happens after release.
     */
    override fun handleMessage(msg: Message): Boolean {
        // 如果已经销毁，这里就不要处理了
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }
        when (msg.what) {
            playMessage -> {
                if (isCurrentVideo()) {
                    play()
                    val indexNow = listControl.getOnSelectChange().value
                    // Syncs the shared selection. For example, if position 4 plays while
                    // onSelectChange holds 3, the value is set to 4 and every player re-runs
                    // onSelectIndexChanged.
                    if (indexNow == null || indexNow != config.getPosition()) {
                        listControl.getOnSelectChange().value = config.getPosition()
                    }
                }
            }

            preloadMessage -> {
                if (isCurrentVideo()) {
                    // Sets the preload cursor back to 0 and publishes the first offset again.
                    listControl.reset()
                }
            }
        }
        return true
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Only the first switch to playing after resume() schedules the preload reset, after the
        // control's switchDelay (800 or 1500 ms); it is skipped while a play message is still
        // pending.
        if (isPlaying && resumed) {
            resumed = false
            if (!handler.hasMessages(playMessage)) {
                val message = handler.obtainMessage(preloadMessage)
                message.isAsynchronous = true
                handler.sendMessageDelayed(
                    message,
                    listControl.getSwitchDelay()
                )
            }
        }
    }

    private fun logStatus(status: String) {
        Logger.d(
            tag,
            "${listControl.getCurrentIndex()}/${config.getPosition()} ${config.getUrl()} $player $status"
        )
    }

    /**
     * 播放状态变化
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                logStatus("初始化")
            }

            Player.STATE_BUFFERING -> {
                if (isCurrentVideo()) {
                    logStatus("正在加载数据")
                } else {
                    logStatus("正在预加载数据")
                }
            }

            Player.STATE_READY -> {
                logStatus("加载完成准备播放")
                // Chains the preload: each item that becomes ready inside the window publishes the
                // next offset.
                if (isInPreloadWindow()) {
                    listControl.preloadNext()
                }
            }

            Player.STATE_ENDED -> {
                logStatus("结束")
            }
        }
    }

    /**
     * 发现错误
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // The retry runs before the log line, so the logged player is the replacement, or null.
        retryOnError()
        Logger.e(
            tag,
            "$this ${config.getPosition()} ${config.getUrl()} $player onPlayerError ${error.message}"
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            else -> {}
        }
    }


    /**
     * 判断当前位置是不是指向item
     */
    fun isCurrentVideo(): Boolean {
        return listControl.getCurrentIndex() == config.getPosition()
    }

    /**
     * 继续播放
     */
    fun resume() {
        // updateIndex also reclassifies fast scrolling. The play delay is 0 when the player is
        // ready, 500 ms while fast-scrolling and 300 ms otherwise.
        resumed = true
        listControl.updateIndex(config.getPosition())

        // 根据距离上次有段时间没有渲染，如果渲染就立即播放？
        val delayTime = if (isReady()) {
            0L
        } else if (listControl.isFastScroll()) {
            500L
        } else {
            300L
        }
        // Keeps at most one play message pending; a second resume does not move the earlier delay.
        if (!handler.hasMessages(playMessage)) {
            val message = handler.obtainMessage(playMessage)
            message.isAsynchronous = true
            handler.sendMessageDelayed(message, delayTime)
        }
    }

    /**
     * 添加一个监听器
     */
    fun addListener(listener: Player.Listener) {
        player?.addListener(listener)
        // Stored in the config as well, so players obtained later also receive this listener.
        config.getListeners().add(listener)
    }

    /**
     * 关闭释放资源
     */
    fun release() {
        setPlayer(null)
    }

    /**
     * 暂停播放，如果当前有任务需要消费则取消任务
     */
    fun pause() {
        // Clearing resumed stops a later onIsPlayingChanged from scheduling a preload reset.
        resumed = false
        if (handler.hasMessages(playMessage)) {
            handler.removeMessages(playMessage)
        }
        if (handler.hasMessages(preloadMessage)) {
            handler.removeMessages(preloadMessage)
        }
        pausePlayer()
    }

    fun isReady(): Boolean {
        return player != null && Player.STATE_READY == player?.playbackState
    }

    fun isBuffering(): Boolean {
        return player != null && Player.STATE_BUFFERING == player?.playbackState
    }

    /**
     * 是否可以播放
     */
    fun setPlayable(playable: Boolean) {
        // Turning play on inside the window prepares the player and plays only if this is the
        // current item. Turning it off, or any call outside the window, just pauses.
        config.setPlayable(playable)
        if (playable && isInPreloadWindow()) {
            prepareIfIdle()
            if (isCurrentVideo()) {
                play()
            }
        } else {
            pausePlayer()
        }
    }

    /**
     * 当前是否在预加载窗口内
     */
    fun isInPreloadWindow(): Boolean {
        return listControl.isInPreloadWindow(config.getPosition())
    }

    /**
     * 是否打开声音
     */
    fun setSoundEnabled(soundEnabled: Boolean) {
        // Stored in the config as well, so a replacement player starts at the same volume.
        player?.volume = if (soundEnabled) 1f else 0f
        config.setSoundEnabled(soundEnabled)
    }
}
