/*
 * Shows a loading text under the title, then requests home/moneyInfo and replaces it with the
 * balance, 0.00 when the reply has no data, or with what the failure callback receives.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.home.activity.SimplePage
import unnamed.MoneyInfoAnswer
import unnamed.call

/** The hundred-yuan cash red envelope activity: the cash the user holds. */
class CashRedEnvelopeActivity : SimplePage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = "百元现金红包"
        show(title, "加载中…")
        RequestHelper().call("home/moneyInfo", emptyMap(), MoneyInfoAnswer::class.java, { show(title, it) }) {
            show(title, "红包余额 ${it.data?.money ?: "0.00"} 元")
        }
    }
}
