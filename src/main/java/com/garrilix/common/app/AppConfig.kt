package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.AppConfigManager
import unnamed.SpHelper

/**
 * The application object; other classes reach the app context through [instance].
 */
class AppConfig : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        registerActivityLifecycleCallbacks(ActivityStack.getInstance())
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig
            private set

        /** The application as a plain Context. */
        @JvmStatic
        val appContext: Context
            get() = instance

        private var openThirdParty = false

        /** Marks that the app sends the user to another app (WeChat, Alipay, a captcha) and waits for them back. */
        @JvmStatic
        fun setOpenThirdParty(open: Boolean) {
            openThirdParty = open
        }

        @JvmStatic
        fun isOpenThirdParty(): Boolean = openThirdParty

        /** The setting that holds whether the user is a VIP. */
        const val KEY_IS_VIP = "KEY_IS_VIP"

        /** Whether this is a debuggable build. */
        @JvmStatic
        fun isDebug(): Boolean = (instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /** True while a captcha is on screen (the app is not left then). */
        @JvmStatic
        var captchaOnScreen = false
            private set

        @JvmStatic
        fun setCaptchaVerifying(verifying: Boolean) {
            captchaOnScreen = verifying
        }
        /** Whether banner ads are left out (the server's config says so). */
        @JvmStatic
        fun isAdHidden(): Boolean = AppConfigManager.appConfig.isAd_hidden

        /** The channel the app was published on, sent with analytics events. */
        @JvmStatic
        val channelId: String = "official"
    }

    /** Whether the user has VIP (no ads); a setting the account screens write. */
    fun isVip(): Boolean = SpHelper.getBoolean(KEY_IS_VIP)
}

