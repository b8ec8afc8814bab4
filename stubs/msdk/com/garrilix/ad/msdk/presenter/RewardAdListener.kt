// Stand-in for the ad mediation SDK (com.garrilix.ad.msdk): what a reward ad tells the app.
package com.garrilix.ad.msdk.presenter

/** Outcome of one reward ad. */
interface RewardAdListener {
    /** The user watched enough for the reward. */
    fun onRewardVerify()

    /** The ad was closed (after [onRewardVerify] when it was watched). */
    fun onAdClose()
}
