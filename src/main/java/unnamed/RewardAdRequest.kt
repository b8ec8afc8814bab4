package unnamed

import android.app.Activity

/**
 * A reward video to play at the ad position [adType]. When it has been watched, the [rewardListener]
 * is told, or, without one, an event of the type set by [setEventParams] is posted.
 */
class RewardAdRequest(val activity: Activity, private val adType: Int) {

    /** Told when the video has been watched far enough for its reward. */
    fun interface Listener {
        fun onReward()
    }

    var eventType = 0
        private set
    var rewardListener: Listener? = null
        private set

    /** The event posted when the video has been watched, with its two report values. */
    fun setEventParams(type: Int, taskId: String, extra: String) {
        eventType = type
        eventTaskId = taskId
    }

    fun setListener(listener: Listener?) {
        rewardListener = listener
    }

    fun getAdType(): Int = adType

    /** The task id given with [setEventParams]; the home page's reward events carry it. */
    var eventTaskId = ""
        private set
}
