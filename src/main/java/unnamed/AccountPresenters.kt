package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garrilix.authsdk.AlipayAuthSdk
import com.garrilix.authsdk.OneKeyLoginSdk
import com.garrilix.authsdk.WxAuthSdk
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.network.RequestHelper
import org.greenrobot.eventbus.EventBus

/** Loads the app config from the server into [AppConfigManager.appConfig]. */
class AppConfigPresenter(private val listener: AppConfigListener) {
    private val request = RequestHelper()

    fun requestAppConfig() {
        request.call("home/appConfig", emptyMap(), ConfigAnswer::class.java, { listener.onAppConfigResult(-1, it) }) {
            it.data?.let { config -> AppConfigManager.appConfig = config }
            listener.onAppConfigResult(RequestHelper.CODE_OK, "ok")
        }
    }

    companion object {
        /** The config last loaded (the one [AppConfigManager] holds). */
        @JvmStatic
        val appConfigBean get() = AppConfigManager.appConfig
    }
}

/**
 * Binds the user's WeChat account: [requestWxAuth] asks WeChat for an authorisation code, which comes
 * back as a [BindWXEvent] for the asking position; the page hands it to [bindWx].
 */
class BindWxPresenter(private val activity: FragmentActivity, private val listener: BindWxListener) {
    private val request = RequestHelper()

    fun requestWxAuth(position: String) {
        WxAuthSdk.requestCode(activity) { code -> EventBus.getDefault().post(BindWXEvent(code, position)) }
    }

    fun bindWx(code: String?) {
        request.call("home/bindWx", mapOf("code" to (code ?: "")), WechatAnswer::class.java, { listener.onBindWxFail(it) }) {
            listener.onBindWxSuccess(it.data)
        }
    }
}

/** Binds the user's Alipay account with the code the Alipay app gives. */
class BindZfbPresenter(private val activity: FragmentActivity, private val listener: BindZfbListener) {
    private val request = RequestHelper()

    fun bindZfb() {
        AlipayAuthSdk.requestAuthCode(activity) { code ->
            if (code.isNullOrEmpty()) {
                listener.onBindZfbFail("Alipay authorisation cancelled")
                return@requestAuthCode
            }
            request.call("home/bindZfb", mapOf("code" to code), EmptyAnswer::class.java, { listener.onBindZfbFail(it) }) {
                listener.onBindZfbSuccess()
            }
        }
    }
}

/** The Alipay binding of the withdraw dialogs; reports to a [VisibleCallback]. */
class CashPresenter(private val activity: Activity?, private val callback: VisibleCallback) {
    private val request = RequestHelper()

    fun bindZfb() {
        val host = activity ?: return
        AlipayAuthSdk.requestAuthCode(host) { code ->
            if (code.isNullOrEmpty()) {
                callback.onAlipayBindFailed("Alipay authorisation cancelled")
                return@requestAuthCode
            }
            request.call("home/bindZfb", mapOf("code" to code), EmptyAnswer::class.java, { callback.onAlipayBindFailed(it) }) {
                callback.onAlipayBindSuccess()
            }
        }
    }
}

/** Refills the lives of the idiom game. */
class EnergyApi {
    fun recoverEnergy(callback: ResultCallback<String>) {
        RequestHelper().call("home/recoverEnergy", emptyMap(), EmptyAnswer::class.java, callback.onFail) { callback.onSuccess("ok") }
    }
}

/** One-key phone login: a token for the SIM's number, or empty ones when the carrier gives none. */
class OneKeyLoginHelper private constructor() {
    private var onFail: (() -> Unit)? = null

    /** [onFail] runs when one-key login can't be used on this device. */
    fun init(activity: FragmentActivity, onFail: () -> Unit) {
        this.onFail = onFail
        OneKeyLoginSdk.init(activity.applicationContext)
    }

    fun getToken(callback: (token: String, accessToken: String) -> Unit) {
        OneKeyLoginSdk.getToken { token, accessCode ->
            if (token.isEmpty()) onFail?.invoke()
            callback(token, accessCode)
        }
    }

    companion object {
        private val single by lazy { OneKeyLoginHelper() }

        @JvmStatic
        fun getInstance(): OneKeyLoginHelper = single
    }
}

/** The one-key phone login of the random withdrawal. */
class PermissionManager private constructor() {
    fun initAuth(activity: FragmentActivity, callback: () -> Unit) {
        OneKeyLoginSdk.init(activity.applicationContext)
        callback()
    }

    fun getLoginToken(callback: (token: String, accessCode: String) -> Unit) = OneKeyLoginSdk.getToken(callback)

    companion object {
        private val single by lazy { PermissionManager() }

        @JvmStatic
        fun getInstance(): PermissionManager = single
    }
}

/**
 * A reward-ad request: the ad [type] (5000 the full-screen reward) and the task it pays for. When the
 * reward is verified, [RewardAdCallback] posts a TaskContinueEvent with these values.
 */
class RewardAdRequest(val activity: Activity, val type: Int) {
    var position = 0
        private set
    var taskId = ""
        private set
    var did = ""
        private set
    var callback: RewardAdCallback? = null
        private set

    fun setTaskInfo(position: Int, taskId: String, did: String): RewardAdRequest = apply {
        this.position = position
        this.taskId = taskId
        this.did = did
    }

    fun setCallback(callback: RewardAdCallback?): RewardAdRequest = apply { this.callback = callback }

    /** The ad slot of this request: its type and position. */
    fun getAdPositionId(): String = "$type-$position"
}

/** Told by the ad SDK how a reward ad went; a verified reward continues the task of its [request]. */
class RewardAdCallback(private val request: RewardAdRequest) {
    var rewarded = false
        private set

    fun onRewardVerify() {
        rewarded = true
        EventBus.getDefault().post(com.garrilix.common.event.TaskContinueEvent(request.type, request.position, request.taskId))
    }

    fun onAdClose() {
        request.callback?.takeIf { it !== this }?.onAdClose()
    }

    fun onAdFail(msg: String) {
        Logger.w("RewardAd", "${request.getAdPositionId()}: $msg")
    }
}
