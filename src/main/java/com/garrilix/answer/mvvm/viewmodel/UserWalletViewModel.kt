/*
 * Holds the wallet screen's state and fills it from server requests, each of which posts its
 * outcome to its own LiveData. reqWithdrawInfo loads the balance and tiers, reqWithdraw performs a
 * withdrawal, and the binding, captcha and mobile checks report whether the user may go on. A
 * captcha check that does not pass triggers refreshYiDunVerifyCaptcha, so a new challenge reaches
 * captchaErrorLiveData. WeChat binding takes two calls: bindWx opens WeChat authorization, and the
 * code that comes back must then be sent with reqBindWx.
 */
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
    /**
     * Holds SUCCESS with the result, which may be null, or ERROR with the message.
     */
    val showTaskListView = MutableLiveData<DataUiState<AnswerWithdrawBean.Result>?>()
    val withdrawResult = MutableLiveData<WithdrawResult?>()
    /**
     * Assigned before withdrawResult is set to null; LiveData's setValue notifies observers at
     * once, so an observer reacting to that null already finds the new message.
     */
    var withdrawFailMsg: String? = null
        private set
    /**
     * Set to 1 after a successful request and to null after a failure; the response body is not
     * kept.
     */
    val showLimitActivityView = MutableLiveData<String?>()
    val energyResultData = MutableLiveData<Any?>()

    val wxBindResult = MutableLiveData<Boolean?>()

    val yiDunVerifyResult = MutableLiveData<Boolean?>()

    val verifyCaptchaResult = MutableLiveData<CaptchaVerifyBean>()
    val captchaErrorLiveData = MutableLiveData<CaptchaErrorBean?>()

    private val requestHelper = RequestHelper()

    private class WithdrawAnswer(val result: WithdrawResult? = null)
    private class EnergyAnswer(val result: Any? = null)
    private class BoolAnswer(val result: Boolean? = null)
    private class CaptchaErrorAnswer(val result: CaptchaErrorBean? = null)

    fun reqWithdrawInfo() {
        requestHelper.get("wallet/info", emptyMap(), AnswerWithdrawBean::class.java, { data ->
            showTaskListView.value = DataUiState(Status.SUCCESS, data?.result, null)
        }) { msg ->
            showTaskListView.value = DataUiState(Status.ERROR, null, msg)
        }
    }
    fun reqWithdraw(type: String, withdrawId: String, bindType: String) {
        val params = mapOf("type" to type, "withdraw_id" to withdrawId, "bind_type" to bindType)
        requestHelper.get("wallet/withdraw", params, WithdrawAnswer::class.java, { data ->
            withdrawResult.value = data?.result
        }) { msg ->
            withdrawFailMsg = msg
            // A success whose result is missing also posts null, and it leaves the message from
            // the last failure in place.
            withdrawResult.value = null
        }
    }
    fun bindWx(activity: Activity) = requestWxAuth(activity, GoldEvent.WALLET_AUTH.toString())

    fun reqBindWx(code: String?) {
        // A null code is sent as an empty string.
        requestHelper.get("user/bindWx", mapOf("code" to code.orEmpty()), Any::class.java, { wxBindResult.value = true }) {
            wxBindResult.value = false
        }
    }

    fun reqVerifyCaptcha(validate: String, captchaId: String) {
        val params = mapOf("validate" to validate, "captcha_id" to captchaId)
        requestHelper.get("captcha/verify", params, CaptchaVerifyBean::class.java, { data ->
            verifyCaptchaResult.value = data ?: CaptchaVerifyBean(false)
            // Any answer other than true, a missing result included, fetches a new challenge; a
            // failed request does the same without posting to verifyCaptchaResult.
            if (data?.result != true) refreshYiDunVerifyCaptcha()
        }) { refreshYiDunVerifyCaptcha() }
    }
    fun refreshYiDunVerifyCaptcha() {
        // A failure posts a bean built from null and the message, so observers get the error text
        // through the same LiveData.
        requestHelper.get("captcha/refresh", emptyMap(), CaptchaErrorAnswer::class.java, { data ->
            captchaErrorLiveData.value = data?.result
        }) { msg -> captchaErrorLiveData.value = CaptchaErrorBean(null, msg) }
    }

    fun reqLimitActivityDetails() {
        requestHelper.get("wallet/limitActivity", emptyMap(), Any::class.java, { showLimitActivityView.value = "1" }) {
            showLimitActivityView.value = null
        }
    }

    fun reqTakeLives() {
        // Both a missing result and a failure post null.
        requestHelper.get("energy/recover", emptyMap(), EnergyAnswer::class.java, { data -> energyResultData.value = data?.result }) {
            energyResultData.value = null
        }
    }

    fun verifyMobile(appId: String, token: String) {
        val params = mapOf("app_id" to appId, "token" to token)
        // Posts true only for an explicit true result; a missing result and a failed request both
        // post false.
        requestHelper.get("user/verifyMobile", params, BoolAnswer::class.java, { data -> yiDunVerifyResult.value = data?.result == true }) {
            yiDunVerifyResult.value = false
        }
    }


    override fun onCleared() {
        requestHelper.cancle()
    }

    companion object {
        const val WX_APP_ID = "wx-ydcd"

        /** Asks WeChat for a login, whose code comes back tagged with [position]. */
        fun requestWxAuth(activity: Activity, position: String) {
            val api = WXAPIFactory.createWXAPI(activity, WX_APP_ID)
            // The app id is registered with WeChat before the request is sent.
            api.registerApp(WX_APP_ID)
            api.sendReq(SendAuth.Req().apply {
                // snsapi_userinfo asks for a login code that also grants access to the user's
                // profile.
                scope = "snsapi_userinfo"
                // WeChat hands state back unchanged with its authorization response.
                state = position
            })
        }
    }
}
