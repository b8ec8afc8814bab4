/*
 * A centered popup that shows a red packet result: the account balance, the message and the gold
 * amount, the latter formatted as HTML through a string resource. For non-VIP users it also loads
 * a bottom ad into a container. The close and submit views share one click listener, which invokes
 * the callback and then dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam

@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(activity: Activity, val dataBean: RedPackageBean, private val callback: () -> Unit) : BaseCenterPopupView(activity), View.OnClickListener {

    private fun addAdView() {
        // VIP users get no ad; if the layout has no container, nothing is loaded either.
        if (AppConfig.instance.isVip()) return
        val adContainerParent = findViewById<FrameLayout>(R.id.adContainerFly)
        adContainerParent?.let {
            loadAndShowAd(it, BottomADParam(true,"千元答题闯关红包", ""))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }

    /**
     * Only closeIv and submitTv are registered, and both invoke the callback before the shared
     * dismiss.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.submitTv -> {
                callback.invoke()
            }
            R.id.closeIv -> {
                callback.invoke()
            }
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        addAdView()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.userRedTv)?.let {
            it.text = "账户余额：${dataBean.balance}元"
        }
        findViewById<TextView>(R.id.levelTxTv)?.let {
            it.text = dataBean.red_msg
        }
        findViewById<TextView>(R.id.moneyTv)?.let {
            // gold is inserted into the string resource first, and the result is then parsed as
            // HTML, so markup in the resource is applied.
            it.text = Html.fromHtml(context.getString(R.string.answer_lottery_money, dataBean.gold), Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
