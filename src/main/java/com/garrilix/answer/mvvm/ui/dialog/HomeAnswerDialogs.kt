package com.garrilix.answer.mvvm.ui.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.dialog.DialogButton
import com.garrilix.walk.dialog.SimplePopup

/** No lives left in the idiom game: confirm refills them. */
class EnergyOverDialog(
    context: FragmentActivity,
    private val showFree: Boolean = true,
    private val lifeValue: Int = 0,
    private val confirmListener: () -> Unit
) : SimplePopup(context) {
    override fun title() = "体力不足"
    override fun message() = if (showFree) "免费恢复体力，继续闯关" else "体力 $lifeValue，看视频恢复体力"
    override fun buttons() = listOf(DialogButton("恢复体力") { confirmListener() }, DialogButton("稍后再来") { dismiss() })
}

/** A task withdrawal arrived; closing runs [onClose]. */
class TaskWithdrawSuccessDialog(context: Context, private val result: WithdrawResult?, private val onClose: () -> Unit) : SimplePopup(context) {
    override fun title() = if (result?.payType == 2) "支付宝提现成功" else "微信提现成功"
    override fun message() = "+${result?.money ?: "0"}元"
    override fun buttons() = listOf(DialogButton("继续赚钱") { dismiss() })

    override fun onDismiss() {
        onClose()
    }
}
