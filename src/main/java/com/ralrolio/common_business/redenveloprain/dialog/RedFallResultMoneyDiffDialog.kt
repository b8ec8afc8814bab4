/*
 * Fills three lines from its strings, without parsing them. Both the close icon and the confirm
 * button end in onClickBody, which dismisses and then calls onClose. Each click is wrapped in an
 * AspectJ join point and handed to an invoker object chosen by the clicked view.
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

/**
 * How far the rain's cash is: the progress [topMoney] (percent) of [totalMoney] yuan, and the
 * difference [diffMoney] (yuan when [isTopMoney], else gold).
 */
@SuppressLint("ViewConstructor")
class RedFallResultMoneyDiffDialog(
    activity: Activity,
    private val topMoney: String,
    private val totalMoney: String,
    private val diffMoney: String,
    private val isTopMoney: Boolean,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall_result_money_diff

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // topMoney must come without the percent sign; topMoney "80" and totalMoney "0.3" read
        // "提现进度80%" and "满0.3元即可提现".
        popupImplView.findViewById<TextView>(R.id.tvTop).text = "提现进度${topMoney}%"
        popupImplView.findViewById<TextView>(R.id.tvTotal).text = "满${totalMoney}元即可提现"
        // isTopMoney only switches the unit word; diffMoney is not converted.
        popupImplView.findViewById<TextView>(R.id.tvDiff).text = if (isTopMoney) "仅差${diffMoney}元" else "仅差${diffMoney}金币"
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener { v ->
            RedFallResultAdWithdrawDialog1PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
        popupImplView.findViewById<View>(R.id.tvConfirm).setOnClickListener { v ->
            RedFallResultAdWithdrawDialog3PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
    }

    companion object {
        @JvmStatic
        fun onClickBody(self: RedFallResultMoneyDiffDialog, view: View, joinPoint: JoinPoint) {
            // The popup is dismissed before onClose runs, whichever button was used.
            self.dismiss()
            self.onClose()
        }
        @JvmStatic
        fun onClickAdvisedBody(self: RedFallResultMoneyDiffDialog, view: View, joinPoint: JoinPoint) {
            val state = arrayOf<Any?>(self, view, joinPoint)
            // The close icon goes to the first invoker, and any other view goes to the third.
            if (view.id == R.id.ivClose) RedFallResultAdWithdrawDialog1Invoker(state).proceed()
            else RedFallResultAdWithdrawDialog3Invoker(state).proceed()
        }
    }
}
