/*
 * Drives the lottery screen through call, a wrapper that routes server results into a success
 * lambda and failure messages into a failure lambda. getNineLotteryData loads the page into
 * nineLotteryLiveData. startLottery requests a draw, stores it in drawn and hands its cell index
 * to the ring. The ring's light hook marks cells, and its end hook, onDrawEnd, publishes counts,
 * task and result. isLotteryRunning blocks a second draw until onDrawEnd, a failed request or
 * cancelLottery clears it. A cash prize kept as page.pending is withdrawn through
 * showPendingDialog. The withdraw override refuses the withdraw unless canWithdraw was set true.
 */
package com.ralrolio.common_business.ninelottery.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.common.withdraw.tixian.WithdrawViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.ralrolio.common_business.LotteryRing
import com.ralrolio.common_business.ninelottery.bean.NineLotteryResult
import com.ralrolio.common_business.ninelottery.dialog.HomeRandomTxDialog
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest

/**
 * The cash lottery against the server: its page, a draw (the light runs to the prize cell, then
 * the result), draws won with a reward video, and the withdraw of a cash prize.
 */
class NineLotteryViewModel : WithdrawViewModel() {
    /**
     * Set by startLottery and cleared by onDrawEnd, by a failed draw request or by cancelLottery.
     */
    var isLotteryRunning = false
        private set

    val nineLotteryLiveData = MutableLiveData<NineLotteryBean>()
    val lotteryEndLiveData = MutableLiveData<Boolean>()
    val lotteryNumLiveData = MutableLiveData<NineLotteryBean>()
    val refreshListLiveData = MutableLiveData<Boolean>()
    val autoLotteryLiveData = MutableLiveData<Boolean>()
    val withdrawSuccessLiveData = MutableLiveData<WithdrawInfoBean>()
    val dailyTaskLiveData = MutableLiveData<DailyTaskResultBean.Result>()
    val lotteryResultLiveData = MutableLiveData<NineLotteryResult?>()
    var withdrawInfoData: WithdrawInfoData? = null
    var withdrawInfoBean: WithdrawInfoBean? = null
    /**
     * Set only in showPendingDialog; withdraw refuses to proceed while it is false.
     */
    var canWithdraw = false

    /**
     * light and the trailing lambda, which runs onDrawEnd, are the ring's two hooks; start
     * receives the prize cell index.
     */
    private val ring = LotteryRing(::light) { onDrawEnd() }
    private var drawn: NineLotteryResult? = null

    fun getNineLotteryData(type: String, source: String) {
        call("lottery/gold", mapOf("type" to type, "source" to source), NineLotteryBean::class.java, {
            nineLotteryLiveData.value = it
        }, { ToastHelper.show(it) })
    }
    fun startLottery() {
        // Ignores a second tap while a draw is in flight or still animating.
        if (isLotteryRunning) return
        isLotteryRunning = true
        call("lottery/gold/draw", emptyMap(), NineLotteryResult::class.java, { result ->
            drawn = result
            ring.start(result.index)
        }, {
            // A failed request resets the guard here, since the ring was never started and
            // onDrawEnd will not run.
            isLotteryRunning = false
            ToastHelper.show(it)
        })
    }

    private fun light(cell: Int) {
        // Exactly one cell is selected, the one equal to cell, and all others are cleared. If no
        // page is loaded, nothing is marked but a refresh is still posted.
        nineLotteryLiveData.value?.list?.forEachIndexed { index, data -> data.isSelect = index == cell }
        refreshListLiveData.value = true
    }

    private fun onDrawEnd() {
        // Without a stored draw nothing is published and isLotteryRunning is left as it was.
        val result = drawn ?: return
        isLotteryRunning = false
        val page = nineLotteryLiveData.value
        if (page != null) {
            page.cxjdj_num = result.cxjdj_num
            // Only a cash result (type 2) stores its withdraw info as the pending prize; a gold
            // result leaves any earlier pending prize in place.
            if (result.type == 2) page.pending = result.tixian_gui_ze
            lotteryNumLiveData.value = page
        }
        result.task?.let { dailyTaskLiveData.value = it }
        lotteryResultLiveData.value = result
        // Posted last so observers reacting to the end can already read the updated counts, task
        // and result.
        lotteryEndLiveData.value = true
    }
    fun resetLotteryResult() {
        // Lets the next draw's true value register as a change for observers.
        lotteryEndLiveData.value = false
    }
    fun cancelLottery() {
        // Stops the ring, which can also keep onDrawEnd from firing, so the guard is cleared here
        // as well.
        ring.stop()
        isLotteryRunning = false
    }

    fun onNoLotteryChance() {
        ToastHelper.show("今日抽奖次数已用完，明天再来吧")
    }

    /**
     * A reward video at ad position [codeId]: the draws' video (20081) adds draws, and auto mode
     * goes on; [type] is the reward's kind. [callback] follows a watched video.
     */
    fun showRewardVideo(activity: Activity, codeId: Int, type: Int, callback: () -> Unit) {
        // The two empty strings are passed as given to setRewardInfo.
        val ad = RewardAdRequest(activity, codeId).setRewardInfo(type, "", "")
        ad.setListener { rewarded ->
            if (!rewarded) return@setListener
            if (codeId == CODE_MORE_DRAWS) {
                call("lottery/gold/ad", emptyMap(), NineLotteryBean::class.java, { counts ->
                    val page = nineLotteryLiveData.value ?: counts
                    page.cxjdj_num = counts.cxjdj_num
                    page.lingqu_ad_num = counts.lingqu_ad_num
                    page.lingqu_ad_type = counts.lingqu_ad_type
                    lotteryNumLiveData.value = page
                    // Turns auto mode on after more draws are granted.
                    autoLotteryLiveData.value = true
                }, { ToastHelper.show(it) })
            }
            // Runs for every rewarded video, right after the draws request is issued rather than
            // when it completes.
            callback()
        }
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, ad.getAdType(), RewardAdCallback(ad))
    }
    fun showPendingDialog(activity: Activity): Boolean {
        // Returns false when no cash prize is pending and true once the dialog is shown.
        val pending = nineLotteryLiveData.value?.pending ?: return false
        HomeRandomTxDialog.show(activity, pending.money.orEmpty()) { pos ->
            if (pos == 1) {
                withdrawInfoData = pending
                // An amount that is missing or not a number counts as 0. For example, "0.25" gives
                // false and "0.3" gives true.
                canWithdraw = (pending.money?.toFloatOrNull() ?: 0f) >= 0.3f
                val bean = WithdrawInfoBean().apply {
                    tid = pending.tid
                    money = pending.money
                    user_money = pending.money
                    // pay_type 2 is fixed for every withdraw started here.
                    pay_type = 2
                }
                withdraw(activity, bean, 1)
            }
        }
        return true
    }
    override fun withdraw(activity: Activity, bean: WithdrawInfoBean, type: Int) {
        // Any withdraw while canWithdraw is false stops here with a toast; super.withdraw is never
        // called.
        if (!canWithdraw) {
            ToastHelper.show("满0.3元才能提现")
            return
        }
        super.withdraw(activity, bean, type)
    }

    override fun onWithdrawn(bean: WithdrawInfoBean) {
        withdrawInfoBean = bean
        // Clearing pending makes showPendingDialog return false until another cash draw sets it.
        nineLotteryLiveData.value?.pending = null
        withdrawSuccessLiveData.value = bean
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the ring so it cannot call light or onDrawEnd after the view model is cleared.
        ring.stop()
    }

    private fun <T> call(path: String, params: Map<String, String>, type: Class<T>, ok: (T) -> Unit, fail: (String?) -> Unit) =
        request.getData(path, params, type, ok) { _, msg -> fail(msg) }

    private companion object {
        const val CODE_MORE_DRAWS = 20081
    }
}
