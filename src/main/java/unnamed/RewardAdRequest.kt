package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter

/**
 * A reward video to play at the ad position [adType], with the reward it earns: the event and task
 * set by [setEventParams], or the task and extras set by [setRewardInfo].
 */
class RewardAdRequest(val activity: Activity, private val adType: Int) {

    /**
     * 0 means no event was set. RewardAdCallback then posts only the plain task event.
     */
    var eventType = 0
        private set
    var eventTaskId = ""
        private set
    var taskId = 0
        private set
    var extra = ""
        private set
    var extra2 = ""
        private set
    private var onResult: ((rewarded: Boolean) -> Unit)? = null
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
    /**
     * A later call replaces the listener, and null removes it.
     */
    fun setListener(listener: ((rewarded: Boolean) -> Unit)?) {
        onResult = listener
    }
    fun getAdType(): Int = adType

    /**
     * Called by RewardAdCallback when the ad closes. It does nothing if no listener is set.
     */
    internal fun finish(rewarded: Boolean) {
        onResult?.invoke(rewarded)
    }
}

/** Plays a reward video of [adType] over [activity]; [onReward] runs once it was watched. */
fun playRewardVideo(activity: Activity, adType: Int, onReward: () -> Unit) {
    val request = RewardAdRequest(activity, adType)
    // Only a watched ad runs onReward; a skipped one ends silently.
    request.setListener { if (it) onReward() }
    BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, adType, RewardAdCallback(request))
}
