// Stand-in for the ad mediation SDK (com.garrilix.ad.msdk): no ad is shown. A reward ad reports its
// reward verified and then itself closed, so the code that runs after a watched ad runs.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

/** The full-screen reward ad. */
class BestInterFullRewardAdPresenter private constructor() {

    /**
     * "Plays" the reward ad of [adPositionId]: nothing is shown; on the main thread [listener] hears
     * that the reward was verified and then that the ad was closed.
     */
    fun showAd(activity: Activity, adPositionId: Int, listener: RewardAdListener) {
        Log.d("msdk", "reward ad $adPositionId: stand-in, nothing shown")
        Handler(Looper.getMainLooper()).post {
            listener.onRewardVerify()
            listener.onAdClose()
        }
    }

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity): BestInterFullRewardAdPresenter = instance
    }
}
