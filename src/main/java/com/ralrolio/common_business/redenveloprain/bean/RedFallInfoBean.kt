package com.ralrolio.common_business.redenveloprain.bean

/**
 * One round of the rain: [isType] "1" when packets fall ("2": no gold is left to rain), the gold of
 * one packet ([oneGolds]), the most gold the round can give ([maximumAvailable]), its length in
 * seconds, and the cash envelope a cash tap withdraws ([txInfo]).
 */
class RedFallInfoBean {
    var roundId: String? = null
    var isType: String? = null
    /**
     * Null when the server leaves it out.
     */
    var oneGolds: Int? = null
    var maximumAvailable: Int? = null
    /**
     * Ten seconds when the server gives no length.
     */
    var duration: Int = 10
    var txInfo: TxInfo? = null
}
