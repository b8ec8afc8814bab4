package com.garrilix.common.app

import android.app.Application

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
    }
}
