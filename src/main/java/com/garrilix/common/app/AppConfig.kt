package com.garrilix.common.app

import android.app.Application
import android.content.Context

/**
 * The application object; other classes reach the app context through [instance].
 */
class AppConfig : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig
            private set

        /** The application context (the same object as [instance]). */
        @JvmStatic
        val appContext: Context
            get() = instance
    }
}
