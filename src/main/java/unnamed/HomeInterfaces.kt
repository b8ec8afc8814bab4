package unnamed

import android.os.Bundle
import android.view.View
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.tx.WechatBean

/** What the home presenter asks of the home page. */
interface HomeStepListener {
    fun showSignGoldDialog(gold: String, isSign: Boolean)
    fun clickFloatHb()
    fun showFloatHbGold(gold: String)
    fun goAnswerPage()
    fun showHelpDialog()
    fun showMoneyWithdrawDialog(info: HomeWithdrawMoneyInfo?)
    fun showRandomTxRewardDialog()
    fun openInnerSplash()
    fun onTaskGold(type: Int, gold: String)
    fun onTaskWithdrawResult(success: Boolean, result: WithdrawResult?)
}

/** The home page's part of the RTA withdrawal. */
interface HomeViewListener {
    fun showRtaDialog(bean: MainHeaderTaskBean?)
}

/** A request that delivers a value of type [T]; requestType tells a user refresh from an automatic one (2). */
interface DataRequestCallback<T> {
    fun onDataSuccess(data: T?, requestType: Int)
    fun onFail(code: Int, msg: String?)
}

/** What the home list view does for its presenter. */
interface HomeStepCallback {
    fun onCreate(savedInstanceState: Bundle?)
    fun getRootView(): View?
    fun onSignInfo(signInfo: HomeSignTask?)
    fun onMainTaskClick(bean: MainHeaderTaskBean?)
    fun loadData()
    fun onHomeHidden()
    fun onCleared()
    fun resetLoadingFlag()
}

/** Gold loaded for the home list view. */
interface GoldResultListener {
    fun onGoldLoaded(data: GoldBean, message: String)
    fun onError(errMsg: String)
}

/**
 * A fun interface, so Kotlin callers can pass a lambda.
 */
fun interface AppConfigListener {
    fun onAppConfigResult(code: Int, msg: String?)
}

interface BindWxListener {
    fun onBindWxSuccess(bean: WechatBean?)
    fun onBindWxFail(errMsg: String)
}

interface BindZfbListener {
    fun onBindZfbSuccess()
    fun onBindZfbFail(msg: String?)
}

interface HomeFloatListener {
    fun onClose()
}

interface InterAdListener {
    fun onAdClose()
    fun onAdShow()
    fun onAdFail()
}

/** A one-shot answer of the server, in the shape of [RequestHelper.RequestCallback][com.garrilix.common.network.RequestHelper]. */
interface RequestCallback<T> {
    fun onLoadDataFail(errMsg: String, requestType: Int)
    fun onLoadDataSuccess(bean: T?, requestType: Int)
}

/** A task run later on the main thread by [ThreadHelper]. */
interface DelayedTask {
    fun run()
}

/** A tab of the home screen was chosen. */
class HomeTabSelectEvent(val index: Int)

typealias NoArgAction<R> = () -> R
typealias OneArgAction<A, R> = (A) -> R

/** Marks a click handler whose repeated taps within half a second are dropped by the caller. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class SingleClick
