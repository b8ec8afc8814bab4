package unnamed

import com.garrilix.ad.msdk.presenter.RewardAdListener
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.TaskContinueEvent
import org.greenrobot.eventbus.EventBus

/**
 * Turns the SDK's report of a reward ad into the app's: a watched ad posts [TaskContinueEvent] with
 * the request's ad position (the screen that asked goes on), a skipped one [AdSkipEvent]; the
 * request's own listener hears the same.
 */
class RewardAdCallback(private val request: RewardAdRequest) : RewardAdListener {
    private var rewarded = false

    override fun onRewardVerify() {
        rewarded = true
    }

    override fun onAdClose() {
        EventBus.getDefault().post(if (rewarded) TaskContinueEvent(request.getParams()) else AdSkipEvent())
        request.finish(rewarded)
    }
}
