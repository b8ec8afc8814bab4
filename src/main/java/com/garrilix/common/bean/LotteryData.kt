package com.garrilix.common.bean

/** One cell of the cash lottery: its prize ([type] 1 gold, 2 cash, 0 the start cell) and whether the draw lights it. */
class LotteryData {
    var name: String? = null
    /**
     * Defaults to 0, the same value as the start cell.
     */
    var type: Int = 0
    var isSelect: Boolean = false
}
