// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): the captcha's settings.
package com.netease.nis.captcha

import android.content.Context

/** Which captcha to show and who hears the outcome. */
class CaptchaConfiguration private constructor(val captchaId: String, val listener: CaptchaListener?) {

    class Builder {
        private var captchaId = ""
        private var listener: CaptchaListener? = null

        fun captchaId(captchaId: String?): Builder = apply { this.captchaId = captchaId.orEmpty() }

        fun listener(listener: CaptchaListener?): Builder = apply { this.listener = listener }

        fun build(context: Context?): CaptchaConfiguration = CaptchaConfiguration(captchaId, listener)
    }
}
