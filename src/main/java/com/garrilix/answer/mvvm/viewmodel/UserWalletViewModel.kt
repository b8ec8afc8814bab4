package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.CaptchaErrorBean
import com.garrilix.common.bean.qcjb.CaptchaVerifyBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.Status
import com.garrilix.mvvm.state.DataUiState
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The wallet: balance and withdraw tiers, the two-stage withdrawal and the checks before it
 * (account binding, captcha, phone), the limited challenge and energy claims.
 */
class UserWalletViewModel : ViewModel() {

    /** Each load of the wallet: SUCCESS with the wallet, or ERROR. */
    val showTaskListView = MutableLiveData<DataUiState<AnswerWithdrawBean.Result>?>()

    /** The answer of each withdraw stage; null when the server refused it (see [withdrawFailMsg]). */
    val withdrawResult = MutableLiveData<WithdrawResult?>()

    /** Why the last withdraw stage was refused. */
    var withdrawFailMsg: String? = null
        private set

    /** "1" once the user has joined the limited challenge. */
    val showLimitActivityView = MutableLiveData<String?>()

    /** The answer of an energy claim; null when refused. */
    val energyResultData = MutableLiveData<Any?>()

    val wxBindResult = MutableLiveData<Boolean?>()

    val yiDunVerifyResult = MutableLiveData<Boolean?>()

    val verifyCaptchaResult = MutableLiveData<CaptchaVerifyBean>()

    /** A failed captcha, with whether any try is left. */
    val captchaErrorLiveData = MutableLiveData<CaptchaErrorBean?>()

    private val requestHelper = RequestHelper()

    private class WithdrawAnswer(val result: WithdrawResult? = null)
    private class EnergyAnswer(val result: Any? = null)
    private class BoolAnswer(val result: Boolean? = null)
    private class CaptchaErrorAnswer(val result: CaptchaErrorBean? = null)

    fun reqWithdrawInfo() {
        get("wallet/info", emptyMap(), AnswerWithdrawBean::class.java, { data ->
            showTaskListView.value = DataUiState(Status.SUCCESS, data?.result, null)
        }) { msg ->
            showTaskListView.value = DataUiState(Status.ERROR, null, msg)
        }
    }

    /** Stage [type] ("1" check, "2" pay out) of withdrawing tier [withdrawId] to account [bindType] (1 WeChat, 2 Alipay). */
    fun reqWithdraw(type: String, withdrawId: String, bindType: String) {
        val params = mapOf("type" to type, "withdraw_id" to withdrawId, "bind_type" to bindType)
        get("wallet/withdraw", params, WithdrawAnswer::class.java, { data ->
            withdrawResult.value = data?.result
        }) { msg ->
            withdrawFailMsg = msg
            withdrawResult.value = null
        }
    }

    /** Asks WeChat to log in; its answer comes back as a BindWXEvent tagged WALLET_AUTH. */
    fun bindWx(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID)
        api.registerApp(WX_APP_ID)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = GoldEvent.WALLET_AUTH.toString()
        })
    }

    fun reqBindWx(code: String?) {
        get("user/bindWx", mapOf("code" to code.orEmpty()), Any::class.java, { wxBindResult.value = true }) {
            wxBindResult.value = false
        }
    }

    fun reqVerifyCaptcha(validate: String, captchaId: String) {
        val params = mapOf("validate" to validate, "captcha_id" to captchaId)
        get("captcha/verify", params, CaptchaVerifyBean::class.java, { data ->
            verifyCaptchaResult.value = data ?: CaptchaVerifyBean(false)
            if (data?.result != true) refreshYiDunVerifyCaptcha()
        }) { refreshYiDunVerifyCaptcha() }
    }

    /** Reports a failed captcha; the answer says whether another try is allowed. */
    fun refreshYiDunVerifyCaptcha() {
        get("captcha/refresh", emptyMap(), CaptchaErrorAnswer::class.java, { data ->
            captchaErrorLiveData.value = data?.result
        }) { msg -> captchaErrorLiveData.value = CaptchaErrorBean(null, msg) }
    }

    fun reqLimitActivityDetails() {
        get("wallet/limitActivity", emptyMap(), Any::class.java, { showLimitActivityView.value = "1" }) {
            showLimitActivityView.value = null
        }
    }

    fun reqTakeLives() {
        get("energy/recover", emptyMap(), EnergyAnswer::class.java, { data -> energyResultData.value = data?.result }) {
            energyResultData.value = null
        }
    }

    fun verifyMobile(appId: String, token: String) {
        val params = mapOf("app_id" to appId, "token" to token)
        get("user/verifyMobile", params, BoolAnswer::class.java, { data -> yiDunVerifyResult.value = data?.result == true }) {
            yiDunVerifyResult.value = false
        }
    }

    private fun <T> get(path: String, params: Map<String, String>, type: Class<T>, onSuccess: (T?) -> Unit, onFailed: (String?) -> Unit) {
        requestHelper.get(path, params, type, object : RequestHelper.RequestCallback<T> {
            override fun onSuccess(data: T?, code: Int, msg: String?) = onSuccess(data)

            override fun onFailed(fromNet: Boolean, code: Int, msg: String?) = onFailed(msg)
        })
    }

    override fun onCleared() {
        requestHelper.cancle()
    }

    companion object {
        /** The app id registered with WeChat. */
        const val WX_APP_ID = "wx-ydcd"
    }
}
