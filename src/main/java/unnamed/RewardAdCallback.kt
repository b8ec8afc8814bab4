package unnamed

import com.garrilix.ad.msdk.presenter.RewardAdListener
import com.garrilix.common.event.UserWalletWithdrawEvent
import org.greenrobot.eventbus.EventBus

/**
 * Follows the reward video of [request]: once the reward is verified and the video closed, it
 * tells the request's listener, or posts the request's event.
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
        }
    }
}
