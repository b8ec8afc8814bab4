/*
 * Three dialog fragments around the red-envelope cash. One shows the balance with withdraw-all and
 * records buttons, one chooses the payout channel, and one gives the customer-service WeChat
 * account after a withdrawal that is under review. Each takes its data in a showDialog call that
 * stores the fields before show, so the card built in onCreateView reads them. Each reports taps
 * through a listener set beforehand.
 */
package com.garrilix.walk.dialog

import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo

/** After a withdrawal that needs the customer service: their WeChat account to add. */
class AtmWithDrawAddKFDialogFragment : BaseDialogFragment() {
    private var money = ""
    private var nickname = ""
    private var wechatAccount = ""
    private var openWechat: (() -> Unit)? = null

    fun setOpenWechatListener(listener: () -> Unit) {
        openWechat = listener
    }

    /**
     * Stores the values before show, so the title and message built when the view is created
     * include them.
     */
    fun showDialog(manager: FragmentManager, tag: String, money: String, nickname: String, wechatAccount: String) {
        this.money = money
        this.nickname = nickname
        this.wechatAccount = wechatAccount
        show(manager, tag)
    }

    override fun title() = "${money}元提现审核中"
    override fun message() = "$nickname，请添加客服微信 $wechatAccount 完成到账"
    override fun buttons() = listOf(DialogButton("打开微信") {
        // The listener runs before the dismissal starts.
        openWechat?.invoke()
        dismissAllowingStateLoss()
    })

    companion object {
        @JvmStatic
        fun newInstance() = AtmWithDrawAddKFDialogFragment()
    }
}

/** The red-envelope cash: withdraw it all, or see the records. */
class MoneyWithdrawDialogFragment : BaseDialogFragment() {
    interface OnWithdrawClickListener {
        fun onAllWithdraw()
        fun onWithdrawRecord()
    }

    private var listener: OnWithdrawClickListener? = null
    private var info: HomeWithdrawMoneyInfo? = null

    fun setListener(listener: OnWithdrawClickListener) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        show(manager, "MoneyWithdrawDialogFragment")
    }

    override fun title() = "红包余额"
    /**
     * Null info or null money shows "0.00".
     */
    override fun message() = "${info?.money ?: "0.00"} 元"
    override fun buttons() = listOf(
        DialogButton("全部提现") {
            dismissAllowingStateLoss()
            listener?.onAllWithdraw()
        },
        DialogButton("提现记录") { listener?.onWithdrawRecord() })

    companion object {
        @JvmStatic
        fun newInstance() = MoneyWithdrawDialogFragment()
    }
}

/** Where the cash goes: 0 WeChat, 1 Alipay. */
class WithdrawSelectDialogFragment : BaseDialogFragment() {
    private var onSelect: ((Int) -> Unit)? = null
    private var info: HomeWithdrawMoneyInfo? = null

    fun setOnSelectListener(listener: (txType: Int) -> Unit) {
        onSelect = listener
    }

    fun showDialog(manager: FragmentManager, info: HomeWithdrawMoneyInfo?) {
        this.info = info
        show(manager, "WithdrawSelectDialogFragment")
    }

    override fun title() = "选择提现方式"
    override fun message() = "提现 ${info?.money ?: "0.00"} 元"
    /**
     * Neither button dismisses. The listener gets 0 for WeChat or 1 for Alipay, and the dialog
     * stays until something else closes it.
     */
    override fun buttons() = listOf(DialogButton("微信") { onSelect?.invoke(0) }, DialogButton("支付宝") { onSelect?.invoke(1) })

    companion object {
        @JvmStatic
        fun newInstance() = WithdrawSelectDialogFragment()
    }
}
