// Stand-in for the ad SDK (com.garrilix.ad.msdk): the reward-video presenter. No ad can be had
// here, so it shows nothing and reports the video watched to the end and closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper

/** Plays reward videos; one presenter per activity. */
class BestInterFullRewardAdPresenter private constructor(private val activity: Activity) {

    /** Shows the reward video of [adType] over [activity]. */
    fun showAd(activity: Activity, adType: Int, listener: RewardAdListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onRewardVerify()
            listener.onAdClose()
        }
    }

    companion object {
        private val presenters = HashMap<Activity, BestInterFullRewardAdPresenter>()

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter {
            presenters.keys.removeAll { it.isDestroyed }
            return presenters.getOrPut(activity) { BestInterFullRewardAdPresenter(activity) }
        }
    }
}
