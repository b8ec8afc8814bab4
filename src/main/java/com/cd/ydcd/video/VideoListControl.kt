/*
 * Shared selection and preload state for the players in one list. updateIndex records the current
 * index and marks a switch as fast when the time per index step is short, which sets how long
 * players wait before resetting preload. indices holds the offsets from the current index that may
 * be preloaded; preloadNext walks them with a cursor and publishes each through preloadingIndex,
 * and reset restarts the walk. onSelectChange carries the selected position to observers.
 */
package com.cd.ydcd.video

import androidx.lifecycle.MutableLiveData
import kotlin.math.abs

class VideoListControl(
    //是否需要循环
    private var looping: Boolean = false,
    //预加载的index
    private val preloadingIndex: MutableLiveData<Int> = MutableLiveData(0),
    //选中事件
    private val onSelectChange: MutableLiveData<Int> = MutableLiveData(0),
) {
    //上次切换的时间
    private var prevSwitchTime = 0L

    private var lastSwitchTime = 0L

    //最后一个
    private var lastIndex = 0

    // 当前视频的index
    private var currentIndex = 0

    // 是否是快速滑动
    private var isFastScroll: Boolean = false

    // 标签
    private var label: String = ""

    /**
     * The limit in milliseconds per index step at or below which a switch counts as fast.
     */
    private val fastSwitchThresholdMs = 400L

    // 切换index等待时间
    private var switchDelay: Long = 800

    // 可以预加载的index
    private var indices = arrayOf(1)

    // 当前预加载到那几个了
    private var preloadCursor: Int = 0

    /**
     * 切换index
     */
    fun updateIndex(newIndex: Int) {
        prevSwitchTime = lastSwitchTime
        lastSwitchTime = System.currentTimeMillis()
        // For example, a switch 1000 ms after the previous one, from index 3 to 5, gives 1000 / 3
        // = 333, which is at most 400, so it is fast and the delay becomes 1500. The first call
        // compares against 0, so it is never fast.
        isFastScroll =
            ((lastSwitchTime - prevSwitchTime) / (1 + abs(currentIndex - newIndex))) <= fastSwitchThresholdMs
        switchDelay = if (isFastScroll) {
            1500
        } else {
            800
        }
        currentIndex = newIndex
    }

    /**
     * 切换预加载的index
     */
    fun preloadNext() {
        // The cursor advances even past the end, so once the offsets are used up, further calls do
        // nothing until reset.
        val next = indices.getOrNull(preloadCursor++)
        if (next != null) {
            // LiveData's setValue notifies observers even when the value is unchanged, so
            // republishing the same offset still reaches them.
            preloadingIndex.value = next
        }
    }

    fun reset() {
        preloadCursor = 0
        preloadNext()
    }

    /**
     * 判断是否在预加载窗口中
     */
    fun isInPreloadWindow(index: Int): Boolean {
        // For example, with current index 5 and indices [1], positions 5 and 6 are inside the
        // window and position 4 is not.
        return index == currentIndex || indices.contains(index - currentIndex)
    }

    fun isLooping(): Boolean {
        return looping
    }

    fun getPreloadingIndex(): MutableLiveData<Int> {
        return preloadingIndex
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun getLabel(): String {
        return label
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setIndices(indices: Array<Int>) {
        this.indices = indices
        // The largest offset is kept; an empty array gives 0.
        this.lastIndex = this.indices.maxOrNull() ?: 0
    }

    /**
     * 是否是快速滑动状态
     */
    fun isFastScroll(): Boolean {
        return isFastScroll
    }

    /**
     * 切换index等待时间
     */
    fun getSwitchDelay(): Long {
        return switchDelay
    }

    fun getLastIndex(): Int {
        return lastIndex
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun getOnSelectChange(): MutableLiveData<Int> {
        return onSelectChange
    }
}
