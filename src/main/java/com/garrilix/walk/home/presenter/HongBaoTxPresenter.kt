/*
 * Handles the zero-threshold red envelope's withdrawal. showWithdraw picks the next step from the
 * cached user info. bindWx binds WeChat with a code and then withdraws, while onVerifySuccess
 * withdraws directly. A successful withdrawal shows a toast and posts the same two events that the
 * other withdrawals post.
 */
package com.garrilix.walk.home.presenter

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import org.greenrobot.eventbus.EventBus
import unnamed.EmptyAnswer
import unnamed.WithdrawAnswer
import unnamed.call

/** Withdraws the zero-threshold red envelope's cash: [onType] 0 withdraws, 1 binds WeChat first (no account bound). */
class HongBaoTxPresenter(private val activity: FragmentActivity, private val onType: (Int) -> Unit) {
    private val request = RequestHelper()

    /**
     * Only a cached user with neither WeChat nor Alipay bound gives 1. With no cached info, run
     * yields null, null == false is false, and 0 is chosen.
     */
    fun showWithdraw() = onType(if (CacheHomeDataUtil.getHomeUserInfo()?.data?.run { isBind_wx || isBind_ali } == false) 1 else 0)

    fun startWithdraw() {
        request.call("home/withdrawLmk", emptyMap(), WithdrawAnswer::class.java, { ToastHelper.show(it) }) {
            // A missing amount leaves just "元提现成功".
            ToastHelper.show("${it.data?.money ?: ""}元提现成功")
            EventBus.getDefault().post(withDrawSuccessEvent())
            EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        }
    }

    fun bindWx(code: String?) {
        // A null code is sent as an empty string; the withdrawal starts only after the bind
        // succeeds.
        request.call("user/bindWx", mapOf("code" to (code ?: "")), EmptyAnswer::class.java, { ToastHelper.show(it) }) { startWithdraw() }
    }

    fun onVerifySuccess() = startWithdraw()
}
