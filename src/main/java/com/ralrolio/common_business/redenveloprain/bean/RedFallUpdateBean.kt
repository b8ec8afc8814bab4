package com.ralrolio.common_business.redenveloprain.bean

/**
 * The rain's progress after a round. [u_gold] is the progress towards the rain's cash in percent
 * ("100" when full); [chaGold] / [chaYuan] what is still missing, in gold and in yuan; [allMoney]
 * the cash the full progress pays; [result_gold] / [goldYuan] what the round gave; [gold_yu_shu] the
 * rounds left today, [is_type] 2 and [is_last] 1 when that was the last.
 */
class RedFallUpdateBean {
    var u_gold: String? = null
    var chaGold: String? = null
    var chaYuan: String? = null
    var allMoney: String? = null
    var result_gold: String? = null
    var goldYuan: String? = null
    var is_type: Int? = null
    var gold_yu_shu: Int? = null
    var is_last: Int? = null
}
