package com.ralrolio.common_business.ninelottery_zfb.bean

/** An order of the app's server for the Alipay cashier ([payInfo]). */
class AliPayOrder {
    var orderId: String = ""
    /**
     * Defaults to empty rather than null, so reading it before the server fills it needs no null
     * check.
     */
    var payInfo: String = ""
}
