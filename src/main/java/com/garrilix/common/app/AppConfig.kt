package com.garrilix.common.app

import android.content.Context
import unnamed.SpHelper

/**
 * The application object; other classes reach the app context through [instance].
 */
class AppConfig : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig
            private set

        /** The application context. */
        @JvmStatic
        val context: Context get() = instance

        /** True while a captcha is on screen (the app is not left then). */
        @JvmStatic
        var captchaOnScreen = false
            private set

        @JvmStatic
        fun setCaptchaVerifying(verifying: Boolean) {
            captchaOnScreen = verifying
        }
    }

    /** Whether the user holds the paid membership; payment stays unpaid until a purchase sets it. */
    fun isVip(): Boolean = SpHelper.getBoolean(KEY_VIP, false)
}

/** The setting that records a paid membership. */
const val KEY_VIP = "KEY_IS_VIP"

