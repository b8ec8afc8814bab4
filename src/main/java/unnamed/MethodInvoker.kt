package unnamed

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * The closure of an advised click (AspectJ's around-closure): [state] holds the listener's owner,
 * the clicked View and the join point, in that order, and [invoke] runs the click's body with them.
 */
abstract class MethodInvoker(protected val state: Array<Any?>) {

    abstract fun invoke(args: Array<Any?>): Any?

    fun proceed(): Any? {
        // Taps on the same View within 500 ms of the last one that ran are dropped, and null is
        // returned instead of the body's result.
        val view = state[1] as? View
        if (view != null) {
            val now = SystemClock.elapsedRealtime()
            val last = lastClicks[view]
            // Only taps that pass update the time, so a steady stream of fast taps lets one
            // through every 500 ms.
            if (last != null && now - last < CLICK_INTERVAL_MS) return null
            lastClicks[view] = now
        }
        return invoke(state)
    }

    private companion object {
        const val CLICK_INTERVAL_MS = 500L
        /**
         * Weak keys let views that are gone be collected.
         */
        val lastClicks = WeakHashMap<View, Long>()
    }
}
