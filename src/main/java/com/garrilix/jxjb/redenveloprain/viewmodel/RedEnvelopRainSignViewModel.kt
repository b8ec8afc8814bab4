/*
 * Loads red-envelope-rain sign data, shows a reward-style ad, and reports through continueLiveData
 * whether the task may continue. requestRedEnvelopRainSign posts the fetched bean to
 * redSignInfoLiveData and saves its uGold, as text, under the "random_money" preference key.
 * showInterstitialAd builds a request of GoldEvent.CONTINUE_TYPE and hands it to a shared ad
 * presenter. The outcome comes back only as EventBus events: a TaskContinueEvent sets the flag to
 * true and an AdSkipEvent sets it to false. Those events reach this object only after
 * registerEventBus has been called, and onCleared unregisters it again.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.TaskContinueEvent
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.ResultCallback
import unnamed.SpHelper

class RedEnvelopRainSignViewModel : BaseViewModel() {
    val redSignInfoLiveData =
        MutableLiveData<RedSignInfoBean>()


    /**
     * Created on the first showInterstitialAd call from the calling activity, then kept for all
     * later calls.
     */
    private var presenter: BestInterFullRewardAdPresenter? = null

    /**
     * Set to true by a matching continue event and to false by an ad skip, so observers see the
     * latest result.
     */
    val continueLiveData = MutableLiveData<Boolean>()


        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onAdSkipEvent(event: AdSkipEvent){
            // A skipped ad means the task does not continue.
            continueLiveData.value = false
    }

    /**
     * 解绑
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: TaskContinueEvent?) {
        // A null event, or a continue event of any other type, leaves the flag unchanged.
        if (event?.type == GoldEvent.CONTINUE_TYPE) {
            continueLiveData.value = true
        }

    }


    fun showInterstitialAd(activity: Activity, localSign :  Int) {
        if (presenter == null) presenter = BestInterFullRewardAdPresenter.getInstance(activity)


        // Uses the same CONTINUE_TYPE that onContinueEvent checks for.
        val request = RewardAdRequest(activity, GoldEvent.CONTINUE_TYPE)
        request.setRewardInfo(localSign, "", "")

        request.setListener(null)

        // The ad type is read from the request, so the presenter shows whatever kind of ad the
        // request names.
        presenter?.showAd(activity, request.getAdType(), RewardAdCallback(request))
    }

    /**
     * 注册EventBus
     */
    fun registerEventBus() {
        // greenrobot EventBus throws if the same subscriber is registered twice, so repeated calls
        // are skipped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }


    fun requestRedEnvelopRainSign(payType :String){
        com.garrilix.common.network.NetworkHelper.getRequest(this).getRedEnvelopRainSign(payType, ResultCallback {
            redSignInfoLiveData.value = it
            SpHelper.putString("random_money", redSignInfoLiveData.value?.uGold.toString())
        })
    }
}
