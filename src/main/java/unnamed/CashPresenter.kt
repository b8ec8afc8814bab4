/*
 * Binds an Alipay account on the app's server. bindAlipay runs Alipay's auth off the main thread,
 * takes the auth code from its result, and sends it to user/bindZfb, reporting the outcome to the
 * callback.
 */
package unnamed

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds the user's Alipay account as a payout account: Alipay authorises, then the server binds
 * the account of the auth code. The outcome goes to [callback].
 */
class CashPresenter(private val activity: Activity?, private val callback: VisibleCallback) {

    /**
     * SupervisorJob keeps one failed launch from cancelling later binds; after withContext, code
     * resumes on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val requestHelper = RequestHelper()
    fun bindAlipay() {
        // Without an activity nothing runs and the callback is not called.
        val host = activity ?: return
        scope.launch {
            val answer = withContext(Dispatchers.IO) { AuthTask(host).authV2(AUTH_INFO, true) }
            // Takes the value after the first "=" of the auth_code pair; for example,
            // "success=true&auth_code=abc&user_id=1" gives "abc".
            val authCode = answer["result"].orEmpty().split("&")
                .firstOrNull { it.startsWith("auth_code=") }?.substringAfter("=")
            // A status other than "9000", or a missing code, reports Alipay's memo as the failure
            // message, which may be null.
            if (answer["resultStatus"] != "9000" || authCode.isNullOrEmpty()) {
                callback.onAlipayBindFailed(answer["memo"])
                return@launch
            }
            requestHelper.get("user/bindZfb", mapOf("auth_code" to authCode), Any::class.java,
                object : RequestHelper.RequestCallback<Any> {
                    override fun onSuccess(data: Any?, code: Int, msg: String?) = callback.onAlipayBindSuccess()

                    override fun onFailed(fromNet: Boolean, code: Int, msg: String?) = callback.onAlipayBindFailed(msg)
                })
        }
    }

    companion object {
        private const val AUTH_INFO = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie"
    }
}
