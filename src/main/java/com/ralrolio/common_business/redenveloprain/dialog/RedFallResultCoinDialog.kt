/*
 * A base popup for a round's gold. onCreate fills the gold line itself and takes the detail line
 * and button text from detail() and confirmText(), which subclasses override. Both buttons pass
 * their click, wrapped in an AspectJ join point, to invoker objects. onClickBody dismisses and
 * then calls onClose, whichever button was used.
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
 * The gold a round gave ([goldCount], worth [goldYuan] yuan); its close and confirm buttons both
 * close it and call [onClose].
 */
@SuppressLint("ViewConstructor")
open class RedFallResultCoinDialog(
    activity: Activity,
    private val goldCount: Int,
    private val goldYuan: String,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall_result_coin
    /**
     * For example, goldYuan "0.05" gives "约0.05元，已存入钱包".
     */
    protected open fun detail(): String = "约${goldYuan}元，已存入钱包"

    protected open fun confirmText(): String = "开心收下"

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // For example, goldCount 120 shows "+120金币".
        popupImplView.findViewById<TextView>(R.id.tvGold).text = "+${goldCount}金币"
        popupImplView.findViewById<TextView>(R.id.tvDetail).text = detail()
        val confirm = popupImplView.findViewById<TextView>(R.id.tvConfirm)
        confirm.text = confirmText()
        popupImplView.findViewById<View>(R.id.ivClose).setOnClickListener { v ->
            RedFallResultAdDialog1PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
        confirm.setOnClickListener { v ->
            RedFallResultAdDialog3PlainInvoker(arrayOf(this, v, Factory.makeJP(null, this, this, v))).invoke(emptyArray())
        }
    }

    companion object {
        @JvmStatic
        fun onClickBody(self: RedFallResultCoinDialog, view: View, joinPoint: JoinPoint) {
            // The popup is dismissed before onClose runs, so anything onClose opens appears after
            // this popup starts closing.
            self.dismiss()
            self.onClose()
        }
        @JvmStatic
        fun onClickAdvisedBody(self: RedFallResultCoinDialog, view: View, joinPoint: JoinPoint) {
            val state = arrayOf<Any?>(self, view, joinPoint)
            // The close icon goes to the first invoker, and every other view goes to the third.
            if (view.id == R.id.ivClose) RedFallResultAdDialog1Invoker(state).proceed() else RedFallResultAdDialog3Invoker(state).proceed()
        }
    }
}
