// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): no puzzle is shown; the user
// always passes and the app gets a validate token for its server to check.
package com.netease.nis.captcha

import android.os.Handler
import android.os.Looper

/** The captcha: [init] with a configuration, then [validate]. */
class Captcha private constructor() {
    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration): Captcha {
        this.configuration = configuration
        return this
    }

    /** "Shows" the captcha: the listener hears a passed check on the main thread. */
    fun validate() {
        val config = configuration ?: return
        Handler(Looper.getMainLooper()).post {
            config.listener?.onValidate("true", "yidun-validate-${config.captchaId}", "")
        }
    }

    companion object {
        private val instance = Captcha()

        @JvmStatic
        fun getInstance(): Captcha = instance
    }
}
