package com.garrilix.common.bean

/** The Alipay lottery's prize on offer: [money] in yuan, its id [tid]. */
class ZfbWithdrawInfoData {
    /**
     * Yuan as a string, null when not sent; parse it before arithmetic.
     */
    var money: String? = null
    var tid: String? = null
}
