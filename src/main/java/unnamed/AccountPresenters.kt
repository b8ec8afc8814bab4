package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.network.RequestHelper
import org.greenrobot.eventbus.EventBus

/** Loads the app config from the server into [AppConfigManager.appConfig]. */
class AppConfigPresenter(private val listener: AppConfigListener) {
    private val request = RequestHelper()

    fun requestAppConfig() {
        // A failure reports code -1 with its message. A success without data keeps the current
        // config but still reports CODE_OK.
        request.call("home/appConfig", emptyMap(), ConfigAnswer::class.java, { listener.onAppConfigResult(-1, it) }) {
            it.data?.let { config -> AppConfigManager.appConfig = config }
            listener.onAppConfigResult(RequestHelper.CODE_OK, "ok")
        }
    }

    companion object {
        @JvmStatic
        val appConfigBean get() = AppConfigManager.appConfig
    }
}

/**
 * Binds the user's WeChat account: [requestWxAuth] asks WeChat for a login, whose code comes back
 * as a BindWXEvent tagged with the asking position; the page hands it to [bindWx].
 */
class BindWxPresenter(private val activity: FragmentActivity, private val listener: BindWxListener) {
    private val request = RequestHelper()

    fun requestWxAuth(position: String) = UserWalletViewModel.requestWxAuth(activity, position)

    fun bindWx(code: String?) {
        // A null code is sent as an empty string; success carries no WechatBean.
        request.call("user/bindWx", mapOf("code" to (code ?: "")), EmptyAnswer::class.java, { listener.onBindWxFail(it) }) {
            listener.onBindWxSuccess(null)
        }
    }
}

/** Binds the user's Alipay account (through [CashPresenter]) for the home page's withdrawals; a bind is posted as a BindZfbEvent of [scene]. */
class BindZfbPresenter(private val activity: FragmentActivity, private val listener: BindZfbListener) {
    /**
     * The event is posted only after a successful bind, once the listener has been told.
     */
    fun bindZfb(scene: BindZfbEvent.BindZfbScene = BindZfbEvent.BindZfbScene.COMMON_WITHDRAW) {
        CashPresenter(activity, object : VisibleCallback {
            override fun onAlipayBindSuccess() {
                listener.onBindZfbSuccess()
                EventBus.getDefault().post(BindZfbEvent(scene))
            }
            override fun onAlipayBindFailed(msg: String?) = listener.onBindZfbFail(msg)
        }).bindAlipay()
    }
}

/** Refills the lives of the idiom game. */
class EnergyApi {
    fun recoverEnergy(callback: ResultCallback<String>) {
        // Success reports "ok"; the answer's payload is not read.
        RequestHelper().call("energy/recover", emptyMap(), EmptyAnswer::class.java, callback.onFail) { callback.onSuccess("ok") }
    }
}
