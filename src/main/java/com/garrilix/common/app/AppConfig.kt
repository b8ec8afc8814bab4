package com.garrilix.common.app

import android.app.Application
import android.content.Context
import unnamed.AppConfigManager

/**
 * The application object; other classes reach the app context through [instance].
 */
class AppConfig : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ActivityStack.getInstance())
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig
            private set

        /** The application context (the same object as [instance]). */
        @JvmStatic
        val appContext: Context
            get() = instance

        /** Whether banner ads are left out (the server's config says so). */
        @JvmStatic
        fun isAdHidden(): Boolean = AppConfigManager.appConfig.isAd_hidden

        /** The channel the app was published on, sent with analytics events. */
        @JvmStatic
        val channelId: String = "official"
    }
}
