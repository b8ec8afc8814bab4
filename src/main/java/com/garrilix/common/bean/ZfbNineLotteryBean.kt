package com.garrilix.common.bean

/**
 * The Alipay lottery page: [pay_status] 0 until today's draw is paid, [is_last_one] when today's
 * draws are used up, the button texts, the rules (HTML), the cells, and the user's paid draws
 * ([czList]).
 */
class ZfbNineLotteryBean {
    /**
     * Null means not sent; compare with 0 explicitly instead of unboxing.
     */
    var pay_status: Int? = null
    /**
     * "== true" treats a null as false.
     */
    var is_last_one: Boolean? = null
    var btn_jb_text: String? = null
    var guize_text: String? = null
    var zf_text: String? = null
    var list: List<ZfbLotteryData>? = null
    var czList: List<Cz>? = null
    class Cz {
        var text: String? = null
    }
}
