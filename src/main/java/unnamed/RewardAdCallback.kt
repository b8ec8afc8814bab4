package unnamed

import com.garrilix.ad.msdk.presenter.RewardAdListener
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.UserWalletWithdrawEvent
import org.greenrobot.eventbus.EventBus

/**
 * Turns the SDK's report of a reward ad into the app's. A watched ad of a request with an event
 * type posts that event (the wallet's withdraw event, and the home pages' TaskContinueEvent with
 * the ad type, the event type as its position and the task id); otherwise a watched ad posts
 * [TaskContinueEvent] with the ad position and a skipped one [AdSkipEvent]. The request's own
 * listener hears whether the reward was earned.
 */
class RewardAdCallback(private val request: RewardAdRequest) : RewardAdListener {
    private var rewarded = false

    override fun onRewardVerify() {
        rewarded = true
    }

    override fun onAdClose() {
        if (rewarded && request.eventType != 0) {
            EventBus.getDefault().post(UserWalletWithdrawEvent(request.eventType))
            EventBus.getDefault().post(TaskContinueEvent(request.getAdType(), request.eventType, request.eventTaskId))
        } else {
            EventBus.getDefault().post(if (rewarded) TaskContinueEvent(request.getParams()) else AdSkipEvent())
        }
        request.finish(rewarded)
    }
}
