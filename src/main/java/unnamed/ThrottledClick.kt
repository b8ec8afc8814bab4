package unnamed

import android.os.SystemClock
import android.view.View

/** Like setOnClickListener, but a tap within [intervalMs] of the last one that ran is dropped. */
fun View.setOnThrottledClickListener(intervalMs: Long, action: () -> Unit) {
    // Starting at -intervalMs lets the very first tap through, whatever the clock reads.
    var last = -intervalMs
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= intervalMs) {
            last = now
            action()
        }
    }
}
