/*
 * Gives fragments one visibility signal and a tap throttle. onResume, onPause and onHiddenChanged
 * all feed changeVisibility, which calls onVisible or onInvisible only when the flag actually
 * flips, so a hidden fragment that resumes stays invisible. isNotFastClick accepts a tap at most
 * once every 500 ms of elapsedRealtime.
 */
package com.garrilix.common.base

import android.os.SystemClock
import androidx.fragment.app.Fragment

/** Base of the app's plain (non data-binding) fragments. */
open class BaseFragment : Fragment() {
    var isFragmentVisible = false

    /**
     * Starts one interval back so that the very first tap passes: now minus (-500) is always at
     * least 500.
     */
    private var lastClickAt = -CLICK_INTERVAL
    fun isPageDestroyed(): Boolean {
        val host = activity
        return !isAdded || host == null || host.isFinishing || host.isDestroyed
    }
    fun isNotFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt < CLICK_INTERVAL) return false
        lastClickAt = now
        return true
    }
    open fun initImmersionBar() {}
    open fun onVisible() {}
    open fun onInvisible() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) changeVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        changeVisibility(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) changeVisibility(!hidden)
    }

    private fun changeVisibility(visible: Boolean) {
        if (visible == isFragmentVisible) return
        isFragmentVisible = visible
        if (visible) onVisible() else onInvisible()
    }

    private companion object {
        const val CLICK_INTERVAL = 500L
    }
}
