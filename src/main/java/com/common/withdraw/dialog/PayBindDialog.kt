package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.common.withdraw.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The payout failed for want of a bound account: binds [payType] (2 Alipay, else WeChat) through
 * [clickBindEvent], which gets the pay type; close calls [closeEvent]. Both close the dialog.
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val clickBindEvent: (payType: Int) -> Unit,
    private val closeEvent: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        // The text depends only on payType, and any value other than 2 takes the WeChat text.
        popupImplView.findViewById<TextView>(R.id.tvText).text =
            if (payType == 2) "绑定支付宝后即可提现到账" else "绑定微信后即可提现到账"
        // Both handlers dismiss first and then call their callback once per tap.
        popupImplView.findViewById<View>(R.id.tvBind).setOnClickListener {
            dismiss()
            // Gets this dialog's payType, so the caller binds the same kind of account the text
            // named.
            clickBindEvent(payType)
        }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
            closeEvent()
        }
    }
}
