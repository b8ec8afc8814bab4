/*
 * HomePresenter owns the home tab's NewHomeStepView and one RequestHelper that nearly all its
 * requests share. The host forwards its lifecycle calls, and onDestroy cancels that helper. Page
 * loads go through loadPageData. It fetches the app config first if it is missing, then chains the
 * user-info and tasks requests, and drops answers from superseded loads using a sequence number.
 * Gold claims share receiveGold, which stores the new balance and posts GoldUpdateEvent before
 * telling goldCallback. Withdrawal and verification results go out through EventBus events or
 * stepListener rather than as return values.
 */
package com.garrilix.walk.home.presenter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.CaptchaVerifyEvent
import com.garrilix.common.event.HomeRandomEvent
import com.garrilix.common.event.PhoneVerifyEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.common.utils.BatteryUtils
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigManager
import unnamed.BoolAnswer
import unnamed.AppConfigPresenter
import unnamed.ConfigAnswer
import unnamed.DataRequestCallback
import unnamed.EmptyAnswer
import unnamed.GoldAnswer
import unnamed.GoldCallback
import unnamed.HomeStepListener
import unnamed.HomeViewListener
import unnamed.Logger
import unnamed.MoneyInfoAnswer
import unnamed.SpHelper
import unnamed.WithdrawAnswer
import unnamed.call

/**
 * Loads the home tab's data from the server (the user's header with its tasks, then the daily
 * tasks) into [NewHomeStepView], and runs the page's requests: gold claims, withdrawals and
 * verifications.
 */
class HomePresenter(
    private val activity: FragmentActivity,
    private val dataCallback: DataRequestCallback<Long>,
    private val stepListener: HomeStepListener,
    private val goldCallback: GoldCallback
) {
    private val request = RequestHelper()
    /**
     * Set by setRtaListener; until then, rta header tasks do nothing.
     */
    private var rtaListener: HomeViewListener? = null
    /**
     * Read and written only through getChargeState and setChargeState; setting it redraws the
     * header item.
     */
    private var chargeState = "2"
    private var chargeRewardType: String? = null
    /**
     * Tracked by onStart and onStop. loadPageData reports it as 1 when started and 2 otherwise.
     */
    private var isStarted = false
    /**
     * Incremented once for each load that gets past the config step; see the check in
     * loadPageData.
     */
    private var loadSeq = 0
    var rtaStatus = -1
    var isRtaChecking = false
    /**
     * Adapts the view's events: null strings become "" or "0" before reaching goldCallback or
     * stepListener. Both onLoadRequested and onStepChanged reload the whole page.
     */
    private val viewListener = object : GoldCallback {
        override fun onGoldSuccess(bean: GoldBean?, msg: String?) = goldCallback.onGoldSuccess(bean, msg ?: "")
        override fun onGoldFail(errMsg: String?) = goldCallback.onGoldFail(errMsg ?: "")
        override fun onGoldResult(gold: String?) = stepListener.showFloatHbGold(gold ?: "0")
        override fun onGoldReceived(gold: String?, isSign: Boolean) = stepListener.showSignGoldDialog(gold ?: "0", isSign)
        override fun onWithdrawInfo(info: HomeWithdrawMoneyInfo?) = stepListener.showMoneyWithdrawDialog(info)
        override fun onRewardAction() = stepListener.showRandomTxRewardDialog()
        override fun onMainTaskClicked(bean: MainHeaderTaskBean?) = onMainTask(bean)
        override fun onLoadRequested() = loadPageData()
        override fun onFloatingWidgetClick() = stepListener.clickFloatHb()
        override fun onThousandsPassClick() = stepListener.goAnswerPage()
        override fun onStepChanged() = loadPageData()
    }

    /**
     * Declared after viewListener, so that listener is already set when it is passed in.
     */
    private val stepView = NewHomeStepView(activity, this, viewListener)

    fun getHomeStepView(): NewHomeStepView = stepView

    fun getRootView(): View? = stepView.getRootView()

    fun setRtaListener(listener: HomeViewListener) {
        rtaListener = listener
    }

    fun onCreate(savedInstanceState: Bundle?) = stepView.onCreate(savedInstanceState)

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }

    fun onResume() = stepView.onRtaResumed()

    fun onPause() = stepView.resetLoadingFlag()

    fun onVisible() = stepView.onHomeShown()

    fun onInvisible() = stepView.onHomeHidden()

    /**
     * Cancelling the shared helper drops every pending request started with it, including
     * verifyPhone's.
     */
    fun onDestroy() {
        request.cancle()
        stepView.onCleared()
    }

    fun notifyRewardAction() = stepView.notifyRewardAction()

    /** The header (user, gold, header tasks), then the daily tasks; the list shows both. */
    fun loadPageData() {
        // Counts a load in progress on HomeActivity; the tasks answer decrements it, never below
        // zero.
        HomeActivity.loadDataCount++
        if (!AppConfigManager.isLoaded()) {
            // Without a config, the config is fetched first and the load restarts. The decrement
            // undoes this call's increment, because the retry adds its own.
            request.call("home/appConfig", emptyMap(), ConfigAnswer::class.java, ::onLoadFailed) {
                AppConfigManager.appConfig = it.data ?: return@call onLoadFailed("no config")
                HomeActivity.loadDataCount--
                loadPageData()
            }
            return
        }
        // e.g. two quick loads take seq 1 and seq 2. If load 1's tasks arrive after load 2 has
        // started, 1 != 2 and they are dropped.
        val seq = ++loadSeq
        request.call("home/userInfo", emptyMap(), NewHomeMainUserInfo::class.java, ::onLoadFailed) { info ->
            request.call("home/tasks", emptyMap(), HomeTask::class.java, ::onLoadFailed) { tasks ->
                HomeActivity.loadDataCount = maxOf(0, HomeActivity.loadDataCount - 1)
                // A newer load is on its way: this answer may be older than it, so it is not shown.
                if (seq != loadSeq) return@call
                CacheHomeDataUtil.saveHomeUserInfo(info)
                // Stores the balance as text, 0 when the answer has none, under the same key that
                // onGoldChanged writes.
                SpHelper.putString(KEY_USER_GOLD, (info.data?.gold ?: 0L).toString())
                val rows = ArrayList<Any>()
                rows.add(info)
                val list = tasks.data?.list.orEmpty()
                // The category title is added only when there are daily tasks.
                if (list.isNotEmpty()) {
                    rows.add(HomeTaskCategoryTitle("每日任务"))
                    rows.addAll(list)
                }
                // The video task and lottery rows follow, each only when present, and then a
                // closing divider.
                rows.addAll(listOfNotNull(tasks.data?.videoTask, tasks.data?.lottery))
                rows.add(HomeMeDivider())
                stepView.showUserInfo(rows)
                // Only the first baiyuan entry is posted.
                info.baiyuan_list?.firstOrNull()?.let { EventBus.getDefault().post(BaiYuanTKEvent(it)) }
                dataCallback.onDataSuccess(info.data?.gold, if (isStarted) 1 else 2)
            }
        }
    }

    /**
     * Shared failure path of the load requests: it logs the error, shows it in the view and
     * reports code -1.
     */
    private fun onLoadFailed(msg: String) {
        Logger.w(TAG, "home load failed: $msg")
        stepView.showLoadError(msg)
        dataCallback.onFail(-1, msg)
    }
    fun reloadTaskList() {
        // Refreshes only the header tasks, not the list rows; a failure is only logged.
        request.call("home/headerTasks", emptyMap(), NewHomeMainUserInfo::class.java, { Logger.w(TAG, it) }) {
            stepView.updateTaskList(it.taskBeanList)
        }
    }
    private fun onMainTask(bean: MainHeaderTaskBean?) {
        // A null bean or an unknown type opens the help dialog. random_tx posts an event only when
        // times is 1 or less; otherwise it does nothing.
        when (bean?.type) {
            "random_tx" -> if (bean.times <= 1) EventBus.getDefault().post(HomeRandomEvent(bean))
            "rta" -> rtaListener?.showRtaDialog(bean)
            else -> stepListener.showHelpDialog()
        }
    }
    fun onTaskClick(task: HomeTask.DataBean.ListBean?) {
        task ?: return
        // Status 1 claims the task's gold; any other status posts RecordTaskEvent instead.
        if (task.status == 1) {
            receiveGold("task", mapOf("taskId" to task.id.toString()))
        } else {
            EventBus.getDefault().post(RecordTaskEvent(task, false, false))
        }
    }

    fun receiveRedGold(taskId: String) = receiveGold("red", mapOf("taskId" to taskId))

    fun receiveStepGold() = receiveGold("step")

    fun receiveMoneyRed(ecpm: String) = receiveGold("money_red", mapOf("ecpm" to ecpm))

    fun receiveShouQi(qpgg: String) = receiveGold("shouqi", mapOf("qpgg" to qpgg))

    fun receiveAdGold(taskId: String) = receiveGold("ad", mapOf("taskId" to taskId))

    fun doubleLmkHongBao(did: String) = receiveGold("lmk_double", mapOf("did" to did))

    fun requestCalendarSubsidy() = receiveGold("calendar")
    fun receiveChargeReward(type: String) {
        // Stored before the request, so getChargeRewardType returns it even if the claim fails.
        chargeRewardType = type
        receiveGold("charge", mapOf("type" to type), CHARGE_REWARD_MSG)
    }
    fun requestLmkHongBao() {
        request.call("home/lmkHongBao", emptyMap(), GoldAnswer::class.java, { Logger.w(TAG, it) }) {
            // Nothing is posted when the answer has no did.
            val did = it.data?.did ?: return@call
            EventBus.getDefault().post(YunDongEvent(false, YunDongEvent.POSITION_MONEY_RED, did, "0", it.data))
        }
    }
    fun signIn(day: Int, onDone: () -> Unit) {
        request.call("home/signIn", mapOf("day" to day.toString()), GoldAnswer::class.java, {
            goldCallback.onGoldFail(it)
            // onDone runs on both paths, so the caller's pending state is cleared even on failure.
            onDone()
        }) {
            onGoldChanged(it.data)
            // A missing gold amount is shown as "0".
            stepView.onSignReward(SignRewardBean((it.data?.gold ?: 0).toString()))
            onDone()
        }
    }
    fun continueSignIn(type: Int) {
        request.call("home/continueSignIn", mapOf("type" to type.toString()), GoldAnswer::class.java, { goldCallback.onGoldFail(it) }) {
            onGoldChanged(it.data)
            stepListener.showSignGoldDialog((it.data?.gold ?: 0).toString(), true)
        }
    }

    private fun receiveGold(kind: String, params: Map<String, String> = emptyMap(), msg: String = "") {
        // The map plus the pair puts kind last, so it overrides any kind in params; e.g.
        // receiveRedGold("7") sends taskId=7 and kind=red.
        request.call("home/receiveGold", params + ("kind" to kind), GoldAnswer::class.java, { goldCallback.onGoldFail(it) }) {
            onGoldChanged(it.data)
            goldCallback.onGoldSuccess(it.data, msg)
        }
    }
    /**
     * Does nothing on null. Otherwise it stores user_gold under KEY_USER_GOLD and posts
     * GoldUpdateEvent for other screens.
     */
    private fun onGoldChanged(bean: GoldBean?) {
        bean ?: return
        SpHelper.putString(KEY_USER_GOLD, bean.user_gold.toString())
        EventBus.getDefault().post(GoldUpdateEvent())
    }
    fun onReceiveGoldSuccess() = reloadTaskList()
    fun refreshFloatHb() = loadPageData()

    fun requestChargeInfo() {
        request.call("home/chargeInfo", emptyMap(), GoldAnswer::class.java, { Logger.w(TAG, it) }) {
            // Stored in the companion, so every presenter shares it. It becomes -1 when the answer
            // has no count, and a failure leaves the old value.
            remainingChargeTimes = it.data?.can_reward_gold ?: -1
        }
    }

    fun getChargeRewardType(): String? = chargeRewardType
    fun setChargeState(state: String) {
        chargeState = state
        stepView.refreshHeaderItem()
    }

    fun getChargeState(): String = chargeState

    fun requestWithdrawMoneyInfo() {
        request.call("home/moneyInfo", emptyMap(), MoneyInfoAnswer::class.java, { Logger.w(TAG, it) }) {
            stepListener.showMoneyWithdrawDialog(it.data)
        }
    }
    fun moneyWithdraw(money: String, payType: String) {
        request.call("home/withdrawMoney", mapOf("money" to money, "payType" to payType), WithdrawAnswer::class.java,
            { EventBus.getDefault().post(WithdrawResultEvent(null, false).apply { msg = it }) }) {
            EventBus.getDefault().post(WithdrawResultEvent(it.data, true))
        }
    }
    fun taskWithdraw(type: String, step: String, ruleId: String, money: String) {
        val params = mapOf("type" to type, "step" to step, "ruleId" to ruleId, "money" to money)
        request.call("home/withdrawTask", params, WithdrawAnswer::class.java, {
            ToastHelper.show(it)
            // Both paths report to stepListener; a failure also shows a toast first.
            stepListener.onTaskWithdrawResult(false, null)
        }) {
            stepListener.onTaskWithdrawResult(true, it.data)
        }
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        request.call("home/verifyCaptcha", mapOf("validate" to validate, "captchaId" to captchaId), EmptyAnswer::class.java,
            { EventBus.getDefault().post(CaptchaVerifyEvent(false)) }) { EventBus.getDefault().post(CaptchaVerifyEvent(true)) }
    }

    fun onCaptchaFail() = EventBus.getDefault().post(CaptchaVerifyEvent(false))
    fun verifyPhone(appId: String, token: String) {
        // Uses get with a full callback instead of call, so the code and message reach
        // PhoneVerifyEvent. A success whose result is not true still reports false.
        request.get("user/verifyMobile", mapOf("app_id" to appId, "token" to token), BoolAnswer::class.java,
            object : RequestHelper.RequestCallback<BoolAnswer> {
                override fun onSuccess(data: BoolAnswer?, code: Int, msg: String?) =
                    EventBus.getDefault().post(PhoneVerifyEvent(data?.result == true, code, msg))

                override fun onFailed(fromNet: Boolean, code: Int, msg: String?) =
                    EventBus.getDefault().post(PhoneVerifyEvent(false, code, msg))
            })
    }
    fun startRtaWithdraw() {
        // Fetches the config again, and only then does the view check the RTA target.
        AppConfigPresenter { _, _ -> stepView.checkRtaTarget() }.requestAppConfig()
    }

    companion object {
        private const val TAG = "HomePresenter"
        const val KEY_USER_GOLD = "KEY_USER_GOLD"
        const val CHARGE_REWARD_MSG = "100893235"

        /**
         * -1 until requestChargeInfo sets it.
         */
        private var remainingChargeTimes = -1

        @JvmStatic
        fun isCharging(): Boolean = BatteryUtils.isCharging(AppConfig.instance)
        @JvmStatic
        fun getRemainingChargeTimes(): Int = remainingChargeTimes
    }
}
