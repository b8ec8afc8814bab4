// Stand-in for the ad SDK (com.garrilix.ad.msdk): what a reward video reports.
package com.garrilix.ad.msdk.presenter

/** Told how a reward video went. */
interface RewardAdListener {
    fun onRewardVerify()
    fun onAdClose()
}
