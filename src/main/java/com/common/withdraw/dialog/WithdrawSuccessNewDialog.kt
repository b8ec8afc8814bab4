/*
 * Shows a full-width dimmed popup announcing a withdrawal task. It displays the amount with a plus
 * sign, an icon chosen by pay type, an HTML summary that puts tipText under a fixed heading, and a
 * footer line. The close icon reports 0 and the main button reports 1 through resultCallback, each
 * after dismissing. beforeShow stretches the content height past the screen.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * Fields have no setters here and keep their defaults unless assigned elsewhere; without a
 * resultCallback the buttons only close the dialog.
 */
@SuppressLint("ViewConstructor")
 class WithdrawSuccessNewDialog protected constructor() : CenterPopupView(null) {
    /**
     * 2 selects the ALI icon; every other value, including the default 0, shows the WX icon.
     */
    private var payType = 0
    private var money: Float = 0f
    private var tipText: String? = null
    private var resultCallback: ((Int) -> Unit)? = null
    private var footerText: String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Sets a 0.7 dim and adds FLAG_DIM_BEHIND so the area behind the popup is darkened; this
        // is skipped when there is no dialog.
        if (dialog != null) {
            val window = dialog!!.window
            val lp = window!!.attributes
            lp.dimAmount = 0.7f
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val bind = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)
        bind?.apply {
            Log.e("tester01", "moneyTv:$moneyTv")
            // Concatenating a Float gives "+12.5" for money 12.5 and "+0.0" for the default 0.
            moneyTv.setText("+"+money)

            tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType==2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                0,
                0,
                0
            )

            // Html.fromHtml turns <br> into a line break; a null tipText is interpolated as the
            // literal text "null".
            val summary =
                "收到一个新的提现任务<br>$tipText"
            tvText.text = Html.fromHtml(summary)
            tvTip.setText(footerText)
            ivCancel.setOnClickListener {
                onCancelClicked(it)
            }
            mtvGame.setOnClickListener {
                onConfirmClicked(it)
            }
        }
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
        resultCallback?.invoke(0)
    }

    private fun onConfirmClicked(view: View?) {
        dismiss()
        resultCallback?.invoke(1)
    }

    override fun beforeShow() {
        super.beforeShow()
        val params = popupContentView.layoutParams
        // Sets the height to screen height plus 100 px (for example, 1920 gives 2020), so the
        // content view is taller than the screen.
        params.height = ScreenUtils.getScreenHeight(AppConfig.appContext)+100
        popupContentView.layoutParams = params
    }
}
