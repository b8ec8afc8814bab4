package com.garrilix.common.bean

/**
 * The cash lottery page: draws left today ([cxjdj_num]), the draws a reward video adds
 * ([lingqu_ad_num]; [lingqu_ad_type] above 0 while videos may still add some), the nine cells, the
 * running texts, and a cash prize won but not yet withdrawn ([pending]).
 */
class NineLotteryBean {
    /**
     * Every field is nullable; null means not sent, not zero, so check before unboxing.
     */
    var cxjdj_num: Int? = null
    var lingqu_ad_num: Int? = null
    var lingqu_ad_type: Int? = null
    var list: List<LotteryData>? = null
    var lunbo: List<Lunbo>? = null
    var pending: WithdrawInfoData? = null
    class Lunbo {
        var text: String? = null
    }
}
