/*
 * Shows the result of a withdrawal from a WithdrawResult and reports back through resultCallback.
 * onCreate loads a bottom ad for non-VIP users, reads the current reminder state into remindSet,
 * and fills the icon, texts and button from the result. For a large withdrawal (isIs_big) the
 * close icon is hidden and the button opens a WebViewActivity. Otherwise the first button tap may
 * turn on a reminder and change the button's own text; a later tap, or the close icon, sends
 * RESULT_CANCELED and dismisses the dialog.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.utils.PermissionHelper
import unnamed.ClickTracker
import unnamed.OneArgAction

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val withdrawResult: WithdrawResult,
    private val resultCallback: OneArgAction<Int, Unit>
) : BaseCenterPopupView(activity) {
    /**
     * True once the reminder is on; it is set from PermissionHelper in onCreate, by setChecked, or
     * after the first submit tap.
     */
    private var remindSet: Boolean = false
    private fun onCloseButtonClick(view: View?) {
        resultCallback.invoke(Activity.RESULT_CANCELED)
        dismiss()
    }

    private fun onSubmitClick(button: TextView, view: View?) {
        // Large withdrawals leave through the web page and never invoke resultCallback.
        if (withdrawResult.isIs_big) {
            ClickTracker.track()
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.apply {
                putString("Url", withdrawResult.waiter_url)
                putString("Task", "Login")
                putString("Title", "客服反馈")
            }

            intent.putExtras(bundle)
            activity.startActivity(intent)
            dismiss()
            return
        }

        // A first tap with no reminder set and isShowCalendarRemind true turns the reminder on and
        // keeps the dialog open. Any later tap, or a first tap when either condition fails,
        // reports RESULT_CANCELED and dismisses.
        if (!remindSet && withdrawResult.isShowCalendarRemind) {
            PermissionHelper().toggleReminder(39321, activity, null, true)
            remindSet = true
            button.text = "继续赚钱"
        } else {
            resultCallback.invoke(Activity.RESULT_CANCELED)
            dismiss()
        }
    }

    private fun loadAd() {
        if (AppConfig.instance.isVip())
            return
        findViewById<FrameLayout>(R.id.adContainerFly)?.apply {
            loadAndShowAd(
                this,
                BottomADParam(true, "提现成功弹窗", "")
            )

        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    /**
     * Called after onCreate it overrides the value read from PermissionHelper; called before,
     * onCreate overwrites it.
     */
    fun setChecked(checked: Boolean) {
        this.remindSet = checked
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        loadAd()
        remindSet = PermissionHelper.isReminderEnabled(activity)
        findViewById<ImageView>(R.id.topIv)?.apply {
            // payType 2 selects the tx_icon_zfb_blue image; any other value selects
            // dialog_icon_wechat_top.
            if (withdrawResult.payType == 2) {
                setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }

        findViewById<TextView>(R.id.titleTv)?.apply {
            text = withdrawResult.withdraw_tips1
        }
        findViewById<TextView>(R.id.desTv)?.apply {
            text = withdrawResult.withdraw_tips2
        }
        findViewById<TextView>(R.id.moneyTv)?.apply {
            text = "+${withdrawResult.money}"
        }

        findViewById<TextView>(R.id.submitBtnTv)?.apply {
            // The label follows the same branches onSubmitClick takes, so it matches what the
            // first tap will do.
            text = if (withdrawResult.isIs_big)
                withdrawResult.detx_btn_text
            else if (!remindSet && withdrawResult.isShowCalendarRemind)
                "提醒我明日签到"
            else
                "继续赚钱"

            setOnClickListener {
                onSubmitClick(
                    this,
                    it
                )
            }
        }

        findViewById<ImageView>(R.id.close_btn)?.apply {
            // Hidden for large withdrawals, leaving the button as the dialog's own way out.
            if (withdrawResult.isIs_big)
                visibility = View.GONE
            else
                visibility = View.VISIBLE
            setOnClickListener {
                onCloseButtonClick(
                    it
                )
            }
        }
    }
}
