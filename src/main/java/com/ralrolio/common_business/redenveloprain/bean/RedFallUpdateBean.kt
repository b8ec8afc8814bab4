/*
 * A plain mutable holder with no logic. Every field starts null, so each reader has to handle a
 * missing value.
 */
package com.ralrolio.common_business.redenveloprain.bean

/** The rain's progress after a round. */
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
