package com.garrilix.server

import android.os.Looper
import androidx.lifecycle.LiveData
import com.garrilix.common.network.RequestHelper
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in on a free port of 127.0.0.1 before each test, points the app's
 * base URL setting at it, and stops it after the test. For Robolectric tests:
 * `@get:Rule val server = ServerRule()`.
 */
class ServerRule : ExternalResource() {

    val server = BackendServer()

    /** The server's base URL, ending in "/". */
    lateinit var baseUrl: String
        private set

    override fun before() {
        // Clearing EventBus.defaultInstance makes the next getDefault() build a new bus. This
        // happens before the app can register anything.
        freshEventBus()
        baseUrl = server.start()
        RequestHelper.baseUrl = baseUrl
    }

    override fun after() {
        server.stop()
        // The bus is cleared again so this test's subscribers don't receive the next test's
        // events.
        freshEventBus()
    }

    /** Screens of earlier tests stay registered on the process-wide bus: each test gets its own. */
    private fun freshEventBus() =
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
}

/**
 * Runs the main looper until [done] holds, letting the IO threads work in between; fails after
 * [timeoutMs].
 */
fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Due main-thread tasks run before each check. The sleep between checks lets IO threads
        // post their results.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) {
            return
        }
        // The deadline is checked only after done(), so a result that lands at the last moment
        // still passes.
        check(System.currentTimeMillis() < end) { "Nothing arrived on the main thread in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Every value this LiveData takes from now on, in order. */
fun <T> LiveData<T>.record(): List<T> {
    val values = mutableListOf<T>()
    // This must be called on the main thread. The observer is never removed, and an already set
    // value is recorded first.
    observeForever { values.add(it) }
    return values
}
