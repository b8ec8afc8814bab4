/*
 * One listener serves all three views: it wraps the clicked view in an AspectJ join point and
 * hands it to an invoker. onClickBody maps the view's id to the callback's number. Unlike the
 * other rain popups here, onClickBody does not dismiss, so closing the popup is left to the
 * callback.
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
 * After the guide's first round: what is still missing ([money], in yuan when [has], else in gold)
 * and the choice: [callback] gets 0 for close, 1 for "watch a video for one more round", 2 for the
 * next round.
 */
@SuppressLint("ViewConstructor")
class RedFallResultContinueDialog(
    activity: Activity,
    private val money: String,
    private val has: Boolean,
    private val callback: (type: Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall_result_continue

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // has picks only the unit, and money is shown as given; has true with "0.5" reads
        // "还差0.5元即可提现".
        popupImplView.findViewById<TextView>(R.id.tvMoney).text = if (has) "还差${money}元即可提现" else "还差${money}金币即可提现"
        // One shared listener, so all three views take the same path and differ only by their id
        // in onClickBody.
        val click = View.OnClickListener { v ->
            RedFallResultContinueDialog1PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener(click)
        popupImplView.findViewById<View>(R.id.tvVideo).setOnClickListener(click)
        popupImplView.findViewById<View>(R.id.tvNext).setOnClickListener(click)
    }

    companion object {
        @JvmStatic
        fun onClickBody(self: RedFallResultContinueDialog, view: View, joinPoint: JoinPoint) {
            self.callback(
                when (view.id) {
                    // Any id other than the close icon and the video button maps to 2; only tvNext
                    // also has this listener.
                    R.id.ivClose -> 0
                    R.id.tvVideo -> 1
                    else -> 2
                }
            )
        }
        @JvmStatic
        fun onClickAdvisedBody(self: RedFallResultContinueDialog, view: View, joinPoint: JoinPoint) {
            RedFallResultContinueDialog1Invoker(arrayOf(self, view, joinPoint)).proceed()
        }
    }
}
