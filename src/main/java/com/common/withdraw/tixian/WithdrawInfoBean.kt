package com.common.withdraw.tixian

/** A withdraw to send: the prize [tid] of [money] yuan, the amount asked ([user_money]) and the account ([pay_type] 1 WeChat, 2 Alipay). */
class WithdrawInfoBean {
    var tid: String? = null
    var money: String? = null
    var user_money: String? = null
    /**
     * A null pay_type goes out as 2 in WithdrawViewModel.withdraw.
     */
    var pay_type: Int? = null
}
