/*
 * Wraps single server requests for the home page. Two classes report to a callback, and two
 * publish into MutableLiveData for observers. A failure goes to the callback's fail method or sets
 * a LiveData to null or false, so observers can tell it apart from an answer. Each request goes
 * through call on a RequestHelper; HomeRandomTxViewModel keeps one helper for all its requests,
 * while the others create one per call.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import unnamed.BoolAnswer
import unnamed.EmptyAnswer
import unnamed.GoldAnswer
import unnamed.GoldCallback
import unnamed.RandomTxAnswer
import unnamed.RequestCallback
import unnamed.RewardVideoAnswer
import unnamed.TargetWithdrawAnswer
import unnamed.call

/** The floating red envelope's gold, claimed after its video. */
class FloatingHbModel(private val callback: GoldCallback) {
    fun requestFloatingHb() {
        RequestHelper().call("home/receiveGold", mapOf("kind" to "float_hb"), GoldAnswer::class.java, { callback.onGoldFail(it) }) {
            // The message argument is always empty here.
            callback.onGoldSuccess(it.data, "")
        }
    }
}

/** Reports a watched reward video of a flow task. */
class RewardVideoModel(private val callback: RequestCallback<RewardVideoBean>) {
    fun requestReward(uid: String, task: String?) {
        // A null task is sent as an empty string.
        RequestHelper().call("home/rewardVideo", mapOf("uid" to uid, "task" to (task ?: "")), RewardVideoAnswer::class.java,
            { callback.onLoadDataFail(it, 0) }) { callback.onLoadDataSuccess(it.data, 0) }
    }
}

/** The answers of the random withdrawal's requests, as LiveData. */
class HomeRandomTxViewModel {
    private val request = RequestHelper()
    val randomTxResultLiveData = MutableLiveData<RandomTxResultBean?>()
    val phoneVerifyLiveData = MutableLiveData<Boolean>()
    val captchaVerifyLiveData = MutableLiveData<Any?>()
    val captchaVerifyErrorLiveData = MutableLiveData<CaptchaError?>()

    class CaptchaError(val captcha_verify_out: Boolean?, val captcha_verify_out_text: String?)
    fun randomWithdraw(type: String, money: String, withdrawId: String, payType: String, check: String) {
        val params = mapOf("type" to type, "money" to money, "withdrawId" to withdrawId, "payType" to payType, "check" to check)
        request.call("home/withdrawRandom", params, RandomTxAnswer::class.java, {
            ToastHelper.show(it)
            // Null marks failure. The success branch below never posts null, because a missing
            // payload becomes an empty RandomTxResultBean.
            randomTxResultLiveData.value = null
        }) {
            randomTxResultLiveData.value = it.data ?: RandomTxResultBean()
        }
    }
    fun verifyPhone(appId: String, token: String) {
        request.call("user/verifyMobile", mapOf("app_id" to appId, "token" to token), BoolAnswer::class.java,
            { phoneVerifyLiveData.value = false }) { phoneVerifyLiveData.value = it.result }
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        request.call("home/verifyCaptcha", mapOf("validate" to validate, "captchaId" to captchaId), EmptyAnswer::class.java,
            { captchaVerifyErrorLiveData.value = CaptchaError(false, it) }) { captchaVerifyLiveData.value = it }
    }

    fun captchaVerifyFailed() {
        captchaVerifyErrorLiveData.value = CaptchaError(true, "验证失败，请稍后再试")
    }
}

/** The RTA target withdrawal, paid out when the user is refreshed. */
class LoginViewModel {
    val withdrawResult = MutableLiveData<TargetWithdrawResultBean?>()

    fun refreshUser() {
        // Null on failure; on success this is the answer's data, which may also be null.
        RequestHelper().call("home/withdrawRta", emptyMap(), TargetWithdrawAnswer::class.java, { withdrawResult.value = null }) {
            withdrawResult.value = it.data
        }
    }
}
