package unnamed

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.garrilix.common.network.RequestHelper
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pays an order of the app's server with Alipay, then has the server confirm it: [callback] hears
 * success, a payment that did not go through (not paid), or an error, each with pay type 2.
 */
class AliPayHelper(private val activity: Activity?, private val callback: PayCallback) {
    fun pay(payInfo: String) {
        // payV2 blocks, so it runs on IO; the status check and onCommitFailure then run on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val answer = withContext(Dispatchers.IO) { PayTask(activity).payV2(payInfo, true) }
            // Any status other than Alipay's success code 9000 counts as not paid; an empty memo
            // falls back to the default text.
            if (answer["resultStatus"] != "9000") {
                callback.onCommitFailure(answer["memo"]?.ifEmpty { null } ?: "支付未完成", PAY_TYPE)
                return@launch
            }
            // The order id comes from payInfo: "a=1&out_trade_no=X7&b=2" gives "X7", and no match
            // gives an empty string.
            val orderId = Regex("out_trade_no=([^&]*)").find(payInfo)?.groupValues?.get(1).orEmpty()
            val params = mapOf("orderId" to orderId, "result" to answer["result"].orEmpty())
            RequestHelper().get("lottery/zfb/paid", params, JsonObject::class.java, object : RequestHelper.RequestCallback<JsonObject> {
                override fun onSuccess(data: JsonObject?, code: Int, msg: String?) {
                    callback.onPaySuccess(msg, PAY_TYPE)
                }

                override fun onFailed(fromNet: Boolean, code: Int, msg: String?) {
                    callback.onCommitError(msg, PAY_TYPE)
                }
            })
        }
    }

    private companion object {
        const val PAY_TYPE = 2
    }
}
