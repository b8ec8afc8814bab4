/*
 * Shows the amount with a plus sign and a yuan suffix, so money "0.3" reads "+0.3元". The confirm
 * view only dismisses.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** The Alipay lottery's prize was paid out: [money] yuan; [onClose] follows whichever way it closes. */
@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(activity: Activity, private val money: String, private val onClose: () -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_nine_lottery_withdraw_success

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<TextView>(R.id.tvMoney).text = "+${money}元"
        popupImplView.findViewById<View>(R.id.tvConfirm).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after super.onDismiss, so the popup's own teardown is done before onClose acts.
        onClose()
    }
}
