package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

/** The app's live activities, in the order they were created. */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()
    fun hasOther(activity: Activity): Boolean = activities.any { it !== activity && !it.isFinishing }

    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }
    fun toMain(activity: Activity?) {
        activity ?: return
        val main = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finishAndRemoveTask()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityStack()

        @JvmStatic
        fun getInstance(): ActivityStack = instance
    }
}
