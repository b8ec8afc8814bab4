/*
 * Shows a set message and closes through onClickBody, which dismisses the popup and then calls
 * onClose. The close icon and the confirm button share one listener that wraps the view in an
 * AspectJ join point and hands it to a single invoker, so both buttons behave the same.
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

/** Much gold is still missing for the first withdraw: come back for more rounds. */
@SuppressLint("ViewConstructor")
class RedWaitFirstWithdrawDialog(activity: Activity, private val onClose: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_withdraw

    override fun onCreate() {
        super.onCreate()
        // The text does not depend on any value passed in.
        popupImplView.findViewById<TextView>(R.id.tvText).text = "明天继续下红包雨，攒够金币即可首次提现"
        val click = View.OnClickListener { v ->
            RedWaitFirstWithdrawDialog2PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener(click)
        popupImplView.findViewById<View>(R.id.tvConfirm).setOnClickListener(click)
    }

    companion object {
        @JvmStatic
        fun onClickBody(self: RedWaitFirstWithdrawDialog, view: View, joinPoint: JoinPoint) {
            // The popup is dismissed before onClose runs.
            self.dismiss()
            self.onClose()
        }
        @JvmStatic
        fun onClickAdvisedBody(self: RedWaitFirstWithdrawDialog, view: View, joinPoint: JoinPoint) {
            RedWaitFirstWithdrawDialog2Invoker(arrayOf(self, view, joinPoint)).proceed()
        }
    }
}
