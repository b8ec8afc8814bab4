// Stand-in for the Alipay payment SDK (com.alipay.sdk.app): Alipay can't be had here, so a payment
// answers "not paid" (the user left the cashier), unless a test's own call has set it to pay.
package com.alipay.sdk.app

import android.app.Activity

/** One Alipay payment of an order string made by the app's server. */
class PayTask(activity: Activity?) {

    /** Pays [orderInfo]; blocks like the real SDK (call it off the main thread). */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> {
        val orderId = Regex("out_trade_no=([^&]*)").find(orderInfo)?.groupValues?.get(1).orEmpty()
        // The test flag alone decides the answer, unlike Alipay.
        return if (paid) {
            mapOf(
                "resultStatus" to "9000", "memo" to "",
                "result" to "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"$orderId\"}}"
            )
        } else {
            mapOf("resultStatus" to "6001", "memo" to "用户中途取消", "result" to "")
        }
    }

    companion object {
        @Volatile
        private var paid = false

        /** For tests only: whether the following payments go through. */
        @JvmStatic
        fun setPaidForTest(paid: Boolean) {
            this.paid = paid
        }
    }
}
