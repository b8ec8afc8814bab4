/*
 * XPopup center popups for the home page: the charging hint, the random withdrawal and the
 * withdrawal results, all drawn as SimplePopup cards. HomeRtaWithdrawDialog runs a short chain.
 * Its withdraw button either binds Alipay first through CashPresenter, whose success callback on
 * this VisibleCallback continues the chain, or goes straight to withdraw. withdraw plays a reward
 * video when isVideo is set and then requests home/withdrawRta, passing the amount or "" to
 * onResult. Each companion show builds its popup with XPopup.Builder(...).asCustom before showing
 * it.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.AppConfigManager
import unnamed.CashPresenter
import unnamed.TargetWithdrawAnswer
import unnamed.VisibleCallback
import unnamed.call
import unnamed.playRewardVideo

/** Tells the user that charging the phone earns gold; confirm runs [onConfirm]. */
class ChargeRewardHintDialog(context: FragmentActivity, private val onConfirm: Runnable) : SimplePopup(context) {
    override fun title() = "充电赚金币"
    override fun message() = "插上充电器，即可领取充电奖励"
    override fun buttons() = listOf(DialogButton("我知道了") {
        dismiss()
        onConfirm.run()
    })
}

/** The random withdrawal's reward: confirm opens the next reward. */
class RandomTxGoldDialog(context: FragmentActivity, private val onConfirm: () -> Unit) : SimplePopup(context) {
    override fun title() = "提现成功"
    override fun message() = "再领一份随机奖励"
    override fun buttons() = listOf(DialogButton("继续领取") {
        dismiss()
        onConfirm()
    })
}

/** The RTA withdrawal of a header task: Alipay bound, the video watched if [isVideo], the server pays it out; [onResult] gets the amount ("" when it failed). */
class HomeRtaWithdrawDialog(context: Context, private val isVideo: Boolean, private val onResult: (String) -> Unit, private val onClose: () -> Unit) :
    SimplePopup(context), VisibleCallback {
    override fun title() = "新人专享提现"
    override fun message() = if (isVideo) "看完视频即可提现到支付宝" else "立即提现到支付宝"
    override fun buttons() = listOf(
        DialogButton("立即提现") {
            dismiss()
            // When the config flag is set, Alipay is bound first and the chain continues from
            // onAlipayBindSuccess or onAlipayBindFailed. The cast needs an Activity context, which
            // the companion show provides.
            if (AppConfigManager.appConfig.isIs_show_zfb_sign_in) CashPresenter(context as Activity, this).bindAlipay() else withdraw()
        },
        DialogButton("关闭") {
            dismiss()
            onClose()
        })

    private fun withdraw() {
        if (isVideo) playRewardVideo(context as Activity, GoldEvent.CONTINUE_TYPE) { payOut() } else payOut()
    }

    /**
     * onResult receives "" both when the request fails and when the answer carries no money.
     */
    private fun payOut() = RequestHelper().call("home/withdrawRta", emptyMap(), TargetWithdrawAnswer::class.java, { onResult("") }) {
        onResult(it.data?.money ?: "")
    }

    override fun onAlipayBindSuccess() {
        // Clears the flag, so later withdrawals go straight to withdraw without binding again.
        AppConfigManager.appConfig.setIs_show_zfb_sign_in(false)
        withdraw()
    }

    /**
     * A failed bind only shows a toast. Neither onResult nor onClose is called.
     */
    override fun onAlipayBindFailed(msg: String?) = ToastHelper.show("未授权成功，提现失败")

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, isVideo: Boolean, onResult: (money: String) -> Unit, onClose: () -> Unit) {
            val dialog = HomeRtaWithdrawDialog(activity, isVideo, onResult, onClose)
            // asCustom applies the builder's settings to this popup. Its return value is not kept,
            // and the same instance is shown.
            XPopup.Builder(activity).asCustom(dialog)
            dialog.show()
        }
    }
}

/** A withdrawal arrived: [money] yuan; closing runs [onDismiss]. */
class NewWithdrawSuccessDialog(context: Context, private val money: String, private val afterDismiss: () -> Unit) : SimplePopup(context) {
    override fun title() = "提现成功"
    override fun message() = "${money}元已到账"
    override fun buttons() = listOf(DialogButton("好的") { dismiss() })

    override fun onDismiss() {
        // XPopup calls onDismiss after every dismissal, so the callback also runs when the popup
        // is closed by back.
        afterDismiss()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String, payType: Int, btnType: Int, onDismiss: () -> Unit) {
            val dialog = NewWithdrawSuccessDialog(activity, money, onDismiss)
            // Outside taps do not close this popup, so it closes through its button or back.
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(dialog)
            dialog.show()
        }
    }
}

/** Offers a random withdrawal of [money]: the callback gets 1 to go on, 0 to give up. */
class HomeRandomTxDialog(context: Context, private val money: String?, private val callback: (Int) -> Unit) : SimplePopup(context) {
    override fun title() = "随机提现"
    /**
     * Null money shows "0元".
     */
    override fun message() = "${money ?: "0"}元可提现到支付宝"
    override fun buttons() = listOf(
        DialogButton("立即提现") {
            dismiss()
            callback(1)
        },
        DialogButton("放弃") {
            dismiss()
            callback(0)
        })

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, money: String?, callback: (Int) -> Unit): BasePopupView {
            val dialog = HomeRandomTxDialog(activity, money, callback)
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(dialog)
            // Returns the shown popup, so the caller can dismiss it later.
            return dialog.show()
        }
    }
}
