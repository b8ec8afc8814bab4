/*
 * Sends each server request through request.getData from WithdrawViewModel and publishes each
 * outcome on its own LiveData for the page to observe. A draw goes doLottery, then lotteryResult,
 * then ring.start; the ring is built with light and onDrawEnd as its callbacks. onDrawEnd releases
 * the running guard and raises the task, auto-lottery and withdraw signals. After a withdraw, the
 * onWithdrawn override fetches the page again into lotteryBeanUpdate rather than lotteryBean.
 * clearState and onCleared stop the ring.
 */
package com.ralrolio.common_business.ninelottery_zfb.viewmodel

import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.common.withdraw.tixian.WithdrawViewModel
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.ralrolio.common_business.LotteryRing
import com.ralrolio.common_business.ninelottery_zfb.bean.AliPayOrder
import com.ralrolio.common_business.ninelottery_zfb.bean.ZfbLotteryResult

/**
 * The Alipay lottery against the server: its page, the order to pay for a draw, the paid draw (the
 * light runs to the prize cell, then its withdraw), and the withdraw of the prize.
 */
class ZfbNineLotteryViewModel : WithdrawViewModel() {
    /**
     * True from the moment a draw is requested until it fails, onDrawEnd runs or clearState resets
     * it. While it is true, doLottery does nothing.
     */
    private var running = false
    private var withdrawing = false
    private var withdrawInfo: ZfbWithdrawInfoData? = null

    val lotteryBean = MutableLiveData<ZfbNineLotteryBean>()
    val lotteryBeanUpdate = MutableLiveData<ZfbNineLotteryBean>()
    val lotteryResult = MutableLiveData<ZfbLotteryResult?>()
    val withdrawFlag = MutableLiveData<Boolean>()
    val adapterRefresh = MutableLiveData<Boolean>()
    val autoLotteryFlag = MutableLiveData<Boolean>()
    val withdrawInfoChanged = MutableLiveData<Boolean>()
    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result?>()
    val aliPayResult = MutableLiveData<AliPayOrder>()

    private val ring = LotteryRing(::light) { onDrawEnd() }

    fun isLotteryRunning(): Boolean = running

    fun loadData(type: String, source: String) {
        call("lottery/zfb", mapOf("type" to type, "source" to source), ZfbNineLotteryBean::class.java, {
            lotteryBean.value = it
        }, { ToastHelper.show(it) })
    }
    fun payLottery() {
        call("lottery/zfb/pay", emptyMap(), AliPayOrder::class.java, { aliPayResult.value = it }, { ToastHelper.show(it) })
    }
    fun doLottery() {
        if (running) return
        running = true
        call("lottery/zfb/draw", emptyMap(), ZfbLotteryResult::class.java, { result ->
            lotteryResult.value = result
            // lotteryResult is set before the ring starts, so onDrawEnd can read the draw's task
            // when the ring finishes.
            ring.start(result.index)
        }, {
            // On failure only the guard is released, and lotteryResult keeps the previous draw.
            running = false
            ToastHelper.show(it)
        })
    }

    private fun light(cell: Int) {
        // Marks only the item at cell as selected; cell 2 selects the third item and clears all
        // others. If no page is loaded, nothing is marked, but the refresh is still posted.
        lotteryBean.value?.list?.forEachIndexed { index, data -> data.isSelect = index == cell }
        adapterRefresh.value = true
    }

    private fun onDrawEnd() {
        // The guard is cleared before the flags are posted, so an observer that starts another
        // draw on autoLotteryFlag is not turned away by doLottery.
        running = false
        lotteryResult.value?.task?.let { dailyTaskResult.value = it }
        autoLotteryFlag.value = true
        withdrawFlag.value = true
    }

    fun setWithdrawInfo(info: ZfbWithdrawInfoData?) {
        withdrawInfo = info
    }

    fun withdrawInfo(): ZfbWithdrawInfoData? = withdrawInfo

    fun setWithdrawing(withdrawing: Boolean) {
        this.withdrawing = withdrawing
    }

    override fun onWithdrawn(bean: WithdrawInfoBean) {
        withdrawing = false
        withdrawInfoChanged.value = true
        // Sends empty params, and a failure here is ignored without a message.
        call("lottery/zfb", emptyMap(), ZfbNineLotteryBean::class.java, { lotteryBeanUpdate.value = it }, {})
    }
    fun clearState() {
        ring.stop()
        // Unlike onCleared, this also releases both guards, so a new draw can start at once.
        running = false
        withdrawing = false
    }

    override fun onCleared() {
        super.onCleared()
        ring.stop()
    }

    /**
     * Turns getData's two-argument failure callback into one that receives only the message.
     */
    private fun <T> call(path: String, params: Map<String, String>, type: Class<T>, ok: (T) -> Unit, fail: (String?) -> Unit) =
        request.getData(path, params, type, ok) { _, msg -> fail(msg) }
}
