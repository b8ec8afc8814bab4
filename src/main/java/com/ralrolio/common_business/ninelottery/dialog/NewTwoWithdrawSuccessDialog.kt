/*
 * Shows a centred XPopup confirming a completed withdraw. The displayed amount carries a leading
 * plus sign, and the lines for the pay channel, the title and the confirm label are chosen by the
 * three integer flags. Both buttons lead to close, which dismisses the popup and passes the caller
 * a mode: 1 for the confirm button, 0 for the close icon.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** A withdraw paid out: [money] to [payType] (1 WeChat, 2 Alipay). */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog private constructor(
    activity: Activity,
    private val money: String,
    private val withdrawType: Int,
    private val btnType: Int,
    private val payType: Int,
    private val callback: (mode: Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_new_two_withdraw_success

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.tvMoney).text = "+${money}元"
        // Any payType other than 1, not only 2, selects the Alipay line.
        popupImplView.findViewById<TextView>(R.id.tvPayType).text = if (payType == 1) "已到账微信零钱" else "已到账支付宝"
        // withdrawType 0 selects the prize withdraw title; every other value gets the plain title.
        popupImplView.findViewById<TextView>(R.id.tvTitle).text = if (withdrawType == 0) "奖品提现成功" else "提现成功"
        val button = popupImplView.findViewById<TextView>(R.id.tvConfirm)
        // btnType 4 changes only the label; the button reports mode 1 whatever it reads.
        button.text = if (btnType == 4) "继续抽奖" else "我知道了"
        button.setOnClickListener { close(1) }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener { close(0) }
    }

    private fun close(mode: Int) {
        dismiss()
        callback(mode)
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String, withdrawType: Int, btnType: Int, payType: Int, callback: (mode: Int) -> Unit) {
            // Only outside touch is disabled. Back press keeps the XPopup default, and a popup
            // closed that way never calls callback, since only close invokes it.
            XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(NewTwoWithdrawSuccessDialog(activity, money, withdrawType, btnType, payType, callback)).show()
        }
    }
}
