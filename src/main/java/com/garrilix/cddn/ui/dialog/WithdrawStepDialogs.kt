/*
 * Three simple popups for the withdrawal steps, each built on SimplePopup through its title,
 * message and buttons: one asks the user to bind Alipay, one confirms where the money goes, and
 * one reports success. Each show helper creates the popup, passes it through
 * XPopup.Builder.asCustom so the builder's options are attached to it, and then shows that same
 * instance. BindPayTypeDialog and the success popup turn off dismissing by outside taps, so the
 * user has to pick a button; EnterAccountDialog keeps the builder's default.
 */
package com.garrilix.cddn.ui.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.dialog.DialogButton
import com.garrilix.walk.dialog.SimplePopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Asks to bind Alipay before a withdrawal: the callback gets true to bind, false to give up. */
class BindPayTypeDialog(context: Context, private val callback: (Boolean) -> Unit) : SimplePopup(context) {
    override fun title() = "绑定支付宝"
    override fun message() = "提现需要先绑定支付宝账号"
    /**
     * These buttons only report the choice; nothing here dismisses the popup.
     */
    override fun buttons() = listOf(DialogButton("去绑定") { callback(true) }, DialogButton("取消") { callback(false) })

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, callback: (isSuccess: Boolean) -> Unit): BasePopupView {
            val dialog = BindPayTypeDialog(activity, callback)
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(dialog)
            // Unlike the other two helpers, this one returns the popup view that show gives back.
            return dialog.show()
        }
    }
}

/** Tells where [money] will be paid; confirming goes on ([onConfirm]). */
class EnterAccountDialog(context: Context, private val money: String, private val onConfirm: () -> Unit) : SimplePopup(context) {
    override fun title() = "提现到账"
    /**
     * money is shown as given, e.g. "0.3" reads 0.3元将提现到你的支付宝.
     */
    override fun message() = "${money}元将提现到你的支付宝"
    override fun buttons() = listOf(DialogButton("确认提现") {
        dismiss()
        onConfirm()
    })

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, money: String, onConfirm: () -> Unit) {
            val dialog = EnterAccountDialog(activity, money, onConfirm)
            XPopup.Builder(activity).asCustom(dialog)
            dialog.show()
        }
    }
}

/** A withdrawal arrived; the callback gets true when the user also wants the sign-in reminder. */
class NewTwoWithdrawSuccessDialog(context: Context, private val result: WithdrawResult, private val callback: (Boolean) -> Unit) :
    SimplePopup(context) {
    override fun title() = "提现成功"
    /**
     * A null money leaves just 元已到账.
     */
    override fun message() = "${result.money ?: ""}元已到账"
    /**
     * Both buttons dismiss before calling back; true asks for the reminder and false does not.
     */
    override fun buttons() = listOf(
        DialogButton("提醒我明日再来") {
            dismiss()
            callback(true)
        },
        DialogButton("好的") {
            dismiss()
            callback(false)
        })

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, result: WithdrawResult, callback: (isShow: Boolean) -> Unit) {
            val dialog = NewTwoWithdrawSuccessDialog(activity, result, callback)
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(dialog)
            dialog.show()
        }
    }
}
