/*
 * Runs a home-screen random cash reward flow from one shared helper: showRandomTx shows the reward
 * dialog, then an account dialog, then a full-screen ad, and the ad's TaskContinueEvent starts
 * verifyAndWithdraw. That method is re-entered after each gate passes: Alipay binding through
 * CashPresenter, phone verification through YiDunAuthUtil or the message-auth screen, and an
 * optional captcha. headerTask's flags are cleared as each gate is met. Results arrive as LiveData
 * from a view model held in the companion and as EventBus events. resultCallback receives 2 when a
 * second withdrawal result arrives and 1 from the other exit paths.
 */
package com.garrilix.walk.home.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.TaskContinueEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.RouteUtils
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.utils.PermissionHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.SingletonHolder
import unnamed.VisibleCallback
import unnamed.CashPresenter
import unnamed.Logger

/**
 * The constructor is private and is handed to SingletonHolder by the companion, so callers reach
 * this class through the companion rather than constructing it, and all state below persists
 * between showRandomTx calls.
 */
class HomeRandomTxHelper private constructor() : VisibleCallback {

    private val tag = HomeRandomTxHelper::class.java.simpleName

    /**
     * Activity and fragment are read through KWeakReference delegates and are nullable, so every
     * use below either null-checks them or relies on them still being set.
     */
    private val activityRef = KWeakReference<FragmentActivity>()
    private val fragmentRef = KWeakReference<Fragment>()

    private var activity by activityRef
    private var fragment by fragmentRef

    private var adPresenter: BestInterFullRewardAdPresenter? = null
    private var alipayHelper: CashPresenter? = null
    /**
     * Replaced only when showRandomTx sees a different activity or fragment, so a call with the
     * same pair keeps the callback stored earlier.
     */
    private var resultCallback: ((Int) -> Unit)? = null
    /**
     * Only one of the two launchers is set by registerPermissionLaunchers, and requestPermissions
     * chooses between them with the same fragment == null test.
     */
    private var activityPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Remembered so initObserver can detach the observers from the previous owner before binding
     * to the new one.
     */
    private var lifecycleOwner by KWeakReference<LifecycleOwner>()
    private var captchaListener: CaptchaListener? = null
    private var bindPayDialog: BasePopupView? = null
    private var rewardDialog: BasePopupView? = null
    /**
     * Holds the current task and is changed in place: isBind_zfb, is_verify_phone and
     * is_verify_captcha are updated as each step succeeds, so re-entering verifyAndWithdraw skips
     * finished steps.
     */
    private var headerTask: MainHeaderTaskBean? = null

    // Ignores LiveData callbacks while the observers are being re-bound
    private var isReleasing = false
    /**
     * False for the first randomWithdraw request and true after a non-null first result; it
     * selects both the observer branch and the last argument of randomWithdraw.
     */
    private var hasTriedWithdraw = false
    private var isWithdrawSuccess = false

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        YiDunAuthUtil.getInstance().initAuth(activity!!) {}
    }

    private fun openMessageAuth() {
        val bundle = Bundle()
        bundle.putString("position", "HomeRandomTxHelper")
        RouteUtils.navigation("/b_walk_feed/MessageAuthActivity", bundle)
    }

    /**
     * The verifying flag is set before the captcha_id check, so it is set even when no captcha is
     * shown.
     */
    private fun startCaptcha() {
        AppConfig.setCaptchaVerifying(true)
        // The listener is built once and reused by later captcha runs; it reads headerTask and
        // resultCallback when called, so it sees their current values.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    // Any close other than a successful verification ends the flow with result 1,
                    // including a user close or a loading-tip close.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        resultCallback?.invoke(1)
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.d(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is sent for server checking together with the
                    // task's captcha_id; the withdrawal continues only when captchaVerifyLiveData
                    // later emits.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.d(tag, "YiDunVerify 验证成功 ")
                        if (headerTask != null) {
                            viewModel.verifyCaptcha(validate, headerTask?.captcha_id ?: "")
                        }
                    } else {
                        Logger.d(tag, "YiDunVerify 验证失败 ")
                        viewModel.captchaVerifyFailed()
                    }
                }
            }
        }

        headerTask?.apply {
            if (this.captcha_id.isNullOrEmpty()) {
                return
            }

            val captchaId = this.captcha_id
            // MODE_CAPTCHA is used only when verify_mode equals that enum's string form; any other
            // value, including null, gives the no-sense mode.
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == this.verify_mode
            Logger.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val captchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000L)
                .debug(AppConfig.isDebug())
                .build(activity)
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(activity: FragmentActivity, fragment: Fragment?) {
        if (fragment == null) {
            activityPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions -> permissions.onActivityPermissionResult() }
        } else {
            fragmentPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions -> permissions.onFragmentPermissionResult() }
        }
    }

    private fun initObserver() {
        // Removes the observers from the old owner first so repeated initObserver calls do not
        // stack duplicate observers on the shared LiveData.
        lifecycleOwner?.let {
            viewModel.randomTxResultLiveData.removeObservers(it)
            viewModel.phoneVerifyLiveData.removeObservers(it)
            viewModel.captchaVerifyLiveData.removeObservers(it)
            viewModel.captchaVerifyErrorLiveData.removeObservers(it)
        }
        // With a fragment the fragment's view lifecycle is used, so the fragment's view must exist
        // at this point.
        lifecycleOwner = if (fragment == null) activity else fragment?.viewLifecycleOwner
        lifecycleOwner ?: return

        viewModel.randomTxResultLiveData.observe(lifecycleOwner!!) { bean ->

            if (isReleasing) return@observe
            if (activity?.isDestroyed == true) return@observe

            // First result: a non-null bean marks the first attempt done and re-runs the gates
            // with isFirstWithdraw true, which may start the captcha; null ends with 1. Later
            // results: a non-null bean closes the reward dialog, reports 2 and shows the success
            // dialog.
            if (hasTriedWithdraw.not()) {
                hasTriedWithdraw = bean != null
                if (bean != null) {
                    verifyAndWithdraw(true)
                } else {
                    resultCallback?.invoke(1)
                }
            } else {
                if (bean != null) {
                    rewardDialog?.dismiss()
                    resultCallback?.invoke(2)
                    showWithdrawSuccessDialog(bean)
                } else {
                    resultCallback?.invoke(1)
                }
            }

        }
        viewModel.phoneVerifyLiveData.observe(lifecycleOwner!!) { verified ->

            if (isReleasing) return@observe
            if (activity?.isDestroyed == true) return@observe

            // On success the phone flag is cleared so verifyAndWithdraw moves past the phone step;
            // on failure only the one-click auth SDK is initialised again.
            if (verified) {
                headerTask?.is_verify_phone = false
                ToastHelper.show("手机号认证成功")
                verifyAndWithdraw(false)
            } else {
                YiDunAuthUtil.getInstance().initAuth(activity!!) {}
            }
        }
        viewModel.captchaVerifyLiveData.observe(lifecycleOwner!!) { bean ->

            if (isReleasing) return@observe
            if (activity?.isDestroyed == true) return@observe

            bean?.apply {
                headerTask?.is_verify_captcha = false
                verifyAndWithdraw(false)
            }
        }
        viewModel.captchaVerifyErrorLiveData.observe(lifecycleOwner!!) { bean ->

            if (isReleasing) return@observe
            if (activity?.isDestroyed == true) return@observe

            bean?.apply {
                // When captcha_verify_out is true the captcha instance is torn down; exceptions
                // from destroy are caught so the server text toast still shows.
                if (this.captcha_verify_out == true) {
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(this.captcha_verify_out_text)) {
                    ToastHelper.show(this.captcha_verify_out_text.toString())
                }
            }
        }
    }

    private fun initHelper(isFirst: Boolean) {
        // First binding to an activity creates the Alipay helper and initialises one-click auth; a
        // fragment-only change just re-binds observers and EventBus.
        if (isFirst) {
            alipayHelper = CashPresenter(activity, this)
            initYiDunAuth()
        }
        initObserver()
        // EventBus rejects registering the same subscriber twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun showWithdrawSuccessDialog(result: RandomTxResultBean?) {
        val withdrawResult = try {
            // Converts by serialising the result to JSON and parsing it as WithdrawResult, so only
            // fields whose JSON names match are carried over; on any exception an empty
            // WithdrawResult is used instead.
            Gson().run { fromJson(toJson(result), WithdrawResult::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
            WithdrawResult()
        }.apply {
            // These two values are applied whether the conversion succeeded or fell back.
            withdrawType = 1
            btnType = 4
        }
        NewTwoWithdrawSuccessDialog.show(
            activity!!,
            withdrawResult
        ) { isShow ->
            if (isShow.not()) {
                resultCallback?.invoke(1)
            } else {
                isWithdrawSuccess = isShow
                PermissionHelper().toggleReminder(39321, activity!!, fragment, true)
            }
        }
    }

    private fun tryRequestPermissions() {
        if (activity?.isDestroyed == true) return
        requestPermissions()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPermissions() {
        val permissionsToRequest = mutableListOf<String>()
        // Returns before any permission check when the activity reference is gone, so neither the
        // token nor the launcher path runs.
        activity ?: return

        // From API 30 (R) the phone number permission is requested; older versions request
        // READ_PHONE_STATE instead.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE

        try {
            if (ContextCompat.checkSelfPermission(activity!!, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(permission)
            }
        } catch (e: Exception) {
            // If the check throws, the list stays empty and the code goes straight to the token
            // request as if the permission were granted.
            e.printStackTrace()
        }

        if (permissionsToRequest.isEmpty()) {
            // Both the token and the access code must be non-empty to count as success; otherwise
            // the message-auth screen is opened.
            YiDunAuthUtil.getInstance().getToken { ydToken, accessCode ->
                if (ydToken.isNotEmpty() && accessCode.isNotEmpty()) {
                    onAuthSuccess(ydToken, accessCode)
                } else {
                    onAuthFailed(ydToken, accessCode)
                }
            }
        } else {
            if (fragment == null) {
                activityPermissionLauncher?.launch(permissionsToRequest.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(permissionsToRequest.toTypedArray())
            }
        }
    }

    private fun showInterstitialAd(index: Int) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter
                .getInstance(activity!!)
        }
        // Resets the app's ad scene to 0 before each ad request.
        BaseApplication.instance.setAdScene(0)
        // The second argument is the request type that onContinueEvent checks for.
        val fullRewardAdRequest = RewardAdRequest(activity!!, GoldEvent.CONTINUE_TYPE).apply {
            // The index given here comes back as TaskContinueEvent.position; for example
            // showRandomTx passes 1082, which onContinueEvent matches.
            setEventParams(index, "", "")
            setListener(null)
        }
        adPresenter?.apply {
            showAd(activity!!, fullRewardAdRequest.getAdType(), RewardAdCallback(fullRewardAdRequest))
        }
    }

    /**
     * The order of steps is Alipay binding, then phone verification, then captcha and withdrawal;
     * each finished step re-enters here with isFirstWithdraw false.
     */
    private fun verifyAndWithdraw(isFirstWithdraw: Boolean) {
        headerTask ?: return

        if (headerTask!!.isBind_zfb.not()) {
            activity ?: return
            bindPayDialog = BindPayTypeDialog.show(
                activity!!
            ) { isSuccess ->
                bindPayDialog?.dismiss()
                if (isSuccess) {
                    // A bind result arrives through onAlipayBindSuccess or onAlipayBindFailed;
                    // declining in the dialog ends with 1.
                    alipayHelper?.bindAlipay()
                } else {
                    resultCallback?.invoke(1)
                }
            }
            return
        }

        if (headerTask!!.is_verify_phone) {
            tryRequestPermissions()
        } else {
            doWithdraw(isFirstWithdraw)
        }
    }

    private fun doWithdraw(isFirstWithdraw: Boolean) {
        // The captcha is shown only on the call made after the first withdrawal result; with
        // isFirstWithdraw false, for example after the ad or after the captcha passes, the request
        // is sent directly.
        if (isFirstWithdraw && headerTask?.is_verify_captcha == true) {
            startCaptcha()
        } else {
            viewModel.randomWithdraw(
                headerTask?.type ?: "",
                headerTask?.money ?: "0.0",
                headerTask?.withdraw_id.toString(),
                "2", if (hasTriedWithdraw.not()) "1" else "2"
            )
        }
    }

    fun showRandomTx(
        activity: FragmentActivity?,
        fragment: Fragment?,
        bean: MainHeaderTaskBean?,
        resultCallback: ((Int) -> Unit)?
    ) {
        activity ?: return
        bean ?: return

        // Set before any re-binding so observers added in initHelper ignore values delivered
        // during observe, and cleared right after.
        isReleasing = true

        when {

            this.activity != activity -> {
                this.activity = activity
                this.fragment = fragment
                this.resultCallback = resultCallback
                initHelper(true)
            }

            this.fragment != fragment -> {
                this.fragment = fragment
                this.resultCallback = resultCallback
                initHelper(false)
            }
        }

        isReleasing = false
        headerTask = bean
        // Each new reward starts as a first attempt, so the next randomTxResultLiveData value
        // takes the first-result branch.
        hasTriedWithdraw = false
        rewardDialog = HomeRandomTxDialog.show(
            activity,
            bean.money
        ) { isEnter ->
            if (isEnter == 1) {
                EnterAccountDialog.show(
                    this@HomeRandomTxHelper.activity!!,
                    this@HomeRandomTxHelper.headerTask?.money.toString()
                ) {
                    showInterstitialAd(1082)
                }
            } else {
                this@HomeRandomTxHelper.resultCallback?.invoke(1)
            }
        }
    }

    override fun onAlipayBindSuccess() {
        if (activity?.isDestroyed == true) return
        ToastHelper.show("绑定支付宝成功")
        headerTask?.isBind_zfb = true
        verifyAndWithdraw(false)
    }

    override fun onAlipayBindFailed(msg: String?) {
        if (activity?.isDestroyed == true) return
        // Shows the stored bind dialog again so the user can retry binding.
        bindPayDialog?.show()
        ToastHelper.show("绑定支付宝失败")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: TaskContinueEvent?) {
        activity ?: return
        if (activity!!.isFinishing || activity!!.isDestroyed) return
        event ?: return
        // Reacts only to the event whose type and position match the RewardAdRequest built in
        // showInterstitialAd (setEventParams' first value comes back as the position). With any
        // other values the ad finishes without moving the withdrawal on.
        if (event.type == GoldEvent.CONTINUE_TYPE && event.position == 1082) {
            verifyAndWithdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) return
        // Only events tagged with the same position string that openMessageAuth sends are handled;
        // the phone flag is cleared and the flow continues.
        if (event != null && event.position == "HomeRandomTxHelper") {
            headerTask?.is_verify_phone = false
            verifyAndWithdraw(false)
        }
    }

    fun onAuthSuccess(token: String?, accessToken: String?) {
        if (activity?.isDestroyed == true) return
        // Null tokens are sent as empty strings; the answer arrives through phoneVerifyLiveData.
        viewModel.verifyPhone(token ?: "", accessToken ?: "")
    }

    fun onAuthFailed(token: String?, accessToken: String?) {
        if (activity?.isDestroyed == true) return
        openMessageAuth()
    }

    /**
     * Pairs with the registration in initHelper; the check lets it be called when nothing is
     * registered.
     */
    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun Map<String, Boolean>.onActivityPermissionResult() {
        YiDunAuthUtil.getInstance().getToken { ydToken, accessCode ->
            if (ydToken.isNotEmpty() && accessCode.isNotEmpty()) {
                onAuthSuccess(ydToken, accessCode)
            } else {
                onAuthFailed(ydToken, accessCode)
            }
        }
    }

    private fun Map<String, Boolean>.onFragmentPermissionResult() {
        YiDunAuthUtil.getInstance().getToken { ydToken, accessCode ->
            if (ydToken.isNotEmpty() && accessCode.isNotEmpty()) {
                onAuthSuccess(ydToken, accessCode)
            } else {
                onAuthFailed(ydToken, accessCode)
            }
        }
    }

    companion object : SingletonHolder<HomeRandomTxHelper>(::HomeRandomTxHelper) {

        /**
         * Created lazily and kept in the companion, so the LiveData it exposes is shared for the
         * life of the process and keeps its last values between flows.
         */
        private val viewModel by lazy { HomeRandomTxViewModel() }

    }
}
