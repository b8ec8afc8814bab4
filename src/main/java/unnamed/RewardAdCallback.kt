/*
 * Records whether the SDK verified the reward. When the ad closes, it posts EventBus events chosen
 * by that result, then hands the result to the request's listener.
 */
package unnamed

import com.garrilix.ad.msdk.presenter.RewardAdListener
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.UserWalletWithdrawEvent
import org.greenrobot.eventbus.EventBus

/** Turns the SDK's report of a reward ad into the app's. */
class RewardAdCallback(private val request: RewardAdRequest) : RewardAdListener {
    private var rewarded = false

    override fun onRewardVerify() {
        rewarded = true
    }

    override fun onAdClose() {
        // A verified reward with a nonzero event type posts a withdraw event and a task-continue
        // event with the type and task id. Otherwise a verified reward posts a bare task-continue
        // event and an unverified one posts a skip event.
        if (rewarded && request.eventType != 0) {
            EventBus.getDefault().post(UserWalletWithdrawEvent(request.eventType))
            EventBus.getDefault().post(TaskContinueEvent(request.getAdType(), request.eventType, request.eventTaskId))
        } else {
            EventBus.getDefault().post(if (rewarded) TaskContinueEvent(request.getAdType()) else AdSkipEvent())
        }
        request.finish(rewarded)
    }
}
