/*
 * Centered popup offered when energy runs out. Its text and button say whether the claim is free
 * or needs a reward video, and the submit button calls claim. A free claim calls confirmListener
 * directly; otherwise a reward ad is shown, and confirmListener runs only when the ad reports a
 * reward.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest

/** "Out of energy": claims [lifeValue] energy, after a reward video when [needVideo]. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    private val activity: Activity,
    private val needVideo: Boolean = true,
    private val lifeValue: Int = 0,
    private val confirmListener: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        // A lifeValue of 0 or less, the default, drops the amount, e.g. 5 gives 5点 while 0 gives
        // no number.
        val amount = if (lifeValue > 0) "${lifeValue}点" else ""
        findViewById<TextView>(R.id.desTv).text = if (needVideo) "看视频领取${amount}体力，继续答题" else "免费领取${amount}体力，继续答题"
        findViewById<TextView>(R.id.submitTv).text = if (needVideo) "看视频领体力" else "免费领取"
        findViewById<TextView>(R.id.submitTv).setOnClickListener { claim() }
        findViewById<android.view.View>(R.id.closeIv).setOnClickListener { dismiss() }
    }

    /**
     * claim never dismisses the popup itself; only the close icon does.
     */
    private fun claim() {
        if (!needVideo) {
            confirmListener()
            return
        }
        val request = RewardAdRequest(activity, AD_ENERGY)
        // A false result leaves confirmListener uncalled.
        request.setListener { rewarded -> if (rewarded) confirmListener() }
        // The presenter gets the request's ad type and a RewardAdCallback built around the same
        // request whose listener is set above.
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, request.getAdType(), RewardAdCallback(request))
    }

    private companion object {
        const val AD_ENERGY = 1015
    }
}
