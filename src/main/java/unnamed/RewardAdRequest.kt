package unnamed

import android.app.Activity

/**
 * One reward-video request: the ad position it plays at, the reward it earns (a task id and two
 * extras) and the listener told whether the reward was earned.
 */
class RewardAdRequest(val activity: Activity, private val adPositionId: Int) {
    var taskId = 0
        private set
    var extra = ""
        private set
    var extra2 = ""
        private set
    private var onResult: ((rewarded: Boolean) -> Unit)? = null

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
    fun getParams(): Int = adPositionId

    internal fun finish(rewarded: Boolean) {
        onResult?.invoke(rewarded)
    }
}
