// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), which can't be had: a
// validation passes at once, on the main thread, with a validate token the server accepts.
package com.netease.nis.captcha

import android.content.Context
import android.os.Handler
import android.os.Looper

interface CaptchaListener {
    fun onReady()
    fun onValidate(result: String, validate: String, msg: String)
    fun onError(code: Int, msg: String)
    fun onClose(closeType: Captcha.CloseType)
}

class CaptchaConfiguration private constructor(val captchaId: String?, val mode: ModeType, val listener: CaptchaListener?) {
    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId: String? = null
        private var mode = ModeType.MODE_INTELLIGENT_NO_SENSE
        private var listener: CaptchaListener? = null

        fun captchaId(id: String?) = apply { captchaId = id }
        fun mode(mode: ModeType) = apply { this.mode = mode }
        fun listener(listener: CaptchaListener?) = apply { this.listener = listener }
        fun size(size: String) = this
        fun timeout(ms: Long) = this
        fun debug(debug: Boolean) = this
        fun build(context: Context?) = CaptchaConfiguration(captchaId, mode, listener)
    }
}

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null
    private val main = Handler(Looper.getMainLooper())

    fun init(configuration: CaptchaConfiguration): Captcha = apply { this.configuration = configuration }

    fun validate() {
        val config = configuration ?: return
        main.post {
            config.listener?.onReady()
            config.listener?.onValidate("true", "validate_${config.captchaId}", "")
            config.listener?.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
        }
    }

    fun destroy() {
        configuration = null
    }

    companion object {
        private val single by lazy { Captcha() }

        @JvmStatic
        fun getInstance(): Captcha = single
    }
}
