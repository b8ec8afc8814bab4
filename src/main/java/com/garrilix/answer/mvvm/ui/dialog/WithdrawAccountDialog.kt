/*
 * Centered popup confirming a wallet withdrawal. It shares its layout with the task withdrawal
 * popup, but takes the account from bindType and prefers the server's tip text.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.walk.WithdrawResult

/**
 * A wallet withdrawal went through: the amount and the account it went to ([bindType] 1 WeChat, 2
 * Alipay).
 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val result: WithdrawResult?,
    private val bindType: Int?,
    private val onAction: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_account

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.moneyTv).text = "${result?.money ?: ""}元"
        val account = if (bindType == 1) "微信" else "支付宝"
        // withdraw_tips1 is used when it is non-empty; a null or empty tip falls back to the built
        // sentence, where any bindType but 1 reads as Alipay.
        findViewById<TextView>(R.id.desTv).text = result?.withdraw_tips1?.takeIf { it.isNotEmpty() } ?: "已提现到${account}，请注意查收"
        // onAction runs only from the submit button, after dismiss; the close icon skips it.
        findViewById<TextView>(R.id.submitTv).setOnClickListener {
            dismiss()
            onAction()
        }
        findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
    }
}
