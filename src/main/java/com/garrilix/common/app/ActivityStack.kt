/*
 * Singleton helper that finishes activities and returns to the launch screen; it leaves the
 * live-activity check to AppManager.
 */
package com.garrilix.common.app

import android.app.Activity
import android.content.Intent

/** Moves between the app's activities; [AppManager] tracks them. */
class ActivityStack private constructor() {
    fun hasOther(activity: Activity): Boolean = AppManager.getInstance().hasOther(activity)

    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }
    fun toMain(activity: Activity?) {
        activity ?: return
        // Without a launch intent for this package there is nothing to return to, so the call does
        // nothing.
        val main = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the launch activity when it is
        // already running in the task.
        activity.startActivity(main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finishAndRemoveTask()
    }

    companion object {
        private val instance = ActivityStack()

        @JvmStatic
        fun getInstance(): ActivityStack = instance
    }
}
