// Stand-in for the NetEase one-key phone login (YiDun quick login) wrapper: no carrier can be
// reached here, so it hands out a token for the phone number of the device it pretends to have.
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * One-key phone verification: [getToken] answers an app id and a carrier token for the phone
 * number, or two empty strings when the carrier can't give one (then the app falls back to
 * SMS verification).
 */
class YiDunAuthUtil private constructor() {

    private var token = 0
    fun initAuth(activity: Activity, onFail: () -> Unit) {
        if (!carrierAvailable) post(onFail)
    }
    fun getToken(callback: (appId: String, token: String) -> Unit) {
        if (carrierAvailable) {
            val issued = "yidun-token-${++token}"
            post { callback(APP_ID, issued) }
        } else {
            post { callback("", "") }
        }
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    companion object {
        const val APP_ID = "yidun-app"

        /** Whether the carrier answers with a token; a test may set it false (no SIM). */
        @JvmStatic
        var carrierAvailable = true

        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
