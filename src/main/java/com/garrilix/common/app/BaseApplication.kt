package com.garrilix.common.app

import android.app.Application

/**
 * The base of the application object: the app-wide state the pages share, and [AppManager]'s
 * record of the activities.
 */
open class BaseApplication : Application() {

    /** The scene the next ad is shown in (0 a plain page). */
    var adScene = 0
        private set

    /** True while the new-user guide runs. */
    var guideMode = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(AppManager.getInstance())
    }

    fun setAdScene(scene: Int) {
        adScene = scene
    }

    /** Marks that the user is sent out of the app on purpose (to WeChat, Alipay, a captcha...): [AppConfig.setOpenThirdParty]. */
    fun setJumpOut(jumpOut: Boolean) = AppConfig.setOpenThirdParty(jumpOut)

    fun isGuideMode(): Boolean = guideMode

    companion object {
        @JvmStatic
        lateinit var instance: BaseApplication
            private set
    }
}
