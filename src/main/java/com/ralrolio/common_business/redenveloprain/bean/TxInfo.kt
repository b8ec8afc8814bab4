package com.ralrolio.common_business.redenveloprain.bean

/**
 * A withdraw on offer: [money] in yuan, its id [tid] and kind [type] (1 a round's cash envelope, 2
 * the rain's full progress), whether WeChat / Alipay are bound (null: unknown), and the checks the
 * server wants first (YiDun captcha [captchaId], phone).
 */
class TxInfo {
    var money: String? = null
    var tid: String? = null
    var type: Int? = null
    /**
     * Null means unknown, not false, for both accounts.
     */
    var isWx: Boolean? = null
    var isZf: Boolean? = null
    var isVerifyCaptcha: Boolean? = null
    var isVerifyPhone: Boolean? = null
    var captchaId: String? = null
    var verifyMode: Int? = null
}
