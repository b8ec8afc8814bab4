package com.garrilix.common.bean

/** One cell of the Alipay lottery: its cash prize (empty for the start cell) and whether the draw lights it. */
class ZfbLotteryData {
    /**
     * Null or empty marks the start cell; check both before showing a prize.
     */
    var money: String? = null
    var isSelect: Boolean = false
}
