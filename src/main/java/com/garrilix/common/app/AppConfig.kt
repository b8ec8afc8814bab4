/*
 * The Application subclass. In onCreate it publishes itself as instance and sets the default
 * header and footer for pull-to-refresh layouts. The companion offers app-wide flags and settings
 * built on that instance.
 */
package com.garrilix.common.app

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
        // Assigned first, since appContext, isDebug and the fallback context of
        // BaseCenterPopupView read it; reading it before onCreate throws, because it is lateinit.
        instance = this
        // The default creators apply to every SmartRefreshLayout created after this point.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig
            private set
        @JvmStatic
        val appContext: Context
            get() = instance

        @JvmStatic
        fun setOpenThirdParty(open: Boolean) {
        }
        const val KEY_IS_VIP = "KEY_IS_VIP"
        const val ANALYTICS_PAGE = "walk"
        @JvmStatic
        fun isDebug(): Boolean = (instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        @JvmStatic
        fun setCaptchaVerifying(verifying: Boolean) {
        }
        @JvmStatic
        fun isAdHidden(): Boolean = AppConfigManager.appConfig.isAd_hidden
        @JvmStatic
        val channelId: String = "official"
    }
    fun isVip(): Boolean = SpHelper.getBoolean(KEY_IS_VIP)
}

