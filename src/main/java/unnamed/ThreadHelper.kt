package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object ThreadHelper {
    private val main = Handler(Looper.getMainLooper())

    /** Runs [task] on the main thread after [delayMs] milliseconds. */
    @JvmStatic
    fun runOnUiDelayed(task: DelayedTask, delayMs: Long) {
        main.postDelayed({ task.run() }, delayMs)
    }
}
