package unnamed

import com.garrilix.ad.msdk.presenter.RewardAdListener
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.UserWalletWithdrawEvent
import org.greenrobot.eventbus.EventBus

/**
 * Follows the reward video of [request]: once the reward is verified and the video closed, it
 * tells the request's listener, or posts the request's events.
 */
class RewardAdCallback(private val request: RewardAdRequest) : RewardAdListener {

    private var rewarded = false

    override fun onRewardVerify() {
        rewarded = true
    }

    override fun onAdClose() {
        if (!rewarded) return
        val listener = request.rewardListener
        if (listener != null) {
            listener.onReward()
        } else if (request.eventType != 0) {
            EventBus.getDefault().post(UserWalletWithdrawEvent(request.eventType))
            // The home pages wait for the same reward as a TaskContinueEvent: the ad type, the
            // event type as its position, and the task id.
            EventBus.getDefault().post(TaskContinueEvent(request.getAdType(), request.eventType, request.eventTaskId))
        }
    }
}
