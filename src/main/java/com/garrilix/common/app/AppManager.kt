/*
 * Tracks the app's live activities through Application lifecycle callbacks, in a list ordered by
 * last creation or resume so that the front activity is last. currentActivity, hasOther and
 * exitApp all read that list, and one lazily created instance is shared.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.ArrayList

/** The app's live activities, the one in front last. */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()
    fun currentActivity(): Activity? = activities.lastOrNull()
    /**
     * Activities that are already finishing do not count.
     */
    fun hasOther(activity: Activity): Boolean = activities.any { it !== activity && !it.isFinishing }
    fun exitApp(activity: Activity?) {
        // A copy is walked so the list can change while activities finish; the given activity is
        // finished even if it is not tracked.
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        activity?.finish()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Removing before adding moves an existing entry to the end instead of duplicating it,
        // e.g. creating A, creating B and then resuming A gives [B, A].
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val single by lazy { AppManager() }

        @JvmStatic
        fun getInstance(): AppManager = single
    }
}
