// Stand-in for the WeChat and Alipay account authorisation the app binds payout accounts with: the
// apps and their SDKs can't be had here. The user always agrees: an authorisation code comes back.
package com.garrilix.accountauth

import android.app.Activity
import android.os.Handler
import android.os.Looper

/** Asks WeChat or Alipay to authorise the app; the code comes back on the main thread. */
object AccountAuth {
    private var issued = 0
    @JvmStatic
    fun wechat(activity: Activity?, callback: (code: String?) -> Unit) = answer("wx", callback)
    @JvmStatic
    fun alipay(activity: Activity?, callback: (code: String?) -> Unit) = answer("zfb", callback)

    private fun answer(kind: String, callback: (String?) -> Unit) {
        val code = "$kind-auth-${++issued}"
        Handler(Looper.getMainLooper()).post { callback(code) }
    }
}
