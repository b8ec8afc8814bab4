package unnamed

import android.util.Log

/** Analytics events: logged. */
class Analytics private constructor() {

    fun trackEvent(channel: String, event: String) {
        Log.d("Analytics", "$channel: $event")
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
