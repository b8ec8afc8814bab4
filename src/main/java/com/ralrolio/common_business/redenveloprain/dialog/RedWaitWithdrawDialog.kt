/*
 * Shows how much gold is missing and closes through onClickBody, which dismisses the popup and
 * then calls onClose. The close icon and the confirm button share one listener that wraps the view
 * in an AspectJ join point and hands it to a single invoker, so both buttons behave the same.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/** Only a little gold is missing: [goldDiff] is the gold still needed. */
@SuppressLint("ViewConstructor")
class RedWaitWithdrawDialog(activity: Activity, private val goldDiff: Int, private val onClose: () -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_withdraw

    override fun onCreate() {
        super.onCreate()
        // goldDiff is an Int and is shown as it is: 35 reads "仅差35金币，明天再来即可提现".
        popupImplView.findViewById<TextView>(R.id.tvText).text = "仅差${goldDiff}金币，明天再来即可提现"
        val click = View.OnClickListener { v ->
            RedWaitWithdrawDialog2PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener(click)
        popupImplView.findViewById<View>(R.id.tvConfirm).setOnClickListener(click)
    }

    companion object {
        @JvmStatic
        fun onClickBody(self: RedWaitWithdrawDialog, view: View, joinPoint: JoinPoint) {
            // The popup is dismissed before onClose runs.
            self.dismiss()
            self.onClose()
        }
        @JvmStatic
        fun onClickAdvisedBody(self: RedWaitWithdrawDialog, view: View, joinPoint: JoinPoint) {
            RedWaitWithdrawDialog2Invoker(arrayOf(self, view, joinPoint)).proceed()
        }
    }
}
