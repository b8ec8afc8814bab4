package com.garrilix.common.bean

/** A cash prize on offer: [money] in yuan, its id [tid]. */
class WithdrawInfoData {
    /**
     * Yuan as a string, e.g. "1.5"; parse it before comparing amounts.
     */
    var money: String? = null
    var tid: String? = null
}
