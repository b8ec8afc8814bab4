/*
 * Drives one red-envelope rain page against the server and hands every outcome to the page as
 * LiveData. requestNextRain fills redFallInfo, startFalling counts down its duration, and
 * consumeCount reports the round's gold once and stops the timer. setFallType then picks what
 * loadData does with the follow-up answer: show progress or open the withdraw step. Withdraw,
 * captcha, phone check, reward-video continue and WeChat or Alipay binding post results or failure
 * codes to their own LiveData. initWithdraw must store the activity before the binds, and clear
 * stops the timer and the pending requests.
 */
package com.ralrolio.common_business.redenveloprain.viewmodel

import android.Manifest
import android.app.Activity
import android.os.CountDownTimer
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.accountauth.AccountAuth
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.google.gson.JsonObject
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.ralrolio.common_business.redenveloprain.bean.RedFallInfoBean
import com.ralrolio.common_business.redenveloprain.bean.RedFallUpdateBean
import com.ralrolio.common_business.redenveloprain.bean.TxInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PermissionManager
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.SpHelper
import java.lang.ref.WeakReference
import java.util.Random

/**
 * One red-envelope rain page against the server: the round ([redFallInfo]) and its timer, the gold
 * tapped, the round's end ([consumeCount], [loadData]: progress and daily task), continuing with a
 * reward video, and the withdraw of a cash envelope or of the full progress with account binding
 * and the checks the server asks for.
 */
class RedEnvelopRainFallingViewModel : BaseViewModel() {
    /**
     * One RequestHelper carries every call of this view model, so the single cancel in clear stops
     * them all together.
     */
    private val request = RequestHelper()
    /**
     * Kept weakly so the view model does not hold a finished activity. It stays null until
     * initWithdraw, and until then the WeChat and Alipay auth calls receive null.
     */
    private var activityRef: WeakReference<Activity>? = null
    var random: Random? = Random()

    /**
     * Gold tapped in the current round, sent as the "gold" parameter of rain/consume.
     */
    private var gold = 0
    /**
     * Branch for the next loadData: 0 shows progress and 1 opens the withdraw step. NO_TYPE or any
     * other value only updates the daily task.
     */
    private var fallType = NO_TYPE
    private var timer: CountDownTimer? = null
    /**
     * Round id already sent by consumeCount, so the same round is reported at most once.
     */
    private var consumedRound: String? = null

    private val redFallInfo = MutableLiveData<RedFallInfoBean?>()
    private val consumeResult = MutableLiveData<RainConsume>()
    private val dailyTask = MutableLiveData<DailyTaskResultBean.Result?>()
    private val updateInfo = MutableLiveData<RedFallUpdateBean?>()
    private val withdrawInfo = MutableLiveData<TxInfo?>()
    private val isWithdrawing = MutableLiveData(false)
    /**
     * Seconds left, rounded up while running, or -1 once the timer has finished.
     */
    private val countdown = MutableLiveData<Long>()
    /**
     * Values posted here: 0 means the video was not rewarded, 1 means a cash tap goes on to
     * withdraw, and 2 means the continue was granted.
     */
    private val dialogAction = MutableLiveData<Int>()
    private val exit = MutableLiveData<Boolean>()
    private val close = MutableLiveData<Boolean>()
    private val wechatBind = MutableLiveData<Any?>()
    private val alipayBind = MutableLiveData<Int>()
    private val withdrawResult = MutableLiveData<Any?>()
    private val permissions = MutableLiveData<List<String>>()
    private val verifyPhone = MutableLiveData<Boolean>()
    fun redFallInfo(): LiveData<RedFallInfoBean?> = redFallInfo
    fun consumeResult(): LiveData<RainConsume> = consumeResult

    fun dailyTask(): LiveData<DailyTaskResultBean.Result?> = dailyTask
    fun updateInfo(): LiveData<RedFallUpdateBean?> = updateInfo
    fun withdrawInfo(): LiveData<TxInfo?> = withdrawInfo
    /**
     * Unlike most getters here, this returns the MutableLiveData itself, so callers can also write
     * to it.
     */
    fun isWithdrawing(): MutableLiveData<Boolean> = isWithdrawing
    fun countdownLive(): LiveData<Long> = countdown
    fun dialogAction(): LiveData<Int> = dialogAction
    fun exitLive(): LiveData<Boolean> = exit
    fun closeLive(): LiveData<Boolean> = close
    fun wechatBindLive(): LiveData<Any?> = wechatBind
    fun alipayBindLive(): LiveData<Int> = alipayBind
    fun withdrawResult(): LiveData<Any?> = withdrawResult
    fun permissionsLive(): MutableLiveData<List<String>> = permissions

    fun verifyPhoneLive(): LiveData<Boolean> = verifyPhone

    fun getGoldCount(): Int = gold

    fun setGoldCount(count: Int) {
        gold = count
    }

    fun getTimer(): CountDownTimer? = timer

    /**
     * Must run before sendGoldEvent and bindAlipay, which take their activity from this reference.
     */
    fun initWithdraw(activity: Activity) {
        activityRef = WeakReference(activity)
    }
    fun initRain(activity: Activity) {
        // Failures are ignored. The guide flag is written only when the server answers true, and
        // it is never cleared here.
        call("rain/init", emptyMap(), RainInit::class.java, { init ->
            if (init.guide) SpHelper.putBoolean(KEY_GUIDE, true)
        }, { _, _ -> })
    }
    fun requestNextRain() {
        // A failed start toasts and posts exit, so the page learns that no round is coming.
        call("rain/start", emptyMap(), RedFallInfoBean::class.java, { redFallInfo.value = it }, { _, msg ->
            ToastHelper.show(msg)
            exit.value = true
        })
    }
    fun startFalling() {
        // Without a loaded round the duration falls back to 10 seconds, which gives a 10000 ms
        // timer ticking every 1000 ms. Any earlier timer is cancelled first so two timers never
        // write countdown.
        val seconds = redFallInfo.value?.duration ?: 10
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so the display does not show 0 while time remains. For example, 9500
                // ms gives (9500+999)/1000 = 10 and 1 ms gives 1.
                countdown.value = (millisUntilFinished + 999) / 1000
            }

            override fun onFinish() {
                // -1 marks the end and cannot be confused with a tick's rounded-up seconds.
                countdown.value = -1L
            }
        }.start()
    }
    fun consumeCount() {
        // Nothing is sent before a round has loaded.
        val round = redFallInfo.value?.roundId ?: return
        // A second call for the same round id returns here, so gold is not reported twice.
        if (round == consumedRound) return
        // Set before the request goes out, so a failed consume is not retried for this round. The
        // failure instead toasts and posts close.
        consumedRound = round
        timer?.cancel()
        val params = mapOf("round" to round, "gold" to gold.toString())
        call("rain/consume", params, RainConsume::class.java, { consumeResult.value = it }, { _, msg ->
            ToastHelper.show(msg)
            close.value = true
        })
    }
    fun setFallType(type: Int) {
        fallType = type
    }

    /**
     * Loads the progress and the daily task after a round: a normal end shows the progress
     * ([updateInfo]), a cash tap goes on to its withdraw ([dialogAction] 1). The type is used once.
     */
    fun loadData() {
        // The type is captured and then reset, so the answer uses the type that was current when
        // the call was made. A later loadData without setFallType takes neither branch.
        val type = fallType
        fallType = NO_TYPE
        call("rain/update", emptyMap(), RainUpdate::class.java, { answer ->
            dailyTask.value = answer.task
            when (type) {
                0 -> updateInfo.value = answer.update
                1 -> dialogAction.value = 1
            }
        }, { _, msg -> ToastHelper.show(msg) })
    }
    fun onFinishConfirmed() {
        call("rain/withdraw_info", emptyMap(), TxInfo::class.java, { withdrawInfo.value = it }, { _, msg ->
            ToastHelper.show(msg)
        })
    }
    /**
     * All five values go to rain/withdraw unchanged. Success and failure share withdrawResult, so
     * observers tell them apart by type: WithdrawResult or RequestFailModel.
     */
    fun withdraw(money: String, tid: String, type: String, channel: String, payType: String) {
        val params = mapOf("money" to money, "tid" to tid, "type" to type, "channel" to channel, "payType" to payType)
        call("rain/withdraw", params, WithdrawResult::class.java, { withdrawResult.value = it }, { code, msg ->
            withdrawResult.value = RequestFailModel(code, msg)
        })
    }
    /**
     * Shows the NetEase captcha. Its error, an empty validate token, and the server's verdict on
     * the token all post to withdrawResult, the same LiveData that withdraw uses.
     */
    fun verifyCaptcha(activity: Activity, captchaId: String?, verifyMode: Int?) {
        val listener = object : CaptchaListener {
            override fun onReady() {}

            override fun onError(code: Int, msg: String?) {
                withdrawResult.value = RequestFailModel(code, msg ?: "验证失败")
            }

            override fun onClose(closeType: Captcha.CloseType?) {}

            override fun onValidate(result: String?, validate: String?, msg: String?) {
                // Without a validate token there is nothing to send to the server, so a failure
                // with code -1 is posted locally.
                if (validate.isNullOrEmpty()) {
                    withdrawResult.value = RequestFailModel(-1, msg ?: "验证失败")
                    return
                }
                // A null captchaId is sent as an empty string here, although the builder below
                // receives it as it is.
                val params = mapOf("captchaId" to captchaId.orEmpty(), "validate" to validate)
                call("rain/captcha", params, YiDunVerifyBean::class.java, { withdrawResult.value = it }, { code, m ->
                    withdrawResult.value = RequestFailModel(code, m)
                })
            }
        }
        val configuration = CaptchaConfiguration.Builder().captchaId(captchaId).listener(listener).build(activity)
        // init applies the configuration, and validate then shows the captcha; results arrive
        // through the listener above.
        Captcha.getInstance().init(configuration).validate()
    }
    fun verifyPhone(activity: Activity) {
        PermissionManager.getInstance().requestPermissions { imei, android10Id ->
            permissions.value = if (imei.isNotEmpty() && android10Id.isNotEmpty()) listOf(imei, android10Id) else emptyList()
        }
    }
    fun requestPhonePermission(activity: Activity) {
        // 1003 is the request code the activity receives back with the permission result.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 1003)
    }

    fun startPermissionFlow(imei: String, android10Id: String) {
        // Only success matters: the answer body is ignored and verifyPhone becomes true. A failure
        // just toasts.
        call("rain/verify_phone", mapOf("imei" to imei, "id" to android10Id), JsonObject::class.java, {
            verifyPhone.value = true
        }, { _, msg -> ToastHelper.show(msg) })
    }
    fun sendEvent(activity: Activity, type: Int) {
        // Only the continue event is handled; other types return without showing an ad.
        if (type != GoldEvent.RED_RAIN_CONTINUE) return
        val ad = RewardAdRequest(activity, GoldEvent.CONTINUE_TYPE).setRewardInfo(type, "", "")
        // The listener is attached before showAd so the reward outcome reaches it. A rejected
        // continue request only toasts and posts no dialogAction.
        ad.setListener { rewarded ->
            if (rewarded) {
                call("rain/continue", emptyMap(), JsonObject::class.java, { dialogAction.value = 2 }, { _, msg ->
                    ToastHelper.show(msg)
                })
            } else {
                dialogAction.value = 0
            }
        }
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, ad.getAdType(), RewardAdCallback(ad))
    }
    fun sendGoldEvent(type: Int) {
        // Only the WeChat bind event is handled.
        if (type != GoldEvent.BIND_WECHAT) return
        AccountAuth.wechat(activityRef?.get()) { code ->
            if (code == null) {
                // Without an auth code the server is not called, and a -1 failure is posted
                // instead.
                wechatBind.value = RequestFailModel(-1, "微信授权失败")
                return@wechat
            }
            // Type "1" marks WeChat on the shared rain/bind path; bindAlipay sends "2".
            call("rain/bind", mapOf("type" to "1", "code" to code), WechatBean::class.java, { wechatBind.value = it }, { c, msg ->
                wechatBind.value = RequestFailModel(c, msg)
            })
        }
    }
    /**
     * alipayBind values: -1 means no auth code, 200 means the bind succeeded, and any other value
     * is the server's failure code.
     */
    fun bindAlipay() {
        AccountAuth.alipay(activityRef?.get()) { code ->
            if (code == null) {
                alipayBind.value = -1
                return@alipay
            }
            call("rain/bind", mapOf("type" to "2", "code" to code), JsonObject::class.java, { alipayBind.value = 200 }, { c, _ ->
                alipayBind.value = c
            })
        }
    }
    /**
     * Public, so the page can stop the timer and requests before onCleared, which also calls it.
     */
    fun clear() {
        timer?.cancel()
        timer = null
        request.cancle()
    }

    override fun onCleared() {
        super.onCleared()
        clear()
    }
    /**
     * Every server call goes through the one shared request, which is what lets clear cancel them
     * together.
     */
    private fun <T> call(path: String, params: Map<String, String>, type: Class<T>, ok: (T) -> Unit, fail: (Int, String?) -> Unit) =
        request.getData(path, params, type, ok, fail)
    /**
     * Answer of rain/consume, filled by the request's parser.
     */
    class RainConsume {
        var gold = 0
        var left = 0
    }

    private class RainInit {
        var guide = false
    }

    /**
     * Answer of rain/update: progress and daily task arrive together.
     */
    private class RainUpdate {
        var update: RedFallUpdateBean? = null
        var task: DailyTaskResultBean.Result? = null
    }

    companion object {
        /**
         * Matches no branch in loadData, so only the daily task is updated.
         */
        private const val NO_TYPE = -1
        /**
         * Preference key that initRain sets when the server reports the guide.
         */
        private const val KEY_GUIDE = "is_red_sign_in_guide"
    }
}
