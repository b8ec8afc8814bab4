package unnamed

import android.app.Activity

/**
 * A reward video to play at the ad position [adType], with the reward it earns: the event and task
 * set by [setEventParams], or the task and extras set by [setRewardInfo]. The listener hears whether
 * the reward was earned.
 */
class RewardAdRequest(val activity: Activity, private val adType: Int) {

    var eventType = 0
        private set

    /** The task id given with [setEventParams]; the home page's reward events carry it. */
    var eventTaskId = ""
        private set
    var taskId = 0
        private set
    var extra = ""
        private set
    var extra2 = ""
        private set
    private var onResult: ((rewarded: Boolean) -> Unit)? = null

    /** The event posted when the video has been watched, with its two report values. */
    fun setEventParams(type: Int, taskId: String, extra: String) {
        eventType = type
        eventTaskId = taskId
    }

    fun setRewardInfo(taskId: Int, extra: String, extra2: String): RewardAdRequest {
        this.taskId = taskId
        this.extra = extra
        this.extra2 = extra2
        return this
    }

    /** [listener] hears true once the ad was watched to its reward, false when it was left before. */
    fun setListener(listener: ((rewarded: Boolean) -> Unit)?) {
        onResult = listener
    }

    /** The ad position the SDK plays. */
    fun getAdType(): Int = adType

    fun getParams(): Int = adType

    internal fun finish(rewarded: Boolean) {
        onResult?.invoke(rewarded)
    }
}
