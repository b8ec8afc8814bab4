/*
 * Shows a full-width dimmed popup telling the user that a withdrawal cannot go ahead, with the
 * title and body chosen by tipType. The close icon and the main button both dismiss the popup and
 * then invoke resultCallback with 0. beforeShow makes the content taller than the screen.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.utils.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType:Int,
    private val resultCallback:(Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Darkens the area behind the popup at 0.7 dim, but only when a dialog exists.
        if (dialog != null) {
            val window = dialog!!.window
            val lp = window!!.attributes
            lp.dimAmount = 0.7f
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val bind = DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView)
        bind?.apply {
            // tipType 0 picks the insufficient red-packet balance wording; any other value picks
            // the used-up withdrawal count wording, and the \n splits that body over two lines.
            tvTitle.setText(if (tipType == 0)  "账户红包余额不足" else "可提现次数不足")
            tvText.setText(if (tipType == 0)  "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~")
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
        resultCallback.invoke(0)
    }

    /**
     * Reports 0 like the close icon, so the caller gets the same code whichever control closes the
     * popup.
     */
    private fun onConfirmClicked(view: View?) {
        dismiss()
        resultCallback.invoke(0)
    }

    override fun beforeShow() {
        super.beforeShow()
        val params = popupContentView.layoutParams
        // Sets the height to screen height plus 100 px (for example, 2400 becomes 2500).
        params.height = ScreenUtils.getScreenHeight(AppConfig.appContext)+100
        popupContentView.layoutParams = params
    }
}
