package com.garrilix.common.app

import android.app.Application

/**
 * The base of the application object: the app-wide state the pages share, and [AppManager]'s
 * record of the activities.
 */
open class BaseApplication : Application() {
    var guideMode = false

    override fun onCreate() {
        super.onCreate()
        // Set before the callbacks are registered so anything they call can already reach the
        // instance.
        instance = this
        // Only activities created after this point reach AppManager.
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }

    fun setAdScene(scene: Int) {
    }
    fun setJumpOut(jumpOut: Boolean) = AppConfig.setOpenThirdParty(jumpOut)

    fun isGuideMode(): Boolean = guideMode

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: BaseApplication
            private set
    }
}
