/*
 * Runs the home step screen. It builds HomePresenter and the WeChat and Alipay bind presenters in
 * onCreateView, then turns presenter callbacks and many main-thread EventBus events into reward
 * dialogs, interstitial ads, sign-in popups, withdrawal flows and new-user guide steps. Reward and
 * notice dialogs go through one FIFO queue, so only one shows at a time, and the queue holds back
 * while instance state is saved. Fields such as withdrawScene, withdrawStep, recordTask and
 * withdrawMoneyInfo carry a withdrawal across the bind, captcha and phone-verification callbacks
 * that resume it. Daily and per-launch limits live in SpHelper timestamps and in-memory flags.
 */
package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryAnimDialog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.cddn.viewmodel.HomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.app.AppManager
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.BackHomeCpEvent
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.event.BottomTabEvent
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.CaptchaVerifyEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.GoldSource
import com.garrilix.common.event.GuideStartEvent
import com.garrilix.common.event.HomeGoldAnimEvent
import com.garrilix.common.event.HomeRandomEvent
import com.garrilix.common.event.MessageAuthCloseEvent
import com.garrilix.common.event.PhoneVerifyEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdConfigSwitch
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.MoneyUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ShowLimitUtils
import com.garrilix.common.utils.TipToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.ChargeRewardHintDialog
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.HomeFloatDialogFragment
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.QueueDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.model.FloatingHbModel
import com.garrilix.walk.home.model.RewardVideoModel
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.walk.utils.CalendarRemindUtils
import com.garrilix.walk.utils.RiskTipUtils
import unnamed.TimeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityAliveCheck
import unnamed.Analytics
import unnamed.AppConfigListener
import unnamed.AppConfigPresenter
import unnamed.BindWxListener
import unnamed.BindWxPresenter
import unnamed.BindZfbListener
import unnamed.BindZfbPresenter
import unnamed.DataRequestCallback
import unnamed.DelayedTask
import unnamed.DensityUtils
import unnamed.EnergyApi
import unnamed.FragmentBackEvents
import unnamed.GoldCallback
import unnamed.HomeFloatListener
import unnamed.HomeStepListener
import unnamed.HomeTabSelectEvent
import unnamed.HomeViewListener
import unnamed.InterAdListener
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.PageVisibleHelper
import unnamed.PopupDismissCallback
import unnamed.RequestCallback
import unnamed.ResultCallback
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.SingleClick
import unnamed.SpHelper
import unnamed.ThreadHelper
import unnamed.UserInfoManager
import java.util.LinkedList
import java.util.Queue

/**
 * 首页步数 Fragment
 */
class NewHomeStepFragment : BaseFragment(), DataRequestCallback<Long>, HomeStepListener, BindWxListener, GoldCallback,
    BindZfbListener, HomeViewListener, AppConfigListener {

    /**
     * Shared interstitial presenter, taken in onCreateView. Each show call replaces its listener,
     * so only the latest caller's close or fail callback runs.
     */
    private var interAdPresenter: InterAdPresenter? = null
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var mActivity: FragmentActivity? = null
    private var captchaListener: CaptchaListener? = null
    /**
     * Counts gold dialogs closed without a claim. With ad config value 1, an interstitial shows on
     * every second close (counts 2, 4, 6 …).
     */
    private var goldCloseCount = 0
    private var appConfigPresenter: AppConfigPresenter? = null
    /**
     * Becomes true the first time showHomeFloatDialog finishes its float step. The float callback
     * gets the negated value, so only the first run sees isFirst = true.
     */
    private var isHomeFlowShown = false
    private var userMoney = 0.0
    /**
     * In-memory flag for showInterAd's per-launch mode: once set, that mode blocks further
     * interstitials until the process restarts.
     */
    private var interAdShown = false
    private var isPageResumed = false
    private var hongBaoTxPresenter: HongBaoTxPresenter? = null
    private var homeMainGoldDialog: ShowGoldDialogFragment? = null
    private var atmWithdrawLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set when an interstitial closes. onVisible reads it and skips the nine-lottery check while
     * it is true.
     */
    private var interAdClosed = false
    private var signInData: SignInDataHomeBean? = null
    private var signInEvent: SignInEvent? = null
    private var eventGold: String? = null
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var helpDialog: HelpDialogFragment? = null
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    /**
     * Makes checkSignPop try the interstitial only on its first call. Later calls go straight to
     * the sign-pop switch.
     */
    private var homeFlowAdChecked = false

    // 当前正在展示的队列弹窗
    private var currentDialog: BaseDialogFragment? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var guideShown = false

    /**
     * Public read, private write. Once clickFloatHb sets it, the float dialog's close reloads page
     * data instead of running the home-flow callback. Nothing shown here clears it.
     */
    var isClickFloatHb = false
        private set
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var randomTxRewardPopup: BasePopupView? = null
    private var bindWxPresenter: BindWxPresenter? = null
    private var baiYuanHongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var guideLauncher: ActivityResultLauncher<Intent>? = null
    private var floatingHbModel: FloatingHbModel? = null
    private var homePresenter: HomePresenter? = null
    private var goldCloseEvent: GoldCloseEvent? = null
    private var bindZfbPresenter: BindZfbPresenter? = null
    private var energyOverPopup: BasePopupView? = null
    /**
     * Task row from the latest RecordTaskEvent. Scene 2 withdrawals read its money, rule, captcha
     * id, verify mode and verify flags, and clear the verify flags after each check passes.
     */
    private var recordTask: HomeTask.DataBean.ListBean? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    /**
     * Set to 1 by onBindZfb. onAppConfigResult shows the nine lottery only once this is 1, so
     * config refreshes from other callers do not trigger it.
     */
    private var bindZfbFlag = 0
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var lastGoldDialog: BaseDialogFragment? = null
    /**
     * True from onSaveInstanceState until onViewStateRestored or onResume. While true,
     * addDialogToFifoShow only queues, because showing a DialogFragment after state is saved
     * throws IllegalStateException.
     */
    private var isOnSaveStatus = false
    /**
     * Set when the nine-lottery dialog takes over before the home flow has run. onVisible then
     * resumes goHomeFlowAfterSignIn once.
     */
    private var pendingHomeFlow = false
    private var txGuideDialog: TxGuideDialogFragment? = null
    private var pendingAdTaskId: String? = null
    /**
     * Once a GoldEvent of type "index_videoInstall" is stored here, later events no longer
     * overwrite this field or eventGold.
     */
    private var lastGoldType: String? = null
    private val TAG = "HomeStepFragment"

    // 弹窗按先进先出依次展示
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    /**
     * -1 means no recorded time. onResume asks for the zero-threshold red packet again once at
     * least 1800000 ms (30 minutes) have passed since the stored time.
     */
    private var baiYuanShowTime = -1L
    /**
     * Reset to true in onPause and onInvisible, so the "homepg_ready" event fires once per visible
     * stretch, from whichever of onResume or onVisible runs first.
     */
    private var needReportReady = true
    /**
     * Task withdrawals go in two requests. onRecordTask resets this to 1, and onTaskWithdrawResult
     * moves it to 2 after step 1 succeeds.
     */
    private var withdrawStep = 1
    /**
     * Set in recordTaskWithdraw: 1 when the task pays out through WeChat, 2 when it pays through
     * Alipay. It is reset to -1 at the start of each attempt.
     */
    private var withdrawType = -1
    private var ruleId = -1

    // 1：红包提现，2：任务提现，3：提现引导
    private var withdrawScene = -1
    /**
     * Created lazily with a direct constructor rather than a ViewModelProvider, so its state lasts
     * only as long as this fragment instance.
     */
    private val homeViewModel: HomeViewModel by lazy { HomeViewModel() }
    private val signInHelper: SignInHelper by lazy { SignInHelper() }
    private val randomTxHelper: HomeRandomTxHelper by lazy { HomeRandomTxHelper.getInstance() }
    /**
     * Cleared by onBindZfb for the three withdrawal bind scenes, so binding Alipay during a
     * withdrawal does not open the nine-lottery dialog when the config reply arrives.
     */
    private var canShowNineLottery = true
    /**
     * SpHelper key for a running count of charge rewards received; onGoldSuccess adds one per
     * rewarded charge claim.
     */
    private val chargeTimesKey = "CDLJB_TIMES_KEY"

    /**
     * Queues the generic gold dialog for a GoldEvent. It passes the last stored eventGold, the
     * home position and the main-refresh position. It does nothing if the activity is finishing or
     * destroyed, the fragment is detached, or ShowLimitUtils refuses.
     */
    private fun showGoldDialog(type: String, taskId: String, pkgName: String) {
        Log.e(TAG, "showGoldDialog isVisible = $isFragmentVisible")
        val activity = mActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded) {
            if (ShowLimitUtils.canShowGoldDialog()) {
                val dialog = GoldDialogFragment.newInstance()
                dialog.setData(
                    type, eventGold, GoldEvent.POSITION_HOME, taskId, pkgName, RefreshHomeEvent.POSITION_HOME_MAIN,
                    "\u8fd0\u52a8\u754c\u9762\u5f39\u7a97"
                )
                // Queued instead of shown, so it waits behind any dialog already on screen.
                addDialogToFifoShow(dialog)
            }
            return
        }
        Log.e(TAG, "showGoldDialog return ")
    }

    /**
     * Shows a blocking notice that cannot be cancelled by back press or outside touch. Both the
     * button and the close icon dismiss it and exit the whole app, so the user has no way back
     * into the current flow.
     */
    @SuppressLint("SetTextI18n")
    private fun showRiskDialog(tips: String?) {
        val dialog = CommonDialog(mActivity, true)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(mActivity, R.layout.dialog_withdraw, null)
        val titleTv = view.findViewById<TextView>(R.id.title)
        val msgTv = view.findViewById<TextView>(R.id.tv_msg)
        val typeIv = view.findViewById<ImageView>(R.id.iv_type)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val exitBtn = view.findViewById<Button>(R.id.three_bei_btn)
        titleTv.visibility = View.VISIBLE
        titleTv.text = "\u6e29\u99a8\u63d0\u793a"
        exitBtn.text = "\u9000\u51faApp"
        msgTv.setTextSize(2, 14.0f)
        // A null or empty tip falls back to the built-in default message.
        if (TextUtils.isEmpty(tips)) {
            msgTv.text = "\u7cfb\u7edf\u68c0\u6d4b\u8d26\u53f7\u72b6\u6001\u5f02\u5e38"
        } else {
            msgTv.text = tips
        }
        typeIv.setBackgroundResource(R.mipmap.tx_icon_remind)
        exitBtn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
        exitBtn.setOnClickListener {
            dialog.dismiss()
            AppManager.getInstance().exitApp(mActivity)
        }
        closeIv.setOnClickListener {
            dialog.dismiss()
            AppManager.getInstance().exitApp(mActivity)
        }
        dialog.setView(view)
        dialog.show()
    }

    /**
     * Reads user info through the presenter's step view. It returns null if any link is missing,
     * and callers compare with == true or != true, so missing data counts as a switch being off.
     */
    private fun getHomeUserInfo(): NewHomeMainUserInfo? {
        return homePresenter?.getHomeStepView()?.getUserInfo()
    }

    /**
     * Runs the follow-up after a gold result dialog closes. It switches on the type stored in
     * goldCloseEvent and on whether the reward was claimed. Each of the three cases either shows a
     * once-a-day prompt, shows an interstitial, or moves the new-user guide on. Any other type
     * does nothing.
     */
    private fun handleGoldClose() {
        when (goldCloseEvent?.type) {
            "\u91d1\u5e01\u9886\u53d6" -> {
                if (goldCloseEvent?.result == true) {
                    Logger.d("GoldCloseEvent", "\u91d1\u5e01\u9886\u53d6")
                    if (getHomeUserInfo()?.data?.isFirst_tx_switch == true) {
                        // KEY_TX_GUIDE_TIME limits the withdrawal-guide dialog to once per
                        // calendar day. A stored value of -1 or 0 counts as never shown.
                        val time = SpHelper.getLong("KEY_TX_GUIDE_TIME", -1L)
                        if (time <= 0L || !TimeUtils.isToday(time)) {
                            SpHelper.putLong("KEY_TX_GUIDE_TIME", System.currentTimeMillis())
                            showTxGuideDialog()
                        }
                    }
                } else {
                    // Unclaimed close. Ad config 1 shows ad 10171 on every even count, config 2
                    // shows it on every close, and any other value shows nothing.
                    goldCloseCount++
                    val adType = AppConfigPresenter.appConfigBean.ad_cddn_list?.cddn_ad_gbcdymljbtc
                    if (adType == 1) {
                        if (goldCloseCount % 2 == 0) {
                            showInterAdById(10171)
                        }
                    } else if (adType == 2) {
                        showInterAdById(10171)
                    }
                }
            }
            "\u8ba1\u6b65\u9886\u53d6" -> {
                Logger.d("GoldCloseEvent", "\u8ba1\u6b65\u9886\u53d6")
                // A claimed step reward outside the new-user guide may open the random withdrawal
                // prompt, at most once per day. Every other outcome of this case hands control to
                // the main guide.
                if (goldCloseEvent?.result == true && !GuideMainUtils.isNewUserGuide()) {
                    if (getHomeUserInfo()?.data?.isSjtx_switch == true) {
                        val time = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                        if (time <= 0L || !TimeUtils.isToday(time)) {
                            SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            showRandomTxDialog()
                        }
                    }
                } else {
                    EventBus.getDefault().post(MainGuideEvent(0, "\u8ba1\u6b65\u9886\u53d6"))
                }
            }
            "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6" -> {
                // Both outcomes check the same conditions: the user has not joined or finished the
                // hundred-yuan activity, is not in the new-user guide, and has not been shown this
                // today. If all hold, the user is asked for the red packet and the guide is not
                // advanced. The key is shared with the second case, so the two together fire once
                // per day.
                if (goldCloseEvent?.result == true) {
                    Logger.d("\u5f15\u5bfcGoldCloseEvent22", "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6")
                    val time = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                    if (getHomeUserInfo()?.data?.isBaiyuan_is_join != true
                        && getHomeUserInfo()?.data?.isBaiyuan_is_finish != true
                        && !GuideMainUtils.isNewUserGuide() && (time <= 0L || !TimeUtils.isToday(time))
                    ) {
                        SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                        homePresenter?.requestLmkHongBao()
                        return
                    }
                    Log.d("Guide 11", "")
                    EventBus.getDefault().post(GuideStartEvent(true))
                } else {
                    val time = SpHelper.getLong("KEY_EX_TX_HONG_BAO_TIME", -1L)
                    if (getHomeUserInfo()?.data?.isBaiyuan_is_join != true
                        && getHomeUserInfo()?.data?.isBaiyuan_is_finish != true
                        && !GuideMainUtils.isNewUserGuide() && (time <= 0L || !TimeUtils.isToday(time))
                    ) {
                        Log.d("Guide 55", "")
                        SpHelper.putLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                        homePresenter?.requestLmkHongBao()
                        return
                    }
                    Log.d("Guide 22", "")
                    EventBus.getDefault().post(MainGuideEvent(0, "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6"))
                }
            }
        }
    }

    /**
     * Lazily creates one TxGuideDialogFragment and reuses it. Opening it stamps today's date and
     * logs a show event. The select listener is attached on every call, even when the dialog is
     * already showing.
     */
    private fun showTxGuideDialog() {
        if (ShowLimitUtils.canShowGuideDialog()) {
            if (txGuideDialog == null) {
                txGuideDialog = TxGuideDialogFragment.newInstance()
            }
            if (!txGuideDialog!!.isShowing()) {
                Logger.d("NewUserToAds ", "---\u63d0\u73b0\u5f15\u5bfc\u5f39\u7a97---")
                SpHelper.putString("KEY_STEP_TX_DIALOG", DateUtils.getCurrentDate())
                txGuideDialog!!.show(childFragmentManager, "TxGuideDialog")
                Analytics.getInstance().onEvent(BaseApplication.instance, "count_show_tx_yd")
            }
            // Index 0 goes to the random withdrawal prompt, and index 1 starts the guide
            // withdrawal (scene 3). Any other index is ignored.
            txGuideDialog!!.setOnSelectListener { index ->
                if (index != 0) {
                    if (index == 1) {
                        if (AppConfigPresenter.appConfigBean.userData != null
                            && AppConfigPresenter.appConfigBean.userData.isBind_wx
                        ) {
                            withdrawScene = 3
                            // An already-bound user skips authorisation: calling the success
                            // callback directly with scene 3 goes straight to
                            // goAtmWithdraw(false).
                            onBindWxSuccess(null)
                        } else {
                            val presenter = bindWxPresenter
                            if (presenter != null) {
                                withdrawScene = 3
                                // For an unbound user, scene 3 is set first so that
                                // onBindWxSuccess, reached after the auth reply, takes the guide
                                // branch.
                                presenter.requestWxAuth("" + GoldEvent.POSITION_HOME)
                            }
                        }
                    }
                } else {
                    showRandomTxDialog()
                }
            }
        }
    }

    /**
     * Shows a single full-screen interstitial by id. It returns quietly if there is no activity or
     * ActivityAliveCheck says the activity is gone, and it resets the ad scene to 0 first.
     */
    private fun showInterFullAd(adId: Int) {
        val activity = mActivity ?: return
        if (!ActivityAliveCheck.isAlive(activity)) {
            return
        }
        BaseApplication.instance.setAdScene(0)
        InterFullSinglePresenter.getInstance(activity).showAd(adId, activity)
    }

    /**
     * Shows the task withdrawal success popup. Both the popup's dismiss callback (only in guide
     * mode) and the dialog's own callback call checkGuide, so the new-user guide resumes either
     * way.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(result: WithdrawResult?) {
        val builder = DialogUtils.createPopupBuilder(activity!!)
        builder.maxWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(40))
        builder.setPopupCallback(object : PopupDismissCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                if (BaseApplication.instance.isGuideMode()) {
                    checkGuide()
                }
            }
        })
        val dialog = TaskWithdrawSuccessDialog(activity!!, result, { checkGuide() })
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Called when AtmWithDrawActivity returns without a withdrawal. If bmCgStatus is 1 the home
     * guide starts, with its result going to guideLauncher. Otherwise the guide flag is stored and
     * either the new-user guide starts or the interstitial is tried.
     */
    private fun startHomeGuide() {
        if (AppConfigPresenter.appConfigBean?.userData?.bmCgStatus == 1) {
            val activity = mActivity
            if (activity != null) {
                GuideHomeHelper.getInstance(activity).startGuide(guideLauncher)
            }
        } else {
            SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            if (GuideMainUtils.isNewUserGuide()) {
                EventBus.getDefault().post(GuideStartEvent(true))
            } else {
                showInterAd()
            }
        }
    }

    /**
     * Opens the red-packet withdrawal UI. The presenter is built once, and its callback picks the
     * next step: type 0 checks READ_PHONE_STATE before starting the withdrawal, and any other type
     * starts WeChat auth tagged "HongBaoTxPresenter", which onBindWXEvent routes back to this
     * presenter.
     */
    private fun withdraw() {
        if (hongBaoTxPresenter == null) {
            hongBaoTxPresenter = HongBaoTxPresenter(mActivity!!) { type: Int ->
                if (type == 0) {
                    val permissions = ArrayList<String>()
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // held, so a non-zero value adds it to the request list.
                    if (ContextCompat.checkSelfPermission(mActivity!!, "android.permission.READ_PHONE_STATE") != 0) {
                        permissions.add("android.permission.READ_PHONE_STATE")
                    }
                    if (permissions.size == 0) {
                        hongBaoTxPresenter?.startWithdraw()
                    } else {
                        // permissionLauncher, registered in onCreate, calls startWithdraw whatever
                        // the grant result is.
                        permissionLauncher?.launch(permissions.toTypedArray())
                    }
                } else {
                    bindWxPresenter?.requestWxAuth("HongBaoTxPresenter")
                }
            }
        }
        hongBaoTxPresenter?.showWithdraw()
    }

    /**
     * Dismiss hook attached to every queued dialog. For a ShowGoldDialogFragment, the position
     * picks the follow-up: the sign position tries the interstitial, the main position remembers
     * the dialog, and any other position with showAd "1" plays full-screen ad 24001.
     */
    private fun onQueueDialogDismiss() {
        val dialog = currentDialog
        if (dialog is ShowGoldDialogFragment) {
            lastGoldDialog = dialog
            Logger.d(
                TAG,
                "dialogFragment_info:" + dialog.type + "  " + dialog.getPosition() + "  " + (lastGoldDialog is ShowGoldDialogFragment)
            )
            if (dialog.getPosition() == RefreshHomeEvent.POSITION_HOME_SIGN) {
                showInterAd()
            } else if (dialog.getPosition() == RefreshHomeEvent.POSITION_HOME_MAIN) {
                homeMainGoldDialog = dialog
            } else if (dialog.getShowAd() == "1") {
                showInterFullAd(24001)
            }
        }
        // Clears the shared dialog state that addDialogToFifoShow set to 4, then releases the
        // slot. Calling with null then shows the next queued dialog, if any.
        HomeActivity.dialogState = 0
        currentDialog = null
        addDialogToFifoShow(null)
        Logger.d(TAG, "\u5173\u95ed\u5f39\u7a97\u76d1\u542c")
        Log.d("GoldDialogFragment", "\u5173\u95ed\u5f39\u7a97\u76d1\u542c")
    }

    /**
     * Queues the hand-luck reward result dialog with its ad flag and did. It is skipped when the
     * page is destroyed or the gold-result limit refuses.
     */
    private fun showShouQiGoldDialog(gold: String, qpgg: String, source: String, did: String) {
        if (isPageDestroyed()) {
            return
        }
        if (ShowLimitUtils.canShowGoldResult()) {
            val dialog = ShowGoldDialogFragment.newInstance()
            dialog.setShouQiData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, source, qpgg, did, false)
            addDialogToFifoShow(dialog)
        }
    }

    /**
     * Launches WeChat through its launcher intent. getLaunchIntentForPackage returns null when the
     * app is not installed, which shows the not-installed toast. The share analytics event is
     * logged even when nothing could be opened.
     */
    private fun openWechat() {
        if (mActivity == null) {
            return
        }
        try {
            // Marks the app as jumping out before leaving, so the next return to the app is not
            // handled as a normal foreground entry.
            BaseApplication.instance.setJumpOut(true)
            val intent = mActivity!!.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            if (intent == null) {
                ToastHelper.show("\u68c0\u67e5\u5230\u60a8\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528\u8be5\u529f\u80fd")
            } else {
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show("\u68c0\u67e5\u5230\u60a8\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528\u8be5\u529f\u80fd")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Analytics.getInstance().onEvent(mActivity, "count_share")
    }

    /**
     * Queues the zero-threshold red-packet result dialog. Its withdraw button leads into
     * withdraw().
     */
    private fun showLmkGoldResultDialog(bean: GoldBean, source: String) {
        if (isPageDestroyed()) {
            return
        }
        // Results from the zero-threshold red packet bypass the gold-result limit. Every other
        // source must pass it.
        if (ShowLimitUtils.canShowGoldResult() || source == "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6") {
            val dialog = NewLmkGoldResultDialogFragment.newInstance()
            dialog.setData(bean, RefreshHomeEvent.POSITION_HOME_MAIN, source)
            dialog.setOnWithdrawListener { withdraw() }
            addDialogToFifoShow(dialog)
        }
    }

    /**
     * Reuses one CountDownDialogFragment. It is shown only when it is not already showing, and the
     * step listener is attached again on every call.
     */
    private fun showCountDownDialog(residueTime: Long, type: String) {
        val activity = mActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && ShowLimitUtils.canShowHintDialog()) {
            val dialog = countDownDialog
            if (dialog == null) {
                countDownDialog = CountDownDialogFragment.newInstance()
                countDownDialog?.showDialog(childFragmentManager, "CountDownFragment", residueTime, type)
            } else if (!dialog.isDialogShowing()) {
                dialog.showDialog(childFragmentManager, "CountDownFragment", residueTime, type)
            }
            countDownDialog!!.setListener(this)
        }
    }

    /**
     * Opens the red-packet dialog for a sport event when the gold-dialog limit allows.
     * POSITION_MONEY_RED uses the zero-threshold red-packet dialog, and every other position uses
     * the sport red dialog. Each is created once and not shown a second time while visible.
     */
    private fun showYunDongRedDialog(taskId: String, position: Int) {
        if (isPageDestroyed()) {
            return
        }
        if (ShowLimitUtils.canShowGoldDialog()) {
            if (YunDongEvent.POSITION_MONEY_RED == position) {
                if (lmkHongbaoDialog == null) {
                    lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
                }
                val dialog = lmkHongbaoDialog
                if (dialog != null && !dialog.isShowing()) {
                    dialog.showDialog(childFragmentManager, "NewLmkHongbaoDialogFragment", taskId, position)
                }
            } else {
                val dialog = yunDongRedDialog
                if (dialog == null) {
                    yunDongRedDialog = NewYunDongRedDialogFragment.newInstance()
                    yunDongRedDialog?.showDialog(childFragmentManager, "YunDongRedDialogFragment", taskId, position)
                } else if (!dialog.isShowing()) {
                    dialog.showDialog(childFragmentManager, "YunDongRedDialogFragment", taskId, position)
                }
            }
        }
    }

    /**
     * After a withdrawal that needs customer-service contact, shows the add-contact dialog. It
     * needs both the current withdrawal info with a money value and cached home user info. Closing
     * the dialog finishes the hosting activity.
     */
    private fun showAddKfDialog(wechatAccount: String) {
        val userInfo = CacheHomeDataUtil.getHomeUserInfo()
        if (withdrawMoneyInfo != null) {
            if (withdrawMoneyInfo?.money != null && userInfo != null) {
                val dialog = AtmWithDrawAddKFDialogFragment.newInstance()
                if (!dialog.isShowing()) {
                    val nickname = userInfo.data?.nickname ?: ""
                    val money = withdrawMoneyInfo?.money ?: return
                    dialog.showDialog(childFragmentManager, TAG, MoneyUtils.format(money), nickname, wechatAccount)
                }
                dialog.setDismissListener { mActivity?.finish() }
                dialog.setOpenWechatListener { openWechat() }
            }
        }
    }

    /**
     * Shows the charge-reward hint popup when the activity is alive and the hint limit allows. A
     * null runnable becomes a no-op confirm action.
     */
    private fun showChargeRewardHint(runnable: Runnable?) {
        val activity = mActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded) {
            val onConfirm = runnable ?: Runnable { }
            if (ShowLimitUtils.canShowHintDialog()) {
                // Clears KEY_CHARGE_REWARD_HINT before showing, so goHomeFlowAfterSignIn will not
                // offer this hint again on later runs.
                SpHelper.putBoolean("KEY_CHARGE_REWARD_HINT", false)
                val builder = XPopup.Builder(mActivity)
                builder.ឬ(false)
                builder.dismissOnTouchOutside(false)
                builder.ᤏ(true)
                builder.ก(false)
                builder.ଉ(false)
                builder.dismissOnBackPressed(false)
                builder.maxWidth(ScreenUtils.getScreenWidth(mActivity))
                val dialog = ChargeRewardHintDialog(mActivity!!, onConfirm)
                builder.asCustom(dialog)
                dialog.show()
            }
        }
    }

    /**
     * Starts the captcha for the current withdrawScene. The listener is built once and reused, and
     * it reads withdrawScene and the pending data only when a result arrives. If the scene has no
     * captcha id, nothing is shown.
     */
    private fun yiDunVerify() {
        BaseApplication.instance.setJumpOut(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    Logger.d(TAG, "Guide 8874 onClose \u7528\u6237\u5173\u95ed\u9a8c\u8bc1\u7801 ")
                    // Every close, whatever its type, lets the new-user guide continue.
                    checkGuide()
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose \u7528\u6237\u5173\u95ed\u9a8c\u8bc1\u7801 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose \u6821\u9a8c\u901a\u8fc7\uff0c\u6d41\u7a0b\u81ea\u52a8\u5173\u95ed ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose loading\u5173\u95ed")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is sent to the server with the captcha id of the
                    // current scene. An empty token reports failure to the presenter.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(TAG, "YiDunVerify \u9a8c\u8bc1\u6210\u529f ")
                        if (withdrawScene == 1) {
                            if (withdrawMoneyInfo == null) {
                                return
                            }
                            homePresenter?.verifyCaptcha(validate, withdrawMoneyInfo?.captcha_id.toString())
                        } else if (withdrawScene == 2) {
                            if (recordTask == null) {
                                return
                            }
                            homePresenter?.verifyCaptcha(validate, recordTask?.captcha_id ?: "")
                        }
                    } else {
                        Logger.d(TAG, "YiDunVerify \u9a8c\u8bc1\u5931\u8d25 ")
                        homePresenter?.onCaptchaFail()
                    }
                }
            }
        }
        // Scene 1 takes its id from the money withdrawal info and scene 2 from the task row. Any
        // other scene gets an empty id, which skips the captcha below.
        val captchaId = when (withdrawScene) {
            1 -> withdrawMoneyInfo?.captcha_id
            2 -> recordTask?.captcha_id
            else -> ""
        }
        // Uses the visible captcha mode only when the stored verify_mode equals MODE_CAPTCHA's
        // string form. Every other value falls back to the intelligent no-sense mode.
        val isModeCaptcha = when (withdrawScene) {
            1 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawMoneyInfo?.verify_mode
            2 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == recordTask?.verify_mode
            else -> false
        }
        if (!TextUtils.isEmpty(captchaId)) {
            Logger.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder().captchaId(captchaId)
                .mode(
                    if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                ).listener(captchaListener).timeout(10000L)
                .debug(AppConfig.isDebug()).build(mActivity)
            // The configuration times out after 10000 ms and turns on debug only in debug builds.
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * Shows the rewarded video for the given position. The reward itself arrives later as a
     * GoldEvent or TaskContinueEvent. extra is passed in the event params (for example "1" or "0"
     * for the charge reward). It returns quietly when the video limit refuses.
     */
    private fun showVideoAd(type: Int, extra: String = "") {
        Logger.i(TAG, "--showVideoAd--\u8c03\u7528\u6fc0\u52b1\u89c6\u9891")
        if (!ShowLimitUtils.canShowVideoAd()) {
            return
        }
        BaseApplication.instance.setAdScene(0)
        val presenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        val request = RewardAdRequest(requireActivity(), GoldEvent.CONTINUE_TYPE)
        request.setEventParams(type, extra, "")
        // No listener is set on the request. The outcome goes only through RewardAdCallback.
        request.setListener(null)
        presenter.showAd(requireActivity(), request.getAdType(), RewardAdCallback(request))
    }

    /**
     * Opens AtmWithDrawActivity as part of the guide. isRandom tells it whether the
     * random-withdrawal prompt led here. The result is handled by atmWithdrawLauncher in onCreate.
     */
    private fun goAtmWithdraw(isRandom: Boolean) {
        val intent = Intent(mActivity, AtmWithDrawActivity::class.java)
        intent.putExtra("from_guide", true)
        intent.putExtra("from_guide_random", isRandom)
        atmWithdrawLauncher?.launch(intent)
        // Allows the main guide to show again once the user is back from the withdrawal page.
        GuideMainUtils.setCanShowGuide(true)
    }

    /**
     * Runs one-tap phone verification. If READ_PHONE_STATE is missing, it requests the permission
     * with code 1000, and onRequestPermissionsResult repeats the token fetch. If either token is
     * empty, it falls back to the SMS verification page.
     */
    private fun yiDunVerifyPhone() {
        val permissions = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(mActivity!!, "android.permission.READ_PHONE_STATE") != 0) {
            permissions.add("android.permission.READ_PHONE_STATE")
        }
        if (permissions.size == 0) {
            YiDunAuthUtil.getInstance().getToken { token: String, accessToken: String ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    verifyPhone(token, accessToken)
                } else {
                    startMessageAuth("", "")
                }
            }
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }

    /**
     * Shows the answer-for-red-packet dialog for the floating red packet, creating it once.
     * Watching the video plays the float reward ad and refreshes the float state. Closing does
     * nothing.
     */
    private fun showRedPackAnswerDialog() {
        if (ShowLimitUtils.canShowRedPackAnswer()) {
            if (redPackAnswerDialog == null) {
                redPackAnswerDialog = RedPackAnswerDialogFragment.newInstance()
            }
            if (!redPackAnswerDialog!!.isAnswerDialogShowing()) {
                redPackAnswerDialog!!.show(childFragmentManager, TAG)
            }
            redPackAnswerDialog!!.setListener(object : RedPackAnswerDialogFragment.OnAnswerListener {
                override fun onWatchVideo() {
                    showVideoAd(GoldEvent.POSITION_FLOAT_HB)
                    homePresenter?.refreshFloatHb()
                }

                override fun onClose() {}
            })
        }
    }

    /**
     * Asks the view model for sign-in data 400 ms later, passing whether the current sign-in event
     * is part of the home flow. If the view is gone, nothing is posted.
     */
    private fun requestSignInData() {
        view?.postDelayed({
            homeViewModel.requestSignIn(signInEvent?.isHomeFlow ?: false)
        }, 400L)
    }

    /**
     * Called from onCreate with the fragment as lifecycle owner. Each sign-in result shows the
     * sign-in popup. When it ends, the interstitial runs, and its close or failure continues the
     * home flow.
     */
    private fun initObserver() {
        homeViewModel.getSignInData().observe(this) { bean ->
            if (!isPageDestroyed() && bean != null) {
                signInData = bean
                signInHelper.showSignIn(mActivity, this, bean, homePresenter) {
                    showChapingAd(Runnable { goHomeFlowAfterSignIn(bean.isHomeFlow) })
                }
            }
        }
    }

    /**
     * Task withdrawal, called again after each bind or verify step succeeds. With neither account
     * bound, money under 0.3 binds Alipay and anything else starts WeChat auth. With only WeChat
     * bound, money under 0.3 still binds Alipay (type 2), and anything else uses WeChat (type 1).
     * With Alipay bound, type 2 is used. Phone verification comes next, and only then is the step
     * request sent.
     */
    private fun recordTaskWithdraw(bean: HomeTask.DataBean.ListBean?) {
        if (bean == null) {
            return
        }
        withdrawType = -1
        val bindAli = getHomeUserInfo()?.data?.isBind_ali
        val bindWx = getHomeUserInfo()?.data?.isBind_wx
        val money = bean.money
        Log.d(TAG, "day withdraw onRecordTask 111   $bindAli  $bindWx  $money  " + Gson().toJson(bean))
        if (bindAli == false && bindWx == false) {
            BaseApplication.instance.setJumpOut(true)
            // Example: a 0.2 task with nothing bound goes to Alipay binding. A 0.5 task goes to
            // WeChat auth, and onBindWxSuccess, scene 2, calls back into this method.
            if (money < 0.3) {
                bindZfbPresenter?.bindZfb()
            } else {
                bindWxPresenter?.requestWxAuth(GoldEvent.POSITION_TASK_WITHDRAW.toString())
            }
            return
        }
        if (bindAli == false) {
            if (money < 0.3) {
                withdrawType = 2
                BaseApplication.instance.setJumpOut(true)
                bindZfbPresenter?.bindZfb()
                return
            }
            withdrawType = 1
            // Reached only with Alipay unbound and money at least 0.3. A WeChat account unbound
            // here starts WeChat auth before the withdrawal goes on.
            if (getHomeUserInfo()?.data?.isBind_wx == false) {
                BaseApplication.instance.setJumpOut(true)
                bindWxPresenter?.requestWxAuth(GoldEvent.POSITION_TASK_WITHDRAW.toString())
                return
            }
        } else {
            withdrawType = 2
        }
        Log.d(TAG, "day withdraw onRecordTask 101010   $bindAli  $bindWx  $money")
        // When the phone must be verified first, the verify event handlers clear is_verify_phone
        // and call this method again.
        if (bean.is_verify_phone) {
            yiDunVerifyPhone()
            return
        }
        ruleId = bean.rule_id
        Log.d("\u6bcf\u6b21\u4efb\u52a1\u63d0\u73b0", "$withdrawType  $withdrawStep  $ruleId  ${bean.money}")
        // Sends the request for withdrawStep. onRecordTask sets it to 1, and onTaskWithdrawResult
        // moves it on to step 2.
        homePresenter?.taskWithdraw(
            withdrawType.toString(), withdrawStep.toString(), ruleId.toString(), bean.money.toString()
        )
    }

    /**
     * Shows the nine-lottery animation popup, which cannot be dismissed by touch or back press. It
     * returns when ShowLimitUtils refuses.
     */
    private fun showNineLotteryDialog() {
        if (!ShowLimitUtils.canShowNineLottery()) {
            return
        }
        val builder = XPopup.Builder(activity)
        builder.dismissOnTouchOutside(false)
        builder.dismissOnBackPressed(false)
        val dialog = NineLotteryAnimDialog(requireActivity())
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Shows interstitial 1001 and runs callback when it closes or fails to load. If the page is
     * destroyed or interAdPresenter is null, the callback never runs and the flow stops here.
     */
    private fun showChapingAd(callback: Runnable) {
        if (!isPageDestroyed()) {
            if (interAdPresenter != null) {
                interAdPresenter!!.showAd(mActivity, 1001)
                interAdPresenter!!.setAdListener(object : InterAdListener {
                    override fun onAdClose() {
                        interAdClosed = true
                        Analytics.getInstance().onEvent(BaseApplication.instance, "count_show_cp")
                        callback.run()
                    }

                    override fun onAdShow() {
                        // Stores today's date and clears the first-show flag once the ad is
                        // actually on screen, not when it is requested.
                        SpHelper.putString("KEY_STEP_CHAPING", DateUtils.getCurrentDate())
                        SpHelper.putBoolean("KEY_STEP_CHAPING_FIRST", false)
                    }

                    override fun onAdFail() {
                        callback.run()
                    }
                })
            }
        }
    }

    /**
     * Next home-flow step after sign-in. The nine lottery takes priority. Otherwise, for a home
     * flow, both home-flow flags are cleared so this runs once, and the float dialog opens. On the
     * first pass it may offer the charge hint, whose confirm tries the interstitial.
     */
    private fun goHomeFlowAfterSignIn(isHomeFlow: Boolean?) {
        Log.e("devlog", "isHomeFlow:$isHomeFlow")
        if (showNineLotteryIfNeed()) {
            return
        }
        if (isHomeFlow == true) {
            signInEvent?.isHomeFlow = false
            homeViewModel.getSignInData().value?.setHomeFlow(false)
            showHomeFloatDialog { isFirst ->
                if (isFirst && SpHelper.getBoolean("KEY_CHARGE_REWARD_HINT", true)) {
                    showChargeRewardHint(Runnable { showInterAd() })
                }
            }
        }
    }

    /**
     * Money withdrawal. txType 0 needs WeChat and txType 1 needs Alipay; other non-zero types skip
     * the binding check. Captcha comes next, then phone verification. Each check ends the call,
     * and its success handler clears the flag and calls this method again.
     */
    private fun moneyWithdraw(info: HomeWithdrawMoneyInfo?) {
        if (info == null) {
            return
        }
        val txType = info.txType
        if (txType != 0) {
            if (txType == 1 && !info.isBind_ali) {
                BaseApplication.instance.setJumpOut(true)
                bindZfbPresenter?.bindZfb(BindZfbEvent.BindZfbScene.RED_ENVELOPE_WITHDRAW)
                return
            }
        } else if (!info.isBind_wx) {
            BaseApplication.instance.setJumpOut(true)
            bindWxPresenter?.requestWxAuth("" + GoldEvent.POSITION_HOME)
            return
        }
        if (info.isIs_verify_captcha) {
            yiDunVerify()
            return
        }
        if (info.isIs_verify_phone) {
            yiDunVerifyPhone()
            return
        }
        // All checks passed: the channel selector closes and the request goes out with channel "1"
        // for WeChat and "2" for anything else.
        withdrawSelectDialog?.dismiss()
        homePresenter?.moneyWithdraw(info.money.toString(), if (info.txType == 0) "1" else "2")
    }

    /**
     * Posts GuideStartEvent only while the new-user guide is active and the page is alive, so it
     * can be called from any failure or close path.
     */
    private fun checkGuide() {
        if (!isPageDestroyed() && GuideMainUtils.isNewUserGuide()) {
            EventBus.getDefault().post(GuideStartEvent(true))
        }
    }

    /**
     * Queues the full-screen gold animation dialog. Its close callback dismisses it and runs
     * handleGoldClose, so a claimed reward's follow-up runs only after this animation ends.
     */
    private fun showHomeGoldAnimDialog(gold: String, source: GoldSource?) {
        val activity = mActivity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached) {
            val dialog = QueueDialogFragment.newInstance()
            val param = {
                dialog.dismissAllowingStateLoss()
                handleGoldClose()
            }
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
            dialog.setParam(param, 1)
            dialog.isCancelable = true
            addDialogToFifoShow(dialog)
        }
    }

    /**
     * Requests the floating red-packet reward through a FloatingHbModel created once. Success
     * shows the gold result and reloads the page, and failure shows the error text as a toast.
     * Both callbacks do nothing once the page is destroyed.
     */
    private fun requestFloatingHb() {
        if (floatingHbModel == null) {
            floatingHbModel = FloatingHbModel(object : GoldCallback {
                override fun onGoldSuccess(goldBean: GoldBean, msg: String) {
                    if (isPageDestroyed()) {
                        return
                    }
                    Log.e("devlog", "\u9996\u9875\u7ea2\u5305\u83b7\u53d6\u6210\u529f-goldBean:$goldBean")
                    Log.e("devlog", "\u9996\u9875\u7ea2\u5305\u83b7\u53d6\u6210\u529f:" + JsonUtils.toJson(goldBean))
                    Log.e("devlog", "\u9996\u9875\u7ea2\u5305\u83b7\u53d6\u6210\u529f-here:")
                    val gold = goldBean.gold
                    showGoldResultDialog("" + gold, did = goldBean.did)
                    loadPageData(2)
                }

                override fun onGoldFail(errMsg: String) {
                    if (isPageDestroyed()) {
                        return
                    }
                    Logger.i(TAG, "FloatingHbModel errMsg = $errMsg")
                    ToastHelper.show(errMsg)
                }
            })
        }
        floatingHbModel!!.requestFloatingHb()
    }

    /**
     * Builds the energy-exhausted popup once and reuses it. Confirming calls the energy recovery
     * API, and the popup closes only when that call succeeds.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (energyOverPopup == null) {
            val builder = DialogUtils.createPopupBuilder(activity!!)
            builder.maxWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(40))
            val dialog = EnergyOverDialog(activity!!, confirmListener = {
                EnergyApi().recoverEnergy(ResultCallback({ energyOverPopup?.dismiss() }, {}))
            })
            builder.asCustom(dialog)
            energyOverPopup = dialog
        }
        energyOverPopup?.show()
    }

    /**
     * Shows the home float dialog only when the user info has a non-empty float icon and pfhb_type
     * is not 2. With no dialog, the callback runs at once. In both paths, the callback receives
     * whether this is the first home-flow pass, and isHomeFlowShown is set afterwards.
     */
    private fun showHomeFloatDialog(callback: ((Boolean) -> Unit)? = null) {
        val pfhbType = homePresenter?.getHomeStepView()?.getUserInfo()?.data?.pfhb_type
        val pfhbIcon = homePresenter?.getHomeStepView()?.getUserInfo()?.data?.pfhb_icon
        if (!TextUtils.isEmpty(pfhbIcon) && pfhbType != 2) {
            val dialog = HomeFloatDialogFragment.newInstance()
            dialog.setListener(object : HomeFloatListener {
                override fun onClose() {
                    // After a float red-packet click, closing reloads page data instead of
                    // continuing the home flow. Either way, the nine lottery is checked
                    // afterwards.
                    if (!isClickFloatHb) {
                        callback?.invoke(!isHomeFlowShown)
                        isHomeFlowShown = true
                    } else {
                        homePresenter?.loadPageData()
                    }
                    showNineLotteryIfNeed()
                }
            })
            dialog.show(requireFragmentManager())
            return
        }
        callback?.invoke(!isHomeFlowShown)
        isHomeFlowShown = true
    }

    /**
     * Continues sign-in with the given type, only while sign-in data is pending and the presenter
     * exists. Clearing signInData makes a repeated continue event a no-op.
     */
    private fun continueSignIn(type: Int) {
        if (signInData != null) {
            val presenter = homePresenter
            if (presenter != null) {
                presenter.continueSignIn(type)
                signInData = null
            }
        }
    }

    /**
     * Random withdrawal prompt, allowed at most while SHOW_RANDOM_TX_DIALOG_COUNT is below 2. When
     * DateUtils.checkDailyFlag(51) is false and the count has reached 2, the count resets to 0 and
     * today's date is stored.
     */
    private fun showRandomTxDialog() {
        if (!DateUtils.checkDailyFlag(51) && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2) {
            SpHelper.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            SpHelper.putString("KEY_SHOW_RANDOM_TX", DateUtils.getCurrentDate())
        }
        val data = getHomeUserInfo()?.data ?: return
        if (data.isSjtx_switch && SpHelper.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
            view?.postDelayed({
                GuideHomeHelper.getInstance(mActivity).showRandomTxGuide {
                    // With WeChat bound, goes straight to the ATM withdrawal page. Without it,
                    // scene 1 with no money info is set, so onBindWxSuccess falls through to
                    // goAtmWithdraw(true).
                    if (data.isBind_wx) {
                        goAtmWithdraw(true)
                    } else {
                        withdrawScene = 1
                        withdrawMoneyInfo = null
                        bindWxPresenter?.requestWxAuth("" + GoldEvent.POSITION_HOME)
                    }
                }
            }, 400L)
        }
    }

    /**
     * Queues the standard gold result dialog at the main refresh position, honouring the
     * gold-result limit. A null isRewardAll is sent as 0.
     */
    private fun showGoldResultDialog(
        gold: String,
        source: String = "\u8fd0\u52a8\u754c\u9762\u5f39\u7a97",
        did: String,
        extra: String = "",
        isRewardAll: Int? = 0
    ) {
        if (isPageDestroyed()) {
            return
        }
        if (ShowLimitUtils.canShowGoldResult()) {
            val dialog = ShowGoldDialogFragment.newInstance()
            dialog.setGoldData(
                gold, RefreshHomeEvent.POSITION_HOME_MAIN, false, source, did, extra, isRewardAll ?: 0, false
            )
            addDialogToFifoShow(dialog)
        }
    }

    /**
     * Shows a numbered interstitial and only tracks its close. It needs interAdPresenter, which
     * onCreateView sets, so it must not run before the view is created.
     */
    private fun showInterAdById(adId: Int) {
        interAdPresenter!!.showAd(mActivity, adId)
        interAdPresenter!!.setAdListener(object : InterAdListener {
            override fun onAdClose() {
                interAdClosed = true
                Analytics.getInstance().onEvent(BaseApplication.instance, "count_show_cp")
            }

            override fun onAdShow() {}

            override fun onAdFail() {}
        })
    }

    /**
     * Central FIFO for queued dialogs. A non-null dialog is appended first. Then, if no queued
     * dialog is showing and state is not saved, the head is polled and shown. Example: A is added
     * and shows; B is added and waits; A's dismiss calls onQueueDialogDismiss, which calls this
     * with null, and B shows.
     */
    private fun addDialogToFifoShow(dialog: BaseDialogFragment?) {
        if (dialog != null) {
            dialogQueue.offer(dialog)
            Logger.d(TAG, "\u52a0\u5165\u961f\u5217 size = " + dialogQueue.size)
        }
        Logger.d(TAG, "addDialogToFifoShow currentDialog = $currentDialog isOnSaveStatus = $isOnSaveStatus")
        // Reached with an empty queue, poll returns null and currentDialog is reset to null. Calls
        // with null are only a "try to show next" signal.
        if (currentDialog?.isShowing() != true && !isOnSaveStatus) {
            currentDialog = dialogQueue.poll()
            Logger.d(TAG, "\u8bfb\u53d6\u961f\u5217 size = " + dialogQueue.size)
            val current = currentDialog
            if (current != null) {
                // Attached before show, so every queued dialog reports its dismissal back and the
                // queue keeps moving.
                current.setDismissListener { onQueueDialogDismiss() }
                when (current) {
                    is GoldDialogFragment -> {
                        Logger.d(TAG, "\u663e\u793aGoldDialogFragment\u5f39\u7a97")
                        // dialogState is shared through HomeActivity. It is 4 while a queued
                        // dialog is on screen, and onQueueDialogDismiss sets it back to 0.
                        HomeActivity.dialogState = 4
                        current.show(childFragmentManager, TAG)
                    }
                    is ShowGoldDialogFragment -> {
                        Logger.d(TAG, "\u663e\u793aShowGoldDialogFragment\u5f39\u7a97")
                        HomeActivity.dialogState = 4
                        current.show(childFragmentManager, TAG)
                    }
                    else -> {
                        Logger.d(TAG, "\u663e\u793a" + current.javaClass.simpleName + "\u5f39\u7a97")
                        HomeActivity.dialogState = 4
                        current.show(childFragmentManager, TAG)
                    }
                }
            }
        }
    }

    /**
     * Returns true when it started something that will continue the home flow later. On the first
     * call only, outside the home guide, it tries the interstitial; when that interstitial closes
     * or fails, it calls this method again. Otherwise it requests sign-in data when the sign-pop
     * switch is on.
     */
    private fun checkSignPop(): Boolean {
        if (!homeFlowAdChecked) {
            homeFlowAdChecked = true
            if (!GuideHomeHelper.isGuiding() && showInterAd()) {
                return true
            }
        }
        Logger.d(TAG, "home_flow_is_sign_pop:" + getHomeUserInfo()?.data?.isSign_pop_switch)
        if (getHomeUserInfo()?.data?.isSign_pop_switch == true) {
            requestSignInData()
            return true
        }
        return false
    }

    /**
     * Shows the nine lottery when it has not been shown since start-up, the config switch is on,
     * and HomeActivity is the current activity. If HomeActivity is on a tab other than 0, it
     * returns false at once. A true result means the caller should stop its own flow.
     */
    private fun showNineLotteryIfNeed(): Boolean {
        val homeActivity = activity
        if (homeActivity is HomeActivity && homeActivity.currentTab != 0) {
            return false
        }
        var shown = false
        if (!SpHelper.getBoolean("is_start_app_show_nine_lottery", false)
            && AppConfigPresenter.appConfigBean.isZfbcxjdj_switch
            && AppManager.getInstance().currentActivity() is HomeActivity
        ) {
            shown = true
            // If the lottery interrupts before the home flow has run, pendingHomeFlow lets
            // onVisible resume it.
            if (!isHomeFlowShown) {
                pendingHomeFlow = true
            }
            showNineLotteryDialog()
        }
        return shown
    }

    /**
     * Shows full-screen ad 1017 when the user returns home from the red-packet rain, if the
     * "hbygbhbcp" switch is on and the event asks to show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("UseRequireInsteadOfGet")
    fun onBackHomeShowCpEvent(event: BackHomeCpEvent?) {
        if (isPageDestroyed()) {
            return
        }
        if (!AdConfigSwitch.isOpen("hbygbhbcp")) {
            return
        }
        if (event != null && event.isShow && activity != null) {
            InterFullSinglePresenter.getInstance(activity!!).showAd(1017, activity!!)
        }
    }

    /**
     * Queues the hundred-yuan red-packet dialog for each event with data, and records or clears
     * baiYuanShowTime, which onResume uses for its 30-minute re-request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        if (event != null && event.data != null) {
            showBaiYuanHongBaoDialog(event.data!!)
            if (baiYuanShowTime <= -1L) {
                baiYuanShowTime = System.currentTimeMillis()
            } else {
                baiYuanShowTime = -1L
            }
        }
    }

    /**
     * Routes a WeChat auth code by the tag set when auth was requested. "HongBaoTxPresenter" goes
     * to the red-packet presenter, the home and task-withdraw positions go to bindWxPresenter, and
     * other tags are ignored. Empty codes are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isPageDestroyed()) {
            return
        }
        if (event != null && !TextUtils.isEmpty(event.code)) {
            if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
                hongBaoTxPresenter?.bindWx(event.code)
            } else if (TextUtils.equals(event.position, GoldEvent.POSITION_HOME.toString())
                || TextUtils.equals(event.position, GoldEvent.POSITION_TASK_WITHDRAW.toString())
            ) {
                bindWxPresenter?.bindWx(event.code)
            }
        }
    }

    /**
     * After any Alipay bind event, the app config is fetched again. onAppConfigResult then decides
     * on the nine lottery, which the three withdrawal scenes suppress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindZfb(event: BindZfbEvent?) {
        if (isPageDestroyed()) {
            return
        }
        bindZfbFlag = 1
        canShowNineLottery = true
        val scene = event?.scene
        if (scene == BindZfbEvent.BindZfbScene.RED_ENVELOPE_WITHDRAW || scene == BindZfbEvent.BindZfbScene.COMMON_WITHDRAW
            || scene == BindZfbEvent.BindZfbScene.SIGN_IN_WITHDRAW
        ) {
            canShowNineLottery = false
        }
        Logger.d(TAG, "can_show_nine_lottery111  $bindZfbFlag  $canShowNineLottery  ${event?.scene}")
        appConfigPresenter?.requestAppConfig()
    }

    /**
     * Asks the presenter for the calendar-reminder subsidy whenever such an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(event: CalendarRemindEvent?) {
        if (event != null) {
            homePresenter?.requestCalendarSubsidy()
        }
    }

    /**
     * When the SMS verification page closes, the new-user guide continues.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: MessageAuthCloseEvent?) {
        if (isPageDestroyed()) {
            return
        }
        if (event != null && event.isClose) {
            checkGuide()
        }
    }

    /**
     * Continues sign-in with type 1, only for continue id 1051 while sign-in data is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event != null && signInData != null && event.id == 1051) {
            continueSignIn(1)
        }
    }

    /**
     * Sets up the config presenter, the sign-in observer and EventBus registration. All three
     * activity-result launchers are registered here, because registerForActivityResult must be
     * called before the fragment reaches the started state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appConfigPresenter = AppConfigPresenter(this)
        initObserver()
        canShowNineLottery = true
        view?.postDelayed({ initImmersionBar() }, 2000L)
        EventBus.getDefault().register(this)
        // AtmWithDrawActivity result: RESULT_WITHDRAWN stores the guide flag and starts the
        // new-user guide or tries the interstitial. Any other result goes through startHomeGuide.
        atmWithdrawLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AtmWithDrawActivity.RESULT_WITHDRAWN) {
                SpHelper.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                if (GuideMainUtils.isNewUserGuide()) {
                    EventBus.getDefault().post(GuideStartEvent(true))
                } else {
                    showInterAd()
                }
            } else {
                startHomeGuide()
            }
        }
        // Returning from the home guide only restarts the new-user guide when it is still active.
        guideLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (GuideMainUtils.isNewUserGuide()) {
                EventBus.getDefault().post(GuideStartEvent(true))
            }
        }
        // Starts the red-packet withdrawal after the phone-state request, whether or not the
        // permission was granted.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            hongBaoTxPresenter?.startWithdraw()
        }
    }

    /**
     * Caches the activity, builds the presenters in dependency order and inserts the presenter's
     * step view into fragment_root. It returns null when there is no activity, which leaves the
     * presenters unset, and every later call goes through null-safe presenter access.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentActivity = activity
        mActivity = fragmentActivity
        if (fragmentActivity != null) {
            val rootView = inflater.inflate(R.layout.home_main_fragment, container, false)
            val rootLayout = rootView.findViewById<FrameLayout>(R.id.fragment_root)
            signInHelper.init(fragmentActivity, this)
            randomTxHelper.registerPermissionLaunchers(fragmentActivity, this)
            homePresenter = HomePresenter(fragmentActivity, this, this, this)
            bindWxPresenter = BindWxPresenter(fragmentActivity, this)
            bindZfbPresenter = BindZfbPresenter(fragmentActivity, this)
            homePresenter?.setRtaListener(this)
            Logger.i("HomeStepView", "onCreateView--")
            // The saved state goes to the presenter before the charge info request and the step
            // view lookup.
            homePresenter!!.onCreate(savedInstanceState)
            homePresenter?.requestChargeInfo()
            // When the auth SDK signals failure during init, the SMS verification page opens.
            YiDunAuthUtil.getInstance().initAuth(mActivity!!) { startMessageAuth("", "") }
            val stepView = homePresenter?.getRootView()
            if (stepView != null) {
                rootLayout.addView(stepView)
            }
            // Taken after the view is built. showInterAdById and showChapingAd rely on it from
            // here on.
            interAdPresenter = InterAdPresenter.getInstance(fragmentActivity)
            return rootView
        }
        return null
    }

    /**
     * Unregisters from EventBus and releases the presenter, the guide helper and the
     * random-withdraw helper's bus registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        homePresenter?.onDestroy()
        GuideHomeHelper.getInstance(mActivity).release()
        randomTxHelper.unregisterEventBus()
    }

    /**
     * Charge reward button (type "power_reward_btn"), guarded by the fast-click and task-click
     * limits. While charging, the isCdjl_video_ad config decides: for a take-all click, 1 or 2
     * plays a video with extra "1" and anything else claims directly; for a normal click, only 1
     * plays a video. When not charging, the hint popup shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTaskClick(click: EventTaskClick?) {
        if (isNotFastClick() && click != null && "power_reward_btn" == click.type) {
            if (!ShowLimitUtils.canClickTask()) {
                return
            }
            if (HomePresenter.isCharging()) {
                if (click.is_reward_all == 1) {
                    if (AppConfigPresenter.appConfigBean.isCdjl_video_ad() != 2
                        && AppConfigPresenter.appConfigBean.isCdjl_video_ad() != 1
                    ) {
                        homePresenter?.receiveChargeReward("1")
                    } else {
                        showVideoAd(GoldEvent.POSITION_CHARGE, "1")
                    }
                } else if (AppConfigPresenter.appConfigBean.isCdjl_video_ad() == 1) {
                    showVideoAd(GoldEvent.POSITION_CHARGE, "0")
                } else {
                    homePresenter?.receiveChargeReward("0")
                }
            } else {
                showChargeRewardHint(null)
            }
        }
    }

    /**
     * Stores the event for handleGoldClose. An unclaimed close runs the follow-up now. A claimed
     * close first posts HomeGoldAnimEvent, and the follow-up runs when that animation dialog
     * closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        if (event == null) {
            return
        }
        goldCloseEvent = event
        Log.d(
            "Guide  44",
            Gson().toJson(event) + "  " + getHomeUserInfo()?.data?.isBaiyuan_is_join + "  " +
                getHomeUserInfo()?.data?.isBaiyuan_is_finish + "   " + GuideMainUtils.isNewUserGuide()
        )
        if (!event.result) {
            handleGoldClose()
        } else {
            Log.e("666666", "\u5173\u95ed\u91d1\u5e01\u7ed3\u679c\u5f39\u7a97-\u5c55\u793a\u91d1\u5e01\u52a8\u753b-111")
            // A null gold value becomes 0 in the animation event.
            EventBus.getDefault().post(HomeGoldAnimEvent(true, (event.gold ?: 0).toString(), GoldSource.HOME_ALL))
        }
    }

    /**
     * A zero-threshold red-packet event with a did posts a double request. A successful home or
     * home-video reward then claims the pending ad task for type "ad" with a task id, or queues
     * the generic gold dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: GoldEvent?) {
        if (event != null) {
            if (event.position == GoldEvent.POSITION_LMK_HONGBAO && !TextUtils.isEmpty(event.did)) {
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(event.did))
            }
            if (event.isSuccess && (event.position == GoldEvent.POSITION_HOME || event.position == GoldEvent.POSITION_HOME_VIDEO)) {
                if ("index_videoInstall" != lastGoldType) {
                    lastGoldType = event.type
                    eventGold = event.gold
                }
                val adTaskId = pendingAdTaskId
                if ("ad" == event.type && adTaskId != null && !TextUtils.isEmpty(adTaskId)) {
                    homePresenter?.receiveAdGold(pendingAdTaskId ?: "")
                } else {
                    showGoldDialog(event.type, event.taskId, event.pkgName)
                }
            }
            Logger.w(TAG, "onGoldEventEvent Position = " + event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) {
            return
        }
        // Only the end of a home guide step that asks to continue hands over to the main guide,
        // labelled with the step position.
        if (event.status == HomeGuideEvent.Status.END && event.isNext) {
            EventBus.getDefault().post(MainGuideEvent(0, "\u5f15\u5bfc\u6d41\u7a0b" + event.position))
        }
    }

    /**
     * Shows the random withdrawal dialog 400 ms later for events with data while the page is
     * alive. Result 2 notifies the presenter of a reward action, and every result lets the guide
     * continue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRandomDialog(event: HomeRandomEvent?) {
        if (event == null) {
            return
        }
        if (event.data == null) {
            return
        }
        if (isPageDestroyed()) {
            return
        }
        view?.postDelayed({
            randomTxHelper.showRandomTx(mActivity, this, event.data) {
                if (it == 2) homePresenter?.notifyRewardAction()
                checkGuide()
            }
        }, 400L)
    }

    /**
     * Flow reward task: type 1 claims the reward by task id and reloads the page on success, and
     * type 2 only reloads. Events with no task id are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        if (isPageDestroyed()) {
            return
        }
        if (event != null && event.position == HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
            if (TextUtils.isEmpty(event.task)) {
                Logger.w(TAG, "Task rule id is null ")
                return
            }
            val model = RewardVideoModel(object : RequestCallback<RewardVideoBean> {
                override fun onLoadDataFail(errMsg: String, requestType: Int) {
                    Logger.w(TAG, "HomeRewardVideoModel onLoadDataFail ")
                }

                override fun onLoadDataSuccess(bean: RewardVideoBean?, requestType: Int) {
                    Logger.w(TAG, "HomeRewardVideoModel onLoadDataSuccess ")
                    loadPageData(2)
                }
            })
            if (mActivity != null && event.type == 1) {
                model.requestReward(UserInfoManager.getInstance().getUid(), event.task)
            }
            if (event.type == 2) {
                loadPageData(2)
            }
            Logger.w(TAG, "onHomeRewardVideoTaskEvent ")
        }
    }

    /**
     * isFragmentVisible follows the selected tab: only index 0 counts as visible. A missing event
     * also counts as not visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeSelect(event: HomeTabSelectEvent?) {
        isFragmentVisible = event != null && event.index == 0
        if (event != null && event.index == 0) {
            showNineLotteryIfNeed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        if (event != null && !TextUtils.isEmpty(event.did)) {
            homePresenter?.doubleLmkHongBao(event.did)
        }
    }

    /**
     * While visible, the main guide overlay is shown on fragment_root. When not visible, two event
     * names only mark the guide as allowed, so it shows on a later visible event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuideEvent(event: MainGuideEvent?) {
        if (event == null) {
            return
        }
        Logger.d(
            "Guide 666",
            Gson().toJson(event) + "  " + guideShown + "  " + GuideMainUtils.isNewUserGuide() + "   " +
                isFragmentVisible + "  " + isPageDestroyed()
        )
        if (isFragmentVisible && !isPageDestroyed()) {
            val rootLayout = view?.findViewById<ViewGroup>(R.id.fragment_root) ?: return
            GuideMainUtils.showGuide(rootLayout, activity)
            return
        }
        if (event.name == "\u9996\u9875\u6570\u636e\u521d\u59cb\u5316"
            || event.name == "\u9875\u9762\u91cd\u65b0\u53ef\u89c1\u65f6"
        ) {
            GuideMainUtils.setCanShowGuide(true)
        }
    }

    /**
     * Any withdraw event asks the presenter for withdrawal info. The reply arrives in
     * showMoneyWithdrawDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event == null) {
            return
        }
        homePresenter?.requestWithdrawMoneyInfo()
    }

    /**
     * isPageResumed is cleared before super.onPause so the charge-limit tip in onGoldSuccess is
     * suppressed while paused.
     */
    override fun onPause() {
        isPageResumed = false
        Logger.i(TAG, "onPause")
        super.onPause()
        homePresenter?.onPause()
        needReportReady = true
        Analytics.getInstance().onPageEnd(null, "homepage_view")
    }

    /**
     * Stores the task first, so the bind and verify callbacks can find it. A non-withdraw event
     * routes the click to the presenter or to the task page. A withdraw event starts scene 2 at
     * step 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordTask(event: RecordTaskEvent?) {
        if (isPageDestroyed()) {
            return
        }
        recordTask = event?.task
        if (event != null) {
            if (!event.isWithdraw) {
                if (event.isHomeTask) {
                    homePresenter?.onTaskClick(event.task)
                } else {
                    goTaskPage(event.task)
                }
            } else {
                withdrawStep = 1
                Log.d(TAG, "day withdraw onRecordTask 111")
                withdrawScene = 2
                recordTaskWithdraw(event.task)
            }
        }
    }

    /**
     * Reloads only for a refresh event at the main position while this tab is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent?) {
        if (isPageDestroyed()) {
            return
        }
        if (event != null) {
            Logger.w(TAG, "RefreshHomeEvent isVisible = $isFragmentVisible")
            if (event.isRefresh && event.position == RefreshHomeEvent.POSITION_HOME_MAIN && isFragmentVisible) {
                loadPageData(2)
                Logger.w(TAG, "RefreshHomeEvent")
            }
        }
    }

    /**
     * Code 1000 comes from yiDunVerifyPhone and repeats the token fetch whatever the grant result.
     * Code 39321 goes to CalendarRemindUtils. Other codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1000) {
            if (requestCode == 39321) {
                CalendarRemindUtils.onPermissionResult(mActivity, this, grantResults)
            }
        } else {
            YiDunAuthUtil.getInstance().getToken { token: String, accessToken: String ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    verifyPhone(token, accessToken)
                } else {
                    startMessageAuth("", "")
                }
            }
        }
    }

    /**
     * Clears the saved-state flag and flushes the dialog queue, so dialogs that arrived while
     * state was saved now show. It then handles the 30-minute red-packet re-request and the
     * once-per-visible-stretch ready report.
     */
    override fun onResume() {
        super.onResume()
        homePresenter?.onResume()
        isOnSaveStatus = false
        addDialogToFifoShow(null)
        Logger.i(TAG, "onResume")
        initImmersionBar()
        // Example: a time recorded at 10:00 gives a re-request on a resume at or after 10:30, as
        // long as the user has neither joined nor finished the activity.
        if (getHomeUserInfo()?.data?.isBaiyuan_is_join != true
            && getHomeUserInfo()?.data?.isBaiyuan_is_finish != true
            && baiYuanShowTime != -1L && System.currentTimeMillis() - baiYuanShowTime >= 1800000L
        ) {
            homePresenter?.requestLmkHongBao()
        }
        if (needReportReady && isFragmentVisible) {
            needReportReady = false
            Analytics.getInstance().onEvent(BaseApplication.instance, "homepg_ready")
            GuideMainUtils.setCanShowGuide(true)
            // Sets the flag before checking it, so the guide post is delayed 500 ms only while the
            // new-user guide is active.
            if (GuideMainUtils.isNewUserGuide() && GuideMainUtils.canShowGuide()) {
                GuideMainUtils.setCanShowGuide(false)
                ThreadHelper.runOnUiDelayed(object : DelayedTask {
                    override fun run() {
                        if (!isPageDestroyed()) {
                            EventBus.getDefault().post(MainGuideEvent(0, "\u9875\u9762\u91cd\u65b0\u53ef\u89c1\u65f6"))
                        }
                    }
                }, 500L)
            }
        }
        Analytics.getInstance().onPageStart(null, "homepage_view")
        isPageResumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set after super so the queue holds until onViewStateRestored or onResume clears it.
        isOnSaveStatus = true
    }

    /**
     * Ignored while state is saved, because showCountDownDialog would commit a fragment
     * transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        if (event != null && event.isShow && !isOnSaveStatus) {
            showCountDownDialog(event.residueTime, event.type)
            Logger.w(TAG, "onShowCountDownDialogEvent")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCp(event: ShowCpEvent?) {
        if (event != null && event.isShow) {
            showInterAd()
        }
    }

    /**
     * Only shows the gold animation while this tab is visible. Otherwise the event, and the
     * handleGoldClose follow-up it would trigger, is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeGoldAnimEvent(event: HomeGoldAnimEvent) {
        if (isFragmentVisible && !isPageDestroyed() && event.showAnim == true) {
            showHomeGoldAnimDialog(event.gold ?: "0", event.source)
        }
    }

    /**
     * Stores the event, which requestSignInData and onVisible read. A successful home-flow sign-in
     * either starts a sign-pop or ad step, or continues the home flow at once. A non-home-flow
     * sign-in only requests sign-in data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(event: SignInEvent?) {
        signInEvent = event
        if (event != null && event.isSuccess) {
            Logger.d("\u65b0\u9996\u9875\u6d41\u7a0b111", "${event.isHomeFlow}   ${GuideHomeHelper.isGuiding()}")
            if (event.isHomeFlow) {
                if (checkSignPop()) {
                    return
                }
                goHomeFlowAfterSignIn(true)
            } else {
                requestSignInData()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        homePresenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        homePresenter?.onStop()
    }

    /**
     * Result of the SMS verification page. The red-packet tag goes to its presenter. The
     * fragment's tag clears the phone flag for the current scene and retries the withdrawal after
     * 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isPageDestroyed()) {
            return
        }
        if (event != null) {
            if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
                hongBaoTxPresenter?.onVerifySuccess()
            } else if (TextUtils.equals("NewHomeStepFragment", event.position)) {
                if (withdrawScene == 1) {
                    withdrawMoneyInfo?.setIs_verify_phone(false)
                    view?.postDelayed({ moneyWithdraw(withdrawMoneyInfo) }, 300L)
                } else if (withdrawScene == 2) {
                    recordTask?.is_verify_phone = false
                    Log.d(TAG, "day withdraw onUserVerityEvent 666")
                    view?.postDelayed({ recordTaskWithdraw(recordTask) }, 300L)
                }
            }
        }
    }

    /**
     * Each of the four observers shows an interstitial when the user comes back from a play page.
     * With that page's config switch at 1, it shows at most once per day using its own SpHelper
     * key; any other switch value shows it on every return. No ad shows while the ad list is
     * missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 各玩法页返回首页时的插屏广告
        FragmentBackEvents.hbyBackEvent.observe(viewLifecycleOwner) { isBack ->
            if (isPageDestroyed()) {
                return@observe
            }
            val time = SpHelper.getLong("hbyFragmentBackAd", 0L)
            val adList = AppConfigPresenter.appConfigBean.ad_cddn_list
            if (adList != null) {
                val adSwitch = adList.cddn_ad_cxshbyymfhsy
                // Example: switch 1 with a stored time from today blocks the ad. Switch 1 with no
                // stored time (0) shows it and stores now. Switch 2 always shows it.
                if (isBack && !(adSwitch == 1 && time != 0L && TimeUtils.isToday(time))) {
                    SpHelper.putLong("hbyFragmentBackAd", System.currentTimeMillis())
                    showInterAdById(10174)
                }
            }
        }
        FragmentBackEvents.xjcjBackEvent.observe(viewLifecycleOwner) { isBack ->
            if (isPageDestroyed()) {
                return@observe
            }
            val time = SpHelper.getLong("xjcjFragmentBackAd", 0L)
            val adList = AppConfigPresenter.appConfigBean.ad_cddn_list
            if (adList != null) {
                val adSwitch = adList.cddn_ad_ccxjdjymfhcdy
                if (isBack && !(adSwitch == 1 && time != 0L && TimeUtils.isToday(time))) {
                    SpHelper.putLong("xjcjFragmentBackAd", System.currentTimeMillis())
                    // This one page's ad is delayed by 100 ms.
                    ThreadHelper.runOnUiDelayed(object : DelayedTask {
                        override fun run() {
                            showInterAdById(10173)
                        }
                    }, 100L)
                }
            }
        }
        FragmentBackEvents.hbqBackEvent.observe(viewLifecycleOwner) { isBack ->
            if (isPageDestroyed()) {
                return@observe
            }
            val time = SpHelper.getLong("hbqFragmentBackAd", 0L)
            val adList = AppConfigPresenter.appConfigBean.ad_cddn_list
            if (adList != null) {
                val adSwitch = adList.cddn_ad_ctchbqfhcdy
                if (isBack && !(adSwitch == 1 && time != 0L && TimeUtils.isToday(time))) {
                    SpHelper.putLong("hbqFragmentBackAd", System.currentTimeMillis())
                    showInterAdById(10172)
                }
            }
        }
        FragmentBackEvents.ttchbBackEvent.observe(viewLifecycleOwner) { isBack ->
            if (isPageDestroyed()) {
                return@observe
            }
            val time = SpHelper.getLong("ttchbFragmentBackAd", 0L)
            val adList = AppConfigPresenter.appConfigBean.ad_cddn_list
            if (adList != null) {
                val adSwitch = adList.cddn_ad_cttchbymfhsy
                if (isBack && !(adSwitch == 1 && time != 0L && TimeUtils.isToday(time))) {
                    SpHelper.putLong("ttchbFragmentBackAd", System.currentTimeMillis())
                    showInterAdById(10175)
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Clearing here reopens the dialog queue after a restore, before onResume runs.
        isOnSaveStatus = false
    }

    /**
     * Notifies the visibility helper and presenter, then stops if the refresh limit refuses.
     * Otherwise, 800 ms later, it reloads data and, if visible, resumes a pending home flow or
     * re-checks the nine lottery. It also reports readiness once per visible stretch.
     */
    override fun onVisible() {
        PageVisibleHelper.onVisible()
        homePresenter?.onVisible()
        if (!ShowLimitUtils.canRefreshOnVisible()) {
            return
        }
        Logger.i(TAG, "onVisible")
        ThreadHelper.runOnUiDelayed(object : DelayedTask {
            override fun run() {
                if (!isPageDestroyed()) {
                    loadPageData(2)
                }
                if (isFragmentVisible) {
                    // Resumes the home flow that showNineLotteryIfNeed deferred. Clearing
                    // pendingHomeFlow first keeps it from running twice.
                    if (signInEvent?.isHomeFlow == true && pendingHomeFlow) {
                        pendingHomeFlow = false
                        goHomeFlowAfterSignIn(true)
                        return
                    }
                }
                if (isFragmentVisible && isHomeFlowShown && !interAdClosed) {
                    showNineLotteryIfNeed()
                    interAdClosed = false
                }
            }
        }, 800L)
        initImmersionBar()
        // Tells the bottom tab bar that the home tab (1, 0) is active.
        EventBus.getDefault().post(BottomTabEvent(1, 0))
        if (needReportReady && isFragmentVisible) {
            needReportReady = false
            Analytics.getInstance().onEvent(BaseApplication.instance, "homepg_ready")
            if (GuideMainUtils.isNewUserGuide()) {
                if (GuideMainUtils.canShowGuide()) {
                    GuideMainUtils.setCanShowGuide(false)
                    ThreadHelper.runOnUiDelayed(object : DelayedTask {
                        override fun run() {
                            if (!isPageDestroyed()) {
                                EventBus.getDefault().post(MainGuideEvent(0, "\u9875\u9762\u91cd\u65b0\u53ef\u89c1\u65f6"))
                            }
                        }
                    }, 500L)
                }
            }
        }
    }

    /**
     * Handles the money withdrawal result only while withdrawMoneyInfo is set. Risk 2 shows the
     * exit-only notice. Risk 1 with tips shows a tip. contact_tips other than 1 opens the
     * add-contact dialog, and contact_tips 1 shows the success dialog with its channel. Every path
     * posts a home refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(event: WithdrawResultEvent?) {
        if (!isPageDestroyed() && event != null) {
            if (withdrawMoneyInfo == null) {
                return
            }
            val showGuide: Boolean
            if (event.result != null && event.isSuccess) {
                if (event.result?.risk == 2) {
                    showRiskDialog(event.result?.riskTips)
                    showGuide = true
                } else {
                    if (event.result?.risk == 1 && !TextUtils.isEmpty(event.result?.riskTips)) {
                        RiskTipUtils.showTip(mActivity!!, event.result?.riskTips ?: "")
                        showGuide = true
                    } else if (event.result?.contact_tips != 1) {
                        // This branch alone skips the guide follow-up; the add-contact dialog
                        // closes the activity when dismissed.
                        showAddKfDialog(event.result?.wechat_account ?: "")
                        showGuide = false
                    } else {
                        // Pay type 1 for WeChat (txType 0) and 2 otherwise, with withdraw type 1
                        // for money withdrawals.
                        val result = event.result
                        if (result != null) {
                            result.setPayType(if (withdrawMoneyInfo?.txType == 0) 1 else 2)
                            result.setWithdrawType(1)
                        }
                        showWithdrawSuccessDialog(event.result)
                        showGuide = true
                    }
                    EventBus.getDefault().post(withDrawSuccessEvent())
                    loadPageData(0)
                }
            } else {
                RiskTipUtils.showTip(mActivity!!, event.msg ?: "\u63d0\u73b0\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d")
                showGuide = true
            }
            EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
            // The guide resumes 3000 ms later, giving the result dialog time to be seen.
            if (showGuide) {
                ThreadHelper.runOnUiDelayed(object : DelayedTask {
                    override fun run() {
                        if (!isPageDestroyed()) {
                            EventBus.getDefault().post(MainGuideEvent(0, "\u63d0\u73b0\u7ed3\u679c\u5c55\u793a"))
                        }
                    }
                }, 3000L)
            }
        }
    }

    /**
     * One-tap phone verification result. Success clears the phone flag for the current scene and
     * retries the withdrawal at once. Failure shows the server message only for code 657226, then
     * opens SMS verification and lets the guide continue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: PhoneVerifyEvent?) {
        Log.d("\u4e00\u952e\u767b\u5f55\u8bf7\u6c42\u76d1\u542c", Gson().toJson(event))
        if (event == null) {
            return
        }
        if (isPageDestroyed()) {
            return
        }
        if (event.isSuccess) {
            if (withdrawScene == 1) {
                val info = withdrawMoneyInfo ?: return
                info.setIs_verify_phone(false)
                moneyWithdraw(withdrawMoneyInfo)
            } else if (withdrawScene == 2) {
                val bean = recordTask ?: return
                bean.setIs_verify_phone(false)
                recordTaskWithdraw(recordTask)
            }
        } else {
            ToastHelper.show(if (event.code == 657226) event.msg else "\u4e00\u952e\u9a8c\u8bc1\u5931\u8d25\uff01")
            startMessageAuth("", "")
            checkGuide()
        }
    }

    /**
     * Captcha result event. Success clears the captcha flag for the current scene and retries the
     * withdrawal. Failure lets the guide continue and asks the user to verify again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunVerifyEvent(event: CaptchaVerifyEvent?) {
        if (event == null) {
            return
        }
        if (isPageDestroyed()) {
            return
        }
        if (event.isSuccess) {
            if (withdrawScene == 1) {
                val info = withdrawMoneyInfo ?: return
                info.setIs_verify_captcha(false)
                moneyWithdraw(withdrawMoneyInfo)
            } else if (withdrawScene == 2) {
                val bean = recordTask ?: return
                bean.is_verify_captcha = false
                Log.d(TAG, "day withdraw onYiDunVerifyEvent 555")
                recordTaskWithdraw(recordTask)
            }
        } else {
            checkGuide()
            ToastHelper.show("\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9a8c\u8bc1!")
        }
    }

    /**
     * With isShowVideo, the claim goes to the presenter by position: red, step, money red (ecpm,
     * default "0") or hand-luck (qpgg, default "0"). Without it, the matching red-packet dialog
     * opens first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event != null) {
            if (event.isShowVideo) {
                if (YunDongEvent.POSITION_RED == event.position) {
                    homePresenter?.receiveRedGold(event.taskId ?: "")
                } else if (YunDongEvent.POSITION_STEP == event.position) {
                    homePresenter?.receiveStepGold()
                } else if (YunDongEvent.POSITION_MONEY_RED == event.position) {
                    homePresenter?.receiveMoneyRed(event.ecpm ?: "0")
                } else if (YunDongEvent.POSITION_SHOU_QI == event.position) {
                    homePresenter?.receiveShouQi(event.bean?.qpgg ?: "0")
                }
            } else {
                showYunDongRedDialog(event.taskId, event.position)
            }
        }
    }

    /**
     * Resets the system bars to a white status and navigation bar with dark status icons, not full
     * screen. It runs on resume and on visible.
     */
    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this)
        bar.reset()
        bar.fullScreen(false)
        bar.keyboardEnable(false)
        bar.autoDarkModeEnable(false)
        bar.statusBarDarkFont(true)
        bar.statusBarColor("#ffffff")
        bar.navigationBarColor("#ffffff")
        bar.init()
    }

    /**
     * Sign-in gold result. With calendar permission, no sign tips yet and a real sign-in, it
     * queues the gold dialog at the sign position, whose dismiss tries the interstitial. Every
     * other case queues the sign gold dialog. Nothing shows when the presenter is missing, the
     * activity is gone or the limit refuses.
     */
    override fun showSignGoldDialog(gold: String, isSign: Boolean) {
        if (homePresenter != null) {
            val activity = mActivity
            if (activity != null && ActivityAliveCheck.isAlive(activity) && isAdded && !isDetached
                && ShowLimitUtils.canShowSignGold()
            ) {
                if (CalendarRemindUtils.hasCalendarPermission(mActivity!!)) {
                    val userInfo = homePresenter!!.getHomeStepView().getUserInfo()
                    if (userInfo?.data?.isSign_tips != true && isSign) {
                        val dialog = ShowGoldDialogFragment.newInstance()
                        dialog.setSignData(
                            gold, RefreshHomeEvent.POSITION_HOME_SIGN, false, "\u7b7e\u5230\u7ed3\u679c\u754c\u9762"
                        )
                        addDialogToFifoShow(dialog)
                        return
                    }
                }
                val dialog = ShowSignGoldDialogFragment.newInstance()
                dialog.setData(
                    gold, if (isSign) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN, false,
                    "\u7b7e\u5230\u7ed3\u679c\u754c\u9762"
                )
                addDialogToFifoShow(dialog)
            }
        }
    }

    fun startMessageAuth(token: String, accessToken: String) {
        if (isPageDestroyed()) {
            return
        }
        val intent = Intent(activity, MessageAuthActivity::class.java)
        // The position tag lets onUserVerityEvent send the result back to this fragment's
        // withdrawal.
        intent.putExtra("position", "NewHomeStepFragment")
        activity?.startActivity(intent)
    }

    /**
     * After a failed WeChat bind, scene 1 returns to the random withdrawal prompt and scene 2 lets
     * the guide continue.
     */
    override fun onBindWxFail(errMsg: String) {
        if (isPageDestroyed()) {
            return
        }
        ToastHelper.show("\u7ed1\u5b9a\u5fae\u4fe1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
        if (withdrawScene == 1) {
            showRandomTxDialog()
        } else if (withdrawScene == 2) {
            checkGuide()
        }
    }

    /**
     * Type 2 requests with a positive value are logged and ignored. Any other result posts a
     * home-flow sign-in event, but only when the app did not come from splash and no sign-in event
     * has arrived yet.
     */
    override fun onDataSuccess(data: Long?, requestType: Int) {
        if (requestType == 2 && (data ?: 0L) > 0L) {
            Logger.w(TAG, "requestType REQUEST_AUTO")
            return
        }
        if (!HomeActivity.isFromSplash && signInEvent == null) {
            EventBus.getDefault().post(SignInEvent(true, true))
        }
    }

    /**
     * Reward success from the presenter. For a charge reward it updates the charge state and may
     * show the daily-limit tip. It returns when nothing was rewarded, and otherwise bumps the
     * charge counter and refreshes charge info. A source label is then chosen, and the matching
     * result dialog or withdrawal follows.
     */
    override fun onGoldSuccess(bean: GoldBean?, msg: String) {
        if (!isPageDestroyed() && bean != null) {
            homePresenter?.onReceiveGoldSuccess()
            // A remaining count of -1 is excluded from the limit tip, so only a real count of 0 or
            // less shows it.
            if (HomePresenter.CHARGE_REWARD_MSG == msg) {
                val isCharging = BatteryUtils.isCharging(mActivity)
                // 今日充电奖励已达上限时提示
                val showLimitTip = HomePresenter.getRemainingChargeTimes() <= 0
                    && HomePresenter.getRemainingChargeTimes() != -1 && isCharging
                    && "1" != homePresenter?.getChargeRewardType() && isPageResumed
                // Charge state "1" while charging, "2" otherwise.
                if (isCharging) {
                    homePresenter?.setChargeState("1")
                } else {
                    homePresenter?.setChargeState("2")
                }
                if (!bean.isReward) {
                    if (showLimitTip && !isPageDestroyed()) {
                        val toastView = TipToastUtils.getView()
                        if (toastView == null || !toastView.isShown) {
                            TipToastUtils.show("\u4eca\u65e5\u5145\u7535\u8d5a\u94b1\u5df2\u8fbe\u4e0a\u9650,\u8bf7\u660e\u65e5\u7ee7\u7eed")
                        }
                    }
                    return
                }
                val times = SpHelper.getInt(chargeTimesKey, 0)
                Logger.d(TAG, "show_InterFullAd_after_close_charge_profit222:$times")
                SpHelper.putInt(chargeTimesKey, times + 1)
                homePresenter?.requestChargeInfo()
            }
            // The first three labels are the same strings handleGoldClose matches in
            // GoldCloseEvent.type.
            val source = if (bean.isLmkHongBao) {
                "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6"
            } else if (bean.isHomeStep) {
                "\u8ba1\u6b65\u9886\u53d6"
            } else if (bean.isRandomGold) {
                "\u91d1\u5e01\u9886\u53d6"
            } else if (bean.isShouQi) {
                "\u624b\u6c14\u5956\u52b1"
            } else if (HomePresenter.CHARGE_REWARD_MSG == msg && bean.isReward) {
                "\u9996\u9875\u5145\u7535\u8d5a\u91d1\u5e01"
            } else {
                "\u8fd0\u52a8\u754c\u9762\u5f39\u7a97"
            }
            if (bean.isLmkHongBao) {
                userMoney = bean.user_money
                val data = getHomeUserInfo()?.data
                // && binds tighter than ||. Example: 0.05 with Alipay bound withdraws at once. 0.2
                // with only WeChat bound shows the result dialog instead, because WeChat needs
                // 0.3.
                if (userMoney >= 0.01 && data?.isBind_ali == true || userMoney >= 0.3 && data?.isBind_wx == true) {
                    withdraw()
                } else {
                    showLmkGoldResultDialog(bean, source)
                }
                Logger.i(TAG, "msg = $msg money = ${bean.money} | did = ${bean.did}")
            } else if (bean.isShouQi) {
                // A null did is sent as an empty string.
                showShouQiGoldDialog("" + bean.gold, bean.qpgg, source, bean.did ?: "")
            } else if (HomePresenter.CHARGE_REWARD_MSG == msg && bean.isReward && bean.is_reward_all == 1) {
                // Take-all charge claims show how much gold remains as the extra line of the
                // result dialog.
                showGoldResultDialog(
                    "" + bean.gold, source, "100893235",
                    "\u8fd8\u5269" + bean.can_reward_gold + "\u91d1\u5e01\u5f85\u9886\u53d6", bean.is_reward_all
                )
            } else {
                val gold = bean.gold
                showGoldResultDialog("" + gold, source, bean.did ?: "")
                Logger.i(TAG, "msg = $msg gold = $gold")
            }
            // Clears the pending ad task after each handled reward, so a later "ad" GoldEvent
            // falls back to the gold dialog.
            pendingAdTaskId = ""
        }
    }

    /**
     * Marks the float red packet as clicked, then opens the float dialog for pfhb_type 1 or the
     * answer dialog for any other type.
     */
    @SingleClick
    override fun clickFloatHb() {
        isClickFloatHb = true
        if (homePresenter?.getHomeStepView()?.getUserInfo()?.data?.pfhb_type == 1) {
            showHomeFloatDialog()
        } else {
            showRedPackAnswerDialog()
        }
    }

    /**
     * Sends the one-tap tokens to the presenter. The reply arrives as PhoneVerifyEvent.
     */
    fun verifyPhone(token: String, accessToken: String) {
        Log.d("\u4e00\u952e\u767b\u5f55\u8c03\u7528\u63a5\u53e3", "verifyPhone")
        homePresenter?.verifyPhone(token, accessToken)
    }

    /**
     * Float red-packet gold goes through the standard result dialog with no did.
     */
    override fun showFloatHbGold(gold: String) {
        showGoldResultDialog(gold, did = "")
    }

    override fun onGoldFail(errMsg: String) {
        Logger.i(TAG, "errMsg = $errMsg")
        ToastHelper.show(errMsg)
    }

    /**
     * A failed Alipay bind shows a toast and lets the guide continue. No withdrawal is retried.
     */
    override fun onBindZfbFail(msg: String?) {
        if (isPageDestroyed()) {
            return
        }
        checkGuide()
        ToastHelper.show("\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
    }

    /**
     * Shows the RTA withdrawal dialog, whose flag is true only when jlsp_num is 1. A non-empty
     * money result shows the success dialog and reloads on close, and an empty one only reloads.
     */
    override fun showRtaDialog(bean: MainHeaderTaskBean?) {
        val activity = mActivity ?: return
        HomeRtaWithdrawDialog.show(activity, bean != null && 1 == bean.jlsp_num, { money: String ->
            if (!TextUtils.isEmpty(money)) {
                NewWithdrawSuccessDialog.show(mActivity!!, money, 4, 0) { loadPageData(2) }
            } else {
                loadPageData(2)
            }
        }, {})
    }

    /**
     * Marks the next visible stretch for a fresh ready report.
     */
    override fun onInvisible() {
        Logger.i(TAG, "onInvisible")
        homePresenter?.onInvisible()
        needReportReady = true
    }

    /**
     * Opens the page for a task's rule_id: 1 is the answer game (by bmCgStatus), 2 the video tab,
     * 3 the web page with the task url, and 4 the red-envelope page. Other ids do nothing.
     */
    fun goTaskPage(bean: HomeTask.DataBean.ListBean?) {
        if (isPageDestroyed()) {
            return
        }
        if (bean == null) {
            return
        }
        when (bean.rule_id) {
            1 -> {
                val bmCgStatus = bean.bmCgStatus
                // bmCgStatus 1 switches the home pager. 2 opens the other answer activity. Any
                // other value needs lives above 0, otherwise the energy-exhausted popup shows.
                if (bmCgStatus == 1) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                } else {
                    if (bmCgStatus != 2 && bean.lives <= 0 && !isPageDestroyed()) {
                        showEnergyOverDialog()
                        return
                    }
                    if (bmCgStatus != 2) {
                        BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity)
                    } else {
                        activity?.startActivity(Intent(activity, AnswerQYActivity::class.java))
                    }
                }
            }
            2 -> EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
            3 -> {
                val intent = Intent(activity, HbyActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", bean.url)
                bundle.putString("Title", "")
                intent.putExtras(bundle)
                activity?.startActivity(intent)
            }
            4 -> {
                val intent = Intent(activity, RedEnvelopesActivity::class.java)
                activity?.startActivity(intent)
            }
        }
    }

    /**
     * Switches the home pager to the answer page.
     */
    override fun goAnswerPage() {
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    /**
     * Shows one reusable help dialog when the guide-dialog limit allows and it is not already
     * showing.
     */
    override fun showHelpDialog() {
        if (ShowLimitUtils.canShowGuideDialog()) {
            if (helpDialog == null) {
                helpDialog = HelpDialogFragment.newInstance()
            }
            if (!helpDialog!!.isDialogShowing()) {
                helpDialog!!.show(childFragmentManager, TAG)
            }
        }
    }

    /**
     * Step 1 success moves to step 2. A captcha may run between the two steps, and step 2 success
     * reloads the page data and shows the success dialog. Both steps pass withdrawType.
     */
    override fun onTaskWithdrawResult(success: Boolean, result: WithdrawResult?) {
        if (isPageDestroyed()) {
            return
        }
        // A null result, whether or not it succeeded, ends the flow and lets the guide continue. A
        // non-null failure does nothing.
        if (result == null) {
            Log.d(TAG, "\u63d0\u73b0\u5f15\u5bfc 111")
            checkGuide()
            return
        }
        if (success) {
            val step = withdrawStep
            if (step == 1) {
                withdrawStep = 2
                // The step is advanced before the captcha, so the captcha success path, via
                // recordTaskWithdraw, sends the step 2 request.
                if (recordTask?.is_verify_captcha == true) {
                    yiDunVerify()
                    return
                }
                homePresenter?.taskWithdraw(
                    withdrawType.toString(), withdrawStep.toString(), ruleId.toString(), recordTask?.money.toString()
                )
                return
            }
            if (step == 2) {
                if (isPageDestroyed()) {
                    return
                }
                homePresenter?.loadPageData()
                showWithdrawSuccessDialog(result)
            }
        }
    }

    /**
     * Stores the withdrawal info and shows the money withdrawal dialog, created once with its
     * listeners. Withdraw-all opens the channel selector, which sets txType and scene 1 and then
     * runs moneyWithdraw.
     */
    override fun showMoneyWithdrawDialog(info: HomeWithdrawMoneyInfo?) {
        if (info == null) {
            return
        }
        withdrawMoneyInfo = info
        if (moneyWithdrawDialog == null) {
            val dialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog = dialog
            dialog.setListener(object : MoneyWithdrawDialogFragment.OnWithdrawClickListener {
                override fun onAllWithdraw() {
                    Analytics.getInstance().onEvent(BaseApplication.instance, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) {
                        withdrawSelectDialog = WithdrawSelectDialogFragment.newInstance()
                    }
                    if (withdrawSelectDialog?.isShowing() != true) {
                        // The listener reads withdrawMoneyInfo when the user picks, so it uses the
                        // latest info even though it was attached earlier.
                        withdrawSelectDialog?.setOnSelectListener { txType ->
                            if (withdrawMoneyInfo != null) {
                                withdrawMoneyInfo?.setTxType(txType)
                                withdrawScene = 1
                                moneyWithdraw(withdrawMoneyInfo)
                            }
                        }
                        withdrawSelectDialog?.showDialog(childFragmentManager, withdrawMoneyInfo)
                    }
                }

                override fun onWithdrawRecord() {
                    if (mActivity != null) {
                        startActivity(Intent(mActivity, NewWithDrawDataActivity::class.java))
                    }
                }
            })
        }
        // Shown only when not already visible, using the freshly stored info.
        if (moneyWithdrawDialog?.isShowing() != true) {
            moneyWithdrawDialog?.showDialog(childFragmentManager, withdrawMoneyInfo)
        }
    }

    /**
     * Runs for every config reply, but shows the nine lottery only after an Alipay bind event that
     * did not come from a withdrawal scene.
     */
    override fun onAppConfigResult(code: Int, msg: String?) {
        Logger.d(TAG, "can_show_nine_lottery222  $bindZfbFlag  $canShowNineLottery")
        if (bindZfbFlag == 1 && canShowNineLottery) {
            showNineLotteryIfNeed()
        }
    }

    /**
     * Home interstitial 1001 with its config limit. Mode 1 is blocked when today's timestamp
     * exists. Mode 2 is blocked after the first show in this process. Any other value, including a
     * missing config (0), is always blocked. Returns true when an ad was requested.
     */
    fun showInterAd(): Boolean {
        if (!isPageDestroyed() && interAdPresenter != null) {
            val adType = AppConfigPresenter.appConfigBean.ad_cddn_list?.cddn_ad_cdymcqpgg ?: 0
            val time = SpHelper.getLong("cddn_ad_cdymcqpgg", 0L)
            // 1：每天一次，2：本次启动一次
            val blocked = if (adType == 1) {
                time != 0L && TimeUtils.isToday(time)
            } else {
                adType != 2 || interAdShown
            }
            if (blocked) {
                return false
            }
            // The timestamp and flag are written before the ad loads, so a failed load still uses
            // up the day's or launch's show.
            SpHelper.putLong("cddn_ad_cdymcqpgg", System.currentTimeMillis())
            interAdShown = true
            Logger.d("NewUserToAds ", "---\u663e\u793a\u63d2\u5c4f\u5e7f\u544a---")
            interAdPresenter?.showAd(mActivity, 1001)
            interAdPresenter?.setAdListener(object : InterAdListener {
                override fun onAdClose() {
                    interAdClosed = true
                    // Close and fail share the continuation: before the home flow has run, try
                    // sign-pop or go on to the home flow; afterwards, restart the new-user guide
                    // when active.
                    if (!isHomeFlowShown) {
                        if (!checkSignPop()) {
                            goHomeFlowAfterSignIn(true)
                        }
                    } else if (GuideMainUtils.isNewUserGuide()) {
                        EventBus.getDefault().post(GuideStartEvent(true))
                    }
                    Analytics.getInstance().onEvent(BaseApplication.instance, "count_show_cp")
                }

                override fun onAdFail() {
                    if (!isHomeFlowShown) {
                        if (!checkSignPop()) {
                            goHomeFlowAfterSignIn(true)
                        }
                    } else if (GuideMainUtils.isNewUserGuide()) {
                        EventBus.getDefault().post(GuideStartEvent(true))
                    }
                }

                override fun onAdShow() {}
            })
            return true
        }
        return false
    }

    /**
     * Resumes the withdrawal after WeChat binds. Scene 1 marks the info bound and retries, or
     * opens the ATM page when there is no info. Scene 2 marks the user bound and retries the task.
     * Scene 3 clears the scene and opens the guide ATM page.
     */
    override fun onBindWxSuccess(bean: WechatBean?) {
        if (isPageDestroyed()) {
            return
        }
        when (withdrawScene) {
            1 -> {
                val info = withdrawMoneyInfo
                if (info != null) {
                    info.setBind_wx(true)
                    moneyWithdraw(withdrawMoneyInfo)
                } else {
                    goAtmWithdraw(true)
                }
            }
            2 -> {
                if (recordTask == null) {
                    return
                }
                getHomeUserInfo()?.data?.setBind_wx(true)
                Log.d(TAG, "day withdraw bindSuccess 222")
                recordTaskWithdraw(recordTask)
            }
            3 -> {
                withdrawScene = -1
                getHomeUserInfo()?.data?.setBind_wx(true)
                goAtmWithdraw(false)
            }
        }
    }

    /**
     * Resumes the withdrawal after Alipay binds: scene 1 marks the info bound, scene 2 marks the
     * user info, and each retries its flow. Other scenes only show the toast.
     */
    override fun onBindZfbSuccess() {
        if (isPageDestroyed()) {
            return
        }
        ToastHelper.show("\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u6210\u529f")
        if (withdrawScene == 1) {
            val info = withdrawMoneyInfo ?: return
            info.setBind_ali(true)
            moneyWithdraw(withdrawMoneyInfo)
        } else if (withdrawScene == 2) {
            if (recordTask == null) {
                return
            }
            getHomeUserInfo()?.data?.setBind_ali(true)
            Log.d(TAG, "day withdraw bindZfbSuccess  333")
            recordTaskWithdraw(recordTask)
        }
    }

    /**
     * Builds the random-withdraw reward popup once. Its action opens the inner splash with source
     * 10. Calls while it is already showing do nothing.
     */
    override fun showRandomTxRewardDialog() {
        if (randomTxRewardPopup == null) {
            val builder = XPopup.Builder(mActivity)
            val dialog = RandomTxGoldDialog(mActivity!!) {
                val intent = Intent(mActivity, InnerSplashActivityNew::class.java)
                intent.putExtra(InnerSplashActivityNew.KEY_FROM, 10)
                mActivity!!.startActivity(intent)
            }
            builder.asCustom(dialog)
            randomTxRewardPopup = dialog
        }
        if (!randomTxRewardPopup!!.isShow) {
            randomTxRewardPopup!!.show()
        }
    }

    /**
     * Opens the inner splash page with source 5.
     */
    override fun openInnerSplash() {
        val intent = Intent(mActivity, InnerSplashActivityNew::class.java)
        intent.putExtra(InnerSplashActivityNew.KEY_FROM, 5)
        startActivity(intent)
    }

    /**
     * Creates a new hundred-yuan dialog when none exists or the previous one is not showing, and
     * sends it through the queue. A call while one is showing is dropped.
     */
    fun showBaiYuanHongBaoDialog(data: BaiYuanListBean) {
        val dialog = baiYuanHongBaoDialog
        if (dialog == null || !dialog.isShowing()) {
            baiYuanHongBaoDialog = NewBYHongBaoDialogFragment.newInstance()
            baiYuanHongBaoDialog?.setData("", 0, data)
            addDialogToFifoShow(baiYuanHongBaoDialog)
        }
    }

    /**
     * Every caller, whatever type it passes, ends up in the same presenter reload.
     */
    fun loadPageData(type: Int) {
        Logger.i("HomeStepView", "loadPageData--fragment")
        homePresenter?.loadPageData()
    }

    /**
     * Resumes a flow after a rewarded video by position: sign-in continue type 2 (only with
     * pending data), the float red-packet claim, a task list reload, or the charge reward for the
     * event's task id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: TaskContinueEvent?) {
        if (event == null) {
            return
        }
        Logger.d(TAG, "'TaskContinueEvent'_event_receive_result:" + Gson().toJson(event))
        if (event.position == GoldEvent.POSITION_SIGN && signInData != null) {
            continueSignIn(2)
            Logger.i(TAG, "sign")
        } else if (event.position == GoldEvent.POSITION_FLOAT_HB) {
            requestFloatingHb()
        } else if (event.position == GoldEvent.POSITION_TASK) {
            homePresenter?.reloadTaskList()
        } else if (event.position == GoldEvent.POSITION_CHARGE) {
            homePresenter?.receiveChargeReward(event.taskId)
        }
    }

    override fun onFail(code: Int, msg: String?) {}

    override fun onTaskGold(type: Int, gold: String) {}

    /**
     * Creates the fragment with no arguments.
     */
    companion object {
        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }
}
