/*
 * Runs the wallet screen: it loads the withdrawal info through the view model, shows the balance
 * and the withdrawal tiers in a list, and drives the chain of steps for withdrawing from a tier. A
 * tap on a tier goes through a balance check, Alipay or WeChat binding, an optional captcha
 * slider, an optional reward video and optional phone verification, then submits the withdrawal.
 * The view-model observers, the EventBus handlers and the bind callbacks each resume that chain
 * where it paused, using the shared fields withdrawRule, selectedClickPosition, result, bindType
 * and isSecondJump. Submission has two stages: a first request of type "1", then a second of type
 * "2" once the first returns a non-null result.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.RouteUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaConfiguration.ModeType
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CashPresenter
import unnamed.DensityUtils
import unnamed.Logger
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.StatusBarUtils
import unnamed.ViewUtils
import unnamed.VisibleCallback
import unnamed.singleClick

/**
 * Retryable lets the state layout call retry, which reloads. CashPresenter is built with this
 * fragment, and the Alipay bind outcome arrives through the overridden onAlipayBindSuccess and
 * onAlipayBindFailed.
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    Retryable,
    VisibleCallback {

    companion object {
        /**
         * Tag used by the captcha listener's log lines.
         */
        val TAG: String = UserWalletFragment::class.java.simpleName
    }

    /**
     * The same adapter instance feeds the list and is read by the observers through
     * getItem(selectedClickPosition), so flags cleared on a tier are also cleared on its list row.
     */
    private val withdrawTaskAdapter: WithdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Stays -1 until a tier with withdraw_status 2 is tapped; the observers that call getItem with
     * it run only after such a tap.
     */
    private var selectedClickPosition = -1
    /**
     * The tier being withdrawn, taken from the adapter when its button is tapped; its verify flags
     * and jlsp_num are cleared as steps finish.
     */
    private var withdrawRule: AnswerWithdrawBean.Result.Rule_list? = null
    /**
     * Latest server result. Balance, bind flags, bmCgStatus and lives are read from it, and
     * bind_wx, bind_zfb and bmCgStatus are patched locally until the next load replaces it.
     */
    private var result: AnswerWithdrawBean.Result? = null
    /**
     * False for the first submission after a tap; set to true once the first withdraw response is
     * non-null, which switches the request type to "2" and routes the next response to the payout
     * branch.
     */
    private var isSecondJump = false
    /**
     * Set before sending the user to another screen, so onResume reloads the wallet once on
     * return.
     */
    private var isReLoad = false
    /**
     * Both popups are built on first use and reused afterwards.
     */
    private var publicLimitActivityPopupView: BasePopupView? = null
    private var energyOverPopupView: BasePopupView? = null
    private var authHelper: CashPresenter? = null
    private var captchaListener: CaptchaListener? = null
    /**
     * 2 for the Alipay branch and 1 for the WeChat branch in startWithdraw, -1 before any tap;
     * sent with the withdraw request and passed to the payout dialog.
     */
    private var bindType = -1
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    override fun layoutId() = R.layout.fragment_user_wallet

    /**
     * EventBus is registered here and unregistered in onDestroyView, so the auth, WeChat and video
     * events can reach this fragment only while its view exists.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        authHelper = CashPresenter(activity, this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initClickEvents()
    }

    override fun createObserver() {
        mViewModel.showTaskListView.observe(this) {
            mDatabind.stateLayout = it
            // The refresh spinner stops on any emission; the delayed reset in onRefresh covers the
            // case where none arrives.
            mDatabind.smartRefreshLayout.isRefreshing = false
            if (isActivityDestroyed()) return@observe
            if (it != null) {
                // result and the balance text are replaced on every non-null emission, whatever
                // its status.
                result = it.getReturnObj()
                mDatabind.tvMoney.text = result?.money
                when (it.getDataStatus()) {
                    Status.SUCCESS -> {
                        val level_withdraw = result?.level_withdraw
                        mDatabind.tvTopTitle.text = level_withdraw?.title ?: ""
                        mDatabind.tvDes.text = level_withdraw?.desc ?: ""
                        val ruleListBean = level_withdraw?.rule_list
                        // An empty or null rule_list hides the list background and shows the
                        // no-data text; a non-empty one does the reverse.
                        mDatabind.clTaskListBg.visibility =
                            if (ruleListBean.isNullOrEmpty()) View.GONE else View.VISIBLE
                        withdrawTaskAdapter.setList(ruleListBean)
                        mDatabind.tvNoData.visibility =
                            if (ruleListBean.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }

                    else -> mDatabind.tvNoData.gone()
                }
            }
        }

        // The first non-null response leads to the video or the second submission; the response to
        // the second submission opens the payout dialog or shows the failure message.
        mViewModel.withdrawResult.observe(this) {
            if (isActivityDestroyed()) return@observe
            if (!isSecondJump) {
                isSecondJump = it != null
                if (it != null) {
                    // When jlsp_num is 1 a reward video comes first, and onUserWalletWithdrawEvent
                    // resumes the withdrawal after it.
                    if (withdrawRule?.jlsp_num == 1) {
                        requestVideoAd()
                    } else {
                        // Passing true lets the captcha slider run before the second submission if
                        // the tier asks for it.
                        takeWithdraw(true)
                    }
                }
            } else {
                if (it != null) {
                    isReLoad = true
                    // A successful second stage shows the payout dialog for the chosen account
                    // type and reloads the tiers and balance.
                    showBindPayDialog(bindType)
                    initHttpData()
                } else {
                    // A refused payout tells the user why, with the server's message.
                    val failMsg = mViewModel.withdrawFailMsg
                    if (TextUtils.isEmpty(failMsg)) return@observe
                    ToastHelper.show(failMsg)
                }
            }
        }

        // "1" means the sign-up succeeded. bmCgStatus is set to 2 locally, so toWithdrawPage opens
        // AnswerQYActivity instead of the popup again.
        mViewModel.showLimitActivityView.observe(this) {
            if (isActivityDestroyed()) return@observe
            if (TextUtils.equals(it, "1")) {
                publicLimitActivityPopupView?.dismiss()
                result?.bmCgStatus = 2
                toWithdrawPage()
            }
        }

        // The energy popup closes on any result; the toast appears only for a non-null one.
        mViewModel.energyResultData.observe(this) {
            energyOverPopupView?.dismiss()
            if (it != null)
                ToastHelper.show("免费领能量成功")
        }

        // After WeChat binding the chain continues as it does after Alipay binding: phone
        // verification if the tier needs it, otherwise submission.
        mViewModel.wxBindResult.observe(this) {
            if (it == true) {
                ToastHelper.show("绑定微信成功")
                result?.bind_wx = true
                if (withdrawRule?.is_verify_phone == 1) {
                    checkPhoneVerify()
                } else {
                    takeWithdraw(false)
                }
            } else {
                ToastHelper.show("绑定微信失败")
            }
        }

        mViewModel.yiDunVerifyResult.observe(this) {
            if (isActivityDestroyed()) return@observe
            if (it == true) {
                // The flag is cleared on both the list row and withdrawRule, so a later retry of
                // this tier skips phone verification.
                withdrawTaskAdapter.getItem(selectedClickPosition).is_verify_phone = 0
                withdrawRule?.is_verify_phone = 0
                ToastHelper.show("手机号认证成功")
                takeWithdraw(false)
            } else {
                // On failure YiDun auth is set up again, and its callback opens the message auth
                // screen.
                YiDunAuthUtil.getInstance()
                    .initAuth(activity!!) {
                        if (isActivityDestroyed()) return@initAuth
                        openAuthActivity()
                    }
            }
        }

        // A server-confirmed captcha clears the flag and continues with phone verification or
        // submission. takeWithdraw(false) does not show the slider again.
        mViewModel.verifyCaptchaResult.observe(this) {
            if (isActivityDestroyed()) return@observe
            if (it.result == true) {
                withdrawTaskAdapter.getItem(selectedClickPosition).is_verify_captcha = false
                withdrawRule?.is_verify_captcha = false
                if (withdrawRule?.is_verify_phone == 1) {
                    checkPhoneVerify()
                } else {
                    takeWithdraw(false)
                }
            }
        }

        mViewModel.captchaErrorLiveData.observe(this) {
            if (isActivityDestroyed()) return@observe
            it?.let {
                // When captcha_verify_out is true the captcha instance is destroyed; any exception
                // from that is only printed.
                if (TextUtils.equals(it.captcha_verify_out.toString(), "true")) {
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }

                }
                if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                    ToastHelper.show(it.captcha_verify_out_text.toString())
                }
            }
        }

    }

    override fun initData() {
        // Binds this fragment as the state layout's retry target.
        mDatabind.stateClick = this
        initHttpData()
    }

    /**
     * The single reload path, used by initData, refresh, retry, onResume, a successful second
     * stage and a successful phone auth.
     */
    private fun initHttpData() {
        mViewModel.reqWithdrawInfo()
    }

    /**
     * 设置沉浸式状态栏
     */
    private fun initStatusBar() {
        StatusBarUtils.setTransparentStatusBar(activity)
        StatusBarUtils.setLightMode(activity)
        // Pads the status-bar container by the status bar height, so the content is not drawn
        // under the transparent bar.
        ViewUtils.setPaddingTop(
            mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(activity)
        )
    }

    private fun initRecyclerView() {
        mDatabind.rvTaskWithList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DensityUtils.dp2px(13),
                    0,
                    false
                )
            )
            adapter = withdrawTaskAdapter
        }
        withdrawTaskAdapter.apply {
            // Only the status button reacts to taps; the rest of the row does not.
            addChildClickViewIds(R.id.stv_status_btn)
            setOnItemChildClickListener { adapter, view, position ->
                val item = withdrawTaskAdapter.getItem(position)
                when (view.id) {
                    R.id.stv_status_btn -> {
                        // Status 1 leads to the answering flow and marks a reload; status 2 starts
                        // a withdrawal for this tier; any other value does nothing.
                        when (item.withdraw_status) {
                            1 -> {
                                isReLoad = true
                                toWithdrawPage()
                            }

                            2 -> {
                                // Reset on each tap, so the first response of this attempt is
                                // treated as the first stage.
                                isSecondJump = false
                                withdrawRule = item
                                selectedClickPosition = position
                                startWithdraw()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: bmCgStatus 1 shows the sign-up popup; 2 opens AnswerQYActivity; otherwise lives 3
     * opens the idiom fragment; lives 0 with video_day_num 2 shows the energy popup; lives 0 with
     * video_day_num 0 shows a toast.
     */
    private fun toWithdrawPage() {
        if (showBuffPop()) {
            return
        }
        if (result?.bmCgStatus == 2 || (result?.lives ?: 0) > 0) {
            if (result?.bmCgStatus == 2) {
                startActivity(Intent(activity, AnswerQYActivity::class.java))
            } else {
                BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity)
            }
            return
        } else if ((result?.video_day_num ?: 0) > 0) {
            showEnergyOverPopupView()
        } else {
            ToastHelper.show("可领取的体力值已领取完毕！")
        }
    }

    /**
     * Returns true only when it showed the limited-activity popup, which tells the caller to stop.
     */
    private fun showBuffPop(): Boolean {
        if (result == null) {
            return false
        }
        if (result!!.bmCgStatus == 1) {
            showPublicLimitActivityPopupView()
            return true
        }
        return false
    }

    private fun initClickEvents() {
        mDatabind.ivBack.singleClick {
            activity?.finish()
        }

        mDatabind.tvWithdrawDetail.singleClick {
            RouteUtils.navigation("/b_walk_feed/NewWithDrawDataActivity")
        }

        mDatabind.tvBtnWithdraw.singleClick {
            RouteUtils.navigation("/b_walk_feed/AtmWithDrawActivity")
        }

        mDatabind.smartRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        initHttpData()
        // Fallback that stops the spinner after 4 seconds, skipped if the activity is gone by
        // then.
        mDatabind.root.postDelayed({ if (!isActivityDestroyed()) mDatabind.smartRefreshLayout.isRefreshing = false }, 4_000L)

    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun startWithdraw() {
        val withdrawMoney = withdrawRule?.money?.toFloat() ?: 0f
        val balance = result?.money?.toFloat() ?: 0f
        // Example: a 0.3 tier against a 0.2 balance shows the insufficient-balance toast and
        // stops.
        if (withdrawMoney > balance) {
            ToastHelper.show("账户余额不足\n无法提现")
            return
        }
        val bindWx = result?.bind_wx
        val bindZfb = result?.bind_zfb
        if (activity == null) return
        // Example: a 0.05 tier always uses Alipay (bindType 2). If bind_zfb is false, Alipay
        // binding starts and onAlipayBindSuccess resumes the chain; a null flag is not treated as
        // unbound.
        if (withdrawMoney < 0.1) {
            // 小额提现只走支付宝
            bindType = 2
            if (bindZfb == false) {
                AppConfig.setOpenThirdParty(true)
                authHelper?.bindAlipay()
                return
            }
        } else {
            // At 0.1 or more, WeChat binding starts only when both flags are false, and
            // wxBindResult resumes the chain. Otherwise a bound WeChat wins: bind_wx true gives 1,
            // and bind_wx false with bind_zfb true gives 2.
            if (bindZfb == false && bindWx == false) {
                bindType = 1
                AppConfig.setOpenThirdParty(true)
                mViewModel.bindWx(activity!!)
                return
            }
            bindType = if (bindWx == true) 1 else 2
        }
        if (withdrawRule?.is_verify_phone == 1) {
            checkPhoneVerify()
        } else {
            takeWithdraw(false)
        }
    }

    private fun takeWithdraw(checkCaptcha: Boolean) {
        if (checkCaptcha) {
            // The flag is compared in its string form, so a null is_verify_captcha counts as no
            // captcha.
            if (TextUtils.equals(withdrawRule?.is_verify_captcha.toString(), "true")) {
                showYiDunSliderView()
                return
            }
        }
        // Example: the first submission after a tap sends "1"; the one after a non-null first
        // response sends "2".
        val type = if (!isSecondJump) "1" else "2"
        mViewModel.reqWithdraw(type, withdrawRule?.withdraw_id.toString(), bindType.toString())
    }

    private fun showYiDunSliderView() {
        AppConfig.setOpenThirdParty(true)
        // The listener is created once and reads withdrawRule only when a validation arrives, so
        // it serves every later tier.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {// 当提示框关闭时
                        Logger.d(TAG, "YiDunVerify onClose loading关闭")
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
                    //validate :二次校验数据，如果为空，表示验证失败，result为验证结果
                    if (!TextUtils.isEmpty(validate)) {
                        // 验证成功
                        Logger.d(TAG, "YiDunVerify 验证成功 ")

                        // A non-empty validate token is sent with the tier's captcha_id for a
                        // server check, whose outcome arrives in verifyCaptchaResult.
                        withdrawRule?.let {
                            mViewModel.reqVerifyCaptcha(validate, it.captcha_id ?: "")
                        }
                    } else {
                        // 验证码更新
                        Logger.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.refreshYiDunVerifyCaptcha()
                    }
                }
            }
        }
        // When the tier has no captcha_id, no slider appears and nothing is submitted from here.
        if (!TextUtils.isEmpty(withdrawRule?.captcha_id)) {
            val captchaId = withdrawRule?.captcha_id
            // verify_mode is compared with the enum name; any other value, null included, selects
            // the no-sense mode.
            val isModeCaptcha = ModeType.MODE_CAPTCHA.toString() == withdrawRule?.verify_mode
            Logger.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val conf = CaptchaConfiguration.Builder()
                .captchaId(captchaId) //易盾后台验证id
                .size("small") //size，验证码样式，"normal"正常，"small"窄样式
                .mode(if (isModeCaptcha) ModeType.MODE_CAPTCHA else ModeType.MODE_INTELLIGENT_NO_SENSE) //验证类型 ModeType下面为具体类型
                .listener(captchaListener) // 回调
                .timeout(10 * 1000) //超时自动失败时间
                .debug(AppConfig.isDebug()) //日志
                .build(activity)
            // The shared Captcha instance is initialised with this configuration before validate
            // shows it.
            val manager = Captcha.getInstance().init(conf)
            manager.validate()
        }
    }

    private fun showPublicLimitActivityPopupView() {

        // Built only once, while an activity is attached; later calls just show it again.
        if (publicLimitActivityPopupView == null && activity != null) {
            publicLimitActivityPopupView = createPopupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context))
                .asCustom(LimitedActivityDialog(requireActivity(), object : LimitedActivityDialog.ClickListener {
                    override fun onConfirm() {
                        // Requests the sign-up; the result comes back through
                        // showLimitActivityView.
                        mViewModel.reqLimitActivityDetails()
                    }

                    override fun onRule() {
                        // An empty rules link gives a toast instead of opening the web page.
                        val rulesLink = result?.ctivity_rules_link
                        if (TextUtils.isEmpty(rulesLink)) {
                            ToastHelper.show("暂无链接")
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtras(
                                bundleOf(
                                    "web_url" to rulesLink,
                                    "web_titlebar_bg_is_alpha" to true,
                                )
                            )
                            activity?.startActivity(intent)
                        }
                    }

                    override fun onClose() {

                    }

                }))
        }
        publicLimitActivityPopupView?.show()
    }

    private fun showEnergyOverPopupView() {
        if (activity == null) return
        if (energyOverPopupView == null) {
            // The arguments are read from result when the popup is first built: the flag is true
            // unless free_power_num_admin is "1", and the life value defaults to 0. The claim
            // callback's result closes the popup through energyResultData.
            energyOverPopupView = createPopupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40))
                .asCustom(
                    EnergyOverDialog(
                        requireActivity(),
                        result?.free_power_num_admin != "1",
                        result?.day_video_get_life_value ?: 0
                    ) {
                        mViewModel.reqTakeLives()
                    })
        }
        energyOverPopupView?.show()
    }

    private fun showBindPayDialog(type: Int?) {
        if (activity == null) return
        // A new dialog is built on each call, with the current withdraw response and account type.
        createPopupBuilder()
            .maxWidth(ScreenUtils.getScreenWidth(context))
            .asCustom(
                WithdrawAccountDialog(
                    requireActivity(),
                    mViewModel.withdrawResult.value,
                    type
                ) {
                    // Closing through the dialog's action marks a reload and moves to the
                    // answering flow.
                    isReLoad = true
                    toWithdrawPage()
                })
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The token is requested whether or not the permission was granted. getAuthToken falls
        // back to the auth screen when it gets no token.
        if (requestCode == 1000) {
            getAuthToken()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after a single reload, so an ordinary resume does not refetch.
        if (isReLoad) {
            initHttpData()
            isReLoad = false
        }
    }

    override fun onAlipayBindSuccess() {
        if (isActivityDestroyed()) return
        ToastHelper.show("绑定支付宝成功")
        // Without a selected tier the bind is only acknowledged, and no withdrawal continues.
        if (withdrawRule == null) {
            return
        }
        // Patched locally, so a repeat tap does not start binding again before the next reload.
        result?.bind_zfb = true
        if (withdrawRule?.is_verify_phone == 1) {
            // 需要手机号二次验证
            checkPhoneVerify()
        } else {
            // 直接提交提现请求
            takeWithdraw(false)
        }
    }

    override fun onAlipayBindFailed(msg: String?) {
        if (isActivityDestroyed()) return
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }

    // =================== 二次验证 =========================

    private fun checkPhoneVerify() {
        // Phone verification is skipped entirely when the switch is off, and the withdrawal is
        // then submitted straight away.
        if (isActivityDestroyed()) return
        if (!SwitchUtils.isVerifyPhoneOpen()) {
            takeWithdraw(false)
            return
        }
        // Asks for the phone permission first; the token request follows it directly or through
        // onRequestPermissionsResult.
        requestPhonePermission()
    }

    private fun getAuthToken() {
        // The token callback can arrive after the fragment is gone, so each branch checks the
        // activity first.
        YiDunAuthUtil.getInstance().getToken { appId, token ->
            if (appId.isNotEmpty() && token.isNotEmpty()) {
                if (!isActivityDestroyed()) {
                    mViewModel.verifyMobile(appId, token)
                }
            } else if (!isActivityDestroyed()) {
                openAuthActivity()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermission() {
        val permissionList = mutableListOf<String>()
        if (context == null) return
        // API 30 and above need READ_PHONE_NUMBERS; older versions use READ_PHONE_STATE.
        val READ = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            "android.permission.READ_PHONE_NUMBERS"
        } else {
            "android.permission.READ_PHONE_STATE"
        }
        try {
            // 读取手机号权限判未授权
            if (ContextCompat.checkSelfPermission(context as Context, READ)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(READ)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With the permission already granted, the token is requested at once. Otherwise the
        // system dialog is shown, and if requesting fails the auth screen opens instead.
        if (permissionList.isEmpty()) {
            getAuthToken()
        } else {
            try {
                requestPermissions(
                    permissionList.toTypedArray(), 1000
                )
            } catch (e: Exception) {
                e.printStackTrace();
                openAuthActivity()
            }
        }
    }

    private fun openAuthActivity() {
        try {
            // The activity is loaded by name, so a missing class only logs a stack trace. The
            // position extra comes back in the UserVerityEvent, which onUserVerityEvent checks
            // against WALLET_AUTH.
            val intent = Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            intent.putExtra("position", GoldEvent.WALLET_AUTH.toString())
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initYiDunAuth() {
        // Sets up YiDun auth once the view is created; the callback opens the message auth screen
        // if the activity still exists.
        if (activity == null) return
        YiDunAuthUtil.getInstance()
            .initAuth(requireActivity()) {
                if (isActivityDestroyed()) return@initAuth
                openAuthActivity()
            }
    }

    // ====================== 广告 =================================
    private fun requestVideoAd() {
        // The presenter is fetched once and kept for later videos.
        if (adPresenter == null) {
            adPresenter =
                BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val adWrapper =
            RewardAdRequest(requireActivity(), 1014)
        // WITHDRAW_VIDEO is the type that onUserWalletWithdrawEvent matches to resume the
        // withdrawal after the video.
        adWrapper.setEventParams(
            GoldEvent.WITHDRAW_VIDEO,
            "",
            ""
        )
        adWrapper.setListener(null)
        adPresenter?.showAd(requireActivity(), adWrapper.getAdType(), RewardAdCallback(adWrapper))
    }

    /**
     * Sent after the message auth screen. A successful result for this wallet's own request (its
     * position, with a tier chosen) reloads the wallet and submits again without the captcha step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isActivityDestroyed()) return
        if (event != null) {
            if (!event.isSuccess) return
            // Events from other screens' auth requests, or those arriving with no tier selected,
            // are ignored.
            if (!TextUtils.equals(event.position, "${GoldEvent.WALLET_AUTH}") || withdrawRule == null) return
            initHttpData()
            takeWithdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isActivityDestroyed()) return
        // Only a non-empty code sent for this wallet's position is sent to the server; the outcome
        // arrives in wxBindResult.
        if (event != null && !TextUtils.isEmpty(event.code)) {
            if (TextUtils.equals(event.position, "${GoldEvent.WALLET_AUTH}"))
                mViewModel.reqBindWx(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: UserWalletWithdrawEvent?) {
        event?.let {
            // jlsp_num is cleared on both the rule and its list row, so the resumed flow does not
            // ask for another video. takeWithdraw(true) then runs the optional captcha and sends
            // the type "2" request.
            if (it.getType() == GoldEvent.WITHDRAW_VIDEO) {
                withdrawRule?.jlsp_num = 0
                withdrawTaskAdapter.getItem(selectedClickPosition).jlsp_num = 0
                takeWithdraw(true)
            }
        }
    }

    override fun retry() {
        initHttpData()
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, matching the registration in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

}
